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
import app.push.PushManager;
import app.res.DrawableIds2;
import app.res.ResourceIdsTable;
import app.ui.binding.ToolbarAppBarBinding;
import auth.AccountStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import se.obtelix.pbolaget.android.service.models.account.AccountInfo;
import se.obtelix.pbolaget.android.service.models.account.ForgotPassword;

/**
 * Account settings screen. It holds two cancellable requests: the account info load and the
 * password reset.
 */
public final class AccountActivity extends AppCompatActivity implements AccountListener {
  /**
   * The four public services are filled by injectAccountActivity in onCreate. Every use asserts
   * them non-null, so no handler may run before injection.
   */
  public PushManager pushManager;

  public ParkingApi2 userService;

  public ParkingApi passwordService;

  public AccountStore sessionManager;

  private FormState viewModel;

  private l8.b_2 accountInfoRequest;

  private l8.b_2 passwordResetRequest;

  public static final FormState getViewModel(AccountActivity activity) {
    return activity.viewModel;
  }

  /**
   * Called by ErrorDialogListener on network and unknown errors. The dialog it shows retries
   * requestPasswordReset.
   */
  public static final void showLogoutDialogFor(AccountActivity activity) {
    activity.showLogoutConfirmation();
  }

  /**
   * Runs from onCreate, onResume and onBaseEvent. On a first start both onCreate and onResume call
   * it, and the second call replaces the first request.
   */
  private final void loadAccountInfo() {
    FormState state = this.viewModel;
    Intrinsics.c(state);
    state.loading.l(false);
    state = this.viewModel;
    Intrinsics.c(state);
    state.valid.l(false);
    // Must come before accountInfoRequest is overwritten below. Once the field is overwritten, the
    // old request can no longer be passed to the cancel helper.
    this.cancelAccountInfoRequest();
    h8.t_2 subscribed = null;
    ParkingApi2 service = this.userService;
    Intrinsics.c(service);
    h8.t_2<AccountInfo> accountInfo = service.getAccountInfo();
    // getAccountInfo may return null. Each later step is null-guarded, so request stays null and
    // the stored request is cleared.
    if (accountInfo != null)
      subscribed = accountInfo.B(g9.a_2.c());

    h8.t_2 observed;
    if (subscribed != null)
      observed = subscribed.u(k8.a_2.c());
    else
      observed = null;

    l8.b_2 request = null;
    final class AccountInfoCallback extends Lambda implements Function1 {
      public final void onAccountInfo(AccountInfo info) {
        // Null info skips the field updates but still reaches the final loading call.
        if (info != null) {
          FormState form = viewModel;
          Intrinsics.c(form);
          // The email is stored in the password field. requestPasswordReset later reads it back
          // from there.
          form.password.l(info.email);
          form = viewModel;
          Intrinsics.c(form);
          form.phone.l(info.phoneNumber);
          form = viewModel;
          Intrinsics.c(form);
          ObservableField pinCode = form.pinCode;
          AccountStore store = sessionManager;
          Intrinsics.c(store);
          Context context;
          int labelId;
          // The pinCode label and submitEnabled both follow the same hasPersonalNumber check.
          if (store.hasPersonalNumber()) {
            context = AccountActivity.this;
            labelId = ResourceIdsTable.personalNumberConnected;
          } else {
            context = AccountActivity.this;
            labelId = ResourceIdsTable.personalNumberNotConnected;
          }
          pinCode.l(context.getString(labelId));
          form = viewModel;
          Intrinsics.c(form);
          ObservableBoolean submitEnabled = form.submitEnabled;
          AccountStore store1 = sessionManager;
          Intrinsics.c(store1);
          submitEnabled.l(store1.hasPersonalNumber());
        }

        FormState loaded = viewModel;
        Intrinsics.c(loaded);
        loaded.loading.l(true);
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
    n8.e_2 onSuccess = value -> invokeAccountInfoCallback(onAccountInfo, value);
    final class LoadErrorCallback extends Lambda implements Function1 {
      /**
       * On failure only valid is touched; loading keeps the false set at the start of the load.
       */
      public final void onError(Throwable e) {
        FormState form = viewModel;
        Intrinsics.c(form);
        form.valid.l(true);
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
      request = observed.z(onSuccess, value -> invokeAccountInfoErrorCallback(onLoadError, value));

    this.accountInfoRequest = request;
  }

  private static final void invokeAccountInfoCallback(Function1 callback, Object value) {
    Intrinsics.f(callback, "$tmp0");
    callback.invoke(value);
  }

  private static final void invokeAccountInfoErrorCallback(Function1 callback, Object value) {
    Intrinsics.f(callback, "$tmp0");
    callback.invoke(value);
  }

  private static final void onPasswordDialogDismissed(AccountActivity activity, DialogInterface dialog) {
    Intrinsics.f(activity, "this$0");
    activity.cancelPasswordResetRequest();
  }

  /**
   * Any earlier reset request is cancelled first, so at most one is tracked.
   */
  public final void requestPasswordReset() {
    this.cancelPasswordResetRequest();
    ProgressDialog progressDialog = new ProgressDialog(this);
    progressDialog.setProgressStyle(0);
    progressDialog.setMessage(this.getString(ResourceIdsTable.passwordResetProgress));
    AccountActivity activity = this;
    // Any dismissal of the progress dialog, whether by the user or by the success and error
    // handlers, passes the request to cancelPasswordResetRequest.
    progressDialog.setOnDismissListener(dialog -> onPasswordDialogDismissed(activity, dialog));
    progressDialog.show();
    ForgotPassword forgotPassword = new ForgotPassword();
    FormState state = this.viewModel;
    Intrinsics.c(state);
    // Sends whatever loadAccountInfo put in the password field. Before the info has loaded, that
    // field may still be unset.
    forgotPassword.email = (String) state.password.k();
    ParkingApi service = this.passwordService;
    Intrinsics.c(service);
    h8.b_2 completable = service.forgotPassword(forgotPassword).n(g9.a_2.c()).k(k8.a_2.c());
    n8.a_2 onSuccess = () -> showPasswordResetSuccess(progressDialog, activity);
    Function1 onError = new ErrorCallback(progressDialog, this);
    this.passwordResetRequest = completable.l(onSuccess, value -> invokePasswordResetErrorCallback(onError, value));
  }

  /**
   * Dismisses the progress dialog before showing the result. The message is formatted with the
   * same email that was sent.
   */
  private static final void showPasswordResetSuccess(ProgressDialog progressDialog, AccountActivity activity) {
    Intrinsics.f(progressDialog, "$pd");
    Intrinsics.f(activity, "this$0");
    progressDialog.dismiss();
    MessageDialog.Factory dialogFactory = MessageDialog.Companion;
    String title = activity.getString(ResourceIdsTable.passwordResetSuccessTitle);
    int messageId = ResourceIdsTable.passwordResetSuccessMessage;
    Object[] formatArgs = new Object[1];
    FormState state = activity.viewModel;
    Intrinsics.c(state);
    formatArgs[0] = state.password.k();
    String message = activity.getString(messageId, formatArgs);
    Intrinsics.e(message, "getString(\n             \u2026t()\n                    )");
    String confirm = activity.getString(ResourceIdsTable.passwordResetSuccessConfirm);
    Intrinsics.e(confirm, "getString(R.string.forgo\u2026_request_success_confirm)");
    dialogFactory.create(title, message, confirm, false, AlertItem.DialogButtonType.NONE, null).show(activity.getSupportFragmentManager(), "password_reset");
  }

  private static final void invokePasswordResetErrorCallback(Function1 callback, Object value) {
    Intrinsics.f(callback, "$tmp0");
    callback.invoke(value);
  }

  /**
   * The positive button retries requestPasswordReset; the negative one only closes the dialog.
   */
  private final void showLogoutConfirmation() {
    AccountActivity activity = this;
    (new AlertDialog.Builder(this)).setMessage(ResourceIdsTable.passwordResetNetworkError).setNegativeButton(ResourceIdsTable.cancel, null).setPositiveButton(ResourceIdsTable.retry, (dialog, which) -> onLogoutConfirmed(activity, dialog, which)).create().show();
  }

  private static final void onLogoutConfirmed(AccountActivity activity, DialogInterface dialog, int which) {
    Intrinsics.f(activity, "this$0");
    activity.requestPasswordReset();
  }

  /**
   * Does nothing when no request was ever assigned.
   */
  private final void cancelAccountInfoRequest() {
    l8.b_2 request = this.accountInfoRequest;
    if (request != null) {
      Intrinsics.c(request);
      if (!request.g()) {
        request = this.accountInfoRequest;
        Intrinsics.c(request);
        request.h();
      }
    }

  }

  private final void cancelPasswordResetRequest() {
    l8.b_2 request = this.passwordResetRequest;
    if (request != null) {
      Intrinsics.c(request);
      if (!request.g()) {
        request = this.passwordResetRequest;
        Intrinsics.c(request);
        request.h();
      }
    }

  }

  @Override
  public void onAccountLoaded() {
    this.startActivity(AccountDeleteActivity.launcher.createIntent(this));
  }

  @Override
  public void onBaseEvent() {
    this.loadAccountInfo();
  }

  @Override
  public void onSettingsOpened() {
    this.startActivity(AccountBankIdActivity.launcher.createIntent(this));
  }

  @Override
  public void emailClicked(View view) {
    // Request code 5788 must match the check in onActivityResult.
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
    // Only the left-arrow choice logs out; the right-arrow one does nothing.
    final class LogoutListener implements PickerListener {
      private static final void unregisterPush(AccountActivity activity) {
        Intrinsics.f(activity, "this$0");
        Log.w("Push", "Successful unregistering for push");
        PushManager push = activity.pushManager;
        Intrinsics.c(push);
        push.setEnabled(false);
        AccountStore store = activity.sessionManager;
        Intrinsics.c(store);
        store.clearAccount();
      }

      private static final void invokeUnregisterCallback(Function1 callback, Object value) {
        Intrinsics.f(callback, "$tmp0");
        callback.invoke(value);
      }

      @Override
      public void onLeftArrowClicked(View clickedView) {
        // The steps after subscribing do not wait for the unregister call. Push disabling and
        // clearAccount happen only in its completion callback; on error only a log line is
        // written.
        ParkingApi2 service = AccountActivity.this.userService;
        Intrinsics.c(service);
        h8.b_2 completable = service.deletePushNotificationRegistrations().k(k8.a_2.c()).n(g9.a_2.c());
        AccountActivity activity = AccountActivity.this;
        n8.a_2 onComplete = () -> unregisterPush(activity);
        Function1 onError = UnregisterErrorLogger.instance;
        Intrinsics.e(completable.l(onComplete, value -> invokeUnregisterCallback(onError, value)), "mUserService!!.unRegiste\u2026 throwable.toString()) })");
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(AccountActivity.this).logEvent("logout", bundle);
        AppSettings.clearLastUsedEmail(AccountActivity.this);
        ApiClients.getAuthApi(AccountActivity.this.getApplication()).getLogoutHandler().onLoggedOut();
        AccountActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      }

      @Override
      public void onRightArrowClicked(View clickedView) {
      }
    }

    LogoutListener listener = new LogoutListener();
    MessageDialog.Factory dialogFactory = MessageDialog.Companion;
    String title = this.getString(ResourceIdsTable.logoutDialogTitle);
    String message = this.getString(ResourceIdsTable.logoutDialogMessage);
    Intrinsics.e(message, "getString(R.string.logout_dialog_message)");
    dialogFactory.createWithOptions(title, message, this.getString(ResourceIdsTable.logoutConfirm), true, this.getString(ResourceIdsTable.cancel), AlertItem.DialogButtonType.NONE, listener, true).show(this.getSupportFragmentManager(), "log_out");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is Activity.RESULT_OK. Only a data string of exactly "EMAIL_CHANGED" sets rememberMe to
    // true; any other result is ignored.
    if (requestCode == 5788 && resultCode == -1) {
      String dataString = data != null ? data.getDataString() : null;
      if (Intrinsics.a(dataString, "EMAIL_CHANGED")) {
        FormState state = this.viewModel;
        if (state != null) {
          ObservableField rememberMe = state.rememberMe;
          if (rememberMe != null) {
            Boolean changed = true;
            rememberMe.l(changed);
          }
        }
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ApiClients.getAuthApi(this.getApplication()).injectAccountActivity(this);
    ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_account);
    Intrinsics.e(binding, "setContentView(this, R.layout.activity_account)");
    ToolbarAppBarBinding accountBinding = (ToolbarAppBarBinding) binding;
    accountBinding.setToolbarHandler(this);
    // A new FormState is created on every onCreate and is not kept across recreation.
    this.viewModel = new FormState();
    accountBinding.setAppBarState(this.viewModel);
    Toolbar toolbar = accountBinding.toolbar;
    Intrinsics.e(toolbar, "binding.toolbar");
    this.setSupportActionBar(toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    Intrinsics.c(actionBar);
    actionBar.t(true);
    actionBar = this.getSupportActionBar();
    Intrinsics.c(actionBar);
    actionBar.v(DrawableIds2.homeAsUpIndicator);
    // Runs only after injection and viewModel creation, because the load asserts both.
    this.loadAccountInfo();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Both tracked requests go to their cancel helpers when the activity is destroyed.
    this.cancelPasswordResetRequest();
    this.cancelAccountInfoRequest();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads on every return to the screen, for example after the change email, phone or password
    // screens.
    this.loadAccountInfo();
  }
}
