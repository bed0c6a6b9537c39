package se.obtelix.pbolaget.android.service.models.payments;

import f7.c_2;

/**
 * All fields are boxed and start null, so every getter may return null. Unboxing one without a
 * check throws NullPointerException.
 */
public final class UnpaidSummary {

    /**
     * Each c_2 string differs from its field name. The accessor names follow the field, spelling
     * included, not the string.
     */
    @c_2("totalNumberOfUnpaidParkingSessions")
    private Integer UnpaidParkingSessions;

    @c_2("totalAmountOfUnpaidParkingSessions")
    private Double UnpaidParkingSessionsAmmount;

    @c_2("totalNumberOfUnpaidChargingSessions")
    private Integer UnpaidChargingSessions;

    @c_2("totalAmountOfUnpaidChargingSessions")
    private Double UnpaidChargingSessionsAmmount;

    @c_2("hasExceededUnpaidLimit")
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
