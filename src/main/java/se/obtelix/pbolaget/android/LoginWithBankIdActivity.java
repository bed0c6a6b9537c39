/*
 * Runs a BankID login screen. On first creation it opens the collect screen for a result. When
 * that returns OK, it updates the view model's message, title and icon, then subscribes to the
 * view model's auth Single with the returned order reference and personal number. A LOGGED_IN
 * status logs an analytics event and opens the home screen in a fresh task, while an error only
 * logs a failure event. The subscription is kept in session and disposed by either bound action or
 * by onDestroy.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.history.BankIdAuthenticator;
import app.account.binding.LoadingBinding;
import app.di.ActivityInjector;
import app.ui.util.ViewModelFactory;
import app.presenter.MediaListener;
import app.parking4.BankIdViewModel2;
import app.parking4.BankIdViewModel2.AuthResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginWithBankIdActivity extends AppCompatActivity implements MediaListener {

    public static final Companion companion = new Companion(null);

    /**
     * Read in onCreate only after injectLoginWithBankId has been given this activity; checkNotNull
     * throws if it is still null at that point.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Holds the auth subscription so cancelSession can dispose it; it stays null until
     * startBankIdLogin runs.
     */
    private Disposable session;
    /**
     * Obtained through ViewModelProvider in onCreate, so the same instance is returned when the
     * activity is re-created after a configuration change.
     */
    private BankIdViewModel2 viewModel;

    private final void navigateToHome() {

        Bundle bundle = new Bundle();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        firebaseAnalytics.logEvent("login_bankid", bundle);

        Intent tabbedBrowseIntent = new Intent(getApplicationContext(),
                HomeTabActivity.class);
        // Clearing the task removes this screen and anything under it, so Back from the home
        // screen does not return to login even though finish is never called here.
        tabbedBrowseIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(tabbedBrowseIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The view model takes the personal number first and the order reference second, the reverse
     * of this method's parameters.
     */
    private final void startBankIdLogin(String orderRef, String personalNumber) {
        BankIdViewModel2 viewModel = this.viewModel;
        Intrinsics.checkNotNull(viewModel);
        io.reactivex.Single loginOrNewCustomer = viewModel.startBankIdAuth(personalNumber, orderRef);
        Function1 loginHandler = (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.handle((AuthResult)value);
                return Unit.INSTANCE;
            }

            public final void handle(AuthResult bankidLoginResult) {
                Intrinsics.checkNotNullParameter(bankidLoginResult, "bankidLoginResult");
                // Only LOGGED_IN acts; any other status leaves this screen open with nothing
                // further to wait on.
                switch(bankidLoginResult.status) {
                    case LOGGED_IN:
                        LoginWithBankIdActivity.finishLogin(LoginWithBankIdActivity.this);
                        break;
                    default:
                        break;
                }
            }

        });

        // Adapts the Kotlin function to the RxJava Consumer that subscribe expects; errorHandler2
        // below does the same for errors.
        Consumer<Object> consumer = (value) -> invokeLoginHandler(loginHandler, value);

        Function1 errorHandler = (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.handle((Throwable)value);
                return Unit.INSTANCE;
            }

            // A failure is only logged to analytics here. The view model has already put the error
            // on the screen, whose cancel buttons close it.
            public final void handle(Throwable e) {
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                firebaseAnalytics.logEvent("login_bankid_failed", bundle);
            }

        });

        Consumer<Object> errorHandler2 = (value) -> invokeErrorHandler(errorHandler, value);

        this.session = loginOrNewCustomer.subscribe(consumer, errorHandler2);
    }

    /**
     * The isDisposed check makes repeat calls do nothing, so both action handlers and onDestroy
     * can call it in any order.
     */
    private final void cancelSession() {
        if (this.session != null) {
            Disposable current = this.session;
            Intrinsics.checkNotNull(current);
            if (!current.isDisposed()) {
                current = this.session;
                Intrinsics.checkNotNull(current);
                current.dispose();
            }
        }

    }

    @Override
    public void onPlayClicked() {
        cancelSession();
        // The caller sees the login as abandoned.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPauseClicked() {
        cancelSession();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 714 matches the request code passed in onCreate; results for other request codes are
        // ignored here.
        if (requestCode == 714) {
            // Any other result, including a cancel, closes this screen
            // without logging in.
            if (resultCode == RESULT_OK) {
                BankIdViewModel2 viewModel = this.viewModel;
                Intrinsics.checkNotNull(viewModel);
                viewModel.setMessage(this.getApplication().getString(R.string.bankid_status_title_complete));
                viewModel = this.viewModel;
                Intrinsics.checkNotNull(viewModel);
                viewModel.setTitleRes(R.string.bankid_collect_status_complete);
                // An OK result must carry an Intent, or checkNotNull throws here.
                Intrinsics.checkNotNull(data);
                // getStringExtra returns null for a missing extra, and that null is passed on to
                // the view model unchanged.
                String orderRef = data.getStringExtra("se.obtelix.pbolaget.android.CollectBankIdActivity.ORDER_REF_RESULT");
                String pNum = data.getStringExtra("se.obtelix.pbolaget.android.CollectBankIdActivity.PERS_NUM_RESULT");
                viewModel = this.viewModel;
                Intrinsics.checkNotNull(viewModel);
                viewModel.setIconRes(R.drawable.illu_login);
                this.startBankIdLogin(orderRef, pNum);
            } else {
                this.finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
        OBS! auth click sker i CollectActivity - delegerar sen back hit, samt navigerar till HomeTab
        */
        ActivityInjector injector = ParkingApplication.companion.getActivityInjector(this);
        Intrinsics.checkNotNull(injector);
        injector.injectLoginWithBankId(this);
        LoadingBinding binding = (LoadingBinding)DataBindingUtil.setContentView(this, R.layout.activity_login_with_bankid);
        binding.setActionHandler(this);
        ViewModelFactory factory = this.viewModelFactory;
        Intrinsics.checkNotNull(factory);
        BankIdViewModel2 createdViewModel = new ViewModelProvider(this, factory).get(BankIdViewModel2.class);
        this.viewModel = createdViewModel;
        binding.setActionsViewModel(createdViewModel);
        // The collect screen opens as soon as this screen is first created, and its outcome returns
        // through onActivityResult. Passing 0 and 0 turns off the transition animation.
        if (savedInstanceState == null) {
            this.startActivityForResult(CollectBankIdActivity.companion.createIntent(this, BankIdAuthenticator.BankIdAction.LOGIN), 714);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a late result from calling navigateToHome on a destroyed activity.
        this.cancelSession();
    }

    /**
     * Static route by which the login handler reaches the private navigateToHome of the enclosing
     * activity.
     */
    public static final void finishLogin(LoginWithBankIdActivity activity) {
        activity.navigateToHome();
    }

    /**
     * If handler is null, checkNotNullParameter throws, and the message names it "$tmp0".
     */
    private static final void invokeLoginHandler(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    private static final void invokeErrorHandler(Function1 handler, Object value) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(value);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns an explicit Intent with no extras; the collect step is started by this
         * activity's own onCreate, not by the caller.
         */
        public final Intent createIntent(Context ctx) {
            return new Intent(ctx, LoginWithBankIdActivity.class);
        }

        private Companion() {}
    }
}
