/*
 * Turns the failure categories that ApiErrorHandler reports for a vehicle delete into alert
 * dialogs on the vehicle list screen. Unknown and network failures share the activity's generic
 * error dialog. Server and detailed errors get their own text, and validation errors produce no
 * dialog at all.
 */
package se.obtelix.pbolaget.android;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import app.api.ApiErrorHandler;


public final class DeleteErrorCallback implements ApiErrorHandler.ErrorCallback {
    final VehicleListActivity activity;

    @Override
    public void onDetailedError(String message, String details, String errorCode, String errorId) {
        // Uses details rather than message as the body, under the generic error title; OK only
        // closes the dialog.
        new AlertDialog.Builder(this.activity)
                .setMessage(details).setTitle(R.string.error_general)
                .setPositiveButton(R.string.dialog_ok, null).create().show();
    }

    @Override
    public void onUnknownError() {
        VehicleListActivity.notifyErrorDialog(this.activity);
    }

    @Override
    public void onModelStateErrors(HashMap validation) {
    }

    @Override
    public void onNetworkError() {
        VehicleListActivity.notifyErrorDialog(this.activity);
    }

    @Override
    public void onServerError(String message, String errorId) {
        // message and errorId fill, in that order, the two format arguments of the server-error
        // string.
        String text = this.activity.getString(R.string.error_server_format, message, errorId);
        new AlertDialog.Builder(this.activity)
                .setMessage(text).setPositiveButton(R.string.dialog_ok, null)
                .create().show();
    }

    DeleteErrorCallback(VehicleListActivity activity) {
        this.activity = activity;
    }
}
