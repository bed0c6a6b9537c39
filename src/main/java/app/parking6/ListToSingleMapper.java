package app.parking6;

import ea.Function1;

import fa.Lambda;

import h8.f_2;

import app.callback.a_2;

import java.util.List;

final class ListToSingleMapper extends Lambda implements Function1 {
   public static final ListToSingleMapper INSTANCE = new ListToSingleMapper();

   ListToSingleMapper() {
      super(1);
   }

   /**
    * Passes the whole pool list to f_2.H unchanged; nothing is filtered or copied here.
    */
   public final a_2 toSingleList(List parkingPool) {
      return f_2.H(parkingPool);
   }

   @Override
   public Object invoke(Object value) {
      return toSingleList((List) value);
   }
}
