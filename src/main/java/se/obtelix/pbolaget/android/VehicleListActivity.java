/*
 * Lists the vehicles from VehicleRepository and lets the user add one through AddVehicleActivity
 * or delete one after confirming. onCreate injects dependencies, binds the layout and ScreenState,
 * then loadVehicles fetches on the io thread, and onVehiclesLoaded maps each vehicle to a
 * MarkerIcon for the adapter. A delete runs from onLocationSelected to confirmDelete, which looks
 * the vehicle up, then through VehicleSelectionHandler into deleteVehicle; success reloads the
 * list, and failure goes to DeleteErrorHandler. The vehicles list, adapter and model counters must
 * agree, because updateItemCountState and onClear derive the ten-vehicle limit from them. Two
 * disposables track the in-flight load and delete, and each is cancelled before a replacement
 * starts and again in onDestroy.
 */
package se.obtelix.pbolaget.android;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.network.ApiClients;

import io.reactivex.schedulers.Schedulers;

import app.history.VehicleRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import auth.AccountStore;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import adapters.VehicleListAdapter;

import app.ui.util.BottomMarginDecoration;

import app.presenter.AddressListener;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import app.parking4.MarkerIcon;
import app.parking4.ScreenState;
import app.parking4.TintedIcon;

import app.res.BR;

import app.avatar.AvatarDrawableFactory;

import app.ui.binding.ListScreenBinding2;

public final class VehicleListActivity extends AppCompatActivity implements AddressListener {
    public static final VehicleListCompanion Companion = new VehicleListCompanion(null);
    public AvatarDrawableFactory avatarDrawableFactory;
    public AccountStore preferenceStore;
    public VehicleRepository vehicleRepository;
    private ScreenState model;
    private RecyclerView recyclerView;
    private VehicleListAdapter adapter;
    private Disposable loadSubscription;
    private Disposable deleteSubscription;
    private ListScreenBinding2 binding;
    /**
     * Mirrors the adapter's rows as MarkerIcon entries, and its size feeds the limitReached and
     * vehicleCount bindings. Each update replaces it with a new list instead of changing it in
     * place.
     */
    private List vehicles = new ArrayList();

    /**
     * These static bridges let the other classes in this package reach private members;
     * VehicleSelectionHandler calls startDelete, and DeleteErrorCallback calls notifyErrorDialog.
     */
    public static final void startDelete(VehicleListActivity activity, long vehicleId, String title) {
        activity.deleteVehicle(vehicleId, title);
    }

    public static final VehicleListAdapter getAdapter(VehicleListActivity activity) {
        return activity.adapter;
    }

    public static final ScreenState getModel(VehicleListActivity activity) {
        return activity.model;
    }

    public static final void setVehicles(VehicleListActivity activity, List list) {
        activity.vehicles = list;
    }

    public static final void notifyErrorDialog(VehicleListActivity activity) {
        activity.showErrorDialog();
    }

    public static final void refreshItemCountState(VehicleListActivity activity) {
        activity.updateItemCountState();
    }

    /**
     * Shows a spinner (style 0), then starts the deleteVehicle request for the id. Dismissing
     * the dialog by any route disposes the request: success, error, or the user backing out.
     */
    private final void deleteVehicle(long id, String name) {
        ProgressDialog pd = new ProgressDialog(this);
        pd.setProgressStyle(0);
        pd.setMessage(getString(R.string.deleting_vehicle));
        pd.setOnDismissListener(dialog -> cancelDeleteRequest());
        pd.show();
        // Disposes any earlier delete that is still running, before deleteSubscription is
        // overwritten by the new one.
        cancelDeleteRequest();
        Function1 onDeleteError = new DeleteErrorHandler(pd, this);
        // The request runs on the io thread, and its callbacks come back on the main thread so
        // they can touch dialogs and views.
        Completable request = this.vehicleRepository.deleteVehicle(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Action onDeleted = () -> onVehicleDeleted(pd, name);
        Consumer onError = error -> onDeleteError.invoke(error);
        this.deleteSubscription = request.subscribe(onDeleted, onError);
    }

    private final void onVehicleDeleted(ProgressDialog pd, String title) {
        // Dismissing also disposes the finished subscription, through the listener set in
        // deleteVehicle.
        pd.dismiss();
        Snackbar snackbar = Snackbar.make(this.binding.recyclerView, getString(R.string.vehicle_deleted, title), Snackbar.LENGTH_LONG);
        snackbar.show();
        Bundle bundle = new Bundle();
        // The event is logged with an empty bundle, so it carries no vehicle data.
        FirebaseAnalytics.getInstance(this).logEvent("delete_vehicle_info", bundle);
        // Reloads from the repository instead of removing the row locally, so the counts and the
        // list come from fresh data.
        loadVehicles();
    }

    private final void loadVehicles() {
        // Only one load runs at a time; disposing a pending one stops a stale result from
        // overwriting a newer one.
        this.cancelLoadRequest();
        // Both flags stay false until a result arrives: success sets visible, and failure sets
        // enabled.
        this.model.visible.set(false);
        this.model.enabled.set(false);
        Single single = this.vehicleRepository.getVehicles();
        Disposable subscription = null;
        if(single != null) {
            Single subscribed = single.subscribeOn(Schedulers.io());
            if(subscribed != null) {
                Single observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                if(observed != null) {
                    Consumer onLoadSuccess = list -> onVehiclesLoaded((List) list);
                    Consumer onLoadError = error -> onVehiclesLoadFailed((Throwable) error);
                    subscription = observed.subscribe(onLoadSuccess, onLoadError);
                }
            }
        }

        // Stays null if any step of the chain yields null; nothing is then loaded, and
        // cancelLoadRequest skips it.
        this.loadSubscription = subscription;
    }

    private final void onVehiclesLoaded(List list) {
        List items = new ArrayList();
        // Reverses the repository's list in place, so the last vehicle returned is shown first;
        // for example, A, B, C is shown as C, B, A.
        Collections.reverse(list);
        if (list != null) {
            for (Vehicle vehicle : (List<Vehicle>) list) {
                // Null entries are left out of the display but still counted in list.size() below.
                if (vehicle != null) {
                    items.add(new MarkerIcon(vehicle.vehicleId, vehicle.name, vehicle.regNumber, vehicle.iconId,
                            getResources().getString(R.string.vehicle_icon_color)));
                }
            }
        }
        this.vehicles = items;
        this.adapter.setItems(items);
        this.model.visible.set(true);
        if (list != null) {
            // titleRes receives the vehicle count, not a resource id, and onActivityResult
            // increments it.
            this.model.titleRes.set(list.size());
            // Ten or more vehicles means no more can be added
            this.model.empty.set(list.size() >= 10);
        }
        updateItemCountState();
    }

    /**
     * Re-enables the screen so the user can retry, but leaves the list hidden.
     */
    private final void onVehiclesLoadFailed(Throwable error) {
        this.model.enabled.set(true);
        updateItemCountState();
        Log.e("api", "err");
    }

    private final void confirmDelete(MarkerIcon model, DialogInterface dialog) {
        // Fetches the full Vehicle for the tapped row, so its name or registration number can
        // title the Snackbar after deletion.
        Single request = this.vehicleRepository.getVehicleById(model.markerId.get()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 onSelected = new VehicleSelectionHandler(this, model);
        Consumer onVehicle = vehicle -> onSelected.invoke(vehicle);
        Consumer onLookupError = error -> showErrorDialog();
        request.subscribe(onVehicle, onLookupError);
        // The confirmation dialog closes at once while the lookup continues; deleteVehicle then
        // shows its own progress dialog. If the lookup fails, the generic error dialog appears and
        // no delete starts.
        dialog.dismiss();
    }

    @Override
    public void onLocationSelected(MarkerIcon model) {
        // Tapping a vehicle row only asks for confirmation; Cancel does nothing.
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_vehicle_title)
                .setMessage(R.string.delete_vehicle_message)
                .setPositiveButton(R.string.delete_vehicle_confirm, (dialog, which) -> confirmDelete(model, dialog))
                .setNegativeButton(R.string.delete_vehicle_cancel, null).show();
    }

    @Override
    public void onAddressSelected(TintedIcon model) {
    }

    @Override
    public void onAddressRemoved(TintedIcon model) {
    }

    private final void showErrorDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.error_general)
                .setNegativeButton(R.string.error_close, null)
                .create().show();
    }

    /**
     * Null or already disposed subscriptions are left alone, so this can run repeatedly, including
     * from the dismiss listener after the request has finished.
     */
    private final void cancelDeleteRequest() {
        if(this.deleteSubscription != null) {
            if(!this.deleteSubscription.isDisposed()) {
                this.deleteSubscription.dispose();
            }
        }

    }

    private final void cancelLoadRequest() {
        if(this.loadSubscription != null) {
            if(!this.loadSubscription.isDisposed()) {
                this.loadSubscription.dispose();
            }
        }

    }

    private final void updateItemCountState() {
        ObservableBoolean loading = this.model.loading;
        // loading is true only when the adapter holds more than one item: false at 0 or 1 item,
        // true at 2.
        loading.set(this.adapter.getItemCount() > 1);
        int count = this.vehicles.size();
        // Uses the same limit of 10 as onVehiclesLoaded and the maxVehicles binding; 9 gives
        // false, 10 gives true.
        boolean limitReached = count >= 10;
        this.binding.setVariable(BR.limitReached, limitReached);
        this.binding.setVariable(BR.vehicleCount, count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 34 matches the request code used in onClear. Any other result leaves
        // the list untouched.
        if(requestCode == 34 && resultCode == RESULT_OK) {
            Vehicle vehicle = (Vehicle) data.getParcelableExtra("vehicle_result");
            if (vehicle != null) {
                MarkerIcon vehicleModel = new MarkerIcon(vehicle.vehicleId, vehicle.name, vehicle.regNumber, vehicle.iconId,
                        getResources().getString(R.string.vehicle_icon_color));
                // Copies before appending, so the list that was stored before is not changed.
                List updated = new ArrayList(this.vehicles);
                updated.add(vehicleModel);
                this.vehicles = updated;
                this.adapter.addItem(vehicleModel);
            }

            ObservableInt titleRes = this.model.titleRes;
            // The count rises by one even when no vehicle came back in the result.
            titleRes.set(this.model.titleRes.get() + 1);
            ObservableBoolean empty = this.model.empty;
            // Recomputed from the new count: going from 9 to 10 sets empty, so the next onClear
            // shows the limit Snackbar instead of opening AddVehicleActivity.
            empty.set(this.model.titleRes.get() >= 10);
            updateItemCountState();
            // Set after updateItemCountState, so it overrides the item-count rule applied there.
            this.model.loading.set(true);
            this.recyclerView.scrollToPosition(0);
            Snackbar.make(this.binding.recyclerView, getString(R.string.vehicle_added), Snackbar.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // vehicleRepository and avatarDrawableFactory are not assigned in this class. Injection must come
        // before the adapter is built and before loadVehicles runs.
        ApiClients.getAuthApi(getApplication()).inject(this);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_list);
        this.binding = (ListScreenBinding2) contentBinding;
        this.binding.setPresenter(this);
        this.vehicles.size();
        // The limit shown by the layout matches the literal 10 checked elsewhere in this class.
        this.binding.setVariable(BR.maxVehicles, 10);
        this.binding.setVariable(BR.infoText, R.string.vehicle_list_info);
        // The model must exist before loadVehicles runs, because loadVehicles writes visible and
        // enabled on it.
        this.model = new ScreenState();
        this.binding.setViewModel(this.model);
        this.recyclerView = this.binding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(new BottomMarginDecoration(this, R.dimen.list_item_spacing));
        // Built after injection, so it receives the injected avatarDrawableFactory.
        this.adapter = new VehicleListAdapter(this, this.avatarDrawableFactory);
        this.recyclerView.setAdapter(this.adapter);
        Toolbar toolbar = this.binding.toolbar;
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_back);
        // The first fetch starts only after the model, adapter and binding are all set, since its
        // callbacks use each of them.
        loadVehicles();
    }

    @Override
    public void onClear() {
        // empty works as the limit flag here: it becomes true once ten vehicles are known.
        if(this.model.empty.get()) {
            Snackbar.make(this.binding.recyclerView, R.string.vehicle_limit_reached, Snackbar.LENGTH_LONG).show();
        } else {
            // Request code 34 routes the result back to onActivityResult.
            startActivityForResult(new Intent(this, AddVehicleActivity.class), 34);
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing both stops callbacks from reaching the dialogs and views of a destroyed
        // activity.
        cancelLoadRequest();
        cancelDeleteRequest();
        super.onDestroy();
    }

    /**
     * Holder with no members; the marker constructor only delegates to the private one.
     */
    public static final class VehicleListCompanion {
        private VehicleListCompanion() {
        }

        public VehicleListCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
