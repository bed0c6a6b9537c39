/*
 * Four setters fill a PasswordEnableBankIdActivity with a view model factory, a Navigator and both
 * parking APIs. Each is one assignment with no checks. The Navigator is stored in userRepository
 * and ParkingApi in forgotPasswordService, so match fields by the assignment, not by name.
 */
package app.inject;

import app.api.ParkingApi;

import app.api.ParkingApi2;

import app.navigation.Navigator;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.PasswordEnableBankIdActivity;

public abstract  class PasswordEnableBankIdActivityInjector {
    public static void injectViewModelFactory(PasswordEnableBankIdActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(PasswordEnableBankIdActivity target, Navigator navigator) {
        target.userRepository = navigator;
    }

    public static void injectParkingApi(PasswordEnableBankIdActivity target, ParkingApi parkingApi) {
        target.forgotPasswordService = parkingApi;
    }

    public static void injectParkingApi2(PasswordEnableBankIdActivity target, ParkingApi2 parkingApi2) {
        target.accountService = parkingApi2;
    }
}
