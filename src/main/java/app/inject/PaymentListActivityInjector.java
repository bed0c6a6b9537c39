package app.inject;

import app.payment.CombinedPaymentSource;

import app.api.ParkingApi2;

import se.obtelix.pbolaget.android.PaymentListActivity;

public abstract  class PaymentListActivityInjector {
    /**
     * Stores the value as passed, with no null check.
     */
    public static void injectPaymentSource(PaymentListActivity target, CombinedPaymentSource requestHandler) {
        target.paymentRepository = requestHandler;
    }

    /**
     * The target field must stay public for this package to write it.
     */
    public static void injectParkingApi2(PaymentListActivity target, ParkingApi2 contactDescriptionHandler) {
        target.viewModelFactory = contactDescriptionHandler;
    }
}
