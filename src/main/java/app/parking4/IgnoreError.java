/*
 * Error callback that accepts a Throwable and does nothing, so a failed request ends with no log
 * entry and no change of state.
 */
package app.parking4;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class IgnoreError extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final IgnoreError INSTANCE = new IgnoreError();

    IgnoreError() {
        super(1);
    }

    public final void invoke(Throwable it) {
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
