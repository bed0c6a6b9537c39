/*
 * Static helper that assigns a ParkingApi to a ParkingDetailFragment's repository field. The
 * public constructor does nothing.
 */
package app.ui.util;

import app.api.ParkingApi;

import se.obtelix.pbolaget.android.ui.ParkingDetailFragment;

public abstract class ParkingDetailBinder {

    public static void bindModel(ParkingDetailFragment fragment,
                                 ParkingApi pingService) {
        fragment.repository = pingService;
    }

    public ParkingDetailBinder() {
    }
}
