/*
 * Error callback for the payment-options load in HistoryDetailActivity. It logs the throwable's
 * message under the tag ERROR, or "no message" when there is none; its one shared instance,
 * errorLogger, serves every subscription.
 */
package se.obtelix.pbolaget.android.history;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class PaymentErrorLogger extends Lambda implements Function1 {

    public static final PaymentErrorLogger errorLogger;

    static {
        errorLogger = new PaymentErrorLogger();
    }

    PaymentErrorLogger() {
        super(1);
    }

    public final void logError(Throwable throwable) {
        String message = throwable.getMessage();
        Log.e("ERROR", message == null ? "no message" : message);
    }

    @Override
    public Object invoke(Object p1) {
        logError((Throwable) p1);
        return Unit.INSTANCE;
    }
}
