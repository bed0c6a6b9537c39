/*
 * Immutable pair of parking-pool id and vehicle id, fixed at construction, for starting a parking
 * in that pool.
 */
package se.obtelix.pbolaget.android.service.models.ParkingPool;

public class StartParkingPoolParking {

    public StartParkingPoolParking(
            int parkingPoolId, int vehicleId) {
        this.parkingPoolId = parkingPoolId;
        this.vehicleId = vehicleId;
    }

    public final int parkingPoolId;

    public final int vehicleId;


}
