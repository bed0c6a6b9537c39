/*
 * Stores the given ParkingApi in the parkingApi field of a BankidVerifiedActivity.
 */
package app.inject;

import app.api.ParkingApi;

import se.obtelix.pbolaget.android.BankidVerifiedActivity;

public abstract  class BankidVerifiedActivityInjector {
    public static void injectParkingApi(BankidVerifiedActivity target, ParkingApi parkingApi) {
        target.parkingApi = parkingApi;
    }
}
