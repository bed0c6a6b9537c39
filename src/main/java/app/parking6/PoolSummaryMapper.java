/*
 * Counts the pools of one list for PoolSummary: active pools, pools with an active parking, and
 * pools that add to the available count.
 */
package app.parking6;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;

final class PoolSummaryMapper extends Lambda implements Function1 {
   public static final PoolSummaryMapper INSTANCE = new PoolSummaryMapper();

   PoolSummaryMapper() {
      super(1);
   }

   public final ParkingPoolSummaryProvider.PoolSummary summarize(List parkingPools) {
      List items = (List)(new ArrayList());
      Intrinsics.checkNotNull(parkingPools);
      boolean anyAvailable = false;
      int availableCount = 0;
      int activeCount = 0;
      int parkingCount = 0;

      for (ParkingPool parkingPool : (List<? extends ParkingPool>) parkingPools) {
         items.add(parkingPool);
         // A null pool or a null isActive value throws here and fails the stream that invoked the
         // mapper.
         Intrinsics.checkNotNull(parkingPool);
         Boolean isActive = parkingPool.isActive;
         Intrinsics.checkNotNullExpressionValue(isActive, "parkingPool!!.isActive");
         if (isActive) {
            // an active pool with free permits and no vehicle assigned can still be used
            if (parkingPool.permitsAvailable > 0 && parkingPool.vehicleId == null) {
               ++availableCount;
               anyAvailable = true;
            }

            ++activeCount;
         }

         // A pool with an active parking also counts as available, so an active free pool that
         // also has an activeParkingId adds 2 to availableCount.
         if (parkingPool.activeParkingId != null) {
            ++parkingCount;
            ++availableCount;
            anyAvailable = true;
         }
      }

      // Example: pools A (active, 2 permits, no vehicle), B (active, vehicle set) and C (inactive,
      // activeParkingId set) give PoolSummary(true, 2, 3, 2, 1), so the summary's poolCount is 2
      // and its activeCount is 1.
      return new ParkingPoolSummaryProvider.PoolSummary(anyAvailable, availableCount, items.size(), activeCount, parkingCount);
   }

   @Override
   public Object invoke(Object value) {
      return summarize((List) value);
   }
}
