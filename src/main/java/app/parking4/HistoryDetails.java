/*
 * Immutable holder that pairs a history session with its vehicle and payment method. The fields
 * are stored as given, unchecked.
 */
package app.parking4;

import se.obtelix.pbolaget.android.service.models.HistorySession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import app.payment.PaymentItem;

public final class HistoryDetails {

    public final HistorySession session;
    public final Vehicle vehicle;
    public final PaymentItem paymentMethod;

    public HistoryDetails(
            HistorySession session,
            Vehicle vehicle,
            PaymentItem paymentMethod
    ) {
        this.session = session;
        this.vehicle = vehicle;
        this.paymentMethod = paymentMethod;
    }

}
