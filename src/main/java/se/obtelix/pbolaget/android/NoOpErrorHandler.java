/*
 * A single shared function object that takes a Throwable, does nothing with it, and returns Unit
 * from the generic invoke.
 */
package se.obtelix.pbolaget.android;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Errors of the BankID conversion are ignored.
final class NoOpErrorHandler extends Lambda implements Function1 {
   public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

   NoOpErrorHandler() {
      super(1);
   }

   public final void invoke(Throwable throwable) {
   }

   @Override
   public Object invoke(Object value) {
      // The generic entry casts its argument to Throwable, so any other argument type throws
      // ClassCastException.
      this.invoke((Throwable)value);
      return Unit.INSTANCE;
   }
}
