/*
 * Gson model that wraps a list of ChargingSession objects together with a total count. Nothing
 * here ties the count to the size of the list, and both values stay null when their keys are
 * absent.
 */
package se.obtelix.pbolaget.android.service.models.charging;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargingHistory {

    /**
     * Reads either "chargingSessions" or "unpaidChargingSessions", so one class parses both
     * response shapes. Serialization writes only the primary name, and the same holds for the
     * count field below.
     */
    @SerializedName(value = "chargingSessions", alternate = "unpaidChargingSessions")
    private List<ChargingSession> mChargingSessions;

    @SerializedName(value = "totalNumberOfChargingSessions", alternate = "totalNumberOfUnpaidChargingSessions")
    private Long mTotalNumberOfChargingSessions;

    public List<ChargingSession> getChargingSessions() {
        return mChargingSessions;
    }

    public Long getTotalNumberOfChargingSessions() {
        return mTotalNumberOfChargingSessions;
    }

    public void setChargingSessions(List<ChargingSession> mChargingSessions) {
        this.mChargingSessions = mChargingSessions;
    }

    public void setTotalNumberOfChargingSessions(Long mTotalNumberOfChargingSessions) {
        this.mTotalNumberOfChargingSessions = mTotalNumberOfChargingSessions;
    }

}
