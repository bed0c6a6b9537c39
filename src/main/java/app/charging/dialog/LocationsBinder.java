/*
 * Injection helper that stores the given ParkingApi2 as a LocationsDialogFragment's repository
 * field.
 */
package app.charging.dialog;

import app.api.ParkingApi2;

public abstract class LocationsBinder {
    public static void injectParkingApi2(LocationsDialogFragment locationsDialogFragment, ParkingApi2 parkingApi2) {
        locationsDialogFragment.repository = parkingApi2;
    }
}
