/*
 * Stateless one-argument function shared through INSTANCE: it accepts a Throwable, ignores it and
 * returns Unit, so a stream error is dropped instead of being rethrown.
 */
package se.obtelix.pbolaget.android.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorIgnoringHandler extends Lambda implements Function1 {
  public static final ErrorIgnoringHandler INSTANCE = new ErrorIgnoringHandler();

  ErrorIgnoringHandler() {
    super(1);
  }

  public final void handleError(Throwable it) {
  }

  @Override
  public Object invoke(Object error) {
    this.handleError((Throwable) error);
    return Unit.INSTANCE;
  }
}
