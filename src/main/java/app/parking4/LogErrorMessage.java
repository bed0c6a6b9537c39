package app.parking4;

import android.util.Log;

import fa.k_2;
import fa.l_2;

import kotlin.Unit;

/**
 * Logs only the throwable's message under the tag Error. Used when reloading a charging session by
 * its id.
 */
final class LogErrorMessage extends l_2 implements ea.l_2 {
    public static final LogErrorMessage INSTANCE = new LogErrorMessage();

    LogErrorMessage() {
        super(1);
    }

    public final void invoke(Throwable throwable) {
        k_2.f(throwable, "throwable");
        String message = throwable.getMessage();
        k_2.c(message);
        Log.e("Error", message);
    }

    @Override
    public Object j(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
