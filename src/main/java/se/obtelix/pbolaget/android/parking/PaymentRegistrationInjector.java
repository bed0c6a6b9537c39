/*
 * Static setter for injection: stores the given ParkingApi2 as the service's paymentRepository,
 * which registerPayments polls.
 */
package se.obtelix.pbolaget.android.parking;

import app.api.ParkingApi2;

public abstract class PaymentRegistrationInjector {
    public static void injectParkingApi2(PaymentRegistrationService service, ParkingApi2 parkingApi2) {
        service.paymentRepository = parkingApi2;
    }
}
