/*
 * Holder for a charging session with its list position, display start and end times and payment
 * details. Only the session and index are final, so the times and details can be replaced after
 * construction.
 */
package app.parking4;

import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;

import app.payment.PaymentItem;

public class ChargingSessionState {
    public final ChargingSession session;
    public final int index;
    public String startTime;
    public String endTime;
    public PaymentItem details;

    public ChargingSessionState(ChargingSession session, int index, String startTime,
                                String endTime, PaymentItem details) {
        super();
        this.details = details;
        this.session = session;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
