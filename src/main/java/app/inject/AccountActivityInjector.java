/*
 * Static setters that hand an AccountActivity its four dependencies. Each one writes its argument
 * straight into one field of the target. They keep no state and are independent, so call order
 * does not matter, and a later call replaces the earlier value.
 */
package app.inject;

import app.api.ParkingApi;

import app.api.ParkingApi2;

import auth.AccountStore;

import push.Registration;

import se.obtelix.pbolaget.android.AccountActivity;

public abstract  class AccountActivityInjector {
    public static void injectParkingApi(AccountActivity target, ParkingApi parkingApi) {
        target.passwordService = parkingApi;
    }

    public static void injectParkingApi2(AccountActivity target, ParkingApi2 parkingApi2) {
        target.userService = parkingApi2;
    }

    public static void injectAccountStore(AccountActivity target, AccountStore accountStore) {
        target.sessionManager = accountStore;
    }

    public static void injectRegistration(AccountActivity target, Registration registration) {
        target.pushManager = registration;
    }
}
