package app.parking6;

import androidx.core.util.Pair;

import ea.Function2;

import fa.Intrinsics;
import fa.Lambda;

import java.util.List;
import java.util.Map;

final class PoolsAndVehiclesZipper extends Lambda implements Function2 {
   public static final PoolsAndVehiclesZipper INSTANCE = new PoolsAndVehiclesZipper();

   PoolsAndVehiclesZipper() {
      super(2);
   }

   public final Pair combine(List parkingPool, Map vehicles) {
      Intrinsics.f(parkingPool, "parkingPool");
      Intrinsics.f(vehicles, "vehicles");
      return Pair.create(parkingPool, vehicles);
   }

   @Override
   public Object invoke(Object first, Object second) {
      return combine((List) first, (Map) second);
   }
}
