/*
 * Gson model for one session's id, energy in kWh, cost and status, read from the same JSON keys
 * that ChargingSession uses for these fields. All four are boxed or String, so a missing key
 * leaves null. Callers must check for that before unboxing the Double values.
 */
package se.obtelix.pbolaget.android.service.models.charging;

import com.google.gson.annotations.SerializedName;

public class ChargingSessionMetrics {

    @SerializedName("chargingSessionId")
    private String mChargingSessionId;

    @SerializedName("consumedEnergyInKwh")
    private Double mConsumedEnergyInKwh;

    @SerializedName("cost")
    private Double mCost;

    @SerializedName("status")
    private String mStatus;

    public String getChargingSessionId() {
        return mChargingSessionId;
    }

    public Double getConsumedEnergyInKwh() {
        return mConsumedEnergyInKwh;
    }

    public Double getCost() {
        return mCost;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setChargingSessionId(String mChargingSessionId) {
        this.mChargingSessionId = mChargingSessionId;
    }

    public void setConsumedEnergyInKwh(Double mConsumedEnergyInKwh) {
        this.mConsumedEnergyInKwh = mConsumedEnergyInKwh;
    }

    public void setCost(Double mCost) {
        this.mCost = mCost;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

}
