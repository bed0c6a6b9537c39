package app.parking4;

import android.util.Log;

import fa.k_2;
import fa.l_2;

import kotlin.Unit;

/**
 * Logs the throwable's toString, which includes its class name, under the tag Error. Used when
 * loading a parking session's charging session.
 */
final class LogThrowable extends l_2 implements ea.l_2 {
    public static final LogThrowable INSTANCE = new LogThrowable();

    LogThrowable() {
        super(1);
    }

    public final void invoke(Throwable throwable) {
        k_2.f(throwable, "throwable");
        Log.e("Error", throwable.toString());
    }

    @Override
    public Object j(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
