/*
 * Account screen: a FormState bound to the layout shows email, phone, a personal-number status and
 * load/fail flags, filled by an asynchronous account-info request. That request runs in onCreate,
 * again in each onResume, and on onBaseEvent. A newer load always disposes the previous one first.
 * A password-reset request shows a spinner, then either a success dialog or, through ErrorCallback
 * and ErrorDialogListener, an error dialog whose retry starts the reset again. Logging out goes
 * through a confirmation dialog. Both in-flight requests are held as Disposables and disposed in
 * onDestroy.
 */
package se.obtelix.pbolaget.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.charging.dialog.MessageDialog;
import app.network.ApiClients;
import app.parking4.AlertItem;
import app.parking4.FormState;
import app.prefs.AppSettings;
import app.presenter.AccountListener;
import app.presenter.PickerListener;
import push.Registration;
import app.ui.binding.ToolbarAppBarBinding;
import auth.AccountStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import se.obtelix.pbolaget.android.service.models.account.AccountInfo;
import se.obtelix.pbolaget.android.service.models.account.ForgotPassword;

public final class AccountActivity extends AppCompatActivity implements AccountListener {
  /**
   * Public service fields that are read through non-null checks, so they must be assigned before
   * any method that uses them runs.
   */
  public Registration pushManager;

  public ParkingApi2 userService;

  public ParkingApi passwordService;

  public AccountStore sessionManager;

  /**
   * Created in onCreate. Every callback reads this field when it runs rather than capturing it.
   */
  private FormState viewModel;

  private io.reactivex.disposables.Disposable accountInfoRequest;

  /**
   * Held so that a new reset, dismissing the progress dialog, or onDestroy can dispose the pending
   * call.
   */
  private io.reactivex.disposables.Disposable passwordResetRequest;

  /**
   * Static accessors for the private state and dialog, callable from helper classes in this
   * package.
   */
  public static final FormState getViewModel(AccountActivity activity) {
    return activity.viewModel;
  }

  /**
   * Called by ErrorDialogListener for network and unknown errors. It shows the retry dialog from
   * showLogoutConfirmation.
   */
  public static final void showLogoutDialogFor(AccountActivity activity) {
    activity.showLogoutConfirmation();
  }

  /**
   * Resets loaded and failed to false, disposes any earlier request, then subscribes on the io
   * scheduler and delivers on the main thread. If getAccountInfo returns null, nothing is
   * subscribed: accountInfoRequest becomes null and loaded stays false.
   */
  private final void loadAccountInfo() {
    FormState state = this.viewModel;
    Intrinsics.checkNotNull(state);
    state.loaded.set(false);
    state = this.viewModel;
    Intrinsics.checkNotNull(state);
    state.failed.set(false);
    this.cancelAccountInfoRequest();
    io.reactivex.Single subscribed = null;
    ParkingApi2 service = this.userService;
    Intrinsics.checkNotNull(service);
    io.reactivex.Single<AccountInfo> accountInfo = service.getAccountInfo();
    if (accountInfo != null)
      subscribed = accountInfo.subscribeOn(io.reactivex.schedulers.Schedulers.io());

    io.reactivex.Single observed;
    if (subscribed != null)
      observed = subscribed.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    else
      observed = null;

    io.reactivex.disposables.Disposable request = null;
    final class AccountInfoCallback extends Lambda implements Function1 {
      /**
       * A null info skips all field updates but still marks the form as loaded.
       */
      public final void onAccountInfo(AccountInfo info) {
        if (info != null) {
          FormState form = viewModel;
          Intrinsics.checkNotNull(form);
          form.email.set(info.email);
          form = viewModel;
          Intrinsics.checkNotNull(form);
          form.phone.set(info.phoneNumber);
          form = viewModel;
          Intrinsics.checkNotNull(form);
          ObservableField pinCode = form.status;
          AccountStore store = sessionManager;
          Intrinsics.checkNotNull(store);
          Context context;
          int labelId;
          // The status text and the verified flag both come from sessionManager's personal-number
          // state, not from the fetched info.
          if (store.hasPersonalNumber()) {
            context = AccountActivity.this;
            labelId = R.string.personalNumberConnected;
          } else {
            context = AccountActivity.this;
            labelId = R.string.personalNumberNotConnected;
          }
          pinCode.set(context.getString(labelId));
          form = viewModel;
          Intrinsics.checkNotNull(form);
          ObservableBoolean submitEnabled = form.verified;
          AccountStore store1 = sessionManager;
          Intrinsics.checkNotNull(store1);
          submitEnabled.set(store1.hasPersonalNumber());
        }

        FormState loaded = viewModel;
        Intrinsics.checkNotNull(loaded);
        loaded.loaded.set(true);
      }

      @Override
      public Object invoke(Object value) {
        onAccountInfo((AccountInfo) value);
        return Unit.INSTANCE;
      }

      AccountInfoCallback() {
        super(1);
      }
    }

    Function1 onAccountInfo = new AccountInfoCallback();
    io.reactivex.functions.Consumer onSuccess = value -> invokeAccountInfoCallback(onAccountInfo, value);
    final class LoadErrorCallback extends Lambda implements Function1 {
      /**
       * On failure only failed is set. loaded stays false from the reset at the start of the load.
       */
      public final void onError(Throwable e) {
        FormState form = viewModel;
        Intrinsics.checkNotNull(form);
        form.failed.set(true);
      }

      @Override
      public Object invoke(Object value) {
        onError((Throwable) value);
        return Unit.INSTANCE;
      }

      LoadErrorCallback() {
        super(1);
      }
    }

    Function1 onLoadError = new LoadErrorCallback();
    if (observed != null)
      request = observed.subscribe(onSuccess, value -> invokeAccountInfoErrorCallback(onLoadError, value));

    this.accountInfoRequest = request;
  }

  private static final void invokeAccountInfoCallback(Function1 callback, Object value) {
    Intrinsics.checkNotNullParameter(callback, "$tmp0");
    callback.invoke(value);
  }

  private static final void invokeAccountInfoErrorCallback(Function1 callback, Object value) {
    Intrinsics.checkNotNullParameter(callback, "$tmp0");
    callback.invoke(value);
  }

  /**
   * Runs when the progress dialog is dismissed for any reason, including by the user, and disposes
   * the pending reset request.
   */
  private static final void onPasswordDialogDismissed(AccountActivity activity, DialogInterface dialog) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.cancelPasswordResetRequest();
  }

  /**
   * Disposes any earlier reset, shows an indeterminate spinner (style 0), then sends a
   * forgot-password request. On completion showPasswordResetSuccess runs on the main thread; on
   * error ErrorCallback does.
   */
  public final void requestPasswordReset() {
    this.cancelPasswordResetRequest();
    ProgressDialog progressDialog = new ProgressDialog(this);
    progressDialog.setProgressStyle(0);
    progressDialog.setMessage(this.getString(R.string.passwordResetProgress));
    AccountActivity activity = this;
    progressDialog.setOnDismissListener(dialog -> onPasswordDialogDismissed(activity, dialog));
    progressDialog.show();
    ForgotPassword forgotPassword = new ForgotPassword();
    FormState state = this.viewModel;
    Intrinsics.checkNotNull(state);
    // Sends whatever loadAccountInfo put in the email field. Before the info has loaded, that
    // field may still be unset.
    forgotPassword.email = (String) state.email.get();
    ParkingApi service = this.passwordService;
    Intrinsics.checkNotNull(service);
    io.reactivex.Completable completable = service.forgotPassword(forgotPassword).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    io.reactivex.functions.Action onSuccess = () -> showPasswordResetSuccess(progressDialog, activity);
    Function1 onError = new ErrorCallback(progressDialog, this);
    // Kept in passwordResetRequest so the dismiss listener and onDestroy can dispose it.
    this.passwordResetRequest = completable.subscribe(onSuccess, value -> invokePasswordResetErrorCallback(onError, value));
  }

  /**
   * Dismisses the spinner first, which also runs its dismiss listener on the already completed
   * request. It then shows a dialog, tagged "password_reset", whose message is formatted with the
   * current email field.
   */
  private static final void showPasswordResetSuccess(ProgressDialog progressDialog, AccountActivity activity) {
    Intrinsics.checkNotNullParameter(progressDialog, "$pd");
    Intrinsics.checkNotNullParameter(activity, "this$0");
    progressDialog.dismiss();
    MessageDialog.Companion dialogFactory = MessageDialog.Companion;
    String title = activity.getString(R.string.passwordResetSuccessTitle);
    int messageId = R.string.passwordResetSuccessMessage;
    Object[] formatArgs = new Object[1];
    FormState state = activity.viewModel;
    Intrinsics.checkNotNull(state);
    formatArgs[0] = state.email.get();
    String message = activity.getString(messageId, formatArgs);
    Intrinsics.checkNotNullExpressionValue(message, "getString(\n             \u2026t()\n                    )");
    String confirm = activity.getString(R.string.passwordResetSuccessConfirm);
    Intrinsics.checkNotNullExpressionValue(confirm, "getString(R.string.forgo\u2026_request_success_confirm)");
    dialogFactory.createWithListener(title, message, confirm, false, AlertItem.DialogButtonType.NONE, null).show(activity.getSupportFragmentManager(), "password_reset");
  }

  private static final void invokePasswordResetErrorCallback(Function1 callback, Object value) {
    Intrinsics.checkNotNullParameter(callback, "$tmp0");
    callback.invoke(value);
  }

  /**
   * Shows the network-error message with Cancel, which does nothing, and Retry, which calls
   * requestPasswordReset again.
   */
  private final void showLogoutConfirmation() {
    AccountActivity activity = this;
    (new AlertDialog.Builder(this)).setMessage(R.string.passwordResetNetworkError).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.retry, (dialog, which) -> onLogoutConfirmed(activity, dialog, which)).create().show();
  }

  private static final void onLogoutConfirmed(AccountActivity activity, DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.requestPasswordReset();
  }

  /**
   * Disposes only a request that exists and is not already disposed. The field keeps its reference
   * afterwards.
   */
  private final void cancelAccountInfoRequest() {
    io.reactivex.disposables.Disposable request = this.accountInfoRequest;
    if (request != null) {
      Intrinsics.checkNotNull(request);
      if (!request.isDisposed()) {
        request = this.accountInfoRequest;
        Intrinsics.checkNotNull(request);
        request.dispose();
      }
    }

  }

  private final void cancelPasswordResetRequest() {
    io.reactivex.disposables.Disposable request = this.passwordResetRequest;
    if (request != null) {
      Intrinsics.checkNotNull(request);
      if (!request.isDisposed()) {
        request = this.passwordResetRequest;
        Intrinsics.checkNotNull(request);
        request.dispose();
      }
    }

  }

  @Override
  public void onDeleteItemClicked() {
    this.startActivity(AccountDeleteActivity.launcher.createIntent(this));
  }

  @Override
  public void onBaseEvent() {
    this.loadAccountInfo();
  }

  @Override
  public void onPhoneItemClicked() {
    this.startActivity(AccountBankIdActivity.launcher.createIntent(this));
  }

  @Override
  public void emailClicked(View view) {
    // Request code 5788 ties this launch to the check in onActivityResult.
    this.startActivityForResult((new Intent(this, AccountChangeEmailActivity.class)), 5788);
  }

  public void forgotPasswordClicked(View view) {
    this.requestPasswordReset();
  }

  @Override
  public void passwordClicked(View view) {
    this.startActivity((new Intent(this, AccountChangePasswordActivity.class)));
  }

  @Override
  public void phoneClicked(View view) {
    this
            .startActivity((new Intent(this, AccountChangePhoneActivity.class)));
  }

  @Override
  public void logoutClicked(View view) {
    // Dialog listener for the logout confirmation. Only the left-arrow action does anything.
    final class LogoutListener implements PickerListener {
      /**
       * Runs after the server confirms that push registrations were deleted: marks push as
       * unregistered and clears the stored account.
       */
      private static final void unregisterPush(AccountActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Log.w("Push", "Successful unregistering for push");
        Registration push = activity.pushManager;
        Intrinsics.checkNotNull(push);
        push.setRegistered(false);
        AccountStore store = activity.sessionManager;
        Intrinsics.checkNotNull(store);
        store.clearAccount();
      }

      private static final void invokeUnregisterCallback(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
      }

      /**
       * The local logout steps below run immediately; they do not wait for the unregister call.
       * subscribeOn affects the source wherever it sits in the chain, so the call runs on io and
       * completes on the main thread.
       */
      @Override
      public void onLeftArrowClicked(View clickedView) {
        ParkingApi2 service = AccountActivity.this.userService;
        Intrinsics.checkNotNull(service);
        io.reactivex.Completable completable = service.deletePushNotificationRegistrations().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        AccountActivity activity = AccountActivity.this;
        io.reactivex.functions.Action onComplete = () -> unregisterPush(activity);
        // Errors from the unregister call are only logged, and the account is then not cleared by
        // unregisterPush.
        Function1 onError = UnregisterErrorLogger.instance;
        Intrinsics.checkNotNullExpressionValue(completable.subscribe(onComplete, value -> invokeUnregisterCallback(onError, value)), "mUserService!!.unRegiste\u2026 throwable.toString()) })");
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(AccountActivity.this).logEvent("logout", bundle);
        AppSettings.clearLastUsedEmail(AccountActivity.this);
        ApiClients.getAuthApi(AccountActivity.this.getApplication()).getLogoutHandler().onLoggedOut();
        // Fade transition applied to whatever screen change the logout handler triggers.
        AccountActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      }

      @Override
      public void onRightArrowClicked(View clickedView) {
      }
    }

    // Builds the confirmation dialog with title, message, confirm and cancel labels, plus the
    // listener above, and shows it tagged "log_out".
    LogoutListener listener = new LogoutListener();
    MessageDialog.Companion dialogFactory = MessageDialog.Companion;
    String title = this.getString(R.string.logoutDialogTitle);
    String message = this.getString(R.string.logoutDialogMessage);
    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.logout_dialog_message)");
    dialogFactory.create(title, message, this.getString(R.string.logoutConfirm), true, this.getString(R.string.cancel), AlertItem.DialogButtonType.NONE, listener, true).show(this.getSupportFragmentManager(), "log_out");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a data string of exactly "EMAIL_CHANGED" sets rememberMe to
    // true; any other result is ignored.
    if (requestCode == 5788 && resultCode == RESULT_OK) {
      String dataString = data != null ? data.getDataString() : null;
      if (Intrinsics.areEqual(dataString, "EMAIL_CHANGED")) {
        FormState state = this.viewModel;
        // Guards against a result that arrives while the form or its field is not available.
        if (state != null) {
          ObservableField rememberMe = state.rememberMe;
          if (rememberMe != null) {
            Boolean changed = true;
            rememberMe.set(changed);
          }
        }
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ApiClients.getAuthApi(this.getApplication()).inject(this);
    ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_account);
    Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_account)");
    ToolbarAppBarBinding accountBinding = (ToolbarAppBarBinding) binding;
    accountBinding.setToolbarHandler(this);
    // Must exist before it is bound and before loadAccountInfo, whose null checks would otherwise
    // fail.
    this.viewModel = new FormState();
    accountBinding.setAppBarState(this.viewModel);
    Toolbar toolbar = accountBinding.toolbar;
    Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
    this.setSupportActionBar(toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(actionBar);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(actionBar);
    actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
    // onResume runs right after onCreate, so on first start this load is disposed and replaced
    // almost at once.
    this.loadAccountInfo();
  }

  @Override
  protected void onDestroy() {
    // Disposing both requests stops their callbacks from running against a destroyed activity.
    super.onDestroy();
    this.cancelPasswordResetRequest();
    this.cancelAccountInfoRequest();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refreshes the account details each time the screen returns to the foreground, for example
    // after the change-email screen closes.
    this.loadAccountInfo();
  }
}
