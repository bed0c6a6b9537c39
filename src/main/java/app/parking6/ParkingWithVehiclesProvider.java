/*
 * Builds one list of VehicleParkingViewModel items, each carrying the vehicle its pool refers to.
 * Pool lists from ParkingApi2 are flattened into single pools, each pool is wrapped in a model,
 * and the models are collected with toList; separately, the vehicles from VehicleRepository are
 * indexed by id. Single.zip waits for both results and pairs them with PoolsAndVehiclesZipper, and
 * VehiclesAttacher then looks up each model's vehicle in the map. The static apply methods only
 * adapt Kotlin function objects to RxJava callbacks.
 */
package app.parking6;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.history.VehicleRepository;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import app.api.ParkingApi2;

import org.reactivestreams.Publisher;

public final class ParkingWithVehiclesProvider {
   private final ParkingApi2 parkingService;
   private final VehicleRepository vehicleRepository;

   public ParkingWithVehiclesProvider(ParkingApi2 mParkingService, VehicleRepository mVehicleRepository) {
      Intrinsics.checkNotNullParameter(mParkingService, "mParkingService");
      Intrinsics.checkNotNullParameter(mVehicleRepository, "mVehicleRepository");
      this.parkingService = mParkingService;
      this.vehicleRepository = mVehicleRepository;
   }

   private static final Publisher applyListToSingle(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (Publisher)$tmp0.invoke(p0);
   }

   private static final Publisher applyPoolToSingle(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (Publisher)$tmp0.invoke(p0);
   }

   private static final Map applyVehiclesToMap(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (Map)$tmp0.invoke(p0);
   }

   private static final Pair applyZipPoolsAndVehicles(Function2 $tmp0, Object p0, Object p1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (Pair)$tmp0.invoke(p0, p1);
   }

   private static final List applyAttachVehicles(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      return (List)$tmp0.invoke(p0);
   }

   public final Single getParkingWithVehicles() {
      Flowable parkingPools = this.parkingService.getParkingPools();
      Single poolItems;
      if (parkingPools != null) {
         Function1 toSingleList = ListToSingleMapper.INSTANCE;
         // flatMap over ListToSingleMapper emits every pool of every emitted list one by one, so
         // two lists of 3 and 2 pools become a stream of 5 pools.
         Flowable poolStream = parkingPools.flatMap(value -> applyListToSingle(toSingleList, value));
         if (poolStream != null) {
            Function1 toSingleItem = PoolToSingleMapper.INSTANCE;
            Flowable itemStream = poolStream.flatMap(value -> applyPoolToSingle(toSingleItem, value));
            if (itemStream != null) {
               // toList emits only after the pool Flowable completes, so a source that keeps
               // emitting holds back the whole result.
               poolItems = itemStream.toList();
            } else {
               poolItems = null;
            }
         } else {
            poolItems = null;
         }
      } else {
         poolItems = null;
      }

      Single vehicles = this.vehicleRepository.getAllVehicles();
      Single allVehicles = null;
      if (vehicles != null) {
         Function1 indexVehiclesById = VehicleIndexer.INSTANCE;
         // Indexing the vehicles by id lets each later lookup be a map get instead of a scan of
         // the list.
         allVehicles = vehicles.map(value -> applyVehiclesToMap(indexVehiclesById, value));
      }

      Function2 zipByPoolId = PoolsAndVehiclesZipper.INSTANCE;
      // zip emits once, when both the collected models and the vehicle map are ready; an error
      // from either side fails the result.
      Single mergedParkingWithVehicles = Single.zip(poolItems, allVehicles, (first, second) -> applyZipPoolsAndVehicles(zipByPoolId, first, second));
      Function1 attachByPoolId = VehiclesAttacher.INSTANCE;
      Single result = mergedParkingWithVehicles.map(value -> applyAttachVehicles(attachByPoolId, value));
      Intrinsics.checkNotNullExpressionValue(result, "zip(\n                par\u2026stItems\n                }");
      return result;
   }
}
