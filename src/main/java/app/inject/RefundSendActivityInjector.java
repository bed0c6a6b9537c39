/*
 * Three independent setters give a RefundSendActivity its AccountStore, ParkingApi2 (stored in
 * repository) and ParkingApi (stored in api). Each is a single unchecked assignment.
 */
package app.inject;

import app.api.ParkingApi;

import app.api.ParkingApi2;

import auth.AccountStore;

import se.obtelix.pbolaget.android.RefundSendActivity;

public abstract  class RefundSendActivityInjector {
    public static void injectAccountStore(RefundSendActivity target, AccountStore accountStore) {
        target.accountStore = accountStore;
    }

    public static void injectParkingApi2(RefundSendActivity target, ParkingApi2 parkingApi2) {
        target.repository = parkingApi2;
    }

    public static void injectParkingApi(RefundSendActivity target, ParkingApi parkingApi) {
        target.api = parkingApi;
    }
}
