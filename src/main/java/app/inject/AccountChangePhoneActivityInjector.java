/*
 * Two independent setters store a ParkingApi2 and an AccountStore into an
 * AccountChangePhoneActivity. Each plain assignment overwrites any earlier value.
 */
package app.inject;

import app.api.ParkingApi2;

import auth.AccountStore;

import se.obtelix.pbolaget.android.AccountChangePhoneActivity;

public abstract  class AccountChangePhoneActivityInjector {
    public static void injectParkingApi2(AccountChangePhoneActivity target, ParkingApi2 parkingApi2) {
        target.accountRepository = parkingApi2;
    }

    public static void injectAccountStore(AccountChangePhoneActivity target, AccountStore accountStore) {
        target.phoneStorage = accountStore;
    }
}
