/*
 * Builds a HashMap from each vehicle's vehicleId to the vehicle, for the lookups in
 * VehiclesAttacher. An empty list gives an empty map, a null list or a null vehicle throws, and
 * when two vehicles share an id the later one in the list wins.
 */
package app.parking6;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

final class VehicleIndexer extends Lambda implements Function1 {
   public static final VehicleIndexer INSTANCE = new VehicleIndexer();

   VehicleIndexer() {
      super(1);
   }

   public final Map indexVehiclesById(List list) {
      Map vehiclesById = new HashMap();
      Intrinsics.checkNotNull(list);

      for (Vehicle vehicle : (List<? extends Vehicle>) list) {
         Intrinsics.checkNotNull(vehicle);
         vehiclesById.put(vehicle.vehicleId, vehicle);
      }

      return vehiclesById;
   }

   @Override
   public Object invoke(Object value) {
      return indexVehiclesById((List) value);
   }
}
