/*
 * Error handler for the password-reset request: dismisses the progress dialog, then passes the
 * throwable to ApiErrorHandler with an ErrorDialogListener for the same activity, which shows the
 * matching dialog.
 */
package se.obtelix.pbolaget.android;

import android.app.ProgressDialog;

import app.api.ApiErrorHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorCallback extends Lambda implements Function1 {
  final ProgressDialog progressDialog;

  final AccountActivity activity;

  public final void handleError(Throwable e) {
    // Dismissing also fires the dialog's dismiss listener, which disposes the failed request.
    progressDialog.dismiss();
    ApiErrorHandler.handle(e, new ErrorDialogListener(activity));
  }

  @Override
  public Object invoke(Object value) {
    this.handleError((Throwable) value);
    return Unit.INSTANCE;
  }

  ErrorCallback(ProgressDialog progressDialog, AccountActivity activity) {
    super(1);
    this.progressDialog = progressDialog;
    this.activity = activity;
  }
}
