/*
 * Static helper that assigns a Navigator to a GuestStandardFragment's presenter field. The public
 * constructor does nothing.
 */
package app.ui.util;

import app.navigation.Navigator;

import se.obtelix.pbolaget.android.ui.GuestStandardFragment;

public abstract class ParkingTabBinder {

    public static void bindModel(GuestStandardFragment fragment,
                                 Navigator presenter) {
        fragment.presenter = presenter;
    }

    public ParkingTabBinder() {
    }
}
