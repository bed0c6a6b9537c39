package app.parking4;

import app.payment.PaymentItem;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

/**
 * One active session joined with its vehicle and payment choice; either the parking or the
 * charging session is set (app.history composers build it, the active parkings list reads it).
 */
public final class SessionSnapshot {
    public final ParkingSession parkingSession;
    public final ChargingSession chargingSession;
    public final Vehicle sessionDetails;
    public final PaymentItem sessionExtras;

    public SessionSnapshot(ParkingSession parkingSession, ChargingSession chargingSession, Vehicle vehicle, PaymentItem paymentItem) {
        this.parkingSession = parkingSession;
        this.chargingSession = chargingSession;
        this.sessionDetails = vehicle;
        this.sessionExtras = paymentItem;
    }
}
