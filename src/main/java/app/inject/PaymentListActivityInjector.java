/*
 * Gives a PaymentListActivity a CombinedPaymentSource, stored in paymentRepository, and a
 * ParkingApi2, stored in viewModelFactory. Each is a single overwriting assignment.
 */
package app.inject;

import app.payment.CombinedPaymentSource;

import app.api.ParkingApi2;

import se.obtelix.pbolaget.android.PaymentListActivity;

public abstract  class PaymentListActivityInjector {
    public static void injectPaymentSource(PaymentListActivity target, CombinedPaymentSource combinedPaymentSource) {
        target.paymentRepository = combinedPaymentSource;
    }

    public static void injectParkingApi2(PaymentListActivity target, ParkingApi2 parkingApi2) {
        target.viewModelFactory = parkingApi2;
    }
}
