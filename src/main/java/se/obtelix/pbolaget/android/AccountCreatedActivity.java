/*
 * Screen shown after account creation that waits for the user to confirm their e-mail address. The
 * user can open their mail app, ask the server to resend the confirmation message, or ask it
 * whether the account is now confirmed. A confirmed account leads on to AccountConfirmedActivity
 * with the same email and optional password extras. Resend requests live in a single subscription
 * field that is disposed before each new request and when the progress dialog closes. Account
 * checks are collected in a composite that onDestroy disposes. Resend failures go to
 * ResendErrorHandler, which reaches back into this class through its static helpers.
 */
package se.obtelix.pbolaget.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.api.ParkingApi;
import app.account.binding.AccountCreatedBinding;
import app.charging.dialog.MessageDialog;
import app.presenter.EmailVerificationListener;
import app.parking4.AlertItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import se.obtelix.pbolaget.android.service.models.account.Account;
import se.obtelix.pbolaget.android.service.models.account.EmailConfirmationMessage;

public final class AccountCreatedActivity extends AppCompatActivity implements EmailVerificationListener {
   /**
    * Shared factory instance for building intents with the email and optional password extras.
    */
   public static final Launcher launcher = new Launcher((DefaultConstructorMarker) null);
   public ParkingApi parkingApi;
   private String email;
   /**
    * Holds only the latest resend request; ResendErrorHandler reads it through getSubscription.
    */
   private io.reactivex.disposables.Disposable subscription;
   /**
    * The dialog from the most recent resend, kept so onDestroy can close it.
    */
   private ProgressDialog progressDialog;
   /**
    * Collects every account-status check started from the verified button; repeated taps add more
    * entries rather than replacing one.
    */
   private final io.reactivex.disposables.CompositeDisposable accountRequests = new io.reactivex.disposables.CompositeDisposable();

   /**
    * Static accessors like this one give the separate ResendErrorHandler class access to private
    * state and behaviour.
    */
   public static final io.reactivex.disposables.Disposable getSubscription(AccountCreatedActivity activity) {
      return activity.subscription;
   }

   public static final void onEmailConfirmed(AccountCreatedActivity activity) {
      activity.navigateToConfirmed();
   }

   public static final void resendEmail(AccountCreatedActivity activity, String email) {
      activity.sendConfirmationEmail(email);
   }

   private void navigateToConfirmed() {
      Intent intent;
      // The password extra, if present, is passed along so the confirmed screen can forward it to
      // the credentials login.
      if (this.getIntent().hasExtra("password_param")) {
         intent = AccountConfirmedActivity.launcher.createIntentWithPassword(this, this.email, this.getIntent().getStringExtra("password_param"));
      } else {
         intent = AccountConfirmedActivity.launcher.createIntent(this, this.email);
      }

      this.startActivity(intent);
      this.finish();
   }

   /**
    * Adapts Kotlin-style callbacks for use as RxJava consumers; the Unit they return is dropped.
    */
   private static final void forwardNext(Function1 callback, Object value) {
      callback.invoke(value);
   }

   private static final void forwardError(Function1 callback, Object value) {
      callback.invoke(value);
   }

   private final void sendConfirmationEmail(String email) {
      // Spinner-style dialog; dismissing it by any means, including after a completed request,
      // runs onProgressDismissed.
      final ProgressDialog pd = new ProgressDialog(this);
      pd.setProgressStyle(0);
      pd.setMessage(this.getString(R.string.login_password_dialog_resend_email_confirm_message));
      AccountCreatedActivity activity = this;
      pd.setOnDismissListener(dialogInterface -> onProgressDismissed(activity, dialogInterface));
      this.progressDialog = pd;
      pd.show();
      // An earlier resend still in flight is cancelled, so only one request is live and the field
      // refers to it.
      if (this.subscription != null) {
         io.reactivex.disposables.Disposable disposable = this.subscription;
         if (!disposable.isDisposed()) {
            disposable = this.subscription;
            disposable.dispose();
         }
      }

      EmailConfirmationMessage message = new EmailConfirmationMessage();
      message.email = email;
      // Network work runs on the IO scheduler and results are delivered on the main thread, where
      // dialogs can be touched.
      io.reactivex.Completable request = this.parkingApi.sendEmailConfirmation(message).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      // On success the dialog is only dismissed, which in turn disposes the finished subscription
      // through the dismiss listener.
      io.reactivex.functions.Action onComplete = () -> dismissProgress(pd);
      Function1 onError = new ResendErrorHandler(pd, this, email);
      // Errors go to ResendErrorHandler, which dismisses the dialog and offers cancel or a retry
      // with the same email.
      this.subscription = request.subscribe(onComplete, error -> forwardSendError(onError, error));
   }

   // Cancels a pending request when the progress dialog goes away.
   private static final void onProgressDismissed(AccountCreatedActivity activity, DialogInterface dialogInterface) {
      if (activity.subscription != null) {
         io.reactivex.disposables.Disposable disposable = activity.subscription;
         if (!disposable.isDisposed()) {
            disposable = activity.subscription;
            disposable.dispose();
         }
      }

   }

   private static final void dismissProgress(ProgressDialog pd) {
      pd.dismiss();
   }

   private static final void forwardSendError(Function1 callback, Object value) {
      callback.invoke(value);
   }

   // Opens the user's e-mail app.
   @Override
   public void onVerificationCheck() {
      // With the MAIN action and APP_EMAIL category, the system picks the mail app; NEW_TASK
      // starts it in its own task rather than on top of this screen.
      Intent intent = new Intent("android.intent.action.MAIN");
      intent.addCategory("android.intent.category.APP_EMAIL");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection fills parkingApi before the binding and presenter exist, so button handlers can
      // use it.
      ParkingApplication.Companion.getComponent(this).inject(this);
      AccountCreatedBinding binding = (AccountCreatedBinding) DataBindingUtil.setContentView(this, R.layout.activity_account_created);
      binding.setPresenter(this);
      Toolbar toolbar = binding.toolbar;
      this.setSupportActionBar(toolbar);
      ActionBar supportActionBar = this.getSupportActionBar();
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar = this.getSupportActionBar();
      supportActionBar.setDisplayShowTitleEnabled(false);
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         this.email = extras.getString("email_param");
      }

      binding.setEmail(this.email);
   }

   @Override
   public void onEmailVerifiedClicked(View view) {
      // Fetches the account for the stored email to decide between moving on and telling the user
      // the address is still unconfirmed.
      io.reactivex.Single request = this.parkingApi.getAccount(this.email).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      final class AccountResultHandler extends Lambda implements Function1 {
         public final void onAccount(Account account) {
            // A confirmed address leaves this screen; otherwise a plain OK dialog explains that
            // confirmation is still missing and the user stays here.
            if (account.emailConfirmed) {
               AccountCreatedActivity.onEmailConfirmed(AccountCreatedActivity.this);
            } else {
               String title = AccountCreatedActivity.this.getString(R.string.confirm_email_dialog_title);
               String body = AccountCreatedActivity.this.getString(R.string.confirm_email_dialog_body);
               String button = AccountCreatedActivity.this.getString(R.string.generic_dialog_ok);
               MessageDialog.Companion.createWithListener(title, body, button, false, AlertItem.DialogButtonType.NONE, null)
                     .show(AccountCreatedActivity.this.getSupportFragmentManager(), "no_verification");
            }
         }

         @Override
         public Object invoke(Object value) {
            onAccount((Account) value);
            return Unit.INSTANCE;
         }

         AccountResultHandler() {
            super(1);
         }
      }
      Function1 onAccount = new AccountResultHandler();
      io.reactivex.functions.Consumer onSuccess = value -> forwardNext(onAccount, value);
      // Failures of the status check are swallowed, so the user sees no message and can tap again.
      Function1 errorIgnorer = ErrorIgnorer.INSTANCE;
      this.accountRequests.add(request.subscribe(onSuccess, error -> forwardError(errorIgnorer, error)));
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The toolbar's up arrow leads to the same confirmed screen as a successful status check,
      // with the same extras.
      if (item.getItemId() == android.R.id.home) {
         this.navigateToConfirmed();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onSendNewEmailClicked(View view) {
      this.sendConfirmationEmail(this.email);
   }

   @Override
   protected void onDestroy() {
      // Closing the dialog here also fires its dismiss listener, which disposes the resend
      // subscription; the explicit dispose below covers a dialog that is already gone.
      if (this.progressDialog != null && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }
      if (this.subscription != null && !this.subscription.isDisposed()) {
         this.subscription.dispose();
      }
      // Disposing the composite cancels every pending status check and any that are added later.
      this.accountRequests.dispose();
      super.onDestroy();
   }

   public static final class Launcher {
      private Launcher() {
      }

      public Launcher(DefaultConstructorMarker marker) {
         this();
      }

      public Intent createIntent(Context context, String email) {
         Intent intent = new Intent(context, AccountCreatedActivity.class);
         Bundle bundle = new Bundle();
         bundle.putString("email_param", email);
         intent.putExtras(bundle);
         return intent;
      }

      public Intent createIntentWithPassword(Context context, String email, String password) {
         Intent intent = new Intent(context, AccountCreatedActivity.class);
         Bundle bundle = new Bundle();
         bundle.putString("email_param", email);
         bundle.putString("password_param", password);
         intent.putExtras(bundle);
         return intent;
      }
   }
}
