/*
 * A shared do-nothing error handler: invoke casts its argument to Throwable and discards it.
 * CollectBankIdActivity uses it for auto-start intent errors.
 */
package se.obtelix.pbolaget.android;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class ErrorIgnoreF extends Lambda implements Function1 {

    public static final ErrorIgnoreF INSTANCE = new ErrorIgnoreF();

    public final void ignore(Throwable t) {
    }

    @Override
    public Object invoke(Object o) {
        ignore((Throwable) o);
        return Unit.INSTANCE;
    }

    ErrorIgnoreF() {
        super(1);
    }
}
