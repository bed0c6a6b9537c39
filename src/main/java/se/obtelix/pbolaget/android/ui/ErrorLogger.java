/*
 * Adapts error logging to a one-argument Kotlin function so it can serve as an error callback;
 * each call logs the throwable's text under the tag "Error" and returns Unit.
 */
package se.obtelix.pbolaget.android.ui;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger instance = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Throwable, or the cast throws ClassCastException.
        this.logError((Throwable)o);
        return Unit.INSTANCE;
    }
    public final void logError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Log.e("Error", throwable.toString());
    }
}
