/*
 * Static helpers that assign a Navigator to a GuestTabActivity's presenter field and a ParkingApi
 * to its repository field, each through a separate call.
 */
package app.ui.util;

import app.api.ParkingApi;
import app.navigation.Navigator;

import se.obtelix.pbolaget.android.ui.GuestTabActivity;

public abstract class GuestTabBinder {

    public static void bindModel(GuestTabActivity fragment,
                                 Navigator presenter) {
        fragment.presenter = presenter;
    }

    public static void bindSecondaryModel(GuestTabActivity fragment,
                                          ParkingApi pingService) {
        fragment.repository = pingService;
    }
}
