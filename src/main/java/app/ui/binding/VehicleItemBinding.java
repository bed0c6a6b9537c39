/*
 * Binds one vehicle row: the vehicle's icon, its regNumber in the name view and its name in the
 * description view, which is hidden when that name is null or empty. setViewModel, setViewState
 * and setVehicle each store a value, set a dirty bit and request a rebind. executeBindings()
 * redraws the row only after a vehicle change or a full rebind. Tapping the badge passes the
 * current view model and vehicle to the VehicleEditListener.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.parking4.RentalViewModel;
import app.presenter.VehicleEditListener;
import app.res.BR;
import app.ui.util.ParkingViewBinders;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public class VehicleItemBinding extends VehicleBinding implements ClickHandler.ClickCallback {
    /**
     * Both are null, so every bound view is found through its layout tag; the layout has no
     * included layouts and no views looked up only by id.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final View.OnClickListener badgeClickListener;

    /**
     * Bits: 1 view model, 2 listener, 4 vehicle, 8 full rebind. Only 4 and 8 lead to view updates,
     * and bits from 16 up are set only on the local copy inside executeBindings().
     */
    private long dirtyFlags;

    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public VehicleItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        // The layout maps to five view slots; slot 0 is the root ConstraintLayout kept here.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includedLayouts, viewsWithIds));
    }

    private VehicleItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
        super(component, view, 0, (ImageView) views[1], (ImageView) views[4], (TextView) views[3], (TextView) views[2]);
        // invalidateAll() at the end of the constructor overwrites this with 8.
        this.dirtyFlags = -1;
        this.image.setTag(null);
        this.badge.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.name.setTag(null);
        this.description.setTag(null);
        setRootTag(view);
        // Created before invalidateAll() so the full rebind has a listener to attach; onClick()
        // does not check its id 1.
        this.badgeClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This resets to the full-rebind bit, so the next executeBindings() binds everything and attaches
            // the badge listener.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is told of 0 observable fields, so nothing is ever registered and no
        // field change can mark this binding dirty.
        return false;
    }

    @Override
    public final void onClick(int id, View view) {
        // All three values are read at click time, so they take effect without a rebind. A null
        // listener makes the tap do nothing, and a null view model or vehicle is passed on as is.
        RentalViewModel rentalViewModel = this.viewModel;
        VehicleEditListener vehicleEditListener = this.viewState;
        Vehicle vehicle = this.vehicle;
        boolean hasListener = false;
        if (vehicleEditListener != null) {
            hasListener = true;
        }
        if (hasListener) {
            vehicleEditListener.onVehicleSaved(rentalViewModel, vehicle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id returns false, and a value of the wrong type throws ClassCastException in
        // the cast.
        if (BR.model == variableId) {
            setViewModel((RentalViewModel) value);
            return true;
        } else if (BR.listener == variableId) {
            setViewState((VehicleEditListener) value);
            return true;
        } else if (BR.vehicle != variableId) {
            return false;
        } else {
            setVehicle((Vehicle) value);
            return true;
        }
    }

    @Override
    public void setViewState(VehicleEditListener vehicleEditListener) {
        this.viewState = vehicleEditListener;
        synchronized (this) {
            // Bit 2 is in no mask read by executeBindings(), so a new listener changes no view;
            // onClick() picks it up directly.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RentalViewModel rentalViewModel) {
        this.viewModel = rentalViewModel;
        synchronized (this) {
            // Bit 1 is in no mask read by executeBindings() either, so the view model only matters
            // when the badge is tapped.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.vehicle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        String vehicleName;
        String regNumber;
        int nameMissing;
        boolean hideDescription;
        int descriptionVisibility;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Vehicle vehicle = this.vehicle;
        // 12 covers bits 4 and 8, so vehicle data is read only after setVehicle() or a full
        // rebind.
        long vehicleDirty = flags & 12;
        String nameValue = null;
        if (vehicleDirty != 0) {
            if (vehicle != null) {
                nameValue = vehicle.name;
                regNumber = vehicle.regNumber;
            } else {
                regNumber = null;
            }
            boolean nameIsNull = nameValue == null;
            if (vehicleDirty != 0) {
                flags = nameIsNull ? flags | 32 : flags | 16;
            }
            vehicleName = nameValue;
            nameMissing = nameIsNull ? 8 : 0;
        } else {
            vehicleName = null;
            regNumber = null;
            nameMissing = 0;
        }
        // Examples: a name of "" sets bit 16 and isEmpty() is true, so the description is hidden.
        // A null name gives nameMissing 8, which forces hiding below. A name of "Work car" keeps
        // it visible.
        if ((flags & 16) == 0 || vehicleName == null) {
            hideDescription = false;
        } else {
            hideDescription = vehicleName.isEmpty();
        }
        long visibilityDirty = flags & 12;
        if (visibilityDirty != 0) {
            if (nameMissing != 0) {
                hideDescription = true;
            }
            if (visibilityDirty != 0) {
                flags = hideDescription ? flags | 128 : flags | 64;
            }
            // 8 is View.GONE and 0 is View.VISIBLE, passed straight to setVisibility().
            descriptionVisibility = hideDescription ? 8 : 0;
        } else {
            descriptionVisibility = 0;
        }
        if ((12 & flags) != 0) {
            // The icon is bound from the whole vehicle, null included, through ParkingViewBinders.
            ParkingViewBinders.bindVehicleIcon(this.image, vehicle);
            TextViewBindingAdapter.setText(this.name, regNumber);
            TextViewBindingAdapter.setText(this.description, vehicleName);
            this.description.setVisibility(descriptionVisibility);
        }
        // Attached once, on the full rebind from invalidateAll(); later passes leave the badge's
        // listener as it is.
        if ((flags & 8) != 0) {
            this.badge.setOnClickListener(this.badgeClickListener);
        }
    }
}
