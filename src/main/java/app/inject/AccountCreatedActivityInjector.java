package app.inject;

import app.api.ParkingApi;

import se.obtelix.pbolaget.android.AccountCreatedActivity;

/**
 * Stores the ParkingApi instance in the activity field named parkingApi.
 */
public abstract class AccountCreatedActivityInjector {
    public static void inject(AccountCreatedActivity target, ParkingApi parkingApi) {
        target.parkingApi = parkingApi;
    }
}
