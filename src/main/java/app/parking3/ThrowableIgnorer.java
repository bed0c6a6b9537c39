/*
 * Rx error callback that discards the throwable and returns Unit, so a failed selection load in
 * ParkingScreen is dropped without any effect.
 */
package app.parking3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ThrowableIgnorer extends Lambda implements Function1 {
    public static final ThrowableIgnorer INSTANCE = new ThrowableIgnorer();

    ThrowableIgnorer() {
        super(1);
    }

    public final void ignore(Throwable throwable) {
    }

    @Override
    public Object invoke(Object throwable) {
        ignore((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
