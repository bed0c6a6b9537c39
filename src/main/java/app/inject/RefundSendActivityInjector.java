package app.inject;

import app.api.ParkingApi;

import app.api.ParkingApi2;

import auth.AccountStore;

import se.obtelix.pbolaget.android.RefundSendActivity;

/**
 * Each setter writes one public field of the target directly. Null is stored as is.
 */
public abstract  class RefundSendActivityInjector {
    public static void injectAccountStore(RefundSendActivity target, AccountStore loginService) {
        target.accountStore = loginService;
    }

    public static void injectParkingApi2(RefundSendActivity target, ParkingApi2 paymentService) {
        target.repository = paymentService;
    }

    public static void injectParkingApi(RefundSendActivity target, ParkingApi costService) {
        target.api = costService;
    }
}
