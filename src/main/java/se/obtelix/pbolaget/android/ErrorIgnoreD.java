/*
 * A shared do-nothing error handler: invoke casts its argument to Throwable and discards it.
 * CollectBankIdActivity uses it for order-polling errors.
 */
package se.obtelix.pbolaget.android;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class ErrorIgnoreD extends Lambda implements Function1 {

    public static final ErrorIgnoreD INSTANCE = new ErrorIgnoreD();

    public final void ignore(Throwable t) {
    }

    @Override
    public Object invoke(Object o) {
        ignore((Throwable) o);
        return Unit.INSTANCE;
    }

    ErrorIgnoreD() {
        super(1);
    }
}
