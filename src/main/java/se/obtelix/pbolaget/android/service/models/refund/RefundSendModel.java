/*
 * Immutable refund request: it carries the parking session id, the requested parking code, the
 * requested end time and a free-text comment, all fixed at construction.
 */
package se.obtelix.pbolaget.android.service.models.refund;

public class RefundSendModel {
    private final long parkingSessionId;
    private final long requestedParkingCode;
    private final String requestedEndTime;
    private final String comment;

    public RefundSendModel(long parkingSessionId, long requestedParkingCode, String requestedEndTime, String comment) {
        this.parkingSessionId = parkingSessionId;
        this.requestedParkingCode = requestedParkingCode;
        this.requestedEndTime = requestedEndTime;
        this.comment = comment;
    }

}
