/*
 * Error callback for the resend request of AccountCreatedActivity. On failure it closes the
 * progress dialog and shows a cancelable alert with cancel and try-again buttons. Cancel disposes
 * the activity's current resend subscription through its static accessor and dismisses the
 * progress dialog. Try again calls the activity's resend with the email captured at construction,
 * which starts a fresh request and a new progress dialog.
 */
package se.obtelix.pbolaget.android;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResendErrorHandler extends Lambda implements Function1 {
   final ProgressDialog progressDialog;
   final AccountCreatedActivity activity;
   final String email;

   /**
    * The subscription is read through the accessor at click time, because each resend replaces the
    * activity's field.
    */
   private static final void onCancelClicked(AccountCreatedActivity activity, ProgressDialog progressDialog, DialogInterface dialogInterface, int which) {
      if (AccountCreatedActivity.getSubscription(activity) != null) {
         io.reactivex.disposables.Disposable subscription = AccountCreatedActivity.getSubscription(activity);
         if (!subscription.isDisposed()) {
            subscription = AccountCreatedActivity.getSubscription(activity);
            subscription.dispose();
         }
      }

      progressDialog.dismiss();
   }

   /**
    * Reuses the email captured when the failed request was made, not the activity's current field.
    */
   private static final void onTryAgainClicked(AccountCreatedActivity activity, String email, DialogInterface dialogInterface, int which) {
      AccountCreatedActivity.resendEmail(activity, email);
   }

   public final void showError(final Throwable error) {
      // Dismissing first also fires the activity's dismiss listener, which disposes the failed
      // subscription.
      this.progressDialog.dismiss();
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setMessage(R.string.generic_dialog_error_message);
      // Cancelable, so back or a tap outside closes the alert without running either button's
      // action.
      builder.setCancelable(true);
      builder.setNegativeButton(R.string.generic_dialog_error_cancel, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialogInterface, int which) {
            onCancelClicked(ResendErrorHandler.this.activity, ResendErrorHandler.this.progressDialog, dialogInterface, which);
         }
      }));
      builder.setPositiveButton(R.string.generic_dialog_error_try_again, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialogInterface, int which) {
            onTryAgainClicked(ResendErrorHandler.this.activity, ResendErrorHandler.this.email, dialogInterface, which);
         }
      }));
      builder.create().show();
   }

   @Override
   public Object invoke(Object value) {
      this.showError((Throwable) value);
      return Unit.INSTANCE;
   }

   ResendErrorHandler(ProgressDialog progressDialog, AccountCreatedActivity activity, String email) {
      super(1);
      this.progressDialog = progressDialog;
      this.activity = activity;
      this.email = email;
   }
}
