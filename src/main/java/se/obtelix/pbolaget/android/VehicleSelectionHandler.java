/*
 * Receives the Vehicle looked up for a confirmed delete and starts the delete with a title for the
 * result message. The id comes from the tapped row's MarkerIcon, not from the Vehicle.
 */
package se.obtelix.pbolaget.android;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.parking4.MarkerIcon;

final class VehicleSelectionHandler extends Lambda implements Function1 {
    final VehicleListActivity activity;
    final MarkerIcon model;

    public final void handleVehicleSelected(Vehicle vehicle) {
        long vehicleId = this.model.markerId.get();
        String title;
        // A null vehicle gives an empty title. Otherwise the name "Work car" gives "Work car", and
        // a null name with registration "ABC123" gives "ABC123".
        if (vehicle == null) {
            title = "";
        } else {
            // Fall back to the registration number when the vehicle has no name
            title = vehicle.name;
            if (title == null) {
                title = vehicle.regNumber;
            }
        }
        VehicleListActivity.startDelete(this.activity, vehicleId, title);
    }

    @Override
    public Object invoke(Object value) {
        // Called from the RxJava consumer in confirmDelete; the cast needs a Vehicle or null.
        this.handleVehicleSelected((Vehicle) value);
        return Unit.INSTANCE;
    }

    VehicleSelectionHandler(VehicleListActivity activity, MarkerIcon model) {
        super(1);
        this.activity = activity;
        this.model = model;
    }
}
