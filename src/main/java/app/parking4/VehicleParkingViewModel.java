package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import se.obtelix.pbolaget.android.R;

public class VehicleParkingViewModel {
    public final ObservableField vehicle = new ObservableField();
    public boolean active = false;
    public ObservableBoolean count = new ObservableBoolean();
    public final ObservableField title = new ObservableField();
    public final ObservableBoolean ready = new ObservableBoolean();
    public ObservableField status = new ObservableField();
    public ObservableBoolean progress = new ObservableBoolean();
    public ObservableField message = new ObservableField();

    private final ParkingPool parkingPool;
    public ParkingPool getParkingPool() {
        return parkingPool;
    }

    /**
     * Returns the same row layout whatever the vehicle or pool.
     */
    public int getTitleResId() {
        return R.layout.view_parking_pool;
    }

    public void updateVehicle(Vehicle vehicle, boolean active) {
        // active is a plain field and is set first, so it is already current when vehicle.set and
        // vehicle.notifyChange run.
        this.active = active;
        this.vehicle.set(vehicle);
        this.vehicle.notifyChange();
    }

    public VehicleParkingViewModel(ParkingPool parkingPool) {
        super();
        this.parkingPool = parkingPool;
    }
}
