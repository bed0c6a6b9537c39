package app.parking4;

import fa.l_2;

import kotlin.Unit;

/**
 * Error callback that drops the throwable. Used for the charging info fetch, so a failure leaves
 * chargingInfo unchanged.
 */
final class IgnoreError extends l_2 implements ea.l_2 {
    public static final IgnoreError INSTANCE = new IgnoreError();

    IgnoreError() {
        super(1);
    }

    public final void invoke(Throwable it) {
    }

    @Override
    public Object j(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
