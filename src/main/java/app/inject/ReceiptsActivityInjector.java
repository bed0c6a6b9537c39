/*
 * Stores the given ParkingApi2 in the repository field of a ReceiptsActivity.
 */
package app.inject;

import app.api.ParkingApi2;

import se.obtelix.pbolaget.android.ReceiptsActivity;

public abstract  class ReceiptsActivityInjector {
    public static void injectParkingApi2(ReceiptsActivity target, ParkingApi2 parkingApi2) {
        target.repository = parkingApi2;
    }
}
