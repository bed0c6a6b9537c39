/*
 * Gson model that holds only a session id and a status string from "chargingSessionId" and
 * "status". Both stay null when absent, and nothing here checks the status values.
 */
package se.obtelix.pbolaget.android.service.models.charging;

import com.google.gson.annotations.SerializedName;

public class StartedChargingSession {

    @SerializedName("chargingSessionId")
    private String mChargingSessionId;

    @SerializedName("status")
    private String mStatus;

    public String getChargingSessionId() {
        return mChargingSessionId;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setChargingSessionId(String mChargingSessionId) {
        this.mChargingSessionId = mChargingSessionId;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

}
