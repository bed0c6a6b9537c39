package app.parking4;

import fa.l_2;

import app.result.q_2;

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
        return q_2.a;
    }
}
