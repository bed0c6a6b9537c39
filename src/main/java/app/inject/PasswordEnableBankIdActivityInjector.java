package app.inject;

import app.api.ParkingApi;

import app.api.ParkingApi2;

import app.navigation.Navigator;

import ui.ViewModelFactory;

import se.obtelix.pbolaget.android.PasswordEnableBankIdActivity;

/**
 * Four setters, each overwriting one public field of the target with the value exactly as passed.
 */
public abstract  class PasswordEnableBankIdActivityInjector {
    public static void setViewModelFactory(PasswordEnableBankIdActivity target, ViewModelFactory bankidService) {
        target.viewModelFactory = bankidService;
    }

    public static void setUserRepository(PasswordEnableBankIdActivity target, Navigator loginActivityHandler) {
        target.userRepository = loginActivityHandler;
    }

    /**
     * Null is accepted and stored. The field must stay public for this package to reach it.
     */
    public static void setForgotPasswordService(PasswordEnableBankIdActivity target, ParkingApi forgotPasswordService) {
        target.forgotPasswordService = forgotPasswordService;
    }

    public static void setAccountService(PasswordEnableBankIdActivity target, ParkingApi2 accountNumberRepository) {
        target.accountService = accountNumberRepository;
    }
}
