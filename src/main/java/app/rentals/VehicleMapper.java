/*
 * Builds a HashMap from vehicle id to vehicle out of the vehicle list and wraps it in a Single.
 * RentalRepository flatMaps the vehicle Single through this mapper, and the resulting map is the
 * lookup table RentalListBuilder uses.
 */
package app.rentals;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

final class VehicleMapper extends Lambda implements Function1 {
    public static final VehicleMapper instance = new VehicleMapper();

    VehicleMapper() {
        super(1);
    }


    public final SingleSource toVehicleMap(List vehicles) {
        Intrinsics.checkNotNullParameter(vehicles, "vehicles");

        Map vehicleMap = new HashMap();

        Iterable iterable = (Iterable) vehicles;
        Iterator iterator = iterable.iterator();

        while (true) {
            while (iterator.hasNext()) {
                Object element = iterator.next();
                Vehicle vehicle = (Vehicle) element;
                // Null entries are skipped. When two vehicles share an id, the later one in the
                // list replaces the earlier.
                if (vehicle != null) {
                    vehicleMap.put(vehicle.vehicleId, vehicle);
                }


            }
            // An empty list yields an empty map; rentals without vehicles still build, but any
            // vehicle id lookup in RentalListBuilder then fails.
            return Single.just(vehicleMap);
        }

    }

    @Override
    public Object invoke(Object o) {
        return toVehicleMap((List) o);
    }
}
