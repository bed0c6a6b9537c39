/*
 * Runs a BankId sign-in order and returns its outcome to the calling activity. On resume it
 * subscribes to the view model's auto-start intents and launches each one. Only while the view
 * model's status is INIT does it start an order, using the BankIdAction from the launch intent,
 * and poll its state. A COMPLETE state finishes with RESULT_OK and the order data, and the binding
 * listener's onUpdate or onRemove finishes with RESULT_CANCELED. Pausing drops the intent
 * subscription, while destroy and cancel drop both subscriptions, and stream errors are ignored.
 */
package se.obtelix.pbolaget.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.history.BankIdAuthenticator.BankIdAction;
import app.history.BankIdAuthenticator.BankIdState;
import app.history.BankIdAuthenticator.BankIdState.BankIdStatus;
import app.network.ApiClients;
import app.parking4.BankIdViewModel;
import app.presenter.ItemUpdateListener;
import app.ui.binding.ContentBinding;
import app.ui.util.ViewModelFactory;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import se.obtelix.pbolaget.android.service.models.auth.BankIdCompletionData;

import kotlin.Unit;

public final class CollectBankIdActivity extends AppCompatActivity implements ItemUpdateListener {

    /**
     * Holds createIntent, which callers use to build the launch intent that carries the
     * BankIdAction extra read back by observeAuthStatus.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Created in onCreate and shared with the layout binding; every other method assumes it is
     * already set.
     */
    private BankIdViewModel viewModel;
    /**
     * Set only when observeAuthStatus starts an order, so it stays null if the status was not INIT
     * on resume.
     */
    private Disposable pollDisposable;
    /**
     * Replaced on every onResume and disposed in onPause, so intents are launched only while the
     * activity is in the foreground.
     */
    private Disposable intentDisposable;

    /**
     * Must be set before ViewModelProvider reads it in onCreate; the inject call is the only step
     * that runs before that.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Receives each BankIdState from the order stream; states other than COMPLETE are ignored, and
     * a COMPLETE state finishes the activity with its result.
     */
    public final class AuthStatusListener extends Lambda implements Function1 {

        void handleStatus(BankIdState state) {
            if (state.status == BankIdStatus.COMPLETE) {
                forwardAuthStatus(CollectBankIdActivity.this, state);
            }
        }

        @Override
        public Object invoke(Object o) {
            // The stream is untyped, so this cast assumes every item is a BankIdState and throws
            // ClassCastException otherwise.
            handleStatus((BankIdState) o);
            return Unit.INSTANCE;
        }

        AuthStatusListener() {
            super(1);
        }
    }

    @Override
    public void onUpdate() {
        // Disposing first keeps state and intent callbacks from running after the cancelled result
        // is set.
        disposePolling();
        disposeIntentSubscription();
        finishCancelled();
    }

    /**
     * Both subscriptions are disposed before finishing, as in onUpdate.
     */
    @Override
    public void onRemove() {
        disposePolling();
        disposeIntentSubscription();
        finishCancelled();
    }

    /**
     * Launches each Intent from the auto-start stream; when no activity can handle it, polling
     * stops and the view model restarts instead of the activity crashing.
     */
    public final class LaunchListener extends Lambda implements Function1 {

        void onIntent(Intent intent) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Stopping polling first detaches AuthStatusListener from the current order before
                // the view model restarts.
                stopPolling(CollectBankIdActivity.this);
                viewModel.restart();
            }
        }

        @Override
        public Object invoke(Object o) {
            onIntent((Intent) o);
            return Unit.INSTANCE;
        }

        LaunchListener() {
            super(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before the view model is built, because the ViewModelProvider call below
        // reads viewModelFactory.
        ApiClients.getAuthApi(getApplication()).inject(this);

        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_collect_bankid);
        // Throws if setContentView returned no binding, so the cast below never sees null.
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.l….activity_collect_bankid)");
        ContentBinding binding = (ContentBinding) viewDataBinding;
        binding.setListener(this);

        // ViewModelProvider keeps the same BankIdViewModel across recreation, which is why
        // observeAuthStatus checks the status before starting an order.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BankIdViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops both subscriptions so neither stream can call back into a destroyed activity.
        disposeIntentSubscription();
        disposePolling();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the intent stream is dropped here, so polling keeps running while another app
        // handles the launched intent.
        disposeIntentSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume subscribes to auto-start intents again.
        observeLaunchIntents();
        observeAuthStatus();
    }

    /**
     * Subscribes to observeStatus with a no-op completion handler and ErrorIgnoreB for errors,
     * then sets RESULT_CANCELED and finishes.
     */
    private final void finishCancelled() {
        viewModel.observeStatus()
                .subscribe(() -> ignoreCompletion(), o -> forwardCancelError(ErrorIgnoreB.INSTANCE, o));
        setResult(RESULT_CANCELED);
        finish();
    }

    private static final void ignoreCompletion() {
    }

    private static final void forwardCancelError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    /**
     * The order reference is always added, but the personal number is added only when the state
     * carries completion data, so callers must handle a missing PERS_NUM_RESULT extra.
     */
    private final void finishWithResult(BankIdState state) {
        Intent result = new Intent();
        result.putExtra("se.obtelix.pbolaget.android.CollectBankIdActivity.ORDER_REF_RESULT", state.orderRef);
        BankIdCompletionData completionData = state.completionData;
        if (completionData != null) {
            result.putExtra("se.obtelix.pbolaget.android.CollectBankIdActivity.PERS_NUM_RESULT",
                    completionData.user.personalNumber);
        }

        setResult(RESULT_OK, result);
        finish();
        // Passing 0 for both resources turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    private final void observeAuthStatus() {
        BankIdViewModel bankIdViewModel = viewModel;
        // Any status other than INIT leaves pollDisposable unchanged and starts no order.
        if (bankIdViewModel.getStatusValue().status == BankIdStatus.INIT) {
            // The extra was stored by Companion.createIntent; the cast fails if another
            // Serializable is stored under this key.
            Observable observable = bankIdViewModel.startOrder((BankIdAction) getIntent()
                    .getSerializableExtra("se.obtelix.pbolaget.android.CollectBankIdActivity.BANKID_PURPOSE_EXTRA"));
            Function1 authStatusListener = new AuthStatusListener();
            // Errors go to ErrorIgnoreD and are dropped; under RxJava an error still ends the
            // subscription without finishing the activity.
            pollDisposable = observable.subscribe(o -> forwardAuthStatusUpdate(authStatusListener, o),
                    o -> forwardAuthError(ErrorIgnoreD.INSTANCE, o));
        }
    }

    private static final void forwardAuthStatusUpdate(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void forwardAuthError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private final void observeLaunchIntents() {
        Observable observable = viewModel.startAutoStart();
        Function1 launchListener = new LaunchListener();
        // Errors go to ErrorIgnoreF and end the intent subscription until the next resume.
        intentDisposable = observable.subscribe(o -> forwardLaunchIntent(launchListener, o),
                o -> forwardLaunchError(ErrorIgnoreF.INSTANCE, o));
    }

    private static final void forwardLaunchIntent(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void forwardLaunchError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    /**
     * Can be called repeatedly or before any order has started, because a null or already disposed
     * subscription is left alone.
     */
    private final void disposePolling() {
        if (pollDisposable != null) {
            Disposable disposable = pollDisposable;
            Intrinsics.checkNotNull(disposable);
            if (!disposable.isDisposed()) {
                Disposable disposable2 = pollDisposable;
                Intrinsics.checkNotNull(disposable2);
                disposable2.dispose();
            }
        }
    }

    private final void disposeIntentSubscription() {
        if (intentDisposable != null) {
            Disposable disposable = intentDisposable;
            Intrinsics.checkNotNull(disposable);
            if (!disposable.isDisposed()) {
                Disposable disposable2 = intentDisposable;
                Intrinsics.checkNotNull(disposable2);
                disposable2.dispose();
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final Intent createIntent(Context context, BankIdAction action) {
            Intent intent = new Intent(context, CollectBankIdActivity.class);
            intent.putExtra("se.obtelix.pbolaget.android.CollectBankIdActivity.BANKID_PURPOSE_EXTRA", action);
            return intent;
        }
    }

    /**
     * Static bridge that lets AuthStatusListener reach the private finishWithResult.
     */
    public static final void forwardAuthStatus(CollectBankIdActivity collectBankIdActivity, BankIdState bankIdState) {
        collectBankIdActivity.finishWithResult(bankIdState);
    }

    public static final BankIdViewModel getViewModel(CollectBankIdActivity collectBankIdActivity) {
        return collectBankIdActivity.viewModel;
    }

    /**
     * Static bridge that LaunchListener uses to stop polling.
     */
    public static final void stopPolling(CollectBankIdActivity collectBankIdActivity) {
        collectBankIdActivity.disposePolling();
    }
}
