package app.parking4;

import fa.k_2;
import fa.l_2;

import java.util.concurrent.TimeUnit;

/**
 * Repeat setting for parking cost polling in refreshParkingCost. It passes one minute to each
 * completion signal.
 */
final class TimeoutOneMinute extends l_2 implements ea.l_2 {
    public static final TimeoutOneMinute INSTANCE = new TimeoutOneMinute();

    TimeoutOneMinute() {
        super(1);
    }

    public final mb.a_2 invoke(h8.f_2 completed) {
        k_2.f(completed, "completed");
        return completed.l(1L, TimeUnit.MINUTES);
    }

    @Override
    public Object j(Object obj) {
        return invoke((h8.f_2) obj);
    }
}
