/*
 * Repeat schedule for repeatWhen. It delays each completion signal by one minute, so the source is
 * resubscribed a minute after each successful result.
 */
package app.parking4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

final class TimeoutOneMinute extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final TimeoutOneMinute INSTANCE = new TimeoutOneMinute();

    TimeoutOneMinute() {
        super(1);
    }

    public final org.reactivestreams.Publisher invoke(io.reactivex.Flowable completed) {
        Intrinsics.checkNotNullParameter(completed, "completed");
        // Without a scheduler argument, delay runs on RxJava's computation scheduler.
        return completed.delay(1L, TimeUnit.MINUTES);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((io.reactivex.Flowable) obj);
    }
}
