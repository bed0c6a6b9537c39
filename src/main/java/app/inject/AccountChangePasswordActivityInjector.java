package app.inject;

import app.api.ParkingApi;

import app.api.ParkingApi2;

import auth.AccountStore;

import se.obtelix.pbolaget.android.AccountChangePasswordActivity;

/**
 * Setters assign public fields directly, with no checks. A second call to any of them replaces the
 * earlier value.
 */
public abstract  class AccountChangePasswordActivityInjector {
    public static void injectAccountStore(AccountChangePasswordActivity target, AccountStore preferencesStorage) {
        target.sessionStore = preferencesStorage;
    }

    public static void injectParkingApi(AccountChangePasswordActivity target, ParkingApi passwordChangeService) {
        target.forgotPasswordApi = passwordChangeService;
    }

    public static void injectParkingApi2(AccountChangePasswordActivity target, ParkingApi2 changePasswordService) {
        target.changePasswordApi = changePasswordService;
    }
}
