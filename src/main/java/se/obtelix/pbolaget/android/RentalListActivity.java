/*
 * Lists the user's rentals and lets the user change which vehicles each rental uses. onCreate
 * injects the repository, reads which rental kinds to show from the intent, binds the shared
 * uiState and the adapter, and then loads through onSelectAll; load failures go to
 * RentalErrorCallback, which writes back into uiState. Editing a rental stores it in
 * rentalViewModel and opens a SelectVehicleDialog, whose choice comes back through onVehicleChosen
 * or onVehicleSaved. Both paths send a vehicle-id list through RentalRepository.updateRentals
 * behind a blocking progress dialog and offer a retry on failure. All subscriptions share one
 * CompositeDisposable that is cleared in onDestroy.
 */
package se.obtelix.pbolaget.android;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import adapters.RentalListAdapter;

import app.api.ApiErrorHandler;
import app.charging.dialog.SelectVehicleDialog;
import app.network.ApiClients;
import app.parking4.ParkingFormFields;
import app.parking4.RentalViewModel;
import app.parking4.TintedIcon;
import app.presenter.SelectAllListener;
import app.presenter.VehicleEditListener;
import app.rentals.RentalRepository;
import app.ui.binding.IconTextBinding2;
import app.ui.binding.RefreshListBinding3;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.obtelix.pbolaget.android.service.models.rentals.RentalType;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public final class RentalListActivity extends AppCompatActivity
        implements SelectAllListener, VehicleEditListener, SelectVehicleDialog.VehicleSelectListener {
    public static final Companion Companion = new Companion(null);
    /**
     * It has no initializer, and each use goes through checkNotNull, so it throws
     * NullPointerException if the inject call in onCreate left it null.
     */
    public RentalRepository rentalRepository;
    /**
     * Holds the observable loading, error and empty flags bound to the refresh layout;
     * RentalErrorCallback writes to it through getUiState.
     */
    private final ParkingFormFields uiState = new ParkingFormFields();
    /**
     * Both flags come from intent extras, and onSelectAll falls back to private rentals when both
     * are false.
     */
    private boolean showPrivateRentals;
    private boolean showBusinessRentals;
    private RentalListAdapter rentalAdapter;
    /**
     * Holds the rental being edited, set by onVehicleEdited or onVehicleSaved and read by both
     * update methods.
     */
    private RentalViewModel rentalViewModel;
    /**
     * At most one progress dialog is open, because showProgressDialog dismisses the previous one
     * before creating another.
     */
    private ProgressDialog progressDialog;
    private boolean hasRentals;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Holds the dialog most recently opened by onVehicleDeleted, which cancelDialog closes.
     */
    private AlertDialog dialog;
    /**
     * Holds the vehicle picked in the dialog; updateSelectedRental and submitSelectedVehicle
     * require it to be non-null.
     */
    private TintedIcon selectedVehicle;

    public static final ParkingFormFields getUiState(RentalListActivity activity) {
        return activity.uiState;
    }

    /**
     * The id comes from the icon's timestamp field, the same value updateSelectedRental sends as
     * the vehicle id, so the local model matches what the server received.
     */
    private final Vehicle toVehicle(TintedIcon tintedIcon) {
        Vehicle vehicle = new Vehicle();
        Intrinsics.checkNotNull(tintedIcon);
        vehicle.vehicleId = tintedIcon.timestamp.get();
        vehicle.iconId = tintedIcon.getIconRes();
        vehicle.name = (String) tintedIcon.label.get();
        vehicle.regNumber = (String) tintedIcon.subtitle.get();
        vehicle.hexColor = tintedIcon.getColor();

        return vehicle;
    }

    /**
     * It does nothing when no dialog is open, and clearing the field lets showProgressDialog and
     * onDestroy call it repeatedly.
     */
    private final void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Sends the rental's vehicle ids minus the given vehicle, then removes that vehicle locally on
     * success. For example, vehicles 3, 7 and 9 with vehicle 7 send [3, 9]. Ids are narrowed from
     * long to int before sending.
     */
    private final void selectVehicle(final Vehicle vehicle) {
        RentalViewModel viewModel;
        showProgressDialog();

        Intrinsics.checkNotNull(rentalViewModel);
        Object vehicles = rentalViewModel.vehicles.get();
        Intrinsics.checkNotNull(vehicles);

        Iterable iterable = (Iterable) vehicles;
        Collection arrayList = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Vehicle other = (Vehicle) iterator.next();
            // Every entry whose id equals the given one is dropped, so duplicates of that id all
            // go.
            if (other.vehicleId != vehicle.vehicleId) {
                arrayList.add(Integer.valueOf((int) other.vehicleId));
            }
        }

        List list = (List) arrayList;
        if(rentalViewModel == null)
            return;

        final io.reactivex.disposables.CompositeDisposable subs = disposables;
        RentalRepository repository = rentalRepository;

        Intrinsics.checkNotNull(repository);

        viewModel = rentalViewModel;
        Intrinsics.checkNotNull(viewModel);
        // The request runs on the io scheduler, and results are delivered on the main thread
        // because both callbacks touch views and dialogs.
        Completable completable = repository.updateRentals(viewModel, list).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        RentalListActivity activity = this;

        // On failure the progress dialog closes, and the retry button calls selectVehicle again,
        // which rebuilds the id list from the rental's current vehicles.
        subs.add(completable.subscribe(() -> applySelectedVehicle(activity, vehicle), error -> invokeAddErrorConsumer(new Function1<Throwable, Unit>() {
            public final void onError(Throwable error) {
                dismissProgressDialog();
                new AlertDialog.Builder(RentalListActivity.this).setMessage(R.string.retryPrompt)
                        .setNegativeButton(R.string.cancelLabel, null)
                        .setPositiveButton(R.string.retryLabel, (dialogInterface, i) -> selectVehicle(vehicle)).create().show();
            }

            @Override
            public Unit invoke(Throwable p1) {
                onError(p1);

                return Unit.INSTANCE;
            }
        }, error)));
    }

    /**
     * The local model changes only after the server accepted the list, so a failed request leaves
     * the shown vehicles unchanged.
     */
    private static final void applySelectedVehicle(RentalListActivity activity, Vehicle vehicle) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(vehicle, "$vehicle");
        RentalViewModel viewModel = activity.rentalViewModel;
        Intrinsics.checkNotNull(viewModel);
        viewModel.removeVehicle(vehicle, true);
        activity.dismissProgressDialog();
    }

    private static final void invokeAddErrorConsumer(Function1<Throwable, Unit> function1, Throwable p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(p0);
    }

    /**
     * Style 0 is the spinner style, and because the dialog cannot be cancelled it stays until an
     * update callback or onDestroy dismisses it.
     */
    private final void showProgressDialog() {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setProgressStyle(0);
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setMessage(getString(R.string.progressMessage));
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.setCancelable(false);
        Intrinsics.checkNotNull(progressDialog);
        progressDialog.show();
    }

    private final void showRetryDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.retryPrompt)
                .setNegativeButton(R.string.cancelLabel, null)
                .setPositiveButton(R.string.retryLabel, (dialogInterface, i) -> onRetryConfirmed(RentalListActivity.this, dialogInterface, i)).create().show();
    }

    /**
     * Retrying repeats updateSelectedRental with the same selectedVehicle and rentalViewModel.
     */
    private static final void onRetryConfirmed(RentalListActivity activity, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.updateSelectedRental();
    }

    /**
     * Builds and sends the id list for the chosen vehicle. For example, a private rental with
     * vehicles 3 and 7 and picked vehicle 9 sends [3, 7, 9], while a business rental sends only
     * [9]. Picking a vehicle already on a private rental adds its id a second time.
     */
    private final void updateSelectedRental() {
        RentalViewModel viewModel;
        showProgressDialog();

        Intrinsics.checkNotNull(rentalViewModel);
        Object vehicles = rentalViewModel.vehicles.get();
        Intrinsics.checkNotNull(vehicles);

        List list = (List) vehicles;
        Collection arrayList = new ArrayList();
        viewModel = rentalViewModel;

        Intrinsics.checkNotNull(viewModel);
        // Private rentals keep their current vehicles; other rentals get only the selected one
        if (viewModel.rentalType.get() == RentalType.PRIVATE) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                Vehicle item = (Vehicle) iterator.next();
                arrayList.add(Integer.valueOf((int) item.vehicleId));
            }
        }
        TintedIcon selected = selectedVehicle;

        Intrinsics.checkNotNull(selected);
        arrayList.add(Integer.valueOf((int) selected.timestamp.get()));
        List vehicleIds = (List) arrayList;

        if (rentalViewModel == null)
            return;

        final io.reactivex.disposables.CompositeDisposable subs = disposables;
        RentalRepository repository = rentalRepository;

        Intrinsics.checkNotNull(repository);

        viewModel = rentalViewModel;
        Intrinsics.checkNotNull(viewModel);
        Completable completable = repository.updateRentals(viewModel, vehicleIds).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        RentalListActivity activity = this;
        // On success the vehicle is added to the local model. On failure the retry dialog appears,
        // and its retry button calls this method again.
        subs.add(completable.subscribe(() -> applyRentalChange(activity), error -> invokeRemoveErrorConsumer(new Function1<Throwable, Unit>() {

            public final void onError(Throwable error) {
                dismissProgressDialog();
                showRetryDialog();
            }

            @Override
            public Unit invoke(Throwable p1) {
                onError(p1);

                return Unit.INSTANCE;
            }
        }, error)));
    }

    /**
     * The progress dialog is dismissed only after the vehicle has been added locally.
     */
    private static final void applyRentalChange(RentalListActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.submitSelectedVehicle();
        activity.dismissProgressDialog();
    }

    private static final void invokeRemoveErrorConsumer(Function1<Throwable, Unit> function1, Throwable p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(p0);
    }

    private final void submitSelectedVehicle() {
        Vehicle vehicle = toVehicle(selectedVehicle);
        Intrinsics.checkNotNull(rentalViewModel);
        rentalViewModel.addVehicle(vehicle, true);
    }

    @Override
    public void onBaseEvent() {
    }

    @Override
    public void onVehicleCreated(RentalViewModel baseRentalViewModel) {
        Intrinsics.checkNotNullParameter(baseRentalViewModel, "baseRentalViewModel");
        // Flips the rental's selected flag, from true to false and back.
        baseRentalViewModel.selected.set(baseRentalViewModel.selected.get() ^ true);
    }

    @Override
    public void onVehicleChosen(TintedIcon vehicleViewModel) {
        Intrinsics.checkNotNullParameter(vehicleViewModel, "vehicleViewModel");
        // The choice is stored first, because updateSelectedRental reads selectedVehicle together
        // with the rentalViewModel set earlier by onVehicleEdited.
        FirebaseAnalytics.getInstance(this).logEvent("change_vehicle_rental", new Bundle());
        selectedVehicle = vehicleViewModel;
        updateSelectedRental();
    }

    @Override
    public void onDeleteFinished() {
    }

    @Override
    public void onVehicleEdited(RentalViewModel rentalListViewModel) {
        Intrinsics.checkNotNullParameter(rentalListViewModel, "rentalListViewModel");
        this.rentalViewModel = rentalListViewModel;

        Object vehicles = rentalListViewModel.vehicles.get();
        Intrinsics.checkNotNull(vehicles);
        List list = (List) vehicles;
        int size = list.size();
        // The ids are copied into a primitive array for the dialog's factory methods.
        long[] vehicleIds = new long[size];
        int i = 0;
        for (size = list.size(); i < size; i++) {
            vehicleIds[i] = ((Vehicle) list.get(i)).vehicleId;
        }
        DialogFragment selectDialog;

        // A private rental opens a multi-select dialog preselected with all its current ids. Any
        // other rental opens a single-select dialog with its first id, or -1 when it has no
        // vehicles.
        if (rentalListViewModel.rentalType.get() == RentalType.PRIVATE) {
            selectDialog = SelectVehicleDialog.Companion.newInstanceMulti(vehicleIds, true);
        } else {
            selectDialog = SelectVehicleDialog.Companion.newInstanceSingle(size != 0 ? vehicleIds[0] : -1L, true);
        }
        selectDialog.show(getSupportFragmentManager(), "select_vehicle_rental");
    }

    @Override
    public void onSelectAll() {
        Single source;

        // The flags are reset before the request so the layout shows loading rather than a
        // previous error or empty state.
        uiState.loading.set(true);
        uiState.error.set(false);
        uiState.empty.set(false);
        // Both flags load all rentals, business alone loads business rentals, and any other case,
        // including neither flag, loads private rentals.
        if (showPrivateRentals && showBusinessRentals) {
            RentalRepository repository = rentalRepository;

            Intrinsics.checkNotNull(repository);
            source = repository.getAllRentals();
        } else if (showBusinessRentals) {
            RentalRepository repository = rentalRepository;

            Intrinsics.checkNotNull(repository);
            source = repository.getBusinessRentals();
        } else {
            RentalRepository repository = rentalRepository;

            Intrinsics.checkNotNull(repository);
            source = repository.getPrivateRentals();
        }

        final io.reactivex.disposables.CompositeDisposable subs = disposables;
        Single scheduled = source.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        subs.add(scheduled.subscribe(rentals -> invokeNextConsumer(new Function1<List<? extends RentalViewModel>, Unit>() {
            public final void onLoaded(List<? extends RentalViewModel> rentals) {
                RentalListAdapter adapter = rentalAdapter;

                Intrinsics.checkNotNull(adapter);
                Intrinsics.checkNotNullExpressionValue(rentals, "rentals");
                // The adapter receives the whole list, and empty is set exactly when that list has
                // no items.
                adapter.setItems(rentals);
                uiState.empty.set(rentals.isEmpty());
                uiState.loading.set(false);
                hasRentals = !rentals.isEmpty();
            }

            @Override
            public Unit invoke(List<? extends RentalViewModel> p1) {
                onLoaded(p1);

                return Unit.INSTANCE;
            }
        }, rentals), error -> invokeLoadErrorConsumer(new Function1<Throwable, Unit>() {

            public final void onError(Throwable error) {
                // RentalErrorCallback may set error or empty, or show dialogs, and loading is
                // cleared here for every error.
                ApiErrorHandler.handle(error, new RentalErrorCallback(RentalListActivity.this));
                uiState.loading.set(false);
            }

            @Override
            public Unit invoke(Throwable p1) {
                onError(p1);

                return Unit.INSTANCE;
            }
        }, error)));
    }

    private static final void invokeNextConsumer(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(p0);
    }

    private static final void invokeLoadErrorConsumer(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(p0);
    }

    @Override
    public void onVehicleSaved(RentalViewModel rentalViewModel, Vehicle vehicle) {
        Intrinsics.checkNotNullParameter(rentalViewModel, "rentalViewModel");
        Intrinsics.checkNotNullParameter(vehicle, "vehicle");
        this.rentalViewModel = rentalViewModel;
        selectVehicle(vehicle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because onSelectAll at the end of this method uses the
        // repository.
        ApiClients.getAuthApi(getApplication()).inject(this);

        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_rentals_list);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.l…ut.activity_rentals_list)");
        RefreshListBinding3 dataBinding = (RefreshListBinding3) binding;

        Bundle extras = getIntent().getExtras();
        // Without extras both flags stay false, which makes onSelectAll load private rentals.
        if (extras != null) {
            showPrivateRentals = extras.getBoolean("show_private_rentals");
            showBusinessRentals = extras.getBoolean("show_business_rentals");
        }

        dataBinding.setRefreshModel(uiState);
        dataBinding.setListModel(this);

        setSupportActionBar(dataBinding.toolbar.toolbar);

        // Only java.lang.Error subclasses are caught and logged under the tag "warning", so
        // exceptions from these calls still propagate.
        try {
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar supportActionBar1 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar1);
            supportActionBar1.setDisplayShowTitleEnabled(false);
            ActionBar supportActionBar2 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar2);
            supportActionBar2.setHomeAsUpIndicator(R.drawable.home_as_up_icon);
        } catch (Error e) {
            Log.e("warning", e.toString());
        }

        // The adapter receives this activity, the object that implements SelectAllListener and
        // VehicleEditListener.
        rentalAdapter = new RentalListAdapter(this);

        dataBinding.recyclerView.setAdapter(rentalAdapter);

        // The first load starts only after the adapter is attached, since the success callback
        // writes into it.
        onSelectAll();
    }

    @Override
    protected void onDestroy() {
        // Clearing the subscriptions first stops pending callbacks from touching dialogs or the
        // adapter, and the progress dialog is then dismissed so it does not outlive the window.
        disposables.clear();
        dismissProgressDialog();
        super.onDestroy();
    }


    @Override
    public void onVehicleDeleted(RentalViewModel baseRentalViewModel) {
        // Shows a dialog with the rental's parking space numbers, and clicking its icon cancels
        // it. Each call replaces the stored dialog field, so cancelDialog always closes the latest
        // one.
        Intrinsics.checkNotNullParameter(baseRentalViewModel, "baseRentalViewModel");
        IconTextBinding2 alertBinding = IconTextBinding2.inflate(LayoutInflater.from(this));
        Intrinsics.checkNotNullExpressionValue(alertBinding, "inflate(LayoutInflater.from(this))");
        alertBinding.secondaryText.setText((CharSequence) baseRentalViewModel.parkingSpaceNumbers.get());

        alertBinding.icon.setOnClickListener(v -> cancelDialog(RentalListActivity.this, v));

        dialog = new AlertDialog.Builder(this).setView(alertBinding.getRoot()).create();
        Intrinsics.checkNotNull(dialog);
        dialog.show();
    }

    private static final void cancelDialog(RentalListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Dialog current = activity.dialog;
        Intrinsics.checkNotNull(current);
        current.cancel();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

}
