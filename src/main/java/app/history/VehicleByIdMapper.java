/*
 * Picks one vehicle out of a fetched list by the id given at construction. It indexes the list by
 * vehicleId and returns the match, or a new empty Vehicle when the id is absent.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

final class VehicleByIdMapper extends Lambda implements Function1 {
    final long vehicleId;

    VehicleByIdMapper(long vehicleId) {
        super(1);
        this.vehicleId = vehicleId;
    }

    // Returns an empty Vehicle when the id is not in the list.
    public final Vehicle findVehicleById(List vehicles) {
        // The index is rebuilt on every call and nothing is cached between calls.
        Map vehiclesMap = new HashMap();
        Intrinsics.checkNotNull(vehicles);
        Iterator iterator = vehicles.iterator();

        while(iterator.hasNext()) {
            Vehicle vehicle = (Vehicle)iterator.next();
            Intrinsics.checkNotNull(vehicle);
            // With a repeated vehicleId, the later vehicle replaces the earlier one in the index.
            vehiclesMap.put(vehicle.vehicleId, vehicle);
        }

        Vehicle vehicle;
        // The primitive id is autoboxed here to look up the map keys stored from
        // vehicle.vehicleId.
        if (vehiclesMap.containsKey(vehicleId)) {
            vehicle = (Vehicle)vehiclesMap.get(vehicleId);
        } else {
            vehicle = new Vehicle();
        }

        return vehicle;
    }

    @Override
    public Object invoke(Object p1) {
        return findVehicleById((List) p1);
    }
}
