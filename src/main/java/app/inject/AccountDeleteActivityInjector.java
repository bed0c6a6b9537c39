/*
 * Three independent setters give an AccountDeleteActivity a ParkingApi2, a Navigator and an
 * AccountStore. Each writes its argument into a differently named field, so go by the assignment,
 * not the method name.
 */
package app.inject;

import app.api.ParkingApi2;

import auth.AccountStore;

import se.obtelix.pbolaget.android.AccountDeleteActivity;

import app.navigation.Navigator;

public abstract  class AccountDeleteActivityInjector {
    public static void injectParkingApi2(AccountDeleteActivity target, ParkingApi2 parkingApi2) {
        target.viewModel = parkingApi2;
    }

    public static void injectNavigator(AccountDeleteActivity target, Navigator navigator) {
        target.deleteFlow = navigator;
    }

    public static void injectAccountStore(AccountDeleteActivity target, AccountStore accountStore) {
        target.session = accountStore;
    }
}
