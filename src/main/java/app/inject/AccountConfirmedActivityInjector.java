/*
 * Stores the given ParkingApi in the parkingApi field of an AccountConfirmedActivity.
 */
package app.inject;

import app.api.ParkingApi;

import se.obtelix.pbolaget.android.AccountConfirmedActivity;

public abstract  class AccountConfirmedActivityInjector {
    public static void injectParkingApi(AccountConfirmedActivity target, ParkingApi parkingApi) {
        target.parkingApi = parkingApi;
    }
}
