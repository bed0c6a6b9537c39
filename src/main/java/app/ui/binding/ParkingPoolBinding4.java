/*
 * Binds a parking pool row to a VehicleParkingViewModel and a ParkingListener. executeBindings
 * reads the view model's observable vehicle and its parking pool, derives visibility, button state
 * and title text from them, and pushes these into the views. Setters and the observable callback
 * only OR bits into mDirtyFlags and request a rebind; executeBindings takes and clears those bits
 * under the lock and updates just the views whose inputs changed. Both clickable views route
 * through ClickHandler into onClick, which reads the listener at click time, so replacing the
 * listener needs no view update.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import app.presenter.ParkingListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;
import app.ui.util.ParkingViewBinders;
import app.parking4.VehicleParkingViewModel;

@SuppressWarnings("unchecked")
public class ParkingPoolBinding4 extends IconTextBinding implements ClickHandler.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.parkingPoolTitle, 7);
                sViewsWithIds.put(R.id.parkingPoolIcon, 8);
    }
    
    /**
     * Bits are 0x1 for a vehicle observable change, 0x2 for a new view model, 0x4 for a new
     * listener and 0x8 for a full rebind. Higher bits are set inside executeBindings to record
     * which branch a derived value took. It starts at -1 so work is pending before the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRoot;
    private final LinearLayout mStartPanel;
    private final MaterialCardView mOnActiveReceived;
    private final LinearLayout mCard;
    private final TextView mTitleView;
    private final MaterialButton mButton;
    /**
     * Click listeners with ids 1 and 2, both dispatched back into onClick.
     */
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback2;

    public ParkingPoolBinding4(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the seven views found by tag at indices 0 to 6, plus the title and icon at
        // indices 7 and 8 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    
    /**
     * Handles local field 0, which executeBindings registers to viewModel.vehicle. Only a
     * whole-object change (BR._all) marks bit 0x1; any other property id is ignored and returns
     * false.
     */
    private boolean onChangeViewModelActive(androidx.databinding.ObservableField Active, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
                // Sets only 0x8, which lies in both the 0xb and 0xa masks and is the only bit that
                // attaches click listeners, so the next pass recomputes every view.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActive((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // Ids 1 (selection card) and 2 (button) both forward the current view model, which may be
        // null, to onParkingDetailsOpened; with no listener set the click is dropped.
        switch(callbackArg_0) {
            case 1 : {
                // localize variables for thread safety
                VehicleParkingViewModel viewModel = this.viewModel;
                ParkingListener model = this.model;
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onParkingDetailsOpened(viewModel);
                }
                break;
            }
            case 2 : {
                // localize variables for thread safety
                VehicleParkingViewModel viewModel = this.viewModel;
                ParkingListener model = this.model;
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onParkingDetailsOpened(viewModel);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch (variableId) {
            case BR.viewModel :
                setViewModel((VehicleParkingViewModel) variable);
                return true;
            case BR.model :
                setModel((ParkingListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ParkingListener model) {
        this.model = model;
        synchronized(this) {
            // No block in executeBindings tests 0x4; the new listener takes effect because onClick
            // reads this.model when a click arrives.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable VehicleParkingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 lies in both the vehicle mask 0xb and the pool mask 0xa, so a new view model
            // refreshes every bound view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag set while this pass runs stays in
            // mDirtyFlags and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VehicleParkingViewModel viewModel = this.viewModel;
        boolean startPanelShown = true;
        String titleText = null;
        androidx.databinding.ObservableField viewModelVehicle;
        Vehicle vehicle;
        boolean vehicleNull;
        int vehiclePanelVisibility;
        ParkingPool parkingPool;
        Integer activeParkingId;
        boolean parkingPoolIsActive;
        boolean noActiveParking;
        int selectVehicleCardVisibility;

        // 0xb covers a vehicle change, a new view model or a full rebind. A vehicle change alone
        // (0x1) enters here but skips the pool block below, so the start panel and the button keep
        // their state.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                viewModelVehicle = viewModel.vehicle;
            } else {
                viewModelVehicle = null;
            }
            // Re-registers local field 0 to the current vehicle observable so later changes reach
            // onFieldChange; a null view model passes null, which leaves the field unobserved.
            updateRegistration(0, viewModelVehicle);
            if (viewModelVehicle != null) {
                vehicle = (Vehicle) viewModelVehicle.get();
            } else {
                vehicle = null;
            }
            boolean vehicleNotNull = (vehicle) != (null);
            vehicleNull = (vehicle) == (null);
            if((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= vehicleNotNull ? 0x200L : 0x100L;
            }
            if((dirtyFlags & 0xbL) != 0) {
                // 0x10, set only for a non-null vehicle, gates the later name lookup.
                if(vehicleNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
            }
            vehiclePanelVisibility = (vehicleNotNull) ? View.VISIBLE : View.GONE;
            selectVehicleCardVisibility = (vehicleNull) ? View.VISIBLE : View.GONE;

            // Only a new view model or a full rebind reads the pool. This binding registers no
            // observer on it, so changes inside the pool show only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    parkingPool = viewModel.getParkingPool();
                } else {
                    parkingPool = null;
                }
                Boolean isActive;
                if (parkingPool != null) {
                    isActive = parkingPool.isActive;
                    activeParkingId = parkingPool.activeParkingId;
                } else {
                    isActive = null;
                    activeParkingId = null;
                }
                // safeUnbox turns a null isActive, including the case with no pool, into false.
                parkingPoolIsActive = ViewDataBinding.safeUnbox(isActive);
                noActiveParking = (activeParkingId) == (null);
                if((dirtyFlags & 0xaL) != 0) {
                    // 0x800 marks an active pool and gates the permit check below.
                    if(parkingPoolIsActive) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            } else {
                parkingPoolIsActive = false;
                noActiveParking = false;
                parkingPool = null;
                activeParkingId = null;
            }
        } else {
            parkingPoolIsActive = false;
            vehiclePanelVisibility = 0;
            noActiveParking = false;
            vehicleNull = false;
            selectVehicleCardVisibility = 0;
            parkingPool = null;
            viewModelVehicle = null;
            vehicle = null;
            activeParkingId = null;
        }

        String vehicleName;
        boolean vehicleNameNull;
        if ((dirtyFlags & 0x10L) != 0) {
            if (viewModel != null) {
                viewModelVehicle = viewModel.vehicle;
            }
            updateRegistration(0, viewModelVehicle);
            if (viewModelVehicle != null) {
                vehicle = (Vehicle) viewModelVehicle.get();
            }
            if (vehicle != null) {
                vehicleName = vehicle.name;
            } else {
                vehicleName = null;
            }
            vehicleNameNull = (vehicleName) == (null);
            if((dirtyFlags & 0x10L) != 0) {
                dirtyFlags |= vehicleNameNull ? 0x20000L : 0x10000L;
            }
        } else {
            vehicleNameNull = false;
            vehicleName = null;
        }

        boolean hasFreePermits;
        // Example: an active pool with permitsAvailable 3 has 0x800 set and 3 > 0, giving true; an
        // inactive pool never sets 0x800 and gives false.
        if ((dirtyFlags & 0x800L) != 0 && (parkingPool != null ? parkingPool.permitsAvailable : 0) > 0) {
            hasFreePermits = true;
        } else {
            hasFreePermits = false;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if (!parkingPoolIsActive) {
                hasFreePermits = false;
            }
            if((dirtyFlags & 0xaL) != 0) {
                // 0x1000, set whenever no permits are free, gates the active-parking check that
                // follows.
                if(hasFreePermits) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        } else {
            hasFreePermits = false;
        }
        // Example: an active pool with 0 permits and activeParkingId 42 has 0x1000 set, so this is
        // true. With free permits 0x1000 stays clear and this is false, but the panel is then
        // shown anyway.
        boolean hasActiveParking = (dirtyFlags & 0x1000L) != 0 && activeParkingId != null;

        boolean vehicleNameEmpty;
        if ((dirtyFlags & 0x10L) != 0) {
            // A null name is treated as empty. 0x80000 then marks an empty name and gates reading
            // the registration number.
            String vehicleNameOrEmpty = (vehicleNameNull) ? "" : vehicleName;
            if (vehicleNameOrEmpty != null) {
                vehicleNameEmpty = vehicleNameOrEmpty.equals("");
            } else {
                vehicleNameEmpty = false;
            }
            if((dirtyFlags & 0x10L) != 0) {
                if(vehicleNameEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        } else {
            vehicleNameEmpty = false;
        }

        // the start panel is shown when permits are free or a parking is already active
        int startPanelVisibility;
        if ((dirtyFlags & 0xaL) != 0) {
            // startPanelShown starts true, so free permits keep it; otherwise it follows
            // hasActiveParking. Example: an inactive pool with no active parking gives GONE.
            if (!hasFreePermits) {
                startPanelShown = hasActiveParking;
            }
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= startPanelShown ? 0x80L : 0x40L;
            }
            startPanelVisibility = (startPanelShown) ? View.VISIBLE : View.GONE;
        } else {
            startPanelVisibility = 0;
        }

        // Example: a vehicle named "" with regNumber "ABC123" sets 0x80000, so vehicleName becomes
        // "ABC123"; a non-empty name leaves 0x80000 clear and keeps the name.
        String vehicleRegNumber = (dirtyFlags & 0x80000L) != 0 && vehicle != null ? vehicle.regNumber : null;
        if ((dirtyFlags & 0x10L) != 0) {
            if (vehicleNameEmpty) {
                vehicleName = vehicleRegNumber;
            }
        } else {
            vehicleName = null;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null vehicle shows the noVehicle string, read from the title view's resources, in
            // place of any name.
            titleText = (vehicleNull) ? this.mTitleView.getResources().getString(R.string.noVehicle) : vehicleName;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.mStartPanel.setVisibility(startPanelVisibility);
            // The button is enabled only while there is no activeParkingId, which includes having
            // no pool or no view model.
            this.mButton.setEnabled(noActiveParking);
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x8L) != 0) {
            this.mOnActiveReceived.setOnClickListener(callback1);
            this.mButton.setOnClickListener(callback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The selection card and the vehicle card are opposites: a null vehicle shows only the
            // selection card, and a present one only the vehicle card.
            this.mOnActiveReceived.setVisibility(selectVehicleCardVisibility);
            this.mCard.setVisibility(vehiclePanelVisibility);
            TextViewBindingAdapter.setText(this.mTitleView, titleText);
            ParkingViewBinders.bindVehicleIcon(this.image, vehicle);
        }
    }
    private ParkingPoolBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // 1 is the count of observed local fields, matching the single case in onFieldChange.
            super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            );
        this.mRoot = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.mRoot.setTag(null);
        this.mStartPanel = (LinearLayout) bindings[1];
        this.mStartPanel.setTag(null);
        this.mOnActiveReceived = (MaterialCardView) bindings[2];
        this.mOnActiveReceived.setTag(null);
        this.mCard = (LinearLayout) bindings[3];
        this.mCard.setTag(null);
        this.mTitleView = (TextView) bindings[5];
        this.mTitleView.setTag(null);
        this.mButton = (MaterialButton) bindings[6];
        this.mButton.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        callback1 = new ClickHandler(this, 1);
        callback2 = new ClickHandler(this, 2);
        // Called last, after both listeners exist, so the first pass, carrying bit 0x8, attaches
        // them.
        invalidateAll();
    }
}
