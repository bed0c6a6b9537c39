/*
 * Shows the user's parking pools as a list and lets them choose a vehicle, a payment and a
 * charging plug for a pool, then start or stop its parking with a slider, optionally starting a
 * charging session after a parking starts. onItemsChanged reloads the list. When
 * UserSettings.clearChargingActive returns true, it zips active charging sessions, pools and the
 * unpaid summary, derives a confirmation flag and attaches each matching charging session to its
 * pool; otherwise it loads only the pools. Dialog callbacks find their row through fields such as
 * mModelAwaitingVehicle, chargingItem and paymentItem, which are set when each dialog is opened.
 * Every request made here is added to disposables, which onDestroy clears.
 */
package se.obtelix.pbolaget.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.DialogFragment;

import app.api.ApiErrorHandler;
import app.api.ParkingApi2;
import app.prefs.UserSettings;
import app.charging.dialog.ConfirmDialog;
import app.charging.dialog.LoadingDialog;
import app.charging.dialog.MessageDialog2;
import app.charging.dialog.SelectChargingPlugDialog;
import app.charging.dialog.SelectDefaultPaymentDialogFragment;
import app.charging.dialog.SelectVehicleDialog;
import app.network.ApiClients;
import app.parking4.ObservableState;
import app.parking4.TintedIcon;
import app.parking4.VehicleParkingViewModel;
import app.parking6.ParkingWithVehiclesProvider;
import app.payment.PaymentItem;
import app.payment.PaymentKey;
import app.presenter.ItemsChangedListener;
import app.presenter.ParkingListener;
import app.res.ParkingSession2;
import app.ui.binding.RefreshListBinding4;
import app.util2.FeatureFlags;

import adapters.ParkingPoolAdapter;

import auth.AccountStore;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

import parking.permit.PermitRepository;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import se.obtelix.pbolaget.android.service.models.ParkingPool.SaveVehicleParkingPool;
import se.obtelix.pbolaget.android.service.models.ParkingPool.StartParkingPoolParking;
import se.obtelix.pbolaget.android.service.models.ParkingPool.StartParkingPoolParkingSession;
import se.obtelix.pbolaget.android.service.models.ParkingPool.StopParkingPoolParking;
import se.obtelix.pbolaget.android.service.models.charging.ChargingCapableAreas;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.charging.StartChargingSession;
import se.obtelix.pbolaget.android.service.models.charging.StartedChargingSession;
import se.obtelix.pbolaget.android.service.models.payments.UnpaidSummary;
import se.obtelix.pbolaget.android.service.models.permit.PermitLocation;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

/**
 * Acts as its own presenter: the binding, the adapter rows and the vehicle, payment and plug
 * dialogs call back into this activity.
 */
public final class ParkingPoolActivity extends AppCompatActivity implements ItemsChangedListener, ParkingListener, SelectVehicleDialog.VehicleSelectListener, SelectDefaultPaymentDialogFragment.SelectDefaultPaymentListener, SelectChargingPlugDialog.PlugSelectionListener {

    /**
     * Bound to the layout as its view model in onCreate.
     */
    public ObservableState mModel;
    public ParkingPoolAdapter mAdapter;

    private RefreshListBinding4 mBinding;
    /**
     * These public fields are read here but never assigned in this class; the inject call in
     * onCreate is expected to fill them before any load runs.
     */
    public ParkingWithVehiclesProvider poolsSource;
    public ParkingApi2 parkingApi;
    public AccountStore userSession;
    public ParkingSession2 parkingPoolRepository;
    public PermitRepository sessionRepository;

    /**
     * Row that the vehicle dialog was opened for; set in onParkingDetailsOpened and read by
     * onVehicleChosen and saveVehicleParkingPool.
     */
    private VehicleParkingViewModel mModelAwaitingVehicle;
    /**
     * Progress dialog made in onSliderStopped before the start request; the start, area-check and
     * charging handlers dismiss it without a null check, so it must exist before any of them run.
     */
    private MessageDialog2 startDialog;
    /**
     * Progress dialog made in onSliderStarted; its handlers check for null before dismissing it.
     */
    private MessageDialog2 stopDialog;
    /**
     * Row that the plug dialog was opened for in onParkingRemoved; onPlugChosen writes the result
     * into it.
     */
    private VehicleParkingViewModel chargingItem;
    /**
     * Row that the payment dialog was opened for in onParkingSelected; onPaymentSelected writes
     * the chosen payment into it.
     */
    private VehicleParkingViewModel paymentItem;
    /**
     * Last payment chosen in the dialog or restored from settings; ChargingPoolAssociator copies
     * it into every pool row.
     */
    private PaymentItem selectedPayment;
    /**
     * Holds every subscription made here, so onDestroy can drop pending results before they touch
     * a finished activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything reads the injected API, session and repository fields.
        ApiClients.getAuthApi(getApplication()).inject(this);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_parking_pool);
        setModel(new ObservableState());

        // The activity itself is the presenter, so layout events arrive at its listener methods.
        mBinding.setViewModel(getModel());
        mBinding.setPresenter(this);

        setSupportActionBar(mBinding.mToolbarInclude.toolbar);

        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow);
        } catch (Error err) {
            Log.e("warning", err.toString());
        }

        // The adapter gets this activity as listener for row events such as the slider and dialog
        // openers.
        setAdapter(new ParkingPoolAdapter(this));
        mBinding.mRecyclerView.setAdapter(getAdapter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every pending request, so no handler later dismisses dialogs or touches
        // views of a destroyed activity.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate loads nothing itself, so this reload also fills the list on first start and
        // refreshes it after returning from another screen.
        onItemsChanged();
    }

    @Override
    public void onBack() {
        // Opens the unpaid parkings list instead of closing this screen.
        startActivity(UnpaidParkingsListActivity.Companion.createIntent(this));
    }

    @Override
    public void onRefreshParkings() {
        // Returns RESULT_OK with the same data URI that ChargingStartedHandler sets, then closes
        // this screen.
        Intent resultIntent = new Intent();
        Uri my_uri = Uri.parse("permit_charging_started");
        resultIntent.setData(my_uri);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    public ObservableState getModel() {
        return mModel;
    }

    public void setModel(ObservableState model) {
        mModel = model;
    }

    public void setAdapter(ParkingPoolAdapter adapter) {
        mAdapter = adapter;
    }

    public ParkingPoolAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onBaseEvent() {
        // Any base event simply reloads the list.
        onItemsChanged();
    }

    @Override
    public void onItemsChanged() {
        // The returned flag picks which load path runs below; the user id is null when there is no
        // session.
        boolean confirmedRequired = UserSettings.clearChargingActive(this, userSession != null ? userSession.getUserId() : null);
        // Runs as its own subscription; ChargingPoolAssociator copies whatever selectedPayment
        // holds at the moment the pools arrive.
        loadSelectedPayment();
        // Set by the unpaid summary combiner, read when the pools are updated
        final boolean[] confirmRequired1 = new boolean[1];

        // The loaded handlers and the load error handlers turn the refresh indicator off.
        mBinding.mRefreshLayout.setRefreshing(true);
        // Confirmation path: all three requests must succeed, or the whole load goes to the error
        // handler and the list keeps its old items.
        if (confirmedRequired) {
            Single chargingSessionsObservable = parkingApi.getActiveChargingSessions();
            Single parkingPoolSessionsObservable = poolsSource.getParkingWithVehicles();
            Single unpaidSummaryObservable = parkingApi.getUnpaidSummary();
            // The zip function runs before the success consumer for the same emission, so
            // confirmRequired1 is already written when the associator reads it.
            UnpaidSummaryCombiner combiner = new UnpaidSummaryCombiner(confirmRequired1);

            // When confirmation is on, the pools are fetched here only, and ChargingPoolAssociator
            // passes them to the adapter's setItems.
            disposables.add(Single.zip(chargingSessionsObservable, parkingPoolSessionsObservable, unpaidSummaryObservable,
                    (chargingSessions, parkingSessions, summary) -> combiner.combineSummary((List) chargingSessions, (List) parkingSessions, (UnpaidSummary) summary))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChargingPoolAssociator(confirmRequired1, this), throwable -> {
                        mBinding.mRefreshLayout.setRefreshing(false);
                        ChargingLoadErrorLogger.INSTANCE.accept((Throwable) throwable);
                    }));
        } else {
            // Pools go straight to the adapter here, without charging status, payment or the
            // confirmation flag being set on the rows.
            disposables.add(poolsSource.getParkingWithVehicles().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PoolsLoadedHandler(), throwable -> {
                mBinding.mRefreshLayout.setRefreshing(false);
                PoolsLoadErrorLogger.INSTANCE.accept((Throwable) throwable);
            }));
        }
    }

    /**
     * Nothing to do after a delete on this screen.
     */
    @Override
    public void onDeleteFinished() {

    }

    @Override
    public void onParkingSelected(final VehicleParkingViewModel item) {
        // Remembered so onPaymentSelected can write the choice back into this row.
        paymentItem = item;
        // -1 is passed to the dialog when neither the activity nor the row has a payment.
        long selectedId = -1;
        // selectedPayment wins over the row's own payment; with selectedPayment null and the row
        // holding payment id 42, the dialog is opened with 42.
        if (item.message.get() != null || selectedPayment != null) {
            if (selectedPayment != null) {
                selectedId = selectedPayment.getPaymentKey().paymentId;
            } else {
                // The row's message must hold a PaymentItem for this cast to succeed.
                selectedId = ((PaymentItem) item.message.get()).getPaymentKey().paymentId;
            }
        }

        DialogFragment fragment = SelectDefaultPaymentDialogFragment.newInstance(selectedId, false);
        fragment.show(getSupportFragmentManager(), "select_payment_dialog");
    }

    @Override
    public void onParkingRemoved(final VehicleParkingViewModel item) {
        // Stores the row, then opens the plug dialog with the row's title and count values;
        // onPlugChosen later updates this same row.
        chargingItem = item;
        SelectChargingPlugDialog.Companion.create(null, (String) item.title.get(), item.count.get(), null, false).show(getSupportFragmentManager(), "select_charging_dialog");
    }

    /**
     * Starts charging on the permit returned by the parking start; success runs
     * ChargingStartedHandler, which closes the screen, and failure shows a detailed error and
     * reloads.
     */
    public void startCharging(StartChargingSession startChargingSession, StartParkingPoolParkingSession startParkingPoolParkingSession) {
        FirebaseAnalytics.getInstance(this).logEvent("permit_charging_start", new Bundle());
        Single<StartedChargingSession> startObservable = parkingApi.startChargingSessionWithPermit(startParkingPoolParkingSession.permitId, startChargingSession);

        disposables.add(startObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChargingStartedHandler(), new ChargingStartErrorHandler(this)));
    }

    @Override
    public void onPlugChosen(String currentIdentifier, boolean confirm) {
        // When not confirmed the title is cleared to null and ready set false, so a later parking
        // start finds no plug identifier on this row.
        String string = null;
        if (confirm) {
            string = currentIdentifier;
        }
        // chargingItem must have been set by onParkingRemoved before the plug dialog can answer.
        VehicleParkingViewModel vm = chargingItem;
        vm.title.set(string);
        chargingItem.ready.set(confirm);
    }

    @Override
    public void onParkingDetailsOpened(final VehicleParkingViewModel parkingPoolItemViewModel) {
        // The vehicle dialog result arrives in onVehicleChosen, which updates this row.
        mModelAwaitingVehicle = parkingPoolItemViewModel;
        SelectVehicleDialog.Companion.newInstanceSingle(-1L, true).show(getSupportFragmentManager(), "select_vehicle_rental");
    }

    @Override
    public void onSliderStarted(ParkingSlider slider, boolean startedByUser, VehicleParkingViewModel parkingPoolItemViewModel) {
        // The pool's active parking id is the one sent in the stop request.
        int parkingId = parkingPoolItemViewModel.getParkingPool().activeParkingId;
        Integer poolId = parkingPoolItemViewModel.getParkingPool().id;
        String chargingSessionId = null;
        // status holds a ChargingSession only when ChargingPoolAssociator matched one to this
        // pool's permit; otherwise no charging stop is sent.
        ObservableField ni = parkingPoolItemViewModel.status;
        if (ni != null && (ChargingSession) ni.get() != null) {
            chargingSessionId = ((ChargingSession) ni.get()).getChargingSessionId();
        }

        // The dialog title tells whether parking alone or parking and charging are being stopped.
        String title = getString(chargingSessionId == null ? R.string.parking_slider_stop_progress_dialog_title : R.string.parking_slider_stop_parking_and_charging_progress_dialog_title);
        stopDialog = MessageDialog2.create(this, title, getString(R.string.parking_slider_stop_progress_dialog_message), R.drawable.ic_parking_dialog);

        slider.setSliderStartingState(true);
        Single stopObservable;
        if (chargingSessionId == null) {
            // A failed parking stop goes to StopErrorHandler; a successful one runs
            // StopSuccessHandler and reloads the list.
            stopObservable = parkingApi.stopParkingPoolParking(new StopParkingPoolParking(parkingId)).toSingleDefault("");
        } else {
            // The charging stop must succeed, while a failed parking stop is turned into "", so
            // only a charging stop failure reaches StopErrorHandler; the zip passes on the parking
            // value "".
            stopObservable = Single.zip(parkingApi.stopChargingSession(chargingSessionId), parkingApi.stopParkingPoolParking(new StopParkingPoolParking(parkingId)).toSingleDefault("").onErrorReturnItem(""), (result, aVoid) -> aVoid);
        }
        // The pool id is kept only for the analytics event in the success handler.
        disposables.add(stopObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StopSuccessHandler(poolId, this), new StopErrorHandler()));
    }

    @Override
    public void onSliderStopped(ParkingSlider slider, boolean stoppedByUser, VehicleParkingViewModel parkingPoolItemViewModel) {
        // Without a chosen vehicle the slider action is ignored: no dialog is shown and no request
        // is made.
        Vehicle vehicle = (Vehicle) parkingPoolItemViewModel.vehicle.get();
        Integer parkingPoolId = parkingPoolItemViewModel.getParkingPool().id;
        if (vehicle == null) {
            return;
        }

        StartParkingPoolParking session = new StartParkingPoolParking(parkingPoolId, (int) vehicle.vehicleId);

        // Shown before the request; StartSessionHandler, StartErrorHandler or the charging
        // handlers dismiss it.
        startDialog = MessageDialog2.create(this, getString(R.string.parking_slider_start_progress_dialog_title), getString(R.string.parking_slider_start_progress_dialog_message), R.drawable.ic_parking_dialog);
        slider.setSliderStartingState(false);

        // Success runs StartSessionHandler, which may go on to start charging on this row.
        Single<StartParkingPoolParkingSession> startObservable = parkingApi.startParkingPoolParking(session);

        disposables.add(startObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StartSessionHandler(parkingPoolId, this, parkingPoolItemViewModel), new StartErrorHandler()));
    }

    @Override
    public void onEnabledChanged(Boolean enabled, VehicleParkingViewModel parkingPoolItemViewModel) {
        // count holds this row's charging switch, read later by StartSessionHandler and passed to
        // the plug dialog.
        parkingPoolItemViewModel.count.set(enabled);
    }

    @Override
    public void onVehicleChosen(TintedIcon vehicleViewModel) {
        FirebaseAnalytics.getInstance(this).logEvent("change_vehicle_parkingpool", new Bundle());
        // The row is updated at once; if the save below fails only a log line is written and the
        // row keeps the new vehicle.
        Vehicle vehicle = mapToVehicle(vehicleViewModel);
        mModelAwaitingVehicle.updateVehicle(vehicle, true);
        saveVehicleParkingPool(vehicle);
    }

    private void saveVehicleParkingPool(Vehicle vehicle) {
        // Sends the awaiting row's pool id with the vehicle id; subscribeOn applies to the
        // subscription wherever it sits in the chain, so the request still runs on the io
        // scheduler.
        disposables.add(parkingApi.saveParkingPoolVehicle(new SaveVehicleParkingPool(mModelAwaitingVehicle.getParkingPool().id.intValue(), (int) (vehicle.vehicleId)))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                        () -> Log.w("ParkingPool", "Vehicle saved"),
                        VehicleSaveErrorLogger.INSTANCE));
    }

    @Override
    public void onPaymentSelected(PaymentItem item) {
        // Saves the choice per user, storing a null key when no payment is given, then updates the
        // field and the row opened by onParkingSelected.
        UserSettings.saveLastPermitPaymentSelection(this, userSession.getUserId(), item != null ? item.getPaymentKey() : null);
        selectedPayment = item;
        VehicleParkingViewModel pl = paymentItem;
        pl.message.set(item);
    }

    /**
     * Does nothing on either button; instances are passed where ConfirmDialog.create needs a
     * listener.
     */
    static final class ParkingDialogCallback implements ConfirmDialog.ConfirmListener {

        @Override
        public void onPositive() {

        }

        @Override
        public void onNegative() {

        }
    }

    static final class ErrorDialogCallback implements ConfirmDialog.ConfirmListener {

        @Override
        public void onPositive() {

        }

        @Override
        public void onNegative() {

        }
    }

    static final class ChargingDialogCallback implements ConfirmDialog.ConfirmListener {

        @Override
        public void onPositive() {

        }

        @Override
        public void onNegative() {

        }
    }

    static final class GenericDialogCallback implements ConfirmDialog.ConfirmListener {

        @Override
        public void onPositive() {

        }

        @Override
        public void onNegative() {

        }
    }

    /**
     * Turns ApiErrorHandler callbacks into dialogs; detailed mode replaces the title with
     * detailedTitle and appends detailSuffix to the message.
     */
    static final class ErrorDialogListener implements ApiErrorHandler.ErrorCallback {

        ErrorDialogListener(boolean detailed, String detailedTitle, String detailSuffix, ParkingPoolActivity activity) {
            this.detailed = detailed;
            this.detailedTitle = detailedTitle;
            this.detailSuffix = detailSuffix;
            this.activity = activity;
        }

        @Override
        public void onDetailedError(String message, String details, String errorCode, String errorId) {
            String errorDialogTitle = detailed ? detailedTitle : message;
            // With detailed set, details "Card declined" becomes "Card declined" followed directly
            // by the suffix, which showErrorDialogFor ends with a space.
            String errorDialogMessage = detailed ? details + detailSuffix : details;
            boolean isCustNotFound1002 = "PB100_1002".equals(errorCode);
            boolean isNoAcivePlans1064 = "PB313_1064".equals(errorCode);

            if (isNoAcivePlans1064) {
                LoadingDialog.createMessageDialog(activity, activity.getString(R.string.message_dialog_default_title), details);
            } else {
                if (!isCustNotFound1002) {
                    ConfirmDialog.create(activity, errorDialogTitle, errorDialogMessage, R.drawable.ic_error_dialog, new ErrorDialogCallback(),
                            isNoAcivePlans1064 ? activity.getString(R.string.generic_dialog_internet_error_settings) :
                            activity.getString(R.string.generic_dialog_error_ok), null);
                }
            }
            // Reloads after every detailed error, including the silent "PB100_1002" case, so rows
            // match the server again.
            activity.onItemsChanged();
        }

        @Override
        public void onNetworkError() {
            // Network and unknown errors share the generic payment error dialog and do not reload
            // the list.
            activity.showCannotStartDialog();
        }

        @Override
        public void onUnknownError() {
            activity.showCannotStartDialog();
        }

        @Override
        public void onServerError(String message, String errorId) {
            // Defaults are the generic server title, the raw message and a cancel label; detailed
            // mode swaps in detailedTitle, message plus a space plus the suffix, and an OK label.
            String errorDialogTitle = activity.getString(R.string.generic_server_error_title);

            String closeAction = activity.getString(R.string.generic_dialog_error_cancel);

            String errorDialogMessage = message;

            if (detailed) {
                errorDialogTitle = detailedTitle;
                errorDialogMessage = message + " " + detailSuffix;
                closeAction = activity.getString(R.string.generic_dialog_error_ok);
            }

            ConfirmDialog.create(activity, errorDialogTitle, errorDialogMessage, R.drawable.ic_error_dialog, new GenericDialogCallback(), closeAction, null);
        }

        /**
         * Validation errors produce no dialog.
         */
        @Override
        public void onModelStateErrors(HashMap validation) {
        }

        private final boolean detailed;
        private final String detailedTitle;
        private final String detailSuffix;
        private final ParkingPoolActivity activity;
    }

    /**
     * String.valueOf writes "null" when the throwable has no message; this logger is used when the
     * zipped load fails.
     */
    private static final class ChargingLoadErrorLogger implements Consumer<Throwable> {
        public static final ChargingLoadErrorLogger INSTANCE = new ChargingLoadErrorLogger();

        @Override
        public void accept(Throwable throwable) {
            String msg = throwable.getMessage();
            Log.e("Error", String.valueOf(msg));
        }
    }

    /**
     * Used when the plain pools load fails; the refresh indicator is turned off before it runs.
     */
    private static final class PoolsLoadErrorLogger implements Consumer<Throwable> {
        public static final PoolsLoadErrorLogger INSTANCE = new PoolsLoadErrorLogger();

        @Override
        public void accept(Throwable throwable) {
            String msg = throwable.getMessage();
            Log.e("Error", String.valueOf(msg));
        }
    }

    /**
     * The failure is only logged; the row already shows the new vehicle.
     */
    private static final class VehicleSaveErrorLogger implements Consumer<Throwable> {
        public static final VehicleSaveErrorLogger INSTANCE = new VehicleSaveErrorLogger();

        @Override
        public void accept(Throwable throwable) {
            Log.e("ParkingPool", "Vehicle not saved");
        }
    }

    /**
     * Used for failures while restoring the remembered payment.
     */
    private static final class ThrowablePrinter implements Consumer<Throwable> {
        public static final ThrowablePrinter INSTANCE = new ThrowablePrinter();

        @Override
        public void accept(Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reduces the unpaid summary to one flag shared through the array given to the constructor,
     * and passes the two lists on unchanged.
     */
    private static final class UnpaidSummaryCombiner {
        public final Pair combineSummary(List chargingSessions, List parkingSessions, UnpaidSummary summary) {
            // Example: 120.0 of unpaid parking and 400.0 of unpaid charging give 520.0.
            double totalAmount = summary.getUnpaidParkingSessionsAmmount() + summary.getUnpaidChargingSessionsAmmount();

            // Publishes the unpaid count and the amount truncated to int, so 499.9 is stored as
            // 499.
            FeatureFlags.Companion.getInstance().setUnpaidTotals(summary.getUnpaidChargingSessions() + summary.getUnpaidParkingSessions(), (int) totalAmount);
            int total = summary.getUnpaidChargingSessions() + summary.getUnpaidParkingSessions();

            // Confirmation is needed at 5 or more unpaid sessions or an amount of at least 500.0;
            // 3 parkings plus 2 chargings worth 100.0 needs it, while 4 sessions worth 499.0 does
            // not.
            confirmRequired[0] = total >= 5 || totalAmount >= 500.0;
            return Pair.create(chargingSessions, parkingSessions);
        }

        final boolean[] confirmRequired;

        UnpaidSummaryCombiner(boolean[] confirmRequired) {
            this.confirmRequired = confirmRequired;
        }
    }

    /**
     * Converts permit locations into their area numbers as Long values, in the same order and with
     * duplicates kept; an empty list gives an empty list.
     */
    private static final class PermitAreaMapper {
        public static final PermitAreaMapper INSTANCE = new PermitAreaMapper();

        public final List mapToAreaNumbers(List permitLocations) {
            List areaNumbers = new ArrayList<>();
            for (PermitLocation location : (List<PermitLocation>) permitLocations) {
                areaNumbers.add(Long.valueOf(location.areaNumber));
            }
            return areaNumbers;
        }
    }

    private static final class ChargingAreasFetcher {
        /**
         * Asks the server which of the given areas support charging; used inside the flatMap chain
         * built in StartSessionHandler.
         */
        public final SingleSource fetchChargingAreas(List areaNumbers) {
            return activity.parkingApi.validateChargingCapability(areaNumbers);
        }

        final ParkingPoolActivity activity;

        ChargingAreasFetcher(ParkingPoolActivity parkingPoolActivity) {
            activity = parkingPoolActivity;
        }
    }

    /**
     * Receives the capability check for a permit whose parking has already started.
     */
    private static final class ChargingAreasHandler implements Consumer<ChargingCapableAreas> {
        @Override
        public void accept(ChargingCapableAreas chargingCapableAreas) {
            // Any charging capable area is enough to start charging; with none the parking stays
            // started and the user sees the not-available dialog.
            if (!chargingCapableAreas.getAreaNumbers().isEmpty()) {
                activity.startCharging(chargingSession, parkingSession);
            } else {
                activity.startDialog.dismiss();
                activity.showChargingNotAvailableDialog();
                activity.onItemsChanged();
            }
        }

        final ParkingPoolActivity activity;
        final StartChargingSession chargingSession;
        final StartParkingPoolParkingSession parkingSession;

        ChargingAreasHandler(ParkingPoolActivity activity, StartChargingSession chargingSession, StartParkingPoolParkingSession parkingSession) {
            this.activity = activity;
            this.chargingSession = chargingSession;
            this.parkingSession = parkingSession;
        }
    }

    /**
     * Handles failures of the location lookup or the capability check; the parking itself has
     * already started, so the list is reloaded.
     */
    private static final class StartSessionErrorHandler implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) {
            activity.startDialog.dismiss();
            String msg = throwable.getMessage();
            Log.e("Error", String.valueOf(msg));
            activity.showErrorDialogFor(throwable, true);
            activity.onItemsChanged();
        }

        final ParkingPoolActivity activity;

        StartSessionErrorHandler(ParkingPoolActivity parkingPoolActivity) {
            activity = parkingPoolActivity;
        }
    }

    /**
     * Handles a successful parking start and decides whether charging should follow on the same
     * row.
     */
    private static final class StartSessionHandler implements Consumer<StartParkingPoolParkingSession> {

        @Override
        public void accept(final StartParkingPoolParkingSession session) {
            FirebaseAnalytics t = FirebaseAnalytics.getInstance(activity);
            Bundle mFirebaseAnalyticsBundle = new Bundle();
            mFirebaseAnalyticsBundle.putString("parkingPoolId", String.valueOf(poolId));
            t.logEvent("parking_pool_start", mFirebaseAnalyticsBundle);

            // count holds the charging switch set by onEnabledChanged. When it is on and a payment
            // is set, the parking has already started, and the start dialog stays open until a
            // charging handler dismisses it.
            if (item.count.get() && item.message.get() != null) {
                // title holds the plug identifier written by onPlugChosen; it is null when no plug
                // was confirmed.
                String currentIdentifier = (String) item.title.get();
                // Charging requires a PaymentItem in message; without one only the parking is
                // started.
                Long paymentId = ((PaymentItem) item.message.get()).getPaymentKey().paymentId;
                StartChargingSession chargingSession = new StartChargingSession(currentIdentifier, paymentId);
                // Lower permit ids are checked for charging capable areas before charging starts
                if (session.permitId < 10000000L) {
                    Single locations = activity.parkingApi.getPermitLocations(session.permitId);
                    // Chain: permit locations, then area numbers, then the capability check, then
                    // ChargingAreasHandler; a failure in any step goes to
                    // StartSessionErrorHandler.
                    Single areaNumbers = locations.map(value -> PermitAreaMapper.INSTANCE.mapToAreaNumbers((List) value));
                    ChargingAreasFetcher fetcher = new ChargingAreasFetcher(activity);
                    activity.disposables.add(areaNumbers.flatMap(value -> fetcher.fetchChargingAreas((List) value))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ChargingAreasHandler(activity, chargingSession, session), new StartSessionErrorHandler(activity)));
                } else {
                    activity.startCharging(chargingSession, session);
                }
            } else {
                // No charging requested: the dialog closes and the response's end time heading and
                // text are shown when a session was returned.
                activity.startDialog.dismiss();
                if (session != null) {
                    LoadingDialog.createMessageDialog(activity, session.endTimeHeading, session.endTimeText);
                }
                activity.onItemsChanged();
            }
        }

        final Integer poolId;
        final ParkingPoolActivity activity;
        final VehicleParkingViewModel item;

        StartSessionHandler(Integer num, ParkingPoolActivity parkingPoolActivity, VehicleParkingViewModel viewModelParking) {
            poolId = num;
            activity = parkingPoolActivity;
            item = viewModelParking;
        }
    }

    /**
     * Non-static, so it reads startDialog and calls showErrorDialogFor on the enclosing activity
     * directly.
     */
    private final class StartErrorHandler implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) {
            startDialog.dismiss();

            String msg = throwable.getMessage();
            Log.e("Error", String.valueOf(msg));

            // Non-detailed error; list reloading happens only through the detailed-error callback
            // of ErrorDialogListener.
            showErrorDialogFor(throwable, false);
        }
    }

    /**
     * Receives the charging sessions and pools passed through by UnpaidSummaryCombiner and writes
     * per-row state before handing the pools to the adapter.
     */
    private static final class ChargingPoolAssociator implements Consumer<Pair> {
        @Override
        public void accept(Pair chargingsAndParkingPools) {
            List chargingSessions = (List) chargingsAndParkingPools.first;
            List parkingPools = (List) chargingsAndParkingPools.second;

            for (VehicleParkingViewModel pool : (List<VehicleParkingViewModel>) parkingPools) {
                // ready is set true on each row, which also overwrites any false left by
                // onPlugChosen.
                if (pool.ready != null) {
                    pool.ready.set(true);
                }

                // Every row gets the same confirmation flag and the current selectedPayment, which
                // may be null.
                pool.progress.set(confirmRequired[0]);
                pool.message.set(activity.selectedPayment);
                if (chargingSessions != null) {
                    for (ChargingSession session : (List<ChargingSession>) chargingSessions) {
                        if (pool.getParkingPool().permitId != null) {
                            if (session.getAssociatedParkingPermitInfo() != null) {
                                Integer permitId = pool.getParkingPool().permitId;
                                int associatedPermitId = (int) session.getAssociatedParkingPermitInfo().getId();
                                // A session matches when its associated permit id equals the
                                // pool's permit id, for example both 123; if several match, the
                                // last one wins, and rows without a match keep their current
                                // status.
                                if (permitId != null && permitId == associatedPermitId) {
                                    pool.status.set(session);
                                }
                            }
                        }
                    }
                }
            }

            // The list is shown only after all rows are updated, then the refresh indicator stops.
            activity.getAdapter().setItems(parkingPools);
            activity.mBinding.mRefreshLayout.setRefreshing(false);
        }

        final boolean[] confirmRequired;
        final ParkingPoolActivity activity;

        ChargingPoolAssociator(boolean[] confirmRequired, ParkingPoolActivity parkingPoolActivity) {
            this.confirmRequired = confirmRequired;
            activity = parkingPoolActivity;
        }
    }

    /**
     * Handles a failed parking stop or, with charging, a failed charging stop.
     */
    private final class StopErrorHandler implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) {
            if (stopDialog != null) {
                stopDialog.dismiss();
            }

            showErrorDialogFor(throwable, false);
        }
    }

    private static final class StopSuccessHandler implements Consumer<String> {
        @Override
        public void accept(String string) {
            FirebaseAnalytics t = FirebaseAnalytics.getInstance(activity);
            Bundle mFirebaseAnalyticsBundle = new Bundle();
            mFirebaseAnalyticsBundle.putString("parkingPoolId", String.valueOf(poolId));
            t.logEvent("parking_pool_stop", mFirebaseAnalyticsBundle);

            // Tells other screens listening for this action to refresh their active parkings.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("se.obtelix.pbolaget.android.BROADCAST_UPDATE_ACTIVE_PARKINGS"));

            if (activity.stopDialog != null) {
                activity.stopDialog.dismiss();
            }
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("se.obtelix.pbolaget.android.BROADCAST_UPDATE_ACTIVE_PARKINGS"));
            // Reloads so the stopped pool shows its new state.
            activity.onItemsChanged();
        }

        final Integer poolId;
        final ParkingPoolActivity activity;

        StopSuccessHandler(Integer num, ParkingPoolActivity parkingPoolActivity) {
            poolId = num;
            activity = parkingPoolActivity;
        }
    }

    /**
     * Charging started: the result matches onRefreshParkings and the screen closes after the
     * dialog is dismissed.
     */
    private final class ChargingStartedHandler implements Consumer<StartedChargingSession> {
        @Override
        public void accept(StartedChargingSession startedChargingSession) {
            startDialog.dismiss();
            onItemsChanged();

            Intent resultIntent = new Intent();
            Uri my_uri = Uri.parse("permit_charging_started");
            resultIntent.setData(my_uri);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Detailed error for a failed charging start; the parking has already started, so the list is
     * reloaded.
     */
    private static final class ChargingStartErrorHandler implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) {
            activity.startDialog.dismiss();
            String msg = throwable.getMessage();
            Log.e("Error", String.valueOf(msg));
            activity.showErrorDialogFor(throwable, true);
            activity.onItemsChanged();
        }

        final ParkingPoolActivity activity;

        ChargingStartErrorHandler(ParkingPoolActivity parkingPoolActivity) {
            activity = parkingPoolActivity;
        }
    }

    /**
     * Success handler of the non-confirmation load path only.
     */
    private final class PoolsLoadedHandler implements Consumer<List> {
        @Override
        public void accept(List items) {
            getAdapter().setItems(items);
            mBinding.mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Used for network and unknown errors from ErrorDialogListener.
     */
    private void showCannotStartDialog() {
        ConfirmDialog.create(this, getString(R.string.generic_payment_error_title), getString(R.string.generic_payment_error_message), R.drawable.ic_error_dialog, new ChargingDialogCallback(), getString(R.string.generic_dialog_error_ok), null);
    }

    private void showChargingNotAvailableDialog() {
        // Joins two string resources with a single space.
        String errorDialogMessage = getString(R.string.parking_charging_not_available_send_message_to_phone) + " " + getString(R.string.charging_not_available_message_part_2);
        ConfirmDialog.create(this, getString(R.string.charging_not_available_title), errorDialogMessage, R.drawable.ic_error_dialog, new ParkingDialogCallback(), getString(R.string.generic_dialog_error_ok), null);
    }

    /**
     * Both title and suffix come from the charging-not-available strings; the suffix gets a
     * trailing space and is used only when detailed is true.
     */
    private void showErrorDialogFor(Throwable throwable, boolean detailed) {
        String errorTitle = getString(R.string.charging_not_available_title);
        String errorSuffix = getString(R.string.charging_not_available_message_part_2) + " ";
        ApiErrorHandler.handle(throwable, new ErrorDialogListener(detailed, errorTitle, errorSuffix, this));
    }

    private void loadSelectedPayment() {
        // Only runs when the user chose to remember the payment; otherwise selectedPayment keeps
        // its current value.
        if (UserSettings.isRememberPayment(this, userSession.getUserId())) {
            PaymentKey lastPayId = UserSettings.getLastPermitPaymentSelection(this, userSession.getUserId());
            // No subscribeOn is applied, so the load runs on whatever scheduler loadPaymentItem
            // itself uses; failures are only printed.
            disposables.add(parkingPoolRepository.loadPaymentItem(lastPayId).observeOn(AndroidSchedulers.mainThread()).subscribe(new SelectedPaymentHandler(), ThrowablePrinter.INSTANCE));
        }
    }

    private final class SelectedPaymentHandler implements Consumer<PaymentItem> {
        @Override
        public void accept(PaymentItem item) {
            // Only the field changes; rows receive it on the next ChargingPoolAssociator run.
            selectedPayment = item;
        }
    }

    /**
     * Builds a Vehicle from the dialog's icon model; the vehicle id is taken from the icon's
     * timestamp field and later cast to int for the save request.
     */
    private Vehicle mapToVehicle(TintedIcon item) {
        Vehicle vehicle3 = new Vehicle();

        vehicle3.vehicleId = item.timestamp.get();
        vehicle3.iconId = item.getIconRes();
        vehicle3.name = (String) item.label.get();
        vehicle3.regNumber = (String) item.subtitle.get();
        vehicle3.hexColor = item.getColor();

        return vehicle3;
    }
}
