/*
 * Shows a vehicle's title and registration number from a ParkingChargingViewModel in a card layout
 * whose views live in the CardTextBinding base class. The vehicle is read as a plain field, not an
 * observable, so the views change only when setViewModel or invalidateAll marks bits and
 * executeBindings runs. executeBindings chooses the title, sets the subtitle to the registration
 * number and hides the subtitle when the name is null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.presenter.ParkingFormListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;
import app.parking4.ParkingChargingViewModel;

@SuppressWarnings("unchecked")
public class VehicleInfoBinding extends CardTextBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.vehicleImage, 3);
    }
    
    /**
     * Bits are 0x1 for a new view model and 0x4 for a full rebind; the 0x5 mask in executeBindings
     * covers both, and higher bits record branch choices.
     */
    private long mDirtyFlags = -1L;

    public VehicleInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, title and subtitle found by tag, plus the vehicle image by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, because the base gets 0 local fields, so there is nothing
        // to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch (variableId) {
            case BR.viewModel :
                setViewModel((ParkingChargingViewModel) variable);
                return true;
            case BR.model :
                setModel((ParkingFormListener) variable);
                return true;
        }
        return false;
    }


    @Override
    public void setModel(@Nullable ParkingFormListener model) {
        // Only stores the listener; unlike setViewModel, it marks no dirty bit and requests no
        // rebind.
        this.model = model;
    }
    @Override
    public void setViewModel(@Nullable ParkingChargingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingChargingViewModel viewModel = this.viewModel;
        // title text: the vehicle name, or the registration number when the name is empty
        String titleText = null;
        boolean vehicleNameEmpty = false;
        String vehicleRegNumber;
        String vehicleName;
        boolean vehicleNameNull;
        int labelVisibility;

        // A null view model or vehicle leaves the name and registration number null, giving null
        // title and subtitle text with the subtitle hidden.
        if ((dirtyFlags & 0x5L) != 0) {
            Vehicle viewModelVehicle;
            if (viewModel != null) {
                viewModelVehicle = viewModel.vehicle;
            } else {
                viewModelVehicle = null;
            }
            if (viewModelVehicle != null) {
                vehicleRegNumber = viewModelVehicle.regNumber;
                vehicleName = viewModelVehicle.name;
            } else {
                vehicleName = null;
                vehicleRegNumber = null;
            }

            vehicleNameNull = (vehicleName) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(vehicleNameNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            // The subtitle is hidden only for a null name; an empty name still shows it.
            labelVisibility = (vehicleNameNull) ? View.GONE : View.VISIBLE;
        } else {
            vehicleName = null;
            vehicleRegNumber = null;
            labelVisibility = 0;
            vehicleNameNull = false;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Example: a null name becomes "" and counts as empty, so the title falls back to the
            // registration number "ABC123". The name "Car" is kept as the title, with "ABC123"
            // shown beneath it.
            String vehicleNameOrEmpty = (vehicleNameNull) ? "" : vehicleName;
            if (vehicleNameOrEmpty != null) {
                vehicleNameEmpty = vehicleNameOrEmpty.equals("");
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(vehicleNameEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            titleText = (vehicleNameEmpty) ? vehicleRegNumber : vehicleName;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);

            TextViewBindingAdapter.setText(this.subtitle, vehicleRegNumber);

            this.subtitle.setVisibility(labelVisibility);
        }
    }
    private VehicleInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // 0 is the count of observed local fields, matching the onFieldChange that always
            // returns false.
            super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.root.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass runs even if no view model has been set yet, in which case it
        // runs with a null view model.
        invalidateAll();
    }
}
