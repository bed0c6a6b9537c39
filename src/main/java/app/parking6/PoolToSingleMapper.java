package app.parking6;

import ea.Function1;

import fa.Lambda;

import h8.f_2;

import app.callback.a_2;

import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;

import app.parking4.VehicleParkingViewModel;

final class PoolToSingleMapper extends Lambda implements Function1 {
   public static final PoolToSingleMapper INSTANCE = new PoolToSingleMapper();

   PoolToSingleMapper() {
      super(1);
   }

   /**
    * Creates a new VehicleParkingViewModel for each pool; its vehicle is attached later, in
    * VehiclesAttacher.
    */
   public final a_2 toSingleItem(ParkingPool pool) {
      return f_2.L(new VehicleParkingViewModel(pool));
   }

   @Override
   public Object invoke(Object value) {
      return toSingleItem((ParkingPool) value);
   }
}
