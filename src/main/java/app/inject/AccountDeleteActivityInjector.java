package app.inject;

import app.api.ParkingApi2;

import auth.AccountStore;

import se.obtelix.pbolaget.android.AccountDeleteActivity;

import app.navigation.Navigator;

/**
 * Setters write public fields directly. Null is stored as is, and a repeated call overwrites the
 * field.
 */
public abstract  class AccountDeleteActivityInjector {
    public static void injectParkingApi2(AccountDeleteActivity target, ParkingApi2 preferences) {
        target.viewModel = preferences;
    }

    public static void injectNavigator(AccountDeleteActivity target, Navigator navigationController) {
        target.deleteFlow = navigationController;
    }

    public static void injectAccountStore(AccountDeleteActivity target, AccountStore session) {
        target.session = session;
    }
}
