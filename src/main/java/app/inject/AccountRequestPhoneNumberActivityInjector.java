/*
 * Stores a ParkingApi2 and an AccountStore in an AccountRequestPhoneNumberActivity. These are the
 * same two field names that AccountChangePhoneActivityInjector fills on its own target.
 */
package app.inject;

import app.api.ParkingApi2;

import auth.AccountStore;

import se.obtelix.pbolaget.android.AccountRequestPhoneNumberActivity;

public abstract  class AccountRequestPhoneNumberActivityInjector {
    public static void injectParkingApi2(AccountRequestPhoneNumberActivity target, ParkingApi2 parkingApi2) {
        target.accountRepository = parkingApi2;
    }

    public static void injectAccountStore(AccountRequestPhoneNumberActivity target, AccountStore accountStore) {
        target.phoneStorage = accountStore;
    }
}
