package app.inject;

import app.api.ParkingApi;

import app.api.ParkingApi2;

import auth.AccountStore;

import push.Registration;

import se.obtelix.pbolaget.android.AccountActivity;

/**
 * Each setter writes one public field directly. Null is stored as is, and repeated calls
 * overwrite.
 */
public abstract  class AccountActivityInjector {
    public static void injectParkingApi(AccountActivity target, ParkingApi profileManager) {
        target.passwordService = profileManager;
    }

    public static void injectParkingApi2(AccountActivity target, ParkingApi2 profilePresenter) {
        target.userService = profilePresenter;
    }

    public static void injectAccountStore(AccountActivity target, AccountStore session) {
        target.sessionManager = session;
    }

    /**
     * The target field must stay public, since the target class is in another package.
     */
    public static void injectRegistration(AccountActivity target, Registration messageRepository) {
        target.pushManager = messageRepository;
    }
}
