/*
 * Error callback for the password-reset Completable subscribed in sendPasswordReset. It first
 * dismisses the spinner, whose dismiss listener also disposes the request. It then lets
 * ApiErrorHandler classify the throwable and report it through a new BankIdErrorListener bound to
 * the same activity.
 */
package se.obtelix.pbolaget.android;

import android.app.ProgressDialog;

import app.api.ApiErrorHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResetPasswordErrorHandler extends Lambda implements Function1 {
    final ProgressDialog dialog;
    final PasswordEnableBankIdActivity activity;

    public final void handleError(Throwable error)
    {
        dialog.dismiss();

        BankIdErrorListener bankIdErrorListener = new BankIdErrorListener(this.activity);
        ApiErrorHandler.handle(error, bankIdErrorListener);
    }

    @Override
    public Object invoke(Object object)
    {
        this.handleError((Throwable)object);
        return Unit.INSTANCE;
    }

    ResetPasswordErrorHandler(ProgressDialog dialog1, PasswordEnableBankIdActivity activity1)
    {
        super(1);

        dialog = dialog1;
        activity = activity1;
    }
}
