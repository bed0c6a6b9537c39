/*
 * Shared stateless callback used as the error handler for the account-info request on the delete
 * screen; invoking it with any value does nothing and returns Unit.
 */
package se.obtelix.pbolaget.android;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeleteErrorIgnorer extends Lambda implements Function1 {
   public static final DeleteErrorIgnorer INSTANCE = new DeleteErrorIgnorer();

   // Errors are deliberately ignored.
   public final void onError(Throwable e) {
   }

   @Override
   public Object invoke(Object value) {
      onError((Throwable) value);
      return Unit.INSTANCE;
   }

   DeleteErrorIgnorer() {
      super(1);
   }
}
