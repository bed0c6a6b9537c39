/*
 * Error consumer for a ticket purchase. VtCheckoutActivity.startPurchase builds it with that
 * purchase's progress dialog, and on invoke it closes the dialog and then passes the throwable to
 * the activity's forwardError, which shows the matching error dialog.
 */
package se.obtelix.pbolaget.android.melvenor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import app.charging.dialog.MessageDialog2;

final class ErrorHandler extends Lambda implements Function1 {

    private final MessageDialog2 dialog;
    private final VtCheckoutActivity activity;

    ErrorHandler(MessageDialog2 dialog, VtCheckoutActivity activity) {

        super(1);

        this.dialog = dialog;
        this.activity = activity;
    }

    public final void handleError(Throwable throwable) {

        Intrinsics.checkNotNullParameter(throwable, "throwable");

        this.dialog.dismiss();

        activity.forwardError(throwable);
    }

    @Override
    public Object invoke(Object first) {

        // Callers must pass a Throwable, because the cast fails on anything else.
        handleError((Throwable) first);
        return Unit.INSTANCE;
    }
}
