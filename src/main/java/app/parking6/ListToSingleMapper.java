package app.parking6;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

import java.util.List;

final class ListToSingleMapper extends Lambda implements Function1 {
   public static final ListToSingleMapper INSTANCE = new ListToSingleMapper();

   ListToSingleMapper() {
      super(1);
   }

   /**
    * Passes the whole pool list to Flowable.fromIterable unchanged; nothing is filtered or copied here.
    */
   public final Publisher toSingleList(List parkingPool) {
      return Flowable.fromIterable(parkingPool);
   }

   @Override
   public Object invoke(Object value) {
      return toSingleList((List) value);
   }
}
