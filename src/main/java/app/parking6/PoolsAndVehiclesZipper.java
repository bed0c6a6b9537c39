/*
 * Combines the collected model list and the vehicle map into a Pair, list first and map second,
 * which is the order VehiclesAttacher reads them back in; a null argument throws before the Pair
 * is built.
 */
package app.parking6;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

final class PoolsAndVehiclesZipper extends Lambda implements Function2 {
   public static final PoolsAndVehiclesZipper INSTANCE = new PoolsAndVehiclesZipper();

   PoolsAndVehiclesZipper() {
      super(2);
   }

   public final Pair combine(List parkingPool, Map vehicles) {
      Intrinsics.checkNotNullParameter(parkingPool, "parkingPool");
      Intrinsics.checkNotNullParameter(vehicles, "vehicles");
      return Pair.create(parkingPool, vehicles);
   }

   @Override
   public Object invoke(Object first, Object second) {
      return combine((List) first, (Map) second);
   }
}
