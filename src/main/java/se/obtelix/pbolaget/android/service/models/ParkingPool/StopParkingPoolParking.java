/*
 * Immutable request that names, by its id, the active parking to stop.
 */
package se.obtelix.pbolaget.android.service.models.ParkingPool;

public class StopParkingPoolParking {
    public StopParkingPoolParking(int activeParkingId) {
        this.activeParkingId = activeParkingId;
    }

    public final int activeParkingId;

}
