/*
 * Static helpers that put a Navigator into a ParkingInfoFragment2's presenter field and a
 * ParkingApi into its parkingSource field, each through a separate call.
 */
package app.ui.util;

import app.api.ParkingApi;
import app.navigation.Navigator;

import se.obtelix.pbolaget.android.ui.ParkingInfoFragment2;

public abstract class ParkingInfoBinder {

    public static void bindModel(ParkingInfoFragment2 fragment,
                                 Navigator presenter) {
        fragment.presenter = presenter;
    }

    public static void bindSecondaryModel(ParkingInfoFragment2 fragment,
                                          ParkingApi pingService) {
        fragment.parkingSource = pingService;
    }
}
