/*
 * Immutable pair of ids, set at construction, that links a vehicle to a parking pool.
 */
package se.obtelix.pbolaget.android.service.models.ParkingPool;

public class SaveVehicleParkingPool {
    public SaveVehicleParkingPool(int parkingPoolId, int vehicleId) {
        this.parkingPoolId = parkingPoolId;
        this.vehicleId = vehicleId;
    }

    public final int parkingPoolId;

    public final int vehicleId;

}
