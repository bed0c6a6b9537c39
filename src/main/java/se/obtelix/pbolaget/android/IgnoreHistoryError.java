/*
 * Error callback for the paged-history subscription that drops the Throwable and returns Unit, so
 * the subscription simply ends with no visible effect.
 */
package se.obtelix.pbolaget.android;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreHistoryError extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final IgnoreHistoryError INSTANCE = new IgnoreHistoryError();

    IgnoreHistoryError() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable obj) {
        ignoreError(obj);
        return Unit.INSTANCE;
    }

    public final void ignoreError(Throwable it) {
    }
}
