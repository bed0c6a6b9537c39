package se.obtelix.pbolaget.android;

import ea.Function1;

import fa.Lambda;

import app.result.Unit;

/**
 * Error handler for finishCancelled. The Throwable is dropped without any other effect.
 */
final class ErrorIgnoreB extends Lambda implements Function1 {

    public static final ErrorIgnoreB INSTANCE = new ErrorIgnoreB();

    public final void ignore(Throwable t) {
    }

    @Override
    public Object invoke(Object o) {
        ignore((Throwable) o);
        return Unit.INSTANCE;
    }

    ErrorIgnoreB() {
        super(1);
    }
}
