/*
 * Shared stateless callback used as the error handler for the account status check on the
 * account-created screen; any error is dropped and Unit is returned.
 */
package se.obtelix.pbolaget.android;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorIgnorer extends Lambda implements Function1 {
   public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

   // Errors are deliberately ignored.
   public final void onError(Throwable e) {
   }

   @Override
   public Object invoke(Object value) {
      onError((Throwable) value);
      return Unit.INSTANCE;
   }

   ErrorIgnorer() {
      super(1);
   }
}
