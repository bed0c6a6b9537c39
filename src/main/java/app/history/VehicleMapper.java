package app.history;

import ea.Function1;

import fa.Intrinsics;
import fa.Lambda;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

/**
 * Builds a vehicleId to Vehicle lookup for matching sessions to vehicles.
 */
final class VehicleMapper extends Lambda implements Function1 {
    public static final VehicleMapper INSTANCE = new VehicleMapper();

    VehicleMapper() {
        super(1);
    }

    public final Map invoke(List vehicles) {
        Map vehicleMap = new HashMap();
        Intrinsics.c(vehicles);
        for (Vehicle vehicle : (List<Vehicle>) vehicles) {
            Intrinsics.c(vehicle);
            // When two vehicles share a vehicleId, the later one replaces the earlier.
            vehicleMap.put(vehicle.vehicleId, vehicle);
        }
        return vehicleMap;
    }

    @Override
    public Object invoke(Object vehicles) {
        return invoke((List) vehicles);
    }
}
