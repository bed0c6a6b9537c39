/*
 * Binds one parking-pool row. Six text views and a pill-shaped container take their texts from the
 * view model's ParkingPool, and their colours and background from whether the pool is active and a
 * vehicle is set. The view model's vehicle field is observed, so setting or clearing a vehicle
 * restyles the row without a new view model. The pool itself is read through getParkingPool only
 * when the view model is set or everything is invalidated. The handler is kept in the inherited
 * field but plays no part in the bindings.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.presenter.ParkingListener;
import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;
import app.parking4.VehicleParkingViewModel;

public class ParkingPoolItemBinding extends SixTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;
    private final RelativeLayout pillContainer;
    // 0x1: vehicle, 0x2: view model, 0x8: everything
    private long mDirtyFlags = -1L;

    public ParkingPoolItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ParkingPoolItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed field, the vehicle under local id 0; slots 2 to 7 become the
        // six inherited text views.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.pillContainer = (RelativeLayout) bindings[1];
        this.pillContainer.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks executeBindings tests (0xb and 0xa), so it forces the
                // texts, colours and background to be recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVehicleState((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * A vehicle change sets 0x1, which is in 0xb but not in 0xa: the colours and background are
     * redone, while the six texts are not.
     */
    private boolean onChangeVehicleState(ObservableField VehicleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VehicleParkingViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ParkingListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(ParkingListener Handler) {
        this.handler = Handler;
    }
    @Override
    public void setViewModel(VehicleParkingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VehicleParkingViewModel viewModel = this.viewModel;
        // 0xb means the vehicle changed, the view model was set or everything was refreshed.
        long poolFlags = dirtyFlags & 0xbL;
        boolean hasVehicle;
        boolean active;
        boolean inactive;
        String productValidityText;
        String productName;
        String companyName;
        String maxTimeString;
        String name;
        String poolValidityText;

        if (poolFlags != 0) {
            ObservableField vehicleField;
            ParkingPool parkingPool;
            if (viewModel != null) {
                vehicleField = viewModel.vehicle;
                parkingPool = viewModel.getParkingPool();
            } else {
                parkingPool = null;
                vehicleField = null;
            }
            // Observes the vehicle field under local id 0, so setting or clearing the vehicle
            // calls onFieldChange; with no view model, the null registration stops observing.
            updateRegistration(0, vehicleField);
            Vehicle vehicle = vehicleField != null ? (Vehicle) vehicleField.get() : null;
            Boolean isActive = parkingPool != null ? parkingPool.isActive : null;
            hasVehicle = vehicle != null;
            // safeUnbox turns a null isActive, including the one from a missing pool, into false.
            active = ViewDataBinding.safeUnbox(isActive);
            if (poolFlags != 0) {
                dirtyFlags |= hasVehicle ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                dirtyFlags |= hasVehicle ? 0x20000L : 0x10000L;
            }
            // inactive is taken before the vehicle is considered: it reflects only the pool's own
            // flag, and later it chooses the plain background.
            inactive = !active;
            if ((dirtyFlags & 0xbL) != 0) {
                if (inactive) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // 0xa: texts come from the pool only when the view model changes or everything is
            // refreshed; with no pool all six values are null, and maxTimeFormat receives a null
            // argument.
            if ((dirtyFlags & 0xaL) != 0) {
                String maxTimeText;
                if (parkingPool != null) {
                    maxTimeText = parkingPool.maxTimeText;
                    productValidityText = parkingPool.productValidityText;
                    poolValidityText = parkingPool.poolValidityText;
                    productName = parkingPool.productName;
                    name = parkingPool.name;
                    companyName = parkingPool.companyName;
                } else {
                    companyName = null;
                    productValidityText = null;
                    poolValidityText = null;
                    productName = null;
                    name = null;
                    maxTimeText = null;
                }
                maxTimeString = this.thirdText.getResources().getString(R.string.maxTimeFormat, maxTimeText);
            } else {
                companyName = null;
                maxTimeString = null;
                productValidityText = null;
                poolValidityText = null;
                productName = null;
                name = null;
            }
        } else {
            companyName = null;
            maxTimeString = null;
            inactive = false;
            productValidityText = null;
            poolValidityText = null;
            productName = null;
            name = null;
            active = false;
            hasVehicle = false;
        }

        long colorFlags = dirtyFlags & 0xbL;
        int sixthTextColor;
        int thirdTextColor;
        int firstTextColor;
        int secondTextColor;
        int fourthTextColor;
        int fifthTextColor;
        // All six texts share one colour choice: activeText when the pool is active and a vehicle
        // is set, inactiveText otherwise. Example: an active pool with no vehicle gives active
        // false, so all six get inactiveText.
        if (colorFlags != 0) {
            // the pool only shows as active while a vehicle is set
            if (!hasVehicle) {
                active = false;
            }
            if (colorFlags != 0) {
                long colorBits;
                long backgroundBit;
                if (active) {
                    colorBits = dirtyFlags | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L;
                    backgroundBit = 0x80000L;
                } else {
                    colorBits = dirtyFlags | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L;
                    backgroundBit = 0x40000L;
                }
                dirtyFlags = colorBits | backgroundBit;
            }
            fourthTextColor = ViewDataBinding.getColorFromResource(this.fourthText, active ? R.color.activeText : R.color.inactiveText);
            sixthTextColor = active ? ViewDataBinding.getColorFromResource(this.sixthText, R.color.activeText) : ViewDataBinding.getColorFromResource(this.sixthText, R.color.inactiveText);
            thirdTextColor = ViewDataBinding.getColorFromResource(this.thirdText, active ? R.color.activeText : R.color.inactiveText);
            if (active) {
                fifthTextColor = ViewDataBinding.getColorFromResource(this.fifthText, R.color.activeText);
            } else {
                fifthTextColor = ViewDataBinding.getColorFromResource(this.fifthText, R.color.inactiveText);
            }
            firstTextColor = ViewDataBinding.getColorFromResource(this.firstText, active ? R.color.activeText : R.color.inactiveText);
            TextView colorView;
            int colorId;
            if (active) {
                colorView = this.secondText;
                colorId = R.color.activeText;
            } else {
                colorView = this.secondText;
                colorId = R.color.inactiveText;
            }
            secondTextColor = ViewDataBinding.getColorFromResource(colorView, colorId);
        } else {
            fifthTextColor = 0;
            sixthTextColor = 0;
            thirdTextColor = 0;
            secondTextColor = 0;
            fourthTextColor = 0;
            firstTextColor = 0;
        }

        Drawable activeBackground;
        // 0x100000 is set above only when the pool is active; in that case the pill uses
        // pool_background_active if a vehicle is set and pool_background if not.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (hasVehicle) {
                activeBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.pillContainer.getContext(), R.drawable.pool_background_active);
            } else {
                activeBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.pillContainer.getContext(), R.drawable.pool_background);
            }
        } else {
            activeBackground = null;
        }
        long backgroundFlags = dirtyFlags & 0xbL;
        // The pill is pool_background when the pool is inactive, and otherwise the drawable chosen
        // just above. Example: an active pool with a vehicle gives pool_background_active, while
        // an inactive pool with a vehicle still gives pool_background.
        Drawable pillBackground = backgroundFlags != 0 ? inactive ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.pillContainer.getContext(), R.drawable.pool_background) : activeBackground : null;

        // The background and colours are applied under the same 0xb mask they were computed under,
        // so the zero defaults from the skipped branch are never written.
        if (backgroundFlags != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.pillContainer, pillBackground);
            this.firstText.setTextColor(firstTextColor);
            this.secondText.setTextColor(secondTextColor);
            this.thirdText.setTextColor(thirdTextColor);
            this.fourthText.setTextColor(fourthTextColor);
            this.fifthText.setTextColor(fifthTextColor);
            this.sixthText.setTextColor(sixthTextColor);
        }
        // Written only under 0xa, so a vehicle-only change leaves these texts as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, productName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, companyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, maxTimeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, productValidityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthText, poolValidityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthText, name);
        }
    }
}
