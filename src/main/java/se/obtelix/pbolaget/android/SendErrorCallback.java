/*
 * Maps failures of the refund send request to dialogs in RefundSendActivity. Network and unknown
 * errors offer a retry that sends again. A detailed error shows the message as title and the
 * details with the error id as body. Server and validation errors show an alert with OK only.
 */
package se.obtelix.pbolaget.android;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import app.api.ApiErrorHandler;

// CanonicalName: se.obtelix.pbolaget.android.SendErrorCallback
public final class SendErrorCallback implements ApiErrorHandler.ErrorCallback {
    final RefundSendActivity activity;

    @Override // app.api.ApiErrorHandler.ErrorCallback
    public void onUnknownError() {
        this.activity.promptRetry();
    }

    SendErrorCallback(RefundSendActivity refundSendActivity) {
        this.activity = refundSendActivity;
    }

    @Override // app.api.ApiErrorHandler.ErrorCallback
    public void onNetworkError() {
        this.activity.promptRetry();
    }

    @Override
    public void onDetailedError(String message, String details, String errorCode, String errorId) {
        // Unlike the cost callback, dismissing this dialog leaves the activity open, so the user
        // can send again.
        new AlertDialog.Builder(this.activity).setTitle(message).setMessage(this.activity.getString(R.string.error_with_id, details, errorId)).setPositiveButton(R.string.ok, null).create().show();
    }

    @Override
    public void onServerError(String message, String errorId) {
        this.activity.showErrorAlert(message, errorId);
    }

    @Override
    public void onModelStateErrors(HashMap validation) {
        new AlertDialog.Builder(this.activity).setMessage(R.string.generic_error).setPositiveButton(R.string.ok, null).create().show();
    }
}
