/*
 * Sets the matching vehicle on each VehicleParkingViewModel of the zipped pair and returns the
 * same model objects, in their original order, in a new list. The pair must hold the model list
 * first and the id-to-vehicle map second.
 */
package app.parking6;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import app.parking4.VehicleParkingViewModel;

final class VehiclesAttacher extends Lambda implements Function1 {
   public static final VehiclesAttacher INSTANCE = new VehiclesAttacher();

   VehiclesAttacher() {
      super(1);
   }

   public final List attachVehiclesToItems(Pair parkingPoolAndVehicles) {
      Intrinsics.checkNotNullParameter(parkingPoolAndVehicles, "parkingPoolAndVehicles");
      List items = (List)(new ArrayList());
      List pools = (List)parkingPoolAndVehicles.first;
      Map vehiclesById = (Map)parkingPoolAndVehicles.second;

      for (VehicleParkingViewModel pool : (List<VehicleParkingViewModel>) pools) {
         Vehicle vehicle = null;
         if (pool.getParkingPool().vehicleId != null) {
            Integer vehicleId = pool.getParkingPool().vehicleId;
            Intrinsics.checkNotNull(vehicleId);
            // vehicles are keyed by a long id
            vehicle = (Vehicle)vehiclesById.get((long)vehicleId.intValue());
         }

         pool.updateVehicle(vehicle, false);
         items.add(pool);
      }

      return items;
   }

   @Override
   public Object invoke(Object value) {
      return attachVehiclesToItems((Pair) value);
   }
}
