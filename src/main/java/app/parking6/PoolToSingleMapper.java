/*
 * Wraps one ParkingPool in a new VehicleParkingViewModel and emits it as a one-item Flowable,
 * letting flatMap in ParkingWithVehiclesProvider turn a stream of pools into a stream of models.
 */
package app.parking6;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;

import app.parking4.VehicleParkingViewModel;

final class PoolToSingleMapper extends Lambda implements Function1 {
   public static final PoolToSingleMapper INSTANCE = new PoolToSingleMapper();

   PoolToSingleMapper() {
      super(1);
   }

   public final Publisher toSingleItem(ParkingPool pool) {
      return Flowable.just(new VehicleParkingViewModel(pool));
   }

   @Override
   public Object invoke(Object value) {
      return toSingleItem((ParkingPool) value);
   }
}
