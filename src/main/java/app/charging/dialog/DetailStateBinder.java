/*
 * Injection helper that assigns the given ParkingApi2 to a SelectChargingPlugDialog's api field.
 */
package app.charging.dialog;

import app.api.ParkingApi2;

public abstract class DetailStateBinder {
    public static void injectParkingApi2(SelectChargingPlugDialog selectChargingPlugDialog, ParkingApi2 parkingApi2) {
        selectChargingPlugDialog.api = parkingApi2;
    }
}
