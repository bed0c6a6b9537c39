package app.inject;

import parking.permit.PermitRepository;

import app.api.ParkingApi2;

import auth.AccountStore;

import se.obtelix.pbolaget.android.PermitListActivity;

import app.res.ParkingSession2;

/**
 * Each setter stores its argument into a public field of the target, with no null check.
 */
public abstract  class PermitListActivityInjector {
    public static void injectPermitRepository(PermitListActivity target, PermitRepository servicesManager) {
        target.permitRepository = servicesManager;
    }

    public static void injectAccountStore(PermitListActivity target, AccountStore sessionStore) {
        target.account = sessionStore;
    }

    /**
     * A second call replaces the earlier value. Nothing here guards against that.
     */
    public static void injectParkingSession(PermitListActivity target, ParkingSession2 parkingRepository) {
        target.locationRepository = parkingRepository;
    }

    public static void injectParkingApi2(PermitListActivity target, ParkingApi2 sessionProvider) {
        target.apiService = sessionProvider;
    }
}
