/*
 * Shows one history entry, a parking session, a charging session or both, and lets the user pay it
 * by card. onCreate turns the intent extras into a HistoryItemViewModel and loadSessions fetches
 * the sessions; each successful load refreshes payment options and paid status, and a charging
 * session can name a linked visitor parking that is loaded next. The model's isLoading flag picks
 * the charging side when true and the parking side when false; the ticket flip toggles it and pay
 * follows it. Load subscriptions go into disposables, the payment into disposable, and onDestroy
 * releases both.
 */
package se.obtelix.pbolaget.android.history;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.api.ApiErrorHandler;
import app.api.ParkingApi2;

import binding.CommentDialogBinding;
import app.ui.binding.ScrollContentBinding;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.network.ApiClients;

import app.charging.dialog.MessageDialog2;
import app.charging.dialog.CardSelectDialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import app.payment.CreditCardItem;
import app.payment.PaymentItem;

import app.presenter.MenuListener;

import io.reactivex.Completable;
import io.reactivex.Single;

import app.payment.CombinedPaymentSource;

import se.obtelix.pbolaget.android.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import se.obtelix.pbolaget.android.service.models.HistorySession;
import se.obtelix.pbolaget.android.service.models.Pay;
import se.obtelix.pbolaget.android.service.models.PayMultipleCharging;
import se.obtelix.pbolaget.android.service.models.charging.AssociatedParkingPermitInfo;
import se.obtelix.pbolaget.android.service.models.charging.AssociatedVisitorParkingInfo;
import se.obtelix.pbolaget.android.service.models.charging.ChargingPaymentResult;
import se.obtelix.pbolaget.android.service.models.charging.ChargingPaymet;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import kotlin.collections.CollectionsKt;

import app.history.VehicleRepository;

import app.parking4.HistoryItemViewModel;

/**
 * Shows the receipt of a parking or charging session. The ticket can be flipped over, its comment shown,
 * and an unpaid session paid with a selected card.
 */
public final class HistoryDetailActivity extends AppCompatActivity implements MenuListener, CardSelectDialogFragment.SelectCardListener {

    /**
     * Builds the intents that open this screen. The parking intent stores the HistorySession under
     * the key onCreate reads as the session. The charging intent stores only the charging session
     * id, under the key onCreate reads as parkingItemId.
     */
    public static final class Launcher {
        /**
         * Passes the vehicle and payment option along, so onCreate can hand them to the view model
         * before any load runs.
         */
        public final Intent createParkingIntent(Context context, HistorySession parkingSession, Vehicle vehicle, PaymentItem paymentOption) {
            Intent intent = new Intent(context, HistoryDetailActivity.class);
            intent.putExtra("se.obtelix.pbolaget.android.FetchReceiptActivity.CHARGING_ITEM", parkingSession);
            intent.putExtra("se.obtelix.pbolaget.android.FetchReceiptActivity.PARKING_PAYMENT", paymentOption);
            intent.putExtra("se.obtelix.pbolaget.android.FetchReceiptActivity.PARKING_VEHICLE", vehicle);
            return intent;
        }

        /**
         * Carries no session and no vehicle; the charging session is fetched by id in
         * loadChargingSessions, and its vehicle is looked up later by loadVehicle through the
         * session's linked parking.
         */
        public final Intent createChargingIntent(Context context, ChargingSession chargingSession, PaymentItem paymentOption) {
            Intent intent = new Intent(context, HistoryDetailActivity.class);
            intent.putExtra("se.obtelix.pbolaget.android.FetchReceiptActivity.PARKING_ITEM", chargingSession.getChargingSessionId());
            intent.putExtra("se.obtelix.pbolaget.android.FetchReceiptActivity.PARKING_PAYMENT", paymentOption);
            return intent;
        }

        /**
         * Private, so the single launcher instance below is the way to reach these builders.
         */
        private Launcher() {}
    }

    public static final Launcher launcher = new Launcher();
    /**
     * These three are filled by the injection call in onCreate, which is why they are public; they
     * must be set before loadSessions runs.
     */
    public ParkingApi2 api;
    public CombinedPaymentSource paymentRepository;
    public VehicleRepository vehicleRepository;
    /**
     * State shared by the layout, every load handler and PaymentOptionsHandler. isLoading picks
     * the payment path, while isRefreshing and isPaying drive the loading dialog.
     */
    private HistoryItemViewModel mModel;
    private ScrollContentBinding mBinding;
    /**
     * Spinner shown while a payment request runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds only the current payment subscription. It is kept apart from disposables and is
     * disposed on its own in onDestroy.
     */
    private Disposable disposable;
    /**
     * Holds the comment dialog opened by onMenuSelected, so its close button can cancel it.
     */
    private AlertDialog cardDialog;
    /**
     * Collects every load subscription so onDestroy can drop them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Charging session id from the intent; when it is set, the screen starts on the charging side.
     */
    private String parkingItemId;
    /**
     * Parking session id to load. It comes from the intent's session, or later from the charging
     * session's linked visitor parking; while it is null, loadParkingSession does nothing.
     */
    private Long visitorParkingId;
    /**
     * Non-null exactly while the loading dialog exists; only updateLoadingDialog assigns it.
     */
    private MessageDialog2 loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before loadSessions, since every load reads api, paymentRepository
        // or vehicleRepository.
        ApiClients.getAuthApi(getApplication()).inject(this);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_history_detail);
        mBinding = (ScrollContentBinding) binding;
        // Absent when the screen was opened with a charging intent, which leaves session null.
        HistorySession session = getIntent().getParcelableExtra("se.obtelix.pbolaget.android.FetchReceiptActivity.CHARGING_ITEM");
        parkingItemId = getIntent().getStringExtra("se.obtelix.pbolaget.android.FetchReceiptActivity.PARKING_ITEM");
        if (session != null) {
            // A parking intent fixes the parking id up front; otherwise it may be derived after
            // the charging session loads.
            visitorParkingId = Long.valueOf(session.parkingSessionId);
        }
        PaymentItem paymentOption = getIntent().getParcelableExtra("se.obtelix.pbolaget.android.FetchReceiptActivity.PARKING_PAYMENT");
        Vehicle vehicle = getIntent().getParcelableExtra("se.obtelix.pbolaget.android.FetchReceiptActivity.PARKING_VEHICLE");
        // The vehicle and session may be null here, for example with a charging intent, which
        // carries neither.
        mModel = new HistoryItemViewModel(session, vehicle, paymentOption);
        mBinding.setUserModel(mModel);
        mBinding.setDetailModel(this);
        if (parkingItemId != null) {
            // True selects the charging side: pay then debits the charging session, and the ticket
            // flip toggles this flag.
            mModel.isLoading.set(true);
        }
        // The toolbar must be installed first; otherwise getSupportActionBar returns null and the
        // checks below throw.
        setSupportActionBar(mBinding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setDisplayShowTitleEnabled(false);
        ActionBar supportActionBar3 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar3);
        supportActionBar3.setHomeAsUpIndicator(R.drawable.ic_back);
        logReceiptOpened("list");
        // Starts the loads in both modes; loadSessions fixes their order.
        loadSessions();
    }

    /**
     * The charging load goes first. In charging mode, visitorParkingId is still null, so
     * loadParkingSession does nothing here. It is called again once the charging session names a
     * linked visitor parking.
     */
    private final void loadSessions() {
        loadChargingSessions();
        loadParkingSession();
    }

    /**
     * Fetches the parking session for visitorParkingId and stores it in the model; without an id,
     * no request is made.
     */
    private final void loadParkingSession() {
        if (visitorParkingId != null) {
            Disposable disposable = null;
            // Marks the parking load as running before the dialog update, so the loading dialog
            // appears; the success handler and the error handler both clear it again.
            mModel.isRefreshing.set(true);
            updateLoadingDialog();
            CompositeDisposable compositeDisposable = disposables;
            ParkingApi2 parkingApi2 = api;
            Intrinsics.checkNotNull(parkingApi2);
            Long parkingSessionId = visitorParkingId;
            Intrinsics.checkNotNull(parkingSessionId);
            Single<HistorySession> sessionSingle = parkingApi2.getParkingSession(parkingSessionId);
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the model and dialogs may be touched.
            if (sessionSingle != null && (sessionSingle = sessionSingle.subscribeOn(Schedulers.io())) != null && (sessionSingle = sessionSingle.observeOn(AndroidSchedulers.mainThread())) != null) {
                final class ParkingSessionHandler extends Lambda implements Function1 {
                    ParkingSessionHandler() {
                        super(1);
                    }

                    public final void onParkingSessionLoaded(HistorySession session) {
                        mModel.session.set(session);
                        // Loads the payment options again now that the parking session's paymentId
                        // is known.
                        loadPaymentOptions();
                        mModel.isRefreshing.set(false);
                        mModel.updatePaidStatus();
                        updateLoadingDialog();
                    }

                    @Override
                    public Object invoke(Object p1) {
                        onParkingSessionLoaded((HistorySession) p1);
                        return Unit.INSTANCE;
                    }
                }
                Function1 onSuccess = new ParkingSessionHandler();
                Consumer successConsumer = value -> loadParkingSession$lambda$0(onSuccess, value);
                final class ParkingSessionErrorHandler extends Lambda implements Function1 {
                    ParkingSessionErrorHandler() {
                        super(1);
                    }

                    /**
                     * Only logs the failure; a session already in the model stays there.
                     */
                    public final void onParkingSessionError(Throwable throwable) {
                        String message = throwable.getMessage();
                        Log.e("ERROR", message == null ? "no message" : message);
                        mModel.isRefreshing.set(false);
                        updateLoadingDialog();
                    }

                    @Override
                    public Object invoke(Object p1) {
                        onParkingSessionError((Throwable) p1);
                        return Unit.INSTANCE;
                    }
                }
                Function1 onError = new ParkingSessionErrorHandler();
                disposable = sessionSingle.subscribe(successConsumer, value -> loadParkingSession$lambda$1(onError, value));
            }
            Intrinsics.checkNotNull(disposable);
            // Added to disposables so that onDestroy disposes it and its handlers no longer run
            // after the screen is gone.
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Adapts a Function1 handler to RxJava's Consumer; each lambda$ method below forwards the same
     * way.
     */
    private static final void loadParkingSession$lambda$0(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void loadParkingSession$lambda$1(Function1 function, Object value) {
        function.invoke(value);
    }

    /**
     * Fetches all payment options and lets PaymentOptionsHandler pick the ones whose ids match the
     * parking and charging payments. It runs after each session load, so later runs can see more
     * ids.
     */
    private final void loadPaymentOptions() {
        // Uses 0 when no parking session is loaded yet, for example in charging mode before the
        // linked parking arrives.
        long parkingPaymentId = mModel.session.get() != null ? mModel.session.get().paymentId : 0L;
        Long chargingPaymentId;
        if (mModel.chargingSession.get() != null) {
            Object chargingSession = mModel.chargingSession.get();
            Intrinsics.checkNotNull(chargingSession);
            // This id may be null; PaymentOptionsHandler then skips the charging match.
            chargingPaymentId = ((ChargingSession) chargingSession).getPaymentId();
        } else {
            chargingPaymentId = 0L;
        }
        CompositeDisposable compositeDisposable = disposables;
        CombinedPaymentSource combinedPaymentSource = paymentRepository;
        Intrinsics.checkNotNull(combinedPaymentSource);
        // The position of subscribeOn in the chain does not matter: the fetch still starts on io,
        // and observeOn delivers the list on the main thread.
        Single single = combinedPaymentSource.getPaymentOptions().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        Function1 onSuccess = new PaymentOptionsHandler(parkingPaymentId, this, chargingPaymentId);
        Consumer successConsumer = value -> loadPaymentOptions$lambda$0(onSuccess, value);
        // Failures are only logged; the payment fields keep whatever they held.
        Function1 onError = PaymentErrorLogger.errorLogger;
        compositeDisposable.add(single.subscribe(successConsumer, value -> loadPaymentOptions$lambda$1(onError, value)));
    }

    private static final void loadPaymentOptions$lambda$0(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void loadPaymentOptions$lambda$1(Function1 function, Object value) {
        function.invoke(value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The payment subscription is not in disposables, so it is disposed separately; this keeps
        // its handlers from running on a destroyed activity.
        if (disposable != null) {
            Disposable disposable = this.disposable;
            Intrinsics.checkNotNull(disposable);
            if (!disposable.isDisposed()) {
                Disposable disposable2 = this.disposable;
                Intrinsics.checkNotNull(disposable2);
                disposable2.dispose();
            }
        }
        // clear disposes every load subscription but leaves the container usable.
        disposables.clear();
    }

    /**
     * Close button handler for the comment dialog; onMenuSelected sets cardDialog before this can
     * run.
     */
    private static final void cancelCommentDialog(HistoryDetailActivity activity, View v) {
        Dialog dialog = activity.cardDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.cancel();
    }

    @Override
    public void onOpenMenu() {
        // The chosen card comes back through onCardSelected.
        CardSelectDialogFragment.newInstance().show(getSupportFragmentManager(), "select_card_dialog");
        FirebaseAnalytics.getInstance(this).logEvent("not_paid_try_to_pay", new Bundle());
    }

    /**
     * Flips the ticket: it turns the container edge-on over 300 ms, then finishTicketFlip switches
     * the side and turns it back, for 600 ms in all.
     */
    @Override
    public void onCloseMenu() {
        final View v = mBinding.container;
        HistoryDetailActivity activity = this;
        v.animate().withLayer().rotationY(90.0f).setDuration(300L).withEndAction(() -> finishTicketFlip(activity, v)).start();
    }

    // Switches the shown side once the ticket is turned edge-on, then turns it back into view.
    private static final void finishTicketFlip(HistoryDetailActivity activity, View v) {
        ObservableBoolean isLoading = activity.mModel.isLoading;
        // Toggling isLoading also switches pay between the charging payment and the parking
        // payment.
        isLoading.set(!activity.mModel.isLoading.get());
        // Starts from the opposite edge so the turn continues in the same direction, from 0 to 90
        // and then from -90 back to 0.
        v.setRotationY(-90.0f);
        v.animate().withLayer().rotationY(0.0f).setDuration(300L).start();
    }

    /**
     * Completion handler for the parking card payment; it runs on the main thread once the
     * Completable finishes.
     */
    private static final void onPaymentSucceeded(HistoryDetailActivity activity, CreditCardItem paymentOption) {
        activity.mModel.paidStatus.set(HistoryItemViewModel.PaymentStatus.NEWLY_PAID);
        activity.mModel.paymentMethod.set(paymentOption);
        activity.dismissProgress();
        // Tells the caller the session has been paid.
        activity.setResult(RESULT_OK);
    }

    /**
     * Drops the reference only when the dialog was showing; a dialog that exists but is hidden
     * stays referenced.
     */
    private final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private final void showProgress() {
        // Closes any earlier spinner first, so at most one is referenced.
        dismissProgress();
        ProgressDialog dialog = new ProgressDialog(this);
        progressDialog = dialog;
        // Style 0 is ProgressDialog.STYLE_SPINNER.
        dialog.setProgressStyle(0);
        progressDialog.setMessage(getString(R.string.payment_in_progress));
        // Not cancelable, so the user cannot dismiss it while the request runs; every result path
        // and every error path in pay calls dismissProgress.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Pays the side chosen by isLoading with the selected card. The charging side needs
     * mModel.chargingSession and the parking side needs mModel.session; if the needed one is
     * missing, checkNotNull throws after the spinner is already shown.
     */
    private final void pay(CreditCardItem paymentOption) {
        showProgress();
        if (mModel.isLoading.get()) {
            // The endpoint takes a list of charging session ids; this screen sends exactly one.
            List<String> payments = new ArrayList<>();
            Object chargingSession = mModel.chargingSession.get();
            Intrinsics.checkNotNull(chargingSession);
            String chargingSessionId = ((ChargingSession) chargingSession).getChargingSessionId();
            Intrinsics.checkNotNull(chargingSessionId);
            payments.add(chargingSessionId);
            ParkingApi2 parkingApi2 = api;
            Intrinsics.checkNotNull(parkingApi2);
            Long paymentId = paymentOption.getPaymentKey().paymentId;
            // Debits through the retry endpoint, using the card's paymentId.
            Single<ChargingPaymentResult> chargingPaymentResultSingle = parkingApi2.retryChargingDebit(new PayMultipleCharging(payments, paymentId));
            Intrinsics.checkNotNull(chargingPaymentResultSingle);
            Single scheduledSingle = chargingPaymentResultSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            final class PaymentResultHandler extends Lambda implements Function1 {
                PaymentResultHandler() {
                    super(1);
                }

                public final void onPaymentResult(ChargingPaymentResult result) {
                    // A completed request can still report failed debits; in that case only the
                    // first failure's message is shown and the paid status stays unchanged.
                    if (!result.getFailedPayments().isEmpty()) {
                        dismissProgress();
                        showSnackbar(CollectionsKt.first(result.getFailedPayments()).getMessage());
                    } else {
                        // newPaidStatus and sessionDetails belong to the charging side; the
                        // parking side uses paidStatus and paymentMethod.
                        mModel.newPaidStatus.set(HistoryItemViewModel.PaymentStatus.NEWLY_PAID);
                        mModel.sessionDetails.set(paymentOption);
                        dismissProgress();
                        HistoryDetailActivity.this.setResult(RESULT_OK);
                    }
                }

                @Override
                public Object invoke(Object p1) {
                    onPaymentResult((ChargingPaymentResult) p1);
                    return Unit.INSTANCE;
                }
            }
            Function1 onSuccess = new PaymentResultHandler();
            Consumer successConsumer = value -> pay$lambda$0(onSuccess, value);
            final class PaymentResultErrorHandler extends Lambda implements Function1 {
                PaymentResultErrorHandler() {
                    super(1);
                }

                public final void onPaymentError(Throwable throwable) {
                    dismissProgress();
                    handleError(throwable);
                }

                @Override
                public Object invoke(Object p1) {
                    onPaymentError((Throwable) p1);
                    return Unit.INSTANCE;
                }
            }
            Function1 onError = new PaymentResultErrorHandler();
            // Replaces the field with this subscription, so onDestroy disposes the latest payment.
            disposable = scheduledSingle.subscribe(successConsumer, value -> pay$lambda$1(onError, value));
        } else {
            // Parking side: pays the loaded parking session with the card's paymentId.
            ParkingApi2 parkingApi22 = api;
            Intrinsics.checkNotNull(parkingApi22);
            long paymentId = paymentOption.getPaymentKey().paymentId;
            Object session = mModel.session.get();
            Intrinsics.checkNotNull(session);
            long parkingSessionId = ((HistorySession) session).parkingSessionId;
            // A Completable carries no result, so completion alone counts as paid.
            Completable completable = parkingApi22.payParkingWithCreditCard(new Pay(paymentId, parkingSessionId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            HistoryDetailActivity activity = this;
            Action onComplete = () -> onPaymentSucceeded(activity, paymentOption);
            final class PayErrorHandler extends Lambda implements Function1 {
                PayErrorHandler() {
                    super(1);
                }

                public final void onPaymentError(Throwable throwable) {
                    dismissProgress();
                    handleError(throwable);
                }

                @Override
                public Object invoke(Object p1) {
                    onPaymentError((Throwable) p1);
                    return Unit.INSTANCE;
                }
            }
            Function1 onError = new PayErrorHandler();
            disposable = completable.subscribe(onComplete, value -> pay$lambda$2(onError, value));
        }
    }

    private static final void pay$lambda$0(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void pay$lambda$1(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void pay$lambda$2(Function1 function, Object value) {
        function.invoke(value);
    }

    private final void showSnackbar(String text) {
        // The message stays until the action is tapped. The
        // empty listener is enough because tapping an action dismisses the snackbar.
        Snackbar snackbar = Snackbar.make(mBinding.getRoot(), text, Snackbar.LENGTH_INDEFINITE).setAction(R.string.dismiss, view -> showSnackbar$lambda$0(view));
        snackbar.show();
    }

    private static final void showSnackbar$lambda$0(View view) {}

    /**
     * Maps API errors to snackbar text. Network and unknown errors get the generic network
     * message, server errors get their message and detailed errors get their details; validation
     * errors show nothing.
     */
    private final void handleError(Throwable throwable) {
        ApiErrorHandler.handle(throwable, new ApiErrorHandler.ErrorCallback() {
            @Override
            public void onNetworkError() {
                String string = getString(R.string.error_network_message);
                showSnackbar(string);
            }

            @Override
            public void onServerError(String message, String errorId) {
                showSnackbar(message);
            }

            @Override
            public void onModelStateErrors(HashMap validation) {
            }

            @Override
            public void onDetailedError(String message, String details, String errorCode, String errorId) {
                showSnackbar(details);
            }

            @Override
            public void onUnknownError() {
                String string = getString(R.string.error_network_message);
                showSnackbar(string);
            }
        });
    }

    /**
     * Finds the vehicle of the charging session through its linked visitor parking, or failing
     * that its parking permit, and loads it into the model.
     */
    private final void loadVehicle() {
        // Requires the charging session to be in the model already; the charging handler stores it
        // before calling here.
        Intrinsics.checkNotNull(mModel.chargingSession.get());
        Long vehicleId = null;
        // The visitor parking wins when both links exist: a session with a visitor parking and a
        // permit uses the visitor parking's vehicleId.
        if (((ChargingSession) mModel.chargingSession.get()).getAssociatedVisitorParkingInfo() != null) {
            Object chargingSession = mModel.chargingSession.get();
            Intrinsics.checkNotNull(chargingSession);
            AssociatedVisitorParkingInfo associatedVisitorParkingInfo = ((ChargingSession) chargingSession).getAssociatedVisitorParkingInfo();
            Intrinsics.checkNotNull(associatedVisitorParkingInfo);
            vehicleId = associatedVisitorParkingInfo.getVehicleId();
        } else if (((ChargingSession) mModel.chargingSession.get()).getAssociatedParkingPermitInfo() != null) {
            Object chargingSession2 = mModel.chargingSession.get();
            Intrinsics.checkNotNull(chargingSession2);
            AssociatedParkingPermitInfo associatedParkingPermitInfo = ((ChargingSession) chargingSession2).getAssociatedParkingPermitInfo();
            Intrinsics.checkNotNull(associatedParkingPermitInfo);
            vehicleId = associatedParkingPermitInfo.getVehicleId();
            Intrinsics.checkNotNull(vehicleId);
        }
        // No link, or a visitor link without a vehicle id, means no request is made and the
        // model's vehicle is left unchanged.
        if (vehicleId == null) {
            return;
        }
        CompositeDisposable compositeDisposable = disposables;
        VehicleRepository vehicleRepository = this.vehicleRepository;
        Intrinsics.checkNotNull(vehicleRepository);
        Single single = vehicleRepository.getVehicleById(vehicleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final class VehicleHandler extends Lambda implements Function1 {
            VehicleHandler() {
                super(1);
            }

            public final void onVehicleLoaded(Vehicle vehicle) {
                mModel.vehicle.set(vehicle);
            }

            @Override
            public Object invoke(Object p1) {
                onVehicleLoaded((Vehicle) p1);
                return Unit.INSTANCE;
            }
        }
        Function1 onSuccess = new VehicleHandler();
        Consumer successConsumer = value -> loadVehicle$lambda$0(onSuccess, value);
        // Failures are only logged; the model keeps its current vehicle.
        Function1 onError = VehicleErrorLogger.errorLogger;
        compositeDisposable.add(single.subscribe(successConsumer, value -> loadVehicle$lambda$1(onError, value)));
    }

    private static final void loadVehicle$lambda$0(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void loadVehicle$lambda$1(Function1 function, Object value) {
        function.invoke(value);
    }

    /**
     * Loads the charging side in one of two modes. With a charging id from the intent, it loads
     * that session; without one, it loads the charging session linked to the intent's parking
     * session.
     */
    private final void loadChargingSessions() {
        Disposable disposable = null;
        if (parkingItemId != null) {
            // isPaying marks the charging load here, not a payment; together with isRefreshing it
            // keeps the loading dialog up.
            mModel.isPaying.set(true);
            updateLoadingDialog();
            CompositeDisposable compositeDisposable = disposables;
            ParkingApi2 parkingApi2 = api;
            Intrinsics.checkNotNull(parkingApi2);
            String chargingSessionId = parkingItemId;
            Intrinsics.checkNotNull(chargingSessionId);
            Single<ChargingSession> sessionSingle = parkingApi2.getChargingSession(chargingSessionId);
            if (sessionSingle != null && (sessionSingle = sessionSingle.subscribeOn(Schedulers.io())) != null && (sessionSingle = sessionSingle.observeOn(AndroidSchedulers.mainThread())) != null) {
                final class ChargingSessionHandler extends Lambda implements Function1 {
                    ChargingSessionHandler() {
                        super(1);
                    }

                    public final void onChargingSessionLoaded(ChargingSession chargingSession) {
                        mModel.chargingSession.set(chargingSession);
                        mModel.updateChargingPaidStatus();
                        // The vehicle and the payment options depend on the charging session, so
                        // they are requested only after it is stored.
                        loadVehicle();
                        loadPaymentOptions();
                        // Without a parking session of its own, the one of the linked visitor parking is loaded.
                        if (visitorParkingId == null) {
                            if (chargingSession != null) {
                                AssociatedVisitorParkingInfo associatedVisitorParkingInfo = chargingSession.getAssociatedVisitorParkingInfo();
                                // Null when there is no linked visitor parking; loadParkingSession
                                // then does nothing.
                                visitorParkingId = associatedVisitorParkingInfo != null ? Long.valueOf(associatedVisitorParkingInfo.getId()) : null;
                            }
                            // Runs before isPaying is cleared. loadParkingSession sets
                            // isRefreshing first, so the updateLoadingDialog call below keeps the
                            // dialog open through the handoff instead of closing and reopening it.
                            loadParkingSession();
                        }
                        mModel.isCompleted.set(visitorParkingId != null);
                        mModel.isPaying.set(false);
                        updateLoadingDialog();
                        if ((chargingSession != null ? chargingSession.getAssociatedParkingPermitInfo() : null) != null) {
                            // Logged on each load of a charging session that is linked to a
                            // parking permit.
                            FirebaseAnalytics.getInstance(HistoryDetailActivity.this).logEvent("permit_charging_start", new Bundle());
                        }
                    }

                    @Override
                    public Object invoke(Object p1) {
                        onChargingSessionLoaded((ChargingSession) p1);
                        return Unit.INSTANCE;
                    }
                }
                Function1 onSuccess = new ChargingSessionHandler();
                Consumer successConsumer = value -> loadChargingSessions$lambda$0(onSuccess, value);
                final class ChargingSessionErrorHandler extends Lambda implements Function1 {
                    ChargingSessionErrorHandler() {
                        super(1);
                    }

                    /**
                     * When the intent had no parking session, the parking side is never loaded
                     * after this failure.
                     */
                    public final void onChargingSessionError(Throwable throwable) {
                        String message = throwable.getMessage();
                        Log.e("ERROR", message == null ? "no message" : message);
                        mModel.isPaying.set(false);
                        updateLoadingDialog();
                    }

                    @Override
                    public Object invoke(Object p1) {
                        onChargingSessionError((Throwable) p1);
                        return Unit.INSTANCE;
                    }
                }
                Function1 onError = new ChargingSessionErrorHandler();
                disposable = sessionSingle.subscribe(successConsumer, value -> loadChargingSessions$lambda$1(onError, value));
            }
            Intrinsics.checkNotNull(disposable);
            compositeDisposable.add(disposable);
            return;
        }
        // Reached when no charging id was given; the intent's session must be in the model here,
        // since checkNotNull below throws otherwise.
        if (mModel.session != null) {
            mModel.isPaying.set(true);
            updateLoadingDialog();
            CompositeDisposable compositeDisposable2 = disposables;
            ParkingApi2 parkingApi22 = api;
            Intrinsics.checkNotNull(parkingApi22);
            Object session = mModel.session.get();
            Intrinsics.checkNotNull(session);
            // Asks for the charging session linked to this parking session.
            Single<ChargingSession> sessionSingle2 = parkingApi22.getParkingSessionChargingSession(((HistorySession) session).parkingSessionId);
            if (sessionSingle2 != null && (sessionSingle2 = sessionSingle2.subscribeOn(Schedulers.io())) != null && (sessionSingle2 = sessionSingle2.observeOn(AndroidSchedulers.mainThread())) != null) {
                final class ParkingChargingSessionHandler extends Lambda implements Function1 {
                    ParkingChargingSessionHandler() {
                        super(1);
                    }

                    public final void onChargingSessionLoaded(ChargingSession chargingSession) {
                        mModel.chargingSession.set(chargingSession);
                        // In this mode, isCompleted depends on whether a linked charging
                        // session exists. In the other mode it depends on the linked visitor
                        // parking.
                        mModel.isCompleted.set(chargingSession != null);
                        mModel.isPaying.set(false);
                        // Payment options are reloaded so the charging payment method can be
                        // matched too.
                        loadPaymentOptions();
                        mModel.updateChargingPaidStatus();
                        updateLoadingDialog();
                    }

                    @Override
                    public Object invoke(Object p1) {
                        onChargingSessionLoaded((ChargingSession) p1);
                        return Unit.INSTANCE;
                    }
                }
                Function1 onSuccess = new ParkingChargingSessionHandler();
                Consumer successConsumer = value -> loadChargingSessions$lambda$2(onSuccess, value);
                final class ParkingChargingSessionErrorHandler extends Lambda implements Function1 {
                    ParkingChargingSessionErrorHandler() {
                        super(1);
                    }

                    public final void onChargingSessionError(Throwable throwable) {
                        String message = throwable.getMessage();
                        Log.e("ERROR", message == null ? "no message" : message);
                        // Only logs and clears the flag; the parking side still loads through
                        // loadParkingSession.
                        mModel.isPaying.set(false);
                        updateLoadingDialog();
                    }

                    @Override
                    public Object invoke(Object p1) {
                        onChargingSessionError((Throwable) p1);
                        return Unit.INSTANCE;
                    }
                }
                Function1 onError = new ParkingChargingSessionErrorHandler();
                disposable = sessionSingle2.subscribe(successConsumer, value -> loadChargingSessions$lambda$3(onError, value));
            }
            Intrinsics.checkNotNull(disposable);
            compositeDisposable2.add(disposable);
        }
    }

    private static final void loadChargingSessions$lambda$0(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void loadChargingSessions$lambda$1(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void loadChargingSessions$lambda$2(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void loadChargingSessions$lambda$3(Function1 function, Object value) {
        function.invoke(value);
    }

    /**
     * Keeps one loading dialog for both loads. It is created when isRefreshing or isPaying is true
     * and none exists, and dismissed once both are false. For example, refreshing true creates it,
     * a later paying true changes nothing, and both false dismisses it and resets loadingDialog to
     * null.
     */
    private final void updateLoadingDialog() {
        if (loadingDialog == null && (mModel.isRefreshing.get() || mModel.isPaying.get())) {
            loadingDialog = MessageDialog2.create(this, getString(R.string.loading), "", R.drawable.ic_loading);
        } else if (loadingDialog != null && !mModel.isPaying.get() && !mModel.isRefreshing.get()) {
            AppCompatDialog dialog = loadingDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Logs a view of the receipt together with where it was opened from.
     */
    private final void logReceiptOpened(String from) {
        Bundle params = new Bundle();
        params.putString("opened_from", from);
        FirebaseAnalytics.getInstance(this).logEvent("look_at_receipt_details", params);
    }

    @Override
    public void onCardSelected(CreditCardItem cardPaymentOption) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.receipt_pay_title);
        String string = getString(R.string.receipt_pay_message);
        // The format string gets exactly one argument, the card title.
        String message = String.format(string, Arrays.copyOf(new Object[]{cardPaymentOption.getTitle()}, 1));
        HistoryDetailActivity activity = this;
        // Only the confirm button pays; cancel has no listener, so the dialog just closes.
        builder.setMessage(message).setPositiveButton(R.string.confirm, (dialog, which) -> onCardSelected$lambda$0(activity, cardPaymentOption, dialog, which))
                .setNegativeButton(R.string.cancel, null).create().show();
    }

    private static final void onCardSelected$lambda$0(HistoryDetailActivity activity, CreditCardItem cardPaymentOption, DialogInterface dialog, int which) {
        activity.pay(cardPaymentOption);
    }

    @Override
    public void onMenuSelected() {
        CommentDialogBinding commentBinding = CommentDialogBinding.inflate(LayoutInflater.from(this));
        TextView commentText = commentBinding.commentText;
        Object session = mModel.session.get();
        Intrinsics.checkNotNull(session);
        commentText.setText(((HistorySession) session).paymentComment);
        TextView areaNameText = commentBinding.areaNameText;
        Object session2 = mModel.session.get();
        Intrinsics.checkNotNull(session2);
        areaNameText.setText(((HistorySession) session2).areaName);
        HistoryDetailActivity activity = this;
        commentBinding.closeButton.setOnClickListener(view -> cancelCommentDialog(activity, view));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(commentBinding.getRoot()).create();
        // Kept so the close button can cancel it through cancelCommentDialog.
        cardDialog = dialog;
        Intrinsics.checkNotNull(dialog);
        dialog.show();
    }

    // Accessors for the handler classes.
    public static final void access$loadVehicle(HistoryDetailActivity activity) {
        activity.loadVehicle();
    }

    public static final void access$loadParkingSession(HistoryDetailActivity activity) {
        activity.loadParkingSession();
    }

    public static final void access$loadPaymentOptions(HistoryDetailActivity activity) {
        activity.loadPaymentOptions();
    }

    /**
     * PaymentOptionsHandler writes the matched payment items through this, since mModel is
     * private.
     */
    public static final HistoryItemViewModel access$getMModel$p(HistoryDetailActivity activity) {
        return activity.mModel;
    }

    public static final Long access$getVisitorParkingId$p(HistoryDetailActivity activity) {
        return activity.visitorParkingId;
    }

    public static final void access$dismissProgress(HistoryDetailActivity activity) {
        activity.dismissProgress();
    }

    public static final void access$setVisitorParkingId$p(HistoryDetailActivity activity, Long visitorParkingId) {
        activity.visitorParkingId = visitorParkingId;
    }

    public static final void access$showSnackbar(HistoryDetailActivity activity, String text) {
        activity.showSnackbar(text);
    }

    public static final void access$handleError(HistoryDetailActivity activity, Throwable throwable) {
        activity.handleError(throwable);
    }

    public static final void access$updateLoadingDialog(HistoryDetailActivity activity) {
        activity.updateLoadingDialog();
    }
}
