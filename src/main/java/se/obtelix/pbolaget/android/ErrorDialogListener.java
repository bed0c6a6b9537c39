package se.obtelix.pbolaget.android;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import app.api.ApiErrorHandler;
import app.res.ResourceIdsTable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns API error kinds into dialogs for the password reset. Network and unknown errors show the
 * retry dialog. Validation errors show a retry dialog with their own message. Server and detailed
 * errors show only an OK dialog.
 */
public final class ErrorDialogListener implements ApiErrorHandler.ErrorListener {
  final AccountActivity activity;

  private static final void onRetryConfirmed(AccountActivity activity, DialogInterface dialog, int which) {
    Intrinsics.f(activity, "this$0");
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
    Intrinsics.f(message, "message");
    Intrinsics.f(errorId, "errorId");
    // errorMessageWithId takes two arguments: the text first, then errorId.
    String text = activity.getString(ResourceIdsTable.errorMessageWithId, message, errorId);
    (new AlertDialog.Builder(activity)).setMessage(text).setPositiveButton(ResourceIdsTable.ok, null).create().show();
  }

  @Override
  public void onDetailedError(String message, String details, String errorCode, String errorId) {
    Intrinsics.f(message, "message");
    Intrinsics.f(details, "details");
    Intrinsics.f(errorCode, "errorCode");
    Intrinsics.f(errorId, "errorId");
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    AlertDialog.Builder titled = builder.setTitle(message);
    String text = activity.getString(ResourceIdsTable.errorMessageWithId, details, errorId);
    titled = titled.setMessage(text);
    titled.setPositiveButton(ResourceIdsTable.ok, null).create().show();
  }

  @Override
  public void onModelStateErrors(HashMap validation) {
    // The contents of the map are not used; only the fixed validation message is shown.
    Intrinsics.f(validation, "validation");
    (new AlertDialog.Builder(activity)).setMessage(ResourceIdsTable.passwordResetValidationError).setNegativeButton(ResourceIdsTable.cancel, null).setPositiveButton(ResourceIdsTable.retry, (dialog, which) -> onRetryConfirmed(activity, dialog, which)).create().show();
  }

  ErrorDialogListener(AccountActivity activity) {
    this.activity = activity;
  }
}
