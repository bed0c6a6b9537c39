package app.parking4;

import androidx.databinding.l_2;
import androidx.databinding.n_2;

import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import se.obtelix.pbolaget.android.R;

public class VehicleParkingViewModel {
    public final n_2 vehicle = new n_2();
    public boolean active = false;
    public l_2 count = new l_2();
    public final n_2 title = new n_2();
    public final l_2 ready = new l_2();
    public n_2 status = new n_2();
    public l_2 progress = new l_2();
    public n_2 message = new n_2();

    private final ParkingPool parkingPool;
    public ParkingPool getParkingPool() {
        return parkingPool;
    }

    /**
     * Returns the same title resource whatever the vehicle or pool.
     */
    public int getTitleResId() {
        return R.string.vehicleTitle;
    }

    public void updateVehicle(Vehicle vehicle, boolean active) {
        // active is a plain field and is set first, so it is already current when vehicle.l and
        // vehicle.i run.
        this.active = active;
        this.vehicle.l(vehicle);
        this.vehicle.i();
    }

    public VehicleParkingViewModel(ParkingPool parkingPool) {
        super();
        this.parkingPool = parkingPool;
    }
}
