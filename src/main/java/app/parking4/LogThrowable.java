/*
 * Error callback that writes the whole Throwable, class name and message, to the Android error log
 * under the tag Error.
 */
package app.parking4;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class LogThrowable extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final LogThrowable INSTANCE = new LogThrowable();

    LogThrowable() {
        super(1);
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // toString gives the class name, followed by the message when there is one.
        Log.e("Error", throwable.toString());
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
