/*
 * Lets the driver pick one of their vehicles and returns the choice to the previous screen. The
 * constructor starts loading the vehicle list on an IO thread. The list or the error arrives on
 * the main thread, is stored in a field, and invalidate makes the host call onGetTemplate again.
 * Until a list or an error exists, the template is a loading spinner. After that it is a list with
 * one row per non-null vehicle, with the currently selected vehicle marked. Tapping a row sets
 * that vehicle as the screen result and pops. The load subscription is disposed when the screen's
 * lifecycle reaches onDestroy.
 */
package app.parking3;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.history.VehicleRepository;
import se.obtelix.pbolaget.android.R;
import app.avatar.VehicleAvatar;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public final class VehiclePickerScreen extends Screen {

    private boolean isLoading;
    private Throwable loadError;
    private Vehicle selectedVehicle;
    private VehicleRepository vehicleRepository;
    private List vehicles;

    /**
     * The vehicle passed in is the one marked as selected. When it is null, no row gets the
     * suffix.
     */
    public VehiclePickerScreen(CarContext carContext, VehicleRepository vehicleRepository, Vehicle vehicle) {
        super(carContext);
        this.vehicleRepository = vehicleRepository;
        this.selectedVehicle = vehicle;
        // Loading starts here, so the first onGetTemplate usually runs before any data and shows
        // the spinner.
        loadVehicles();
    }

    private final Template onGetTemplate$buildPlaceholderTemplate() {
        ListTemplate template = new ListTemplate.Builder().setTitle(getCarContext().getString(R.string.vehiclesTitle)).setLoading(true).build();
        return template;
    }

    private final Template onGetTemplate$buildLoadingTemplate() {
        ListTemplate template = new ListTemplate.Builder().setTitle(getCarContext().getString(R.string.vehiclesTitle)).setLoading(true).build();
        return template;
    }

    private final ListTemplate onGetTemplate$buildVehicleListTemplate(List list) {
        // A null list leaves the template in the loading state with no items. onGetTemplate always
        // passes a non-null list, so in practice it builds rows.
        ListTemplate.Builder listBuilder = new ListTemplate.Builder().setLoading(list == null);
        if (list != null) {
            ItemList.Builder builder = new ItemList.Builder();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Vehicle vehicle = (Vehicle) iterator.next();
                // Null entries are skipped rather than given a row.
                if (vehicle != null) {
                    builder.addItem(onGetTemplate$buildVehicleRow(vehicle));
                }
            }
            listBuilder.setSingleList(builder.build());
        }
        ListTemplate.Builder titledBuilder = listBuilder.setTitle(getCarContext().getString(R.string.vehiclesTitle));
        titledBuilder.setHeaderAction(Action.BACK);
        ListTemplate template = titledBuilder.build();
        return template;
    }

    private final Row onGetTemplate$buildVehicleRow(Vehicle vehicle) {
        String selectedSuffix = "";
        Vehicle selected = this.selectedVehicle;
        // A row is marked by matching vehicleId. For example, if the selected id is 7, the row for
        // id 7 gets a space and the selected-suffix string after its title.
        if (selected != null && vehicle.vehicleId == selected.vehicleId) {
            selectedSuffix = " " + getCarContext().getString(R.string.selectedVehicleSuffix);
        }
        String name = vehicle.name;
        // A null or empty name falls back to the registration number. For name "" and regNumber
        // "ABC123", both the title and the text line read "ABC123".
        String title = !(name == null || name.length() == 0) ? vehicle.name : vehicle.regNumber;
        // The same tint colour is passed for both arguments of createCustom. The click listener
        // captures this row's vehicle.
        Row row = new Row.Builder().setTitle(title + selectedSuffix).setImage(new CarIcon.Builder(IconCompat.createWithResource(getCarContext(), VehicleAvatar.fromIconId(vehicle.iconId).getIconRes())).setTint(CarColor.createCustom(ContextCompat.getColor(getCarContext(), R.color.vehicleIconTint), ContextCompat.getColor(getCarContext(), R.color.vehicleIconTint))).build(), 2).addText(vehicle.regNumber).setOnClickListener(() -> finishWithVehicle(vehicle)).build();
        return row;
    }

    private final void loadVehicles() {
        VehicleRepository vehicleRepository = this.vehicleRepository;
        Single<List<Vehicle>> vehicles = vehicleRepository.getVehicles();
        // When getVehicles returns null, nothing is subscribed and the screen stays on the
        // spinner.
        Single<List<Vehicle>> subscribed = vehicles != null ? vehicles.subscribeOn(Schedulers.io()) : null;
        if (subscribed != null) {
            Single<List<Vehicle>> observed = subscribed.observeOn(AndroidSchedulers.mainThread());
            if (observed != null) {
                Disposable disposable = observed.subscribe(this::setVehicles, this::setLoadError);
                // Disposing on destroy stops setVehicles or setLoadError from calling invalidate
                // on a screen that has been torn down.
                getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        disposable.dispose();
                    }
                });
            }
        }
    }

    private final void finishWithVehicle(Vehicle vehicle) {
        // A null vehicle leaves the screen open with no result set.
        if (vehicle != null) {
            setResult(vehicle);
            getScreenManager().pop();
        }
    }

    private final void setLoadError(Throwable th) {
        // The previous vehicles list is kept. If it was null, the error alone moves onGetTemplate
        // from the spinner to an empty list.
        this.loadError = th;
        invalidate();
    }

    private final void setVehicles(List list) {
        // Clearing the error means a later successful load always wins over an earlier failure.
        this.loadError = null;
        this.vehicles = list;
        invalidate();
    }

    @Override // androidx.car.app.Screen
    public Template onGetTemplate() {
        Template template;
        // A null list with no error gets the placeholder template, which is also a loading spinner;
        // an empty list or a failed load gets the list template with no rows and a back action.
        if (this.isLoading) {
            template = onGetTemplate$buildLoadingTemplate();
        } else {
            List list = this.vehicles;
            // When vehicles is null and loadError is null, the result is the placeholder. When
            // vehicles is null and loadError is set, the result is an empty list with a back
            // action.
            template = (list == null && this.loadError == null) ? onGetTemplate$buildPlaceholderTemplate() : onGetTemplate$buildVehicleListTemplate(list != null ? list : Collections.emptyList());
        }
        return template;
    }
}
