/*
 * Runs the checkout for one ticket product passed in as a CardState extra, optionally tied to a
 * parking session id. onCreate configures an IssueTicketViewModel from the intent, onNext opens
 * card selection whose result lands in onCardSelected, and onPrevious shows the terms dialog whose
 * dismissal records acceptance and calls startPurchase. The purchase runs on an IO thread behind a
 * progress dialog. Success logs an analytics event and finishes with RESULT_OK, while failure goes
 * through ErrorHandler to showErrorDialog. purchaseSubscription is the shared handle that
 * onDestroy disposes.
 */
package se.obtelix.pbolaget.android.melvenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiErrorHandler;
import auth.AccountStore;
import app.ui.binding.AppBarBinding3;
import melvenor.data.CardState;
import app.charging.dialog.ConfirmDialog;
import app.charging.dialog.ConfirmDialog3;
import app.charging.dialog.MessageDialog2;
import app.charging.dialog.CardSelectDialogFragment;
import app.network.ApiClients;
import app.payment.CreditCardItem;
import app.prefs.UserSettings;
import app.presenter.PagerListener;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ViewModelFactory;
import app.parking4.IssueTicketViewModel;

import io.reactivex.disposables.Disposable;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import javax.inject.Inject;

public final class VtCheckoutActivity extends AppCompatActivity implements PagerListener, CardSelectDialogFragment.SelectCardListener {

    /**
     * Builds launch intents; the outer class's static createIntent methods delegate to the single
     * instance held in factory.
     */
    public static final class IntentFactory {

        private IntentFactory() {
        }

        public final Intent createIntent(Context context, CardState product) {

            Intent intent = new Intent(context, VtCheckoutActivity.class);
            // The product is stored under PRODUCT_EXTRA and read back in onCreate with
            // getParcelableExtra, so both sides must agree on this key.
            intent.putExtra(PRODUCT_EXTRA, product);

            return intent;
        }

        public final Intent createIntentWithSession(Context context, CardState product, long sessionId) {

            Intent intent = createIntent(context, product);
            // The session id is added on top of the plain product intent, so onCreate sees both
            // extras.
            intent.putExtra(PAPRKING_SESSION_EXTRA, sessionId);

            return intent;
        }
    }


    private IssueTicketViewModel viewModel;
    private AppBarBinding3 binding;

    public static final IntentFactory factory = new IntentFactory();

    public static final Intent createIntent(Context context, CardState product) {

        return factory.createIntent(context, product);
    }

    public static final Intent createIntentWithSession(Context context, CardState product, long sessionId) {

        return factory.createIntentWithSession(context, product, sessionId);
    }

    private static final String PRODUCT_EXTRA = "se.obtelix.pbolaget.android.melvenor.VtCheckoutActivity.PRODUCT_EXTRA";

    private static final String PAPRKING_SESSION_EXTRA = "se.obtelix.pbolaget.android.melvenor.VtCheckoutActivity.PAPRKING_SESSION_EXTRA";

    @Inject
    public ViewModelFactory viewModelFactory;

    @Inject
    public AccountStore paymentDetails;

    /**
     * Set by startPurchase and disposed in onDestroy; it stays null until a purchase starts.
     */
    private Disposable purchaseSubscription;

    // lets ErrorHandler show the error dialog
    public final void forwardError(Throwable throwable) {

        showErrorDialog(throwable);
    }

    // function to call payment failed dialog to be able to make call from anonymous object
    private final void onErrorDialogDismissed() {

        showPaymentFailedDialog();
    }

    private final void showErrorDialog(Throwable error) {

        // ApiErrorHandler picks one callback per error. Detailed and server errors each show a
        // ConfirmDialog with their own listener, network and unknown errors fall back to the
        // generic payment-failed dialog, and validation errors only get a null check.
        ApiErrorHandler.handle(error, new ApiErrorHandler.ErrorCallback() {

            @Override
            public void onDetailedError(String message, String details, String errorCode, String errorId) {

                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(details, "details");
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
                Intrinsics.checkNotNullParameter(errorId, "errorId");

                ConfirmDialog.create(VtCheckoutActivity.this,
                        message,
                        details,
                        R.drawable.ic_dialog_error,
                        new ErrorDismissCallback(),
                        VtCheckoutActivity.this.getString(R.string.dialog_ok),
                        null
                );
            }

            @Override
            public void onNetworkError() {

                onErrorDialogDismissed();
            }

            @Override
            public void onUnknownError() {

                onErrorDialogDismissed();
            }

            @Override
            public void onServerError(String message, String errorId) {

                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(errorId, "errorId");

                // The server message and error id are formatted into error_message_with_id under
                // the generic error title.
                ConfirmDialog.create(VtCheckoutActivity.this,
                        VtCheckoutActivity.this.getString(R.string.error_title),
                        VtCheckoutActivity.this.getString(R.string.error_message_with_id, message, errorId),
                        R.drawable.ic_dialog_error,
                        new ErrorRetryCallback(),
                        VtCheckoutActivity.this.getString(R.string.dialog_ok),
                        null
                );
            }

            @Override
            public void onModelStateErrors(HashMap validation) {

                Intrinsics.checkNotNullParameter(validation, "validation");
            }
        });
    }

    private final void showPaymentFailedDialog() {

        ConfirmDialog.create(VtCheckoutActivity.this,
                getString(R.string.error_title),
                getString(R.string.error_message_generic),
                R.drawable.ic_dialog_error,
                new PaymentErrorCallback(),
                getString(R.string.dialog_ok),
                null
        );
    }

    @Override
    public void onPrevious() {

        // Shows the terms dialog; it is the onDismiss handler, not onConfirm, that saves
        // acceptance and starts the purchase.
        ConfirmDialog3.show(
                VtCheckoutActivity.this,
                getString(R.string.vt_terms_title),
                getString(R.string.vt_terms_message),
                getString(R.string.vt_terms_accept),
                new ConfirmDialog3.Listener() {

                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onDismiss() {

                        // Acceptance is saved against the user id from the injected AccountStore
                        // before the purchase starts.
                        UserSettings.setVtTermsAccepted(VtCheckoutActivity.this, (paymentDetails.getUserId()));

                        purchaseAfterConfirm();
                    }

                }
        );
    }

    @Override
    public void onNext() {

        // The chosen card comes back through onCardSelected, which this activity implements as
        // CardSelectDialogFragment.SelectCardListener; the tag names the fragment in the support
        // fragment manager.
        CardSelectDialogFragment.newInstanceWithRememberSwitch(Boolean.FALSE).show(this.getSupportFragmentManager(), "select_card_dialog");
    }

    private final void startPurchase() {

        // show a progress dialog while purchasing the ticket
        final MessageDialog2 dialog = MessageDialog2.create(
                this,
                getString(R.string.vt_purchase_progress_title),
                getString(R.string.vt_purchase_progress_message),
                R.drawable.ic_dialog_progress);

        // issueTicket is subscribed on the IO scheduler and observed on the main thread, so the
        // dialog dismissal, setResult and finish in the callbacks run on the UI thread.
        io.reactivex.Completable result = viewModel.issueTicket().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        io.reactivex.functions.Action onComplete = () -> onPurchaseSucceeded(dialog, this);
        // The success path and the error path both receive the same dialog instance, so whichever
        // one fires closes it.
        final Function1 errorHandler = new ErrorHandler(dialog, this);

        // Keeping the Disposable lets onDestroy stop delivery of either callback if the activity
        // is destroyed mid-purchase.
        purchaseSubscription = result.subscribe(
                onComplete,
                error -> invokeOnError(errorHandler, error)
        );
    }

    private void purchaseAfterConfirm() {

        startPurchase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // inject dependencies
        ApiClients.getAuthApi(getApplication()).inject(this);

        // Inflates activity_vt_checkout and returns its binding, which supplies the toolbar here
        // and the status view used in onCardSelected.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vt_checkout);
        binding.setAppBarModel(this);

        // sätt toolbaren som actionbar
        setSupportActionBar(binding.mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);

        // Injection has to happen first because viewModelFactory is read here.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(IssueTicketViewModel.class);

        viewModel.setSession(getIntent().getParcelableExtra(PRODUCT_EXTRA));

        // The parking session id is set only when the extra exists; Long.MIN_VALUE comes back only
        // if that extra is not stored as a long.
        if (getIntent().hasExtra(PAPRKING_SESSION_EXTRA)) {

            viewModel.setParkingSessionId(getIntent().getLongExtra(PAPRKING_SESSION_EXTRA, Long.MIN_VALUE));
        }

        binding.setAppBarState(viewModel);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

        // The field is null when no purchase was started, and only a live subscription is
        // disposed.
        if (purchaseSubscription != null) {
            if (!purchaseSubscription.isDisposed()) {
                purchaseSubscription.dispose();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCardSelected(CreditCardItem cardPaymentOption) {

        Intrinsics.checkNotNullParameter(cardPaymentOption, "cardPaymentOption");

        // The card is stored on the view model for the purchase, and its title is shown in the
        // status view.
        viewModel.setVehicle(cardPaymentOption);
        binding.mStatusView.setText(cardPaymentOption.getTitle());
    }

    /**
     * Success callback from startPurchase; it is static, so the activity is passed in explicitly.
     */
    private static final void onPurchaseSucceeded(MessageDialog2 dialog, VtCheckoutActivity activity) {

        Intrinsics.checkNotNullParameter(activity, "this$0");

        dialog.dismiss();

        // log to Firebase Analytics
        Bundle purchaseAnalytics = new Bundle();
        purchaseAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, activity.viewModel.getSession().getId());
        FirebaseAnalytics.getInstance(activity).logEvent("vt_ticket_purchased", purchaseAnalytics);

        // RESULT_OK lets VtProductsActivity, which starts this activity with request code 543,
        // finish itself as well.
        activity.setResult(Activity.RESULT_OK);

        activity.finish();
    }

    /**
     * Bridges the RxJava error callback to the Function1 ErrorHandler; a null function throws
     * before invoke is reached.
     */
    private static final void invokeOnError(Function1 function, Object value) {

        Intrinsics.checkNotNullParameter(function, "$tmp0");

        function.invoke(value);
    }
}
