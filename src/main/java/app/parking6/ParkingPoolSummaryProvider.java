/*
 * Turns each list of parking pools emitted by ParkingApi2.getParkingPools into a PoolSummary of
 * counts and flags. getPoolSummary delegates to buildPoolSummary, which maps the pool stream
 * through PoolSummaryMapper by way of the mapPoolSummary adapter, so one summary is emitted per
 * emitted list. A PoolSummary derives its two boolean flags from counts when it is built and does
 * not change afterwards.
 */
package app.parking6;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;

import app.api.ParkingApi2;

public final class ParkingPoolSummaryProvider {
   private final ParkingApi2 parkingService;

   public ParkingPoolSummaryProvider(ParkingApi2 mParkingService) {
      Intrinsics.checkNotNullParameter(mParkingService, "mParkingService");
      this.parkingService = mParkingService;
   }

   /**
    * Adapts a Kotlin Function1 to the RxJava map callback; the cast assumes the function returns a
    * PoolSummary.
    */
   private static final ParkingPoolSummaryProvider.PoolSummary mapPoolSummary(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (ParkingPoolSummaryProvider.PoolSummary)$tmp0.invoke(p0);
   }

   private final Flowable buildPoolSummary() {
      Flowable pools = this.parkingService.getParkingPools();
      if (pools != null) {
         Function1 mapper = PoolSummaryMapper.INSTANCE;
         Flowable summary = pools.map(value -> mapPoolSummary(mapper, value));
         if (summary != null) {
            return summary;
         }
      }

      // Reached only when getParkingPools returns null, so callers of getPoolSummary must handle a
      // null Flowable.
      return null;
   }

   public final Flowable getPoolSummary() {
      return this.buildPoolSummary();
   }

   public static final class PoolSummary {
      private final boolean anyAvailable;
      private final int availableCount;
      private final int poolCount;
      private final int activeCount;
      private final boolean hasPools;
      private final boolean hasActive;

      public PoolSummary(boolean anyAvailable, int availableCount, int poolSize, int poolCount, int activeCount) {
         this.anyAvailable = anyAvailable;
         this.availableCount = availableCount;
         this.poolCount = poolCount;
         this.activeCount = activeCount;
         // The flags come from the last two arguments, so a summary built with poolCount 0 reports
         // no pools even when availableCount is positive.
         this.hasPools = poolCount > 0;
         this.hasActive = activeCount > 0;
      }

      public final int getActiveCount() {
         return this.activeCount;
      }

      public final int getAvailableCount() {
         return this.availableCount;
      }

      public final boolean hasPoolsFlag() {
         return this.hasPools;
      }

      public final boolean hasActiveFlag() {
         return this.hasActive;
      }

      public final boolean isAnyAvailable() {
         return this.anyAvailable;
      }
   }
}
