/*
 * Binds a parking pool panel from a VehicleParkingViewModel. The first label shows available and
 * total permits, the second a fixed suffix, and an availability layout is shown or hidden. The
 * view model's vehicle field is observed under local field id 0. A change to it, a new view model
 * or invalidateAll raises bits in dirtyFlags, and executeBindings takes them under the lock and
 * recomputes the matching views. The pool itself is fetched through getParkingPool on each pass
 * that needs it and is not registered for changes.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.presenter.ParkingListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;
import app.parking4.VehicleParkingViewModel;

public class ParkingPoolBinding3 extends TwoLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout container;
    private final LinearLayout availabilityLayout;
    /**
     * 0x1 stands for the vehicle, 0x2 for the view model and 0x8 for a full rebind; bits from 0x10
     * up are set only inside executeBindings.
     */
    private long dirtyFlags = -1;

    public ParkingPoolBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeVehicle(ObservableField androidObservableField0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x1 matches mask 0xb, which recomputes only the availability visibility; the
                // permit text needs 0x2 or 0x8.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone makes every view-updating mask match, including 0x8 itself for the
            // constant second label.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVehicle((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VehicleParkingViewModel) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((ParkingListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ParkingListener Presenter) {
        this.presenter = Presenter;
    }

    @Override
    public void setViewModel(VehicleParkingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 is in masks 0xb and 0xa, so a new view model registers the vehicle again and
            // rebuilds the permit text.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VehicleParkingViewModel viewModel = this.viewModel;
        long vehicleDirty = dirtyFlags & 0xbL;
        boolean vehicleNotNull;
        ParkingPool parkingPool;
        int permitsAvailable;
        String permitsText;

        if (vehicleDirty != 0) {
            ObservableField viewModelVehicle;
            if (viewModel != null) {
                viewModelVehicle = viewModel.vehicle;
            } else {
                viewModelVehicle = null;
            }
            // Moves the vehicle listener to the field of the current view model, or removes it
            // when there is none.
            updateRegistration(0, viewModelVehicle);
            vehicleNotNull = (viewModelVehicle != null ? (Vehicle) viewModelVehicle.get() : null) != null;
            if (vehicleDirty != 0) {
                // 0x20 (vehicle present) lets the pool's active state be read below; 0x10 marks
                // that there is no vehicle.
                if (vehicleNotNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    parkingPool = viewModel.getParkingPool();
                } else {
                    parkingPool = null;
                }
                int permitsTotal;
                if (parkingPool != null) {
                    permitsTotal = parkingPool.permitsTotal;
                    permitsAvailable = parkingPool.permitsAvailable;
                } else {
                    // A missing pool shows as 0 of 0.
                    permitsTotal = 0;
                    permitsAvailable = 0;
                }
                // Both counts are passed as strings, so 3 available out of 10 gives the format
                // arguments "3" and "10".
                permitsText = firstLabel.getResources().getString(R.string.permitsAvailableFormat, String.valueOf(permitsAvailable), String.valueOf(permitsTotal));
            } else {
                permitsText = null;
                parkingPool = null;
                permitsAvailable = 0;
            }
        } else {
            permitsText = null;
            parkingPool = null;
            vehicleNotNull = false;
            permitsAvailable = 0;
        }
        boolean poolActive;
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModel != null) {
                parkingPool = viewModel.getParkingPool();
            }
            // A null pool or a null isActive unboxes to false.
            poolActive = ViewDataBinding.safeUnbox(parkingPool != null ? parkingPool.isActive : null);
        } else {
            poolActive = false;
        }
        long activeDirty = dirtyFlags & 0xbL;
        if (activeDirty != 0) {
            // Without a vehicle, the pool never counts as active.
            if (!vehicleNotNull) {
                poolActive = false;
            }
            if (activeDirty != 0) {
                // 0x100 (not active) is the only case in which the permit count decides
                // visibility.
                if (poolActive) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            poolActive = false;
        }
        boolean noPermits;
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                parkingPool = viewModel.getParkingPool();
            }
            // With no pool, the local permitsAvailable is used, and it is 0 on every path that
            // reaches here without a pool, so a missing pool counts as no permits left.
            noPermits = (parkingPool != null ? parkingPool.permitsAvailable : permitsAvailable) == 0;
        } else {
            noPermits = false;
        }
        long visibilityDirty = dirtyFlags & 0xbL;
        int availabilityVisibility;
        if (visibilityDirty != 0) {
            // shown for an active pool of the selected vehicle, otherwise only when no permits are left
            if (poolActive) {
                noPermits = true;
            }
            if (visibilityDirty != 0) {
                dirtyFlags |= noPermits ? 0x80L : 0x40L;
            }
            // The result is VISIBLE (0) or GONE (8). Example: a vehicle is present and the pool is
            // inactive; with 2 permits left the layout is GONE, and with 0 left it is VISIBLE.
            availabilityVisibility = noPermits ? 0 : 8;
        } else {
            availabilityVisibility = 0;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.availabilityLayout.setVisibility(availabilityVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.firstLabel, permitsText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on a full rebind, because the text depends on nothing but resources; a
            // space is put in front of the permitsSuffix string.
            TextViewBindingAdapter.setText(this.secondLabel, " " + secondLabel.getResources().getString(R.string.permitsSuffix));
        }
    }

    private ParkingPoolBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observable field, matching local id 0 for the vehicle, then the two labels
        // from slots 2 and 3.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.availabilityLayout = (LinearLayout) bindings[1];
        this.availabilityLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
