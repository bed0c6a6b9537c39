/*
 * Loads the signed-in account's email and lets the user send a password-reset email to it, or move
 * on to BankIdConvertActivity. onCreate injects the services and factory, binds an
 * AddVehicleViewModel to the layout, then starts loadAccountInfo, whose handlers fill message with
 * the email and set the loading and error flags. sendPasswordReset reads that email, shows a
 * spinner and subscribes to forgotPassword. Success shows a confirmation dialog, and failure goes
 * through ResetPasswordErrorHandler and BankIdErrorListener, whose retry buttons call
 * sendPasswordReset again. Two disposables track the account lookup and the reset request, and
 * onDestroy releases both.
 */
package se.obtelix.pbolaget.android;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.ui.binding.AppBarFormBinding;
import app.navigation.Navigator;
import app.charging.dialog.MessageDialog;
import app.network.ApiClients;
import app.parking4.AddVehicleViewModel;
import app.parking4.AlertItem;
import app.presenter.BookingListener;
import app.presenter.PickerListener;
import app.ui.util.ViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import se.obtelix.pbolaget.android.service.models.account.AccountInfo;
import se.obtelix.pbolaget.android.service.models.account.ForgotPassword;

public final class PasswordEnableBankIdActivity extends AppCompatActivity
    implements BookingListener
{
    public static final Companion companion = new Companion(null);
    /**
     * The inject call in onCreate fills these fields. viewModelFactory, accountService and
     * forgotPasswordService are null-checked before use, so injection has to run before the
     * ViewModelProvider call or any request.
     */
    public ViewModelFactory viewModelFactory;
    public Navigator userRepository;
    public ParkingApi forgotPasswordService;
    public ParkingApi2 accountService;
    /**
     * Assigned in onCreate from ViewModelProvider, so it outlives configuration changes. Its
     * message field holds the email that the dialogs display and the reset request sends.
     */
    private AddVehicleViewModel viewModel;
    /**
     * The current password-reset request. Each sendPasswordReset call replaces it, and
     * disposeRequest cancels it.
     */
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Holds the account info request from loadAccountInfo. It is released in onDestroy.
     */
    private io.reactivex.disposables.Disposable accountDisposable;

    /**
     * Cancels the pending reset request if there is one and it is not already disposed;
     * accountDisposable is left alone. It runs before each new reset, whenever the spinner is
     * dismissed, and in onDestroy.
     */
    private final void disposeRequest() {
        io.reactivex.disposables.Disposable disposable1 = disposable;
        if(disposable1 != null) {
            Intrinsics.checkNotNull(disposable1);
            if(!disposable1.isDisposed()) {
                io.reactivex.disposables.Disposable disposable2 = disposable;
                Intrinsics.checkNotNull(disposable2);
                disposable2.dispose();
            }
        }
    }

    /**
     * Sets both flags to false before the request. On success only loading goes back to
     * true; on failure only error does.
     */
    private final void loadAccountInfo() {
        AddVehicleViewModel model1 = null;

        AddVehicleViewModel model2 = viewModel;
        if(model2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            model2 = model1;
        }
        model2.loading.set(false);

        model1 = viewModel;
        if(model1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            model1 = null;
        }
        model1.error.set(false);

        ParkingApi2 accountService = this.accountService;
        // A null service here means injection did not run, so this throws at once instead of
        // failing on the call below.
        Intrinsics.checkNotNull(accountService);

        io.reactivex.Single<AccountInfo> accountInfo = accountService.getAccountInfo();
        if(accountInfo != null) {
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // because the handlers write view-model fields that are bound to the layout.
            io.reactivex.Single single1 = accountInfo.subscribeOn(
                    io.reactivex.schedulers.Schedulers.io());
            if(single1 != null) {
                io.reactivex.Single single2 = single1.observeOn(
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                if(single2 != null) {
                    // The Function1 handlers are wrapped as Rx Consumers through the static invoke
                    // helpers. The error consumer sets error, and the success consumer sets the
                    // email and loading.
                    final Function1 _AccountErrorHandler = new AccountErrorHandler();
                    io.reactivex.functions.Consumer accountErrorHandlerConsumer = throwable -> {
                        invokeErrorCallback(_AccountErrorHandler, throwable);
                    };

                    final Function1 _AccountInfoHandler = new AccountInfoHandler();
                    io.reactivex.functions.Consumer accountInfoHandlerConsumer = accountInfo_ -> {
                        invokeAccountInfoCallback(_AccountInfoHandler, accountInfo_);
                    };

                    // Kept so that onDestroy can cancel the lookup if the activity is destroyed
                    // before the lookup completes.
                    accountDisposable = single2.subscribe(
                            accountInfoHandlerConsumer,
                            accountErrorHandlerConsumer);
                }
            }
        }
    }

    /**
     * Retry handler of the connection-error dialog. It ignores dialog and which and simply resends
     * the reset.
     */
    private static final void onConfirmReset(PasswordEnableBankIdActivity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.sendPasswordReset();
    }

    /**
     * Runs on every dismissal of the spinner: the user cancelling it, and the dismiss calls in the
     * success and error paths. Cancelling the spinner therefore also cancels the reset request.
     */
    private static final void onProgressDismissed(PasswordEnableBankIdActivity activity, DialogInterface it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.disposeRequest();
    }

    /**
     * Success path of sendPasswordReset: closes the spinner, then shows a non-cancelable dialog
     * naming the email the reset went to. OK only closes it.
     */
    private static final void showResetSuccessDialog(ProgressDialog progressDialog, PasswordEnableBankIdActivity activity) {
        Intrinsics.checkNotNullParameter(progressDialog, "$pd");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        progressDialog.dismiss();

        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        AlertDialog.Builder builder2 = builder1;
        builder2.setCancelable(false);

        builder2.setTitle(R.string.passwordResetSentTitle);
        builder2.setMessage(activity.getString(R.string.passwordResetSentMessage, activity.viewModel.message.get()));
        builder2.setPositiveButton(R.string.ok, null);

        builder2.show();
    }

    /**
     * Static accessor for the view model. It returns null if called before onCreate assigns the
     * field.
     */
    public static final AddVehicleViewModel getViewModel(PasswordEnableBankIdActivity activity) {
        return activity.viewModel;
    }

    /**
     * Opens BankIdConvertActivity with the view model's getVehicleId value under the "password"
     * extra, and waits for the result under request code 716, which onActivityResult checks for.
     */
    @Override
    public void onBookingCompleted() {
        Intent intent = BankIdConvertActivity.companion.createIntent(this);

        AddVehicleViewModel viewModel1 = this.viewModel;
        if(viewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            viewModel1 = null;
        }
        intent.putExtra("password", viewModel1.getVehicleId());

        startActivityForResult(intent, 716);
    }

    @Override
    public void onBookingStarted() {
        // onLeftArrowClicked sends the reset; onRightArrowClicked does nothing.
        PickerListener listener = new PickerListener() {
            @Override
            public void onLeftArrowClicked(View v) {
                sendPasswordReset();
            }

            @Override
            public void onRightArrowClicked(View v) {
            }
        };

        // The message embeds the current email from the view model, and the dialog is shown under
        // the tag reset_password.
        MessageDialog dialog = MessageDialog.Companion.create(
                getString(R.string.resetPasswordTitle),
                getString(R.string.resetPasswordMessage,
                        this.viewModel.message.get()),
                getString(R.string.resetPasswordConfirm),
                true,
                getString(R.string.cancel),
                AlertItem.DialogButtonType.NONE,
                listener,
                true);
        dialog.show(getSupportFragmentManager(), "reset_password");
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);

        // Only the result of the request started in onBookingCompleted is handled.
        if(i != 716) {
            return;
        }

        // -1 is RESULT_OK: this screen reports OK to its own caller and closes. For 0,
        // RESULT_CANCELED, it stays open and marks the view model valid only if the returned
        // intent carries the checked extra.
        if(i1 == -1) {
            setResult(RESULT_OK);
            finish();
        }

        else if((i1 == 0) && (intent != null) && intent.hasExtra("")) {
                AddVehicleViewModel viewModel = this.viewModel;
                if(viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    viewModel = null;
                }
                viewModel.setValid(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because it supplies viewModelFactory and the services that
        // the null checks below and in loadAccountInfo require.
        ApiClients.getAuthApi(this.getApplication()).inject(this);

        ViewDataBinding binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_password_enable_bankid);

        // The cast treats the generated binding as an AppBarFormBinding. This activity is set as
        // its presenter, and the view model is set as its data.
        AppBarFormBinding binding2 = (AppBarFormBinding)binding;
        Intrinsics.checkNotNullExpressionValue(binding2,
                "setContentView(this, R.l\u2026y_password_enable_bankid)");

        binding2.setPresenter(this);

        Intrinsics.checkNotNull(viewModelFactory);
        ViewModelProvider provider = new ViewModelProvider(
                this,
                viewModelFactory);

        AddVehicleViewModel viewModel1 = provider.get(AddVehicleViewModel.class);
        this.viewModel = viewModel1;

        if(viewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            viewModel1 = null;
        }
        binding2.setViewModel(viewModel1);

        // The binding's toolbar becomes the action bar, so getSupportActionBar returns it from
        // here on. Its up indicator is replaced with toolbar_icon.
        this.setSupportActionBar(binding2.toolbar);

        ActionBar actionBar1 = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar1);
        actionBar1.setDisplayHomeAsUpEnabled(true);

        actionBar1 = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar1);
        actionBar1.setHomeAsUpIndicator(R.drawable.toolbar_icon);

        // Started last, after the view model is bound, so the flag and email changes reach the
        // layout.
        this.loadAccountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests are cancelled so their handlers do not run against a destroyed activity.
        // accountDisposable stays null if the account call was never subscribed.
        this.disposeRequest();
        if(accountDisposable != null) {
            accountDisposable.dispose();
        }
    }

    /**
     * Every reset goes through here, whether from the booking dialog or a retry button. It stops
     * if the email is empty, cancels any earlier request, shows a spinner, then sends a
     * ForgotPassword carrying that email. A second call while a request runs disposes the first
     * request before subscribing again.
     */
    public final void sendPasswordReset() {
        AddVehicleViewModel viewModel1 = viewModel;
        if(viewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            viewModel1 = null;
        }
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing email
        // sends nothing and shows no dialog.
        if(TextUtils.isEmpty((CharSequence) viewModel1.message.get())) {
            return;
        }

        disposeRequest();
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progressDialog.setMessage(getString(
                R.string.sendingPasswordReset));

        // Dismissing the spinner, whether by the user or by either result handler, disposes this
        // request.
        progressDialog.setOnDismissListener(dialog -> onProgressDismissed(this, dialog));
        progressDialog.show();

        ForgotPassword password = new ForgotPassword();

        viewModel1 = this.viewModel;
        if(viewModel1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            viewModel1 = null;
        }
        password.email = (String) viewModel1.message.get();

        ParkingApi forgotPasswordService = this.forgotPasswordService;
        Intrinsics.checkNotNull(forgotPasswordService);

        io.reactivex.Completable completable1 = forgotPasswordService.forgotPassword(password);
        io.reactivex.Completable completable2 = completable1.subscribeOn(
                io.reactivex.schedulers.Schedulers.io());
        completable2 = completable2.observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // this is the success handler
        final ProgressDialog fpd = progressDialog;
        final PasswordEnableBankIdActivity thiz = this;
        io.reactivex.functions.Action actionHandler = () -> showResetSuccessDialog(fpd, thiz);

        // this is the error handler
        Function1 resetPasswordHandler = new ResetPasswordErrorHandler(fpd, this);
        io.reactivex.functions.Consumer consumer = throwable -> invokeResultCallback(resetPasswordHandler, throwable);

        // Stored so that a later call, a spinner dismissal or onDestroy can cancel it.
        this.disposable = completable2.subscribe(
                actionHandler,
                consumer);
    }

    /**
     * Static bridge that BankIdErrorListener uses to reach the private dialog method.
     */
    public static final void showResetConfirmation(PasswordEnableBankIdActivity activity) {
        activity.showConfirmationDialog();
    }

    /**
     * Shows the connection-error message with Cancel, which only closes the dialog, and Retry,
     * which resends the reset through onConfirmReset.
     */
    private final void showConfirmationDialog() {
        PasswordEnableBankIdActivity passwordEnableBankIdActivity = this;

        AlertDialog.Builder builder_ = new AlertDialog.Builder(this);
        AlertDialog.Builder builder = builder_;
        builder.setMessage(R.string.connectionErrorMessage)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PasswordEnableBankIdActivity.onConfirmReset(passwordEnableBankIdActivity, dialog, which);
            }
        })
                .create()
                .show();
    }

    /**
     * Any failure of the account lookup sets error to true. The throwable is not inspected, and
     * loading stays false from loadAccountInfo.
     */
    final class AccountErrorHandler extends Lambda implements Function1 {
        public final void handleAccountError(Throwable throwable) {
            PasswordEnableBankIdActivity.this.viewModel.error.set(true);
        }

        public AccountErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            handleAccountError(
                    (Throwable)o);
            return Unit.INSTANCE;
        }
    }

    /**
     * A null AccountInfo leaves message unchanged, but loading is still set to true.
     */
    final class AccountInfoHandler extends Lambda implements Function1 {
        public final void handleAccountInfo(AccountInfo accountInfo) {
            if(accountInfo != null) {
                PasswordEnableBankIdActivity.this.viewModel
                        .message.set(accountInfo.email);
            }

            AddVehicleViewModel viewModel = PasswordEnableBankIdActivity.this.viewModel;
            if(viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                viewModel = null;
            }
            viewModel.loading.set(true);
        }

        public AccountInfoHandler() {
            super(1);
        }

        /**
         * Function1 entry point: casts the argument to AccountInfo and returns Unit, as Kotlin
         * function types require.
         */
        @Override
        public Object invoke(Object o) {
            handleAccountInfo(
                    (AccountInfo)o);
            return Unit.INSTANCE;
        }
    }

    /**
     * These three helpers have identical bodies: each rejects a null handler, then passes the Rx
     * value through to it unchanged.
     */
    private static final void invokeAccountInfoCallback(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void invokeErrorCallback(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void invokeResultCallback(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
