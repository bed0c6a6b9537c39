/*
 * Static setter that lets injection code assign the fragment's public stopRepository field.
 */
package app.charging.dialog;

import app.api.ParkingApi;

public abstract class CommutingFragmentMembers {

    public static void setStopRepository(CommutingDeparturesFragment fragment, ParkingApi presenter) {
        fragment.stopRepository = presenter;
    }

}
