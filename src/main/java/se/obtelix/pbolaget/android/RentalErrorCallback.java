/*
 * Turns API failures from the rental list load into changes on RentalListActivity's uiState or
 * into dialogs. Network, unknown and validation errors only raise the error flag. Server errors
 * raise it and also show an OK dialog with the message and error id. Detailed errors either mark
 * the list empty or show a titled dialog whose dismissal closes the activity.
 */
package se.obtelix.pbolaget.android;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.api.ApiErrorHandler;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RentalErrorCallback implements ApiErrorHandler.ErrorCallback {
    /**
     * All UI changes go through this activity's uiState, which is read via
     * RentalListActivity.getUiState.
     */
    final RentalListActivity activity;

    RentalErrorCallback(RentalListActivity activity) {
        this.activity = activity;
    }

    private static final void finishOnDismiss(RentalListActivity activity, DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    @Override
    public void onDetailedError(String message, String details, String errorCode, String errorId) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(details, "details");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(errorId, "errorId");

        // This error code is shown as an empty rental list
        if (Intrinsics.areEqual(errorCode, "1234")) {
            RentalListActivity.getUiState(activity).empty.set(true);
        } else {
            // The message fills errorMessageFormat with details and then errorId, and any
            // dismissal, whether by OK, back or an outside touch, fires the listener that finishes
            // the activity.
            new AlertDialog.Builder(activity).setTitle(message).setMessage(activity.getString(R.string.errorMessageFormat, details, errorId))
                    .setPositiveButton(R.string.okLabel, null)
                    .setOnDismissListener((dialogInterface) -> finishOnDismiss(activity, dialogInterface)).create().show();
        }
    }

    @Override
    public void onNetworkError() {
        RentalListActivity.getUiState(activity).error.set(true);
    }

    @Override
    public void onUnknownError() {
        RentalListActivity.getUiState(activity).error.set(true);
    }

    @Override
    public void onServerError(String message, String errorId) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(errorId, "errorId");
        RentalListActivity.getUiState(activity).error.set(true);
        // Unlike the detailed case, this dialog has no dismiss listener, so the activity stays
        // open behind the error state.
        new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.errorMessageFormat, message, errorId)).setPositiveButton(
                R.string.okLabel,
                null).create().show();
    }

    @Override
    public void onModelStateErrors(HashMap validation) {
        Intrinsics.checkNotNullParameter(validation, "validation");
        // The validation map is not shown to the user, and only the error flag is raised.
        RentalListActivity.getUiState(activity).error.set(true);
    }
}
