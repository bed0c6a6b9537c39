/*
 * Fills three fields of an AccountChangePasswordActivity: one AccountStore and two API objects.
 * Because the fields are named differently from the injected types, match each setter by its body.
 * The setters are independent and store null as given.
 */
package app.inject;

import app.api.ParkingApi;

import app.api.ParkingApi2;

import auth.AccountStore;

import se.obtelix.pbolaget.android.AccountChangePasswordActivity;

public abstract  class AccountChangePasswordActivityInjector {
    public static void injectAccountStore(AccountChangePasswordActivity target, AccountStore accountStore) {
        target.sessionStore = accountStore;
    }

    public static void injectParkingApi(AccountChangePasswordActivity target, ParkingApi parkingApi) {
        target.forgotPasswordApi = parkingApi;
    }

    public static void injectParkingApi2(AccountChangePasswordActivity target, ParkingApi2 parkingApi2) {
        target.changePasswordApi = parkingApi2;
    }
}
