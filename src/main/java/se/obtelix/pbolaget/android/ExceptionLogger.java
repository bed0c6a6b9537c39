/*
 * Wraps a Throwable handler as a Kotlin one-argument function: invoke casts its argument to
 * Throwable, prints the stack trace and returns Unit, and one shared instance serves all callers.
 */
package se.obtelix.pbolaget.android;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ExceptionLogger extends Lambda implements Function1 {
    public static final ExceptionLogger instance = new ExceptionLogger();

    public final void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
    }

    ExceptionLogger() {
        super(1);
    }
}
