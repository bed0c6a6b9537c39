/*
 * Error callback that writes a Throwable's message to the Android error log under the tag Error
 * and returns Unit.
 */
package app.parking4;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class LogErrorMessage extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final LogErrorMessage INSTANCE = new LogErrorMessage();

    LogErrorMessage() {
        super(1);
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // String.valueOf turns a null message into the text null, so Log.e never receives null.
        String message = String.valueOf(throwable.getMessage());
        Intrinsics.checkNotNull(message);
        Log.e("Error", message);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
