package app.parking4;

import fa.k_2;
import fa.l_2;

import java.util.concurrent.TimeUnit;

/**
 * Repeat setting for charging metrics polling in refreshChargingSession. It passes 10 seconds to
 * each completion signal.
 */
final class TimeoutTenSeconds extends l_2 implements ea.l_2 {
    public static final TimeoutTenSeconds INSTANCE = new TimeoutTenSeconds();

    TimeoutTenSeconds() {
        super(1);
    }

    public final mb.a_2 invoke(h8.f_2 completed) {
        k_2.f(completed, "completed");
        return completed.l(10L, TimeUnit.SECONDS);
    }

    @Override
    public Object j(Object obj) {
        return invoke((h8.f_2) obj);
    }
}
