/*
 * Error handler for the push-unregistration call made at logout: logs the throwable's toString
 * under the tag "Error".
 */
package se.obtelix.pbolaget.android;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UnregisterErrorLogger extends Lambda implements Function1 {
  /**
   * One shared stateless instance, used directly as the Function1 for that call's errors.
   */
  public static final UnregisterErrorLogger instance = new UnregisterErrorLogger();

  public final void logError(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    Log.e("Error", throwable.toString());
  }

  @Override
  public Object invoke(Object value) {
    this.logError((Throwable) value);
    return Unit.INSTANCE;
  }

  UnregisterErrorLogger() {
    super(1);
  }
}
