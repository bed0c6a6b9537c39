/*
 * Builds a HashMap from vehicleId to Vehicle. A null list or a null element throws a
 * NullPointerException, and with duplicate ids the last vehicle is kept.
 */
package app.history;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

final class VehicleMapper extends Lambda implements Function1 {
    public static final VehicleMapper INSTANCE = new VehicleMapper();

    VehicleMapper() {
        super(1);
    }

    public final Map invoke(List vehicles) {
        Map vehicleMap = new HashMap();
        Intrinsics.checkNotNull(vehicles);
        for (Vehicle vehicle : (List<Vehicle>) vehicles) {
            Intrinsics.checkNotNull(vehicle);
            vehicleMap.put(vehicle.vehicleId, vehicle);
        }
        return vehicleMap;
    }

    @Override
    public Object invoke(Object vehicles) {
        return invoke((List) vehicles);
    }
}
