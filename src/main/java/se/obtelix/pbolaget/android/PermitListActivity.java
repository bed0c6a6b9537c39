/*
 * Screen that lists the user's permits, loads them together with an unpaid-session summary, and
 * lets each item change its vehicle, pick a payment, choose a charging plug and start a charging
 * session. Item actions arrive through the listener callbacks. Each dialog-opening callback first
 * stores its item in vehicleSelection, chargingPermit or paymentPermit, and the matching dialog
 * result callback later writes into that stored field. All Rx subscriptions go into disposables,
 * which onDestroy clears. Resuming reloads the list while nothing has loaded yet or the last
 * loaded list was empty.
 */
package se.obtelix.pbolaget.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import adapters.PermitListAdapter;

import app.api.ApiErrorHandler;
import app.api.ParkingApi2;

import app.charging.dialog.LoadingDialog;
import app.charging.dialog.LocationsDialogFragment;
import app.charging.dialog.MessageDialog2;
import app.charging.dialog.SelectChargingPlugDialog;
import app.charging.dialog.SelectDefaultPaymentDialogFragment;
import app.charging.dialog.SelectVehicleDialog;

import app.network.ApiClients;

import app.parking4.ObservableFormState;
import app.parking4.ParkingPermitItem;
import app.parking4.PermitItemBase;
import app.parking4.ResidentPermitItem;
import app.parking4.TintedIcon;
import app.parking4.TypedItem;

import app.payment.PaymentItem;
import app.payment.PaymentKey;

import app.presenter.ParkingSlotListener;
import app.presenter.ProgressListener;
import app.presenter.SlotChangeListener;

import app.prefs.UserSettings;

import app.res.ParkingSession2;

import app.ui.binding.ListRefreshBinding;

import app.util2.FeatureFlags;

import auth.AccountStore;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.Single;

import parking.permit.PermitRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import se.obtelix.pbolaget.android.service.models.charging.StartChargingSession;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public final class PermitListActivity extends AppCompatActivity implements ProgressListener, SelectVehicleDialog.VehicleSelectListener, ParkingSlotListener, SlotChangeListener, SelectChargingPlugDialog.PlugSelectionListener, SelectDefaultPaymentDialogFragment.SelectDefaultPaymentListener {
    public static final Companion Companion = new Companion(null);
    public AccountStore account;
    public ParkingApi2 apiService;
    private PermitListAdapter mAdapter;
    public PermitRepository permitRepository;
    /**
     * Set true after a non-empty list loads, so onResume stops reloading; an empty result sets it
     * back to false.
     */
    private boolean refreshPaused;
    public ParkingSession2 locationRepository;
    /**
     * Drives the layout's list state: valid is true while a load runs, visible shows the empty
     * view, and enabled is set when a load fails.
     */
    private final ObservableFormState viewModel = new ObservableFormState();
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Both default to true, so without intent extras onRefreshed loads all permits.
     */
    private boolean showPrivatePermits = true;
    private boolean showBusinessPermits = true;
    /**
     * Last payment chosen or restored; onRefreshed copies it into every permit item, and
     * onSlotSelected prefers it as the preselected payment.
     */
    private PaymentItem selectedPayment = null;
    private ProgressDialog progressDialog;
    private TintedIcon selectedVehicle;
    /**
     * Item whose vehicle is being changed; set by onSlotRemoved and read once the vehicle dialog
     * answers.
     */
    private PermitItemBase vehicleSelection;
    /**
     * Item whose plug is being chosen; set by onSlotUpdated before the plug dialog opens, so
     * onPlugChosen can write into it.
     */
    private PermitItemBase chargingPermit;
    /**
     * Item whose payment is being chosen; set by onSlotSelected and written by onPaymentSelected.
     */
    private PermitItemBase paymentPermit;

    private void observeSelectedPayment() {
        // Restores a saved payment only when the user has chosen to remember it; otherwise
        // selectedPayment keeps its current value.
        if (!UserSettings.isRememberPayment(this, this.account.getUserId()))
            return;

        PaymentKey paymentKey = UserSettings.getLastPermitPaymentSelection(this, this.account.getUserId());
        // The lookup result is delivered on the main thread because selectedPayment is read there;
        // a failure is only logged and leaves selectedPayment unchanged.
        disposables.add(this.locationRepository.getPaymentItem(paymentKey)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((selPayment) -> selectedPayment = selPayment,
                        throwable -> ExceptionLogger.instance.invoke(throwable)));
    }

    private Vehicle toVehicle(TintedIcon vehicleModel) {
        Vehicle vehicle = new Vehicle();
        // The item's timestamp value becomes the vehicle id, the same value passed to
        // updatePermitVehicle.
        vehicle.vehicleId = vehicleModel.timestamp.get();
        vehicle.iconId = vehicleModel.getIconRes();
        vehicle.name = (String) vehicleModel.label.get();
        vehicle.regNumber = (String) vehicleModel.subtitle.get();
        vehicle.hexColor = vehicleModel.getColor();
        return vehicle;
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void showProgress() {
        // Dismissing first means at most one spinner is held, so a second call cannot leave an
        // older dialog on screen.
        dismissProgress();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.loadingMessage));
        // Not cancelable, so the spinner stays until the update callback calls dismissProgress.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void showChargeConfirmDialog() {
        // Shown when a vehicle update fails; Retry calls updateVehiclePermit again with the same
        // selection.
        new AlertDialog.Builder(this)
                .setMessage(R.string.vehicleUpdateFailed)
                .setNegativeButton(R.string.dialogCancel, null)
                .setPositiveButton(R.string.dialogRetry, (dialog, which) -> updateVehiclePermit())
                .create().show();
    }

    private void startCharging(PermitItemBase model) {
        // Created before the request is sent, and dismissed in both the success and the error
        // branch.
        MessageDialog2 chargeStartDialog = MessageDialog2.create(this, getString(R.string.chargingStartTitle),
                getString(R.string.chargingStartMessage), R.drawable.charging_icon);

        // These casts assume statusText holds the plug number and payment a PaymentItem, as
        // written by onPlugChosen and onPaymentSelected.
        String plugNumber = (String) model.statusText.get();
        Long paymentId = ((PaymentItem) model.payment.get()).getPaymentKey().paymentId;
        StartChargingSession session = new StartChargingSession(plugNumber, paymentId);

        // Logs an analytics event before the request starts, so it is counted even when starting
        // fails.
        FirebaseAnalytics.getInstance(this).logEvent("permit_charging_start", new Bundle());
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // dialogs and finish can be used.
        disposables.add(apiService.startChargingSessionWithPermit(model.getPermit().id, session)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(sess -> {
                    Log.w("charging:", String.valueOf((sess == null ? null : sess.getChargingSessionId())));
                    Log.w("charging:", String.valueOf((sess == null ? null : sess.getStatus())));
                    chargeStartDialog.dismiss();
                    // On success the screen returns RESULT_OK with a marker URI in the result data
                    // and closes, so the caller can tell a charging session was started.
                    Intent data = new Intent();
                    data.setData(Uri.parse("permit_charging_started"));
                    setResult(RESULT_OK, data);
                    finish();
                }, throwable -> {
                    Log.e("charging", String.valueOf(throwable.getMessage()));
                    // Errors are sorted by ApiErrorHandler: unknown and network errors show the
                    // exception message, server errors show the message and error id, detailed
                    // errors show the message and details, and validation errors show nothing.
                    ApiErrorHandler.handle(throwable, new ApiErrorHandler.ErrorCallback() {
                        @Override
                        public void onUnknownError() {
                            LoadingDialog.createMessageDialog(PermitListActivity.this,
                                    getString(R.string.errorTitle), throwable.getMessage());
                        }

                        @Override
                        public void onNetworkError() {
                            LoadingDialog.createMessageDialog(PermitListActivity.this,
                                    getString(R.string.errorTitle), throwable.getMessage());
                        }

                        @Override
                        public void onServerError(String message, String errorId) {
                            LoadingDialog.createMessageDialog(PermitListActivity.this, message, errorId);
                        }

                        @Override
                        public void onDetailedError(String message, String details, String errorCode, String errorId) {
                            LoadingDialog.createMessageDialog(PermitListActivity.this, message, details);
                        }

                        @Override
                        public void onModelStateErrors(HashMap validation) {
                        }
                    });
                    chargeStartDialog.dismiss();
                }));
    }

    private void updateVehiclePermit() {
        if (vehicleSelection == null && selectedVehicle != null) return;

        // The spinner blocks input until the update either succeeds or fails.
        showProgress();

        // Sends the permit, the selected vehicle's timestamp value as vehicle id and the permit's
        // legacy flag; on success the new vehicle is written into the item, on failure a retry
        // dialog is offered.
        disposables.add(permitRepository.updatePermitVehicle(vehicleSelection, selectedVehicle.timestamp.get(), vehicleSelection.getPermit().legacy)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    applyVehicleToPermit();
                    dismissProgress();
                }, throwable -> {
                    dismissProgress();
                    showChargeConfirmDialog();
                }));
    }

    private void applyVehicleToPermit() {
        // Runs only after the server accepted the update, so the list shows the new vehicle only
        // once it is saved.
        Vehicle vehicle = toVehicle(selectedVehicle);
        vehicleSelection.selectVehicle(vehicle, true);
    }

    @Override
    public void onBaseEvent() {
        onRefreshed();
    }

    @Override
    public void onDayChanged() {
        // Closes the screen with the same result data as a successful charging start.
        Intent data = new Intent();
        data.setData(Uri.parse("permit_charging_started"));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onVehicleChosen(TintedIcon vehicleViewModel) {
        FirebaseAnalytics.getInstance(this).logEvent("change_vehicle_permit", new Bundle());
        // Stored before the update so that a retry from the failure dialog reuses the same
        // vehicle.
        selectedVehicle = vehicleViewModel;
        updateVehiclePermit();
    }

    @Override
    public void onDeleteFinished() {
    }

    @Override
    public void onSlotEnabled(Boolean value, PermitItemBase t) {
        t.getSelected().set(value);
    }

    @Override
    public void onPlugChosen(String plugNumber, boolean fastCharge2) {
        // Stores the plug number in the item's statusText only when fastCharge2 is true; otherwise
        // clears it, which stops onSlotSliderChanged from starting a session.
        chargingPermit.statusText.set(!fastCharge2 ? null : plugNumber);
    }

    @Override
    public void onSlotChanged(ResidentPermitItem singleLocationPermitViewModel) {
        DialogFragment dialog = LocationsDialogFragment.newInstance(singleLocationPermitViewModel.getPermit());
        dialog.show(getSupportFragmentManager(), "permit_locations_dialog");
    }

    @Override
    public void onSlotSliderChanged(PermitItemBase model, ParkingSlider parkingSlider, boolean show) {
        // A session starts only when the slider is shown and the item holds both a plug number
        // (statusText) and a payment (payment).
        if (show && model.statusText.get() != null && model.payment.get() != null)
            startCharging(model);
    }

    @Override
    public void onSlotUpdated(PermitItemBase permit) {
        chargingPermit = permit;
        // Opens the plug picker preset with the item's current plug number and its showDetails
        // flag.
        SelectChargingPlugDialog.Companion.create(null, (String) permit.statusText.get(), permit.getShowDetails().get(), null, false)
                .show(getSupportFragmentManager(), "select_charging_dialog");
    }

    @Override
    public void onSlotRemoved(PermitItemBase t) {
        vehicleSelection = t;
        Vehicle vehicle = (Vehicle) t.vehicle.get();
        // Passes the current vehicle id, or -1 when the item has no vehicle, so the picker can
        // mark the current choice.
        SelectVehicleDialog.Companion.newInstanceSingle(vehicle != null ? vehicle.vehicleId : -1L, true)
                .show(getSupportFragmentManager(), "select_vehicle_permit");
    }

    @Override
    public void onSlotsCleared() {
        startActivity(UnpaidParkingsListActivity.Companion.createIntent(this));
    }

    @Override
    public void onPaymentSelected(PaymentItem paymentItem) {
        // Saves the choice, or null when no payment was chosen, for the current user so
        // observeSelectedPayment can restore it on the next refresh.
        UserSettings.saveLastPermitPaymentSelection(this, account.getUserId(), paymentItem != null ? paymentItem.getPaymentKey() : null);
        selectedPayment = paymentItem;
        // Writing the payment into the stored item satisfies one of the two conditions
        // onSlotSliderChanged checks before charging.
        paymentPermit.payment.set(paymentItem);
    }

    @Override
    public void onParkingCellSelected(ParkingPermitItem multiLocationPermitListItem) {
        DialogFragment dialog = LocationsDialogFragment.newInstance(multiLocationPermitListItem.getPermit());
        dialog.show(getSupportFragmentManager(), "permit_locations_dialog");
    }

    @Override
    public void onSlotSelected(PermitItemBase permit) {
        paymentPermit = permit;
        // The session's payment wins over the item's own. Example: selectedPayment id 7 and item
        // payment id 3 gives 7; no session payment and item id 3 gives 3; neither gives -1.
        long slotKey = permit.payment.get() == null && selectedPayment == null
                ? -1 : selectedPayment != null ? selectedPayment.getPaymentKey().paymentId
                : ((PaymentItem) permit.payment.get()).getPaymentKey().paymentId;
        DialogFragment dialog = SelectDefaultPaymentDialogFragment.newInstance(slotKey, false);
        dialog.show(getSupportFragmentManager(), "select_payment_dialog");
    }

    @Override
    public void onRefreshed() {
        // valid stays true while the load runs and is set false in both the success and the error
        // path.
        viewModel.valid.set(true);
        viewModel.visible.set(false);
        viewModel.enabled.set(false);

        // Runs on every refresh, so each call adds another subscription to disposables.
        observeSelectedPayment();

        // The returned flag picks the list source and is copied into each item's showDetails
        // below.
        boolean chargingActive = UserSettings.clearChargingActive(this, account != null ? account.getUserId() : null);
        // Both flags true load all permits. Otherwise business permits are chosen before private
        // ones, using the variant with sessions when chargingActive is true. With both flags false
        // the chain falls through to the plain private list.
        Single<List<TypedItem>> list = showPrivatePermits && showBusinessPermits
                ? permitRepository.getAllPermits()
                : showBusinessPermits && chargingActive ? permitRepository.getBusinessPermitsWithSessions()
                : showBusinessPermits ? permitRepository.getBusinessPermits()
                : showPrivatePermits && chargingActive ? permitRepository.getPrivatePermitsWithSessions()
                : permitRepository.getPrivatePermits();

        // A mutable holder lets the zip function running off the main thread pass the expand
        // decision to the main-thread subscriber.
        BooleanRef expandedUnpaidLayout = new BooleanRef();
        // Both requests must succeed for the list to show; an error in either one goes to the
        // error branch.
        disposables.add(Single.zip(list, apiService.getUnpaidSummary(),
                (permitListItems, unpaidSummary) -> {
                    double totalDebt = unpaidSummary.getUnpaidParkingSessionsAmmount() + unpaidSummary.getUnpaidChargingSessionsAmmount();
                    // The debt total is cast to int, which drops the fraction: 120.75 plus 30.5
                    // gives 151.25, stored as 151.
                    FeatureFlags.Companion.getInstance().setUnpaidTotals(unpaidSummary.getUnpaidChargingSessions() + unpaidSummary.getUnpaidParkingSessions(), (int) totalDebt);
                    // Expand the unpaid notice from 5 unpaid sessions or a total of 500 on
                    expandedUnpaidLayout.element = unpaidSummary.getUnpaidChargingSessions() + unpaidSummary.getUnpaidParkingSessions() >= 5
                            || totalDebt >= 500;

                    // Only the permit list moves on; the unpaid summary is kept only through
                    // FeatureFlags and expandedUnpaidLayout.
                    return permitListItems;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(permitListItems -> {
                    // Items that are not PermitItemBase, such as other row types, pass through
                    // unchanged; each permit item gets showDetails, payment and expanded set.
                    for (TypedItem typedItem : permitListItems) {
                        PermitItemBase permitItem = typedItem instanceof PermitItemBase ? (PermitItemBase) typedItem : null;
                        if (permitItem != null && permitItem.getShowDetails() != null)
                            permitItem.getShowDetails().set(chargingActive);

                        permitItem = typedItem instanceof PermitItemBase ? (PermitItemBase) typedItem : null;
                        if (permitItem != null && permitItem.payment != null)
                            permitItem.payment.set(selectedPayment);

                        permitItem = typedItem instanceof PermitItemBase ? (PermitItemBase) typedItem : null;
                        if (permitItem != null && permitItem.getExpanded() != null)
                            permitItem.getExpanded().set(expandedUnpaidLayout.element);
                    }

                    // An empty list shows the empty view; a non-empty one sets refreshPaused so
                    // later resumes do not reload.
                    mAdapter.setItems(permitListItems);
                    viewModel.visible.set(permitListItems.isEmpty());
                    viewModel.valid.set(false);
                    refreshPaused = !permitListItems.isEmpty();
                }, throwable -> {
                    ApiErrorHandler.handle(throwable, new ApiErrorHandler.ErrorCallback() {
                        @Override
                        public void onUnknownError() {
                            // Setting enabled flags the load as failed; refreshPaused is left
                            // unchanged, so the next resume tries again if nothing has loaded yet.
                            viewModel.enabled.set(true);
                        }

                        @Override
                        public void onNetworkError() {
                            viewModel.enabled.set(true);
                        }

                        @Override
                        public void onServerError(String message, String errorId) {
                            viewModel.enabled.set(true);

                            new AlertDialog.Builder(PermitListActivity.this)
                                    .setMessage(getString(R.string.errorWithId, message, errorId))
                                    .setPositiveButton(R.string.dialogOk, null)
                                    .create().show();
                        }

                        @Override
                        public void onDetailedError(String message, String details, String errorCode, String errorId) {
                            // This single error code shows the empty view without a dialog; any
                            // other detailed error shows a dialog whose dismissal closes the
                            // screen.
                            if (Objects.equals(errorCode, "PB304_1013")) {
                                viewModel.visible.set(true);
                            } else {
                                new AlertDialog.Builder(PermitListActivity.this)
                                        .setTitle(message)
                                        .setMessage(getString(R.string.errorWithId, details, errorId))
                                        .setPositiveButton(R.string.dialogOk, null)
                                        .setOnDismissListener(dialog -> finish())
                                        .create().show();
                            }
                        }

                        @Override
                        public void onModelStateErrors(HashMap validation) {
                            viewModel.enabled.set(true);
                        }
                    });
                    // Runs after the ApiErrorHandler dispatch, so the loading state ends whichever
                    // error case was taken.
                    viewModel.valid.set(false);
                }));
    }

    @Override
    public void onFinished() {
        // Opens an external web page in whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/sv/search?tillstand=true")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any use of account, apiService or the repositories, which this class
        // never assigns itself.
        ApiClients.getAuthApi(getApplication()).inject(this);
        ListRefreshBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_permit_list2);
        dataBinding.setListState(viewModel);
        dataBinding.setListModel(this);
        Bundle extras = getIntent().getExtras();
        // Without extras both permit kinds stay shown; with extras a missing key reads as false.
        if (extras != null) {
            showPrivatePermits = extras.getBoolean("show_private_permits");
            showBusinessPermits = extras.getBoolean("show_business_permits");
        }
        setSupportActionBar(dataBinding.mContent.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_indicator);
        // The adapter is given this activity as the receiver of its item callbacks.
        mAdapter = new PermitListAdapter(this);
        dataBinding.mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Clearing cancels pending requests so their callbacks do not touch the activity or show
        // dialogs after it is destroyed.
        disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in onCreate, since onResume follows onCreate.
        if (!refreshPaused) {
            onRefreshed();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
