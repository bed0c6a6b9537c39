/*
 * Four independent setters provide a PermitListActivity with a permit repository, the account
 * store, session data and the parking API. Each writes one argument into one field:
 * ParkingSession2 goes to locationRepository and ParkingApi2 to apiService. A repeated call
 * overwrites the earlier value.
 */
package app.inject;

import parking.permit.PermitRepository;

import app.api.ParkingApi2;

import auth.AccountStore;

import se.obtelix.pbolaget.android.PermitListActivity;

import app.res.ParkingSession2;

public abstract  class PermitListActivityInjector {
    public static void injectPermitRepository(PermitListActivity target, PermitRepository permitRepository) {
        target.permitRepository = permitRepository;
    }

    public static void injectAccountStore(PermitListActivity target, AccountStore accountStore) {
        target.account = accountStore;
    }

    public static void injectParkingSession(PermitListActivity target, ParkingSession2 parkingSession2) {
        target.locationRepository = parkingSession2;
    }

    public static void injectParkingApi2(PermitListActivity target, ParkingApi2 parkingApi2) {
        target.apiService = parkingApi2;
    }
}
