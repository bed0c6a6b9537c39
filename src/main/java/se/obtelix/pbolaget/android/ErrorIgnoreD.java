package se.obtelix.pbolaget.android;

import ea.Function1;

import fa.Lambda;

import app.result.Unit;

/**
 * Error handler for the order status stream. The Throwable is dropped without any other effect.
 */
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
