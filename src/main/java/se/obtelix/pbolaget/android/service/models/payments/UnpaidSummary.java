/*
 * Gson-mapped summary of unpaid parking and charging sessions, each with a count and a total
 * amount, plus a flag for whether the unpaid limit is exceeded. The field names differ from the
 * JSON keys, so the SerializedName values, not the Java names, decide what is read and written.
 * Renaming a key breaks the mapping, while renaming a field does not.
 */
package se.obtelix.pbolaget.android.service.models.payments;

import com.google.gson.annotations.SerializedName;

public final class UnpaidSummary {

    @SerializedName("totalNumberOfUnpaidParkingSessions")
    private Integer UnpaidParkingSessions;

    /**
     * Amounts are boxed Double, so a missing key leaves null rather than 0.0, and callers must
     * check before unboxing.
     */
    @SerializedName("totalAmountOfUnpaidParkingSessions")
    private Double UnpaidParkingSessionsAmmount;

    @SerializedName("totalNumberOfUnpaidChargingSessions")
    private Integer UnpaidChargingSessions;

    @SerializedName("totalAmountOfUnpaidChargingSessions")
    private Double UnpaidChargingSessionsAmmount;

    /**
     * Also boxed: a Boolean absent from the JSON stays null, which is distinct from false.
     */
    @SerializedName("hasExceededUnpaidLimit")
    private Boolean UnpaidLimitExeeded;

    public final Integer getUnpaidParkingSessions() {
        return this.UnpaidParkingSessions;
    }

    public final void setUnpaidParkingSessions(Integer unpaidParkingSessions) {
        this.UnpaidParkingSessions = unpaidParkingSessions;
    }

    public final Double getUnpaidParkingSessionsAmmount() {
        return this.UnpaidParkingSessionsAmmount;
    }

    public final void setUnpaidParkingSessionsAmmount(Double unpaidParkingSessionsAmmount) {
        this.UnpaidParkingSessionsAmmount = unpaidParkingSessionsAmmount;
    }

    public final Integer getUnpaidChargingSessions() {
        return this.UnpaidChargingSessions;
    }

    public final void setUnpaidChargingSessions(Integer unpaidChargingSessions) {
        this.UnpaidChargingSessions = unpaidChargingSessions;
    }

    public final Double getUnpaidChargingSessionsAmmount() {
        return this.UnpaidChargingSessionsAmmount;
    }

    public final void setUnpaidChargingSessionsAmmount(Double unpaidChargingSessionsAmmount) {
        this.UnpaidChargingSessionsAmmount = unpaidChargingSessionsAmmount;
    }

    public final Boolean getUnpaidLimitExeeded() {
        return this.UnpaidLimitExeeded;
    }

    public final void setUnpaidLimitExeeded(Boolean unpaidLimitExeeded) {
        this.UnpaidLimitExeeded = unpaidLimitExeeded;
    }
}
