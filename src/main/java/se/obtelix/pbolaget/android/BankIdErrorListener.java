/*
 * Turns the error categories that ApiErrorHandler reports for a failed password-reset request into
 * dialogs on the owning PasswordEnableBankIdActivity. Detailed and server errors only inform the
 * user, with one OK button. Network, unknown and validation errors offer a Retry that calls back
 * into the activity's sendPasswordReset, which repeats the whole request with the current email.
 * ResetPasswordErrorHandler creates a new listener for each failed request, and the listener holds
 * nothing but the activity reference.
 */
package se.obtelix.pbolaget.android;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import app.api.ApiErrorHandler.ErrorCallback;

import kotlin.jvm.internal.Intrinsics;

public final class BankIdErrorListener implements ErrorCallback {
    final PasswordEnableBankIdActivity activity;

    /**
     * The title is message, and the body formats details and errorId into errorMessageWithId. OK
     * has a null listener, so it only closes the dialog.
     */
    @Override
    public void onDetailedError(String message, String details, String errorCode, String errorId)
    {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(details, "details");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(errorId, "errorId");

        (new AlertDialog.Builder(activity))
                .setTitle(message)
                .setMessage(
                        activity.getString(R.string.errorMessageWithId, details, errorId))
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    @Override
    public void onNetworkError()
    {
        activity.showResetConfirmation(this.activity);
    }

    /**
     * Uses the same formatted body as onDetailedError, with message in place of details and no
     * title.
     */
    @Override
    public void onServerError(String message, String errorId)
    {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(errorId, "errorId");

        (new AlertDialog.Builder(activity))
                .setMessage(
                    activity.getString(R.string.errorMessageWithId, message, errorId))
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    @Override
    public void onUnknownError()
    {
        activity.showResetConfirmation(this.activity);
    }

    /**
     * The text is the fixed validationErrorMessage and is not built from the map. Cancel only
     * closes the dialog, and Retry resends the reset through onConfirmRetry.
     */
    @Override
    public void onModelStateErrors(HashMap validation)
    {
        Intrinsics.checkNotNullParameter(validation, "validation");

        /*
         * When this error occurred, retry reset
         */

        AlertDialog.Builder al = new AlertDialog.Builder(this.activity);

        DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                onConfirmRetry(
                        activity, dialog, which);
            }
        };

        al.setMessage(R.string.validationErrorMessage)
             .setNegativeButton(R.string.cancel, null)
             .setPositiveButton(R.string.retry, ocl)
             .create()
             .show();
    }

    BankIdErrorListener(PasswordEnableBankIdActivity activity1)
    {
        super();
        activity = activity1;
    }

    private static final void onConfirmRetry(
            PasswordEnableBankIdActivity activity,
            DialogInterface dlgI, int which)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.sendPasswordReset();
    }
}
