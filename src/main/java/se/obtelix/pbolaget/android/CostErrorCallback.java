/*
 * Routes errors from the refund cost calculation in RefundSendActivity to dialogs, with
 * ApiErrorHandler.handleError choosing which method runs. A detailed error closes the activity
 * once its dialog goes away. A server error reuses the activity's alert that carries the error id.
 * Network and unknown failures show nothing here.
 */
package se.obtelix.pbolaget.android;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import app.api.ApiErrorHandler;

// CanonicalName: se.obtelix.pbolaget.android.CostErrorCallback
public final class CostErrorCallback implements ApiErrorHandler.ErrorCallback {
    final RefundSendActivity activity;

    /**
     * The activity hides the cost indicator before handing the error here and re-enables its
     * control afterwards, so these empty handlers still leave the screen usable.
     */
    @Override // app.api.ApiErrorHandler.ErrorCallback
    public void onNetworkError() {
    }

    @Override // app.api.ApiErrorHandler.ErrorCallback
    public void onUnknownError() {
    }

    CostErrorCallback(RefundSendActivity activity) {
        this.activity = activity;
    }

    private static final void finishOnDismiss(RefundSendActivity activity, DialogInterface dialogInterface) {
        activity.finish();
    }

    @Override
    public void onDetailedError(String message, String details, String errorCode, String errorId) {
        // Any dismissal, including the OK button, runs finishOnDismiss, which finishes the
        // activity, so the user leaves the refund screen without a cost.
        new AlertDialog.Builder(this.activity).setTitle(message).setMessage(details).setPositiveButton(R.string.ok, null)
                .setOnDismissListener(dialogInterface -> finishOnDismiss(this.activity, dialogInterface)).create().show();
    }

    @Override // app.api.ApiErrorHandler.ErrorCallback
    public void onServerError(String message, String errorId) {
        this.activity.showErrorAlert(message, errorId);
    }

    @Override
    public void onModelStateErrors(HashMap validation) {
        new AlertDialog.Builder(this.activity).setMessage(R.string.generic_error).setPositiveButton(R.string.ok, null).create().show();
    }
}
