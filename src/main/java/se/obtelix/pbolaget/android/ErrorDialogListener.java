/*
 * Turns the error categories reported by ApiErrorHandler into dialogs on the account screen.
 * Network and unknown errors reuse the activity's retry dialog. Server errors show the message
 * with its error id, and detailed errors show the message as title with details and id as body.
 * Validation errors show a fixed message with a Retry button. Each retry path calls
 * requestPasswordReset again.
 */
package se.obtelix.pbolaget.android;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import app.api.ApiErrorHandler;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogListener implements ApiErrorHandler.ErrorListener {
  final AccountActivity activity;

  private static final void onRetryConfirmed(AccountActivity activity, DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.requestPasswordReset();
  }

  @Override
  public void onNetworkError() {
    AccountActivity.showLogoutDialogFor(activity);
  }

  @Override
  public void onUnknownError() {
    AccountActivity.showLogoutDialogFor(activity);
  }

  @Override
  public void onServerError(String message, String errorId) {
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(errorId, "errorId");
    // Formats one string resource with the server message and error id. onDetailedError uses the
    // same resource with details instead of message.
    String text = activity.getString(R.string.errorMessageWithId, message, errorId);
    (new AlertDialog.Builder(activity)).setMessage(text).setPositiveButton(R.string.ok, null).create().show();
  }

  @Override
  public void onDetailedError(String message, String details, String errorCode, String errorId) {
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(details, "details");
    Intrinsics.checkNotNullParameter(errorCode, "errorCode");
    Intrinsics.checkNotNullParameter(errorId, "errorId");
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    AlertDialog.Builder titled = builder.setTitle(message);
    String text = activity.getString(R.string.errorMessageWithId, details, errorId);
    titled = titled.setMessage(text);
    titled.setPositiveButton(R.string.ok, null).create().show();
  }

  @Override
  public void onModelStateErrors(HashMap validation) {
    // The map's contents are not shown; any validation failure produces the same fixed message.
    Intrinsics.checkNotNullParameter(validation, "validation");
    (new AlertDialog.Builder(activity)).setMessage(R.string.passwordResetValidationError).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.retry, (dialog, which) -> onRetryConfirmed(activity, dialog, which)).create().show();
  }

  ErrorDialogListener(AccountActivity activity) {
    this.activity = activity;
  }
}
