/*
 * Turns a vehicle list into a HashMap keyed by vehicleId, which PermitRepository zips with the
 * permits so PermitListBuilder can attach vehicles to them.
 */
package parking.permit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

final class VehicleIndexByIdMapper extends Lambda implements Function1 {
    public static final VehicleIndexByIdMapper INSTANCE = new VehicleIndexByIdMapper();

    VehicleIndexByIdMapper() {
        super(1);
    }

    public final Map indexVehiclesById(List vehicles) {
        Intrinsics.checkNotNullParameter(vehicles, "vehicles");
        Map<Long, Vehicle> vehiclesById = new HashMap<>();
        for (Vehicle vehicle : (List<Vehicle>) vehicles) {
            // Null entries are skipped; when two vehicles share an id, the later one in the list
            // replaces the earlier one.
            if (vehicle != null) {
                vehiclesById.put(vehicle.vehicleId, vehicle);
            }
        }
        return vehiclesById;
    }

    @Override
    public Object invoke(Object p1) {
        return indexVehiclesById((List) p1);
    }
}
