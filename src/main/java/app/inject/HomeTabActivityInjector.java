/*
 * Six independent setters hand a HomeTabActivity its Navigator, TokenSync, ViewModelFactory, both
 * parking APIs and the AccountStore. Each is a single unchecked assignment into a field whose name
 * often differs from the type, for example AccountStore into mTokenStorage and TokenSync into
 * reminderScheduler. A repeated call replaces the earlier value.
 */
package app.inject;

import app.api.ParkingApi;

import app.api.ParkingApi2;

import auth.AccountStore;

import push.TokenSync;

import app.navigation.Navigator;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.HomeTabActivity;

public abstract  class HomeTabActivityInjector {
    public static void injectNavigator(HomeTabActivity target, Navigator navigator) {
        target.mLogoutHandler = navigator;
    }

    public static void injectTokenSync(HomeTabActivity target, TokenSync tokenSync) {
        target.reminderScheduler = tokenSync;
    }

    public static void injectViewModelFactory(HomeTabActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }

    public static void injectParkingApi2(HomeTabActivity target, ParkingApi2 parkingApi2) {
        target.mParkingRepository = parkingApi2;
    }

    public static void injectParkingApi(HomeTabActivity target, ParkingApi parkingApi) {
        target.mParkingApi = parkingApi;
    }

    public static void injectAccountStore(HomeTabActivity target, AccountStore accountStore) {
        target.mTokenStorage = accountStore;
    }
}
