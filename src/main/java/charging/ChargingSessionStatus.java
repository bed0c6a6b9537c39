package charging;

/**
 * Status of a charging session, as the server names it in the "status" field.
 */
public enum ChargingSessionStatus {
    PENDING_START, STARTED, START_FAILED, PENDING_STOPPED, STOPPED, COMPLETED, INVALID;

    /** The constant named by value; null for null, INVALID for a name not listed here. */
    public static ChargingSessionStatus fromValue(String value) {
        if (value == null) {
            return null;
        }
        for (ChargingSessionStatus status : values()) {
            if (status.name().equals(value)) {
                return status;
            }
        }
        return INVALID;
    }
}
