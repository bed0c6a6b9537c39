/*
 * Binds a parking view model to a layout made of a top container, a "not active" container and an
 * included warning message. Setting the item marks the binding dirty and requests a rebind, and
 * executeBindings later reads the item's parking pool. That read hides the not-active container
 * when the pool is active and passes the pool's not-active text to the warning include. A
 * dirty-flag word, guarded by synchronizing on this, is shared between the setters, the change
 * callback and executeBindings.
 */
package app.ui.binding;


import bindings.IncludeWarningMessageBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.VehicleParkingViewModel;
import app.presenter.ParkingListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;
public class ParkingPoolViewBinding extends WrappedViewBinding {

    /**
     * Three bound view slots: 0 top layout, 1 not-active layout, 2 the included warning binding.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewsWithIds;

    static {
        // The warning layout is included inside slot 1 (the not-active container), and its binding
        // lands in slot 2.
        includes.setIncludes(1, new String[] {"include_warning_message"}, new int[] {2}, new int[] {R.layout.include_warning_message});
        viewsWithIds = null;
    }

    private ParkingPoolViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include's binding from slot 2 goes to the superclass, and this class reaches it
        // afterwards as wrappedView.
        super(bindingComponent, root, 1
                , (IncludeWarningMessageBinding) bindings[2]
        );
        this.topLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.topLayout.setTag(null);
        this.notActiveLayout = (LinearLayout) bindings[1];
        this.notActiveLayout.setTag(null);
        setContainedBinding(wrappedView);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value.
        invalidateAll();
    }

    /**
     * Bit 0x1 means the warning include changed, 0x2 means the item changed, and 0x8 means
     * everything is invalid.
     */
    private long dirtyFlags = -1;

    private final LinearLayout topLayout;
    private final LinearLayout notActiveLayout;

    public ParkingPoolViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, because its bindings are flushed from this
        // binding's executeBindings.
        if (wrappedView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x8 already covers every other flag.
            dirtyFlags = 0x8L;
        }
        wrappedView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWarningMessage((IncludeWarningMessageBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWarningMessage(IncludeWarningMessageBinding WarningMessage, int fieldId) {
        // Only a whole-object change of the include marks it dirty. Because 0x1 is outside the 0xa
        // mask, it only re-executes the include's own bindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((VehicleParkingViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ParkingListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ParkingListener ViewModel) {
        // Stores the listener only: it sets no flag and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setItem(VehicleParkingViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an item set during execution raises a fresh
        // flag for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean itemParkingPoolIsActive = null;
        int itemParkingPoolIsActiveViewGONEViewVISIBLE = 0;
        VehicleParkingViewModel item = mItem;
        String itemParkingPoolNotActiveText = null;
        ParkingPool itemParkingPool = null;

        if ((dirtyFlags & 0xaL) != 0) {

                if (item != null) {
                    // read item.parkingPool
                    itemParkingPool = item.getParkingPool();
                }

                if (itemParkingPool != null) {
                    // read item.parkingPool.isActive
                    itemParkingPoolIsActive = itemParkingPool.isActive;
                    // read item.parkingPool.notActiveText
                    itemParkingPoolNotActiveText = itemParkingPool.notActiveText;
                }
            // read safeUnbox(item.parkingPool.isActive)
            boolean itemParkingPoolIsActiveBooleanPrimitiveTrue = safeUnbox(itemParkingPoolIsActive);

                if((dirtyFlags & 0xaL) != 0) {
                    if(itemParkingPoolIsActiveBooleanPrimitiveTrue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read safeUnbox(item.parkingPool.isActive) ? View.GONE : View.VISIBLE
                itemParkingPoolIsActiveViewGONEViewVISIBLE = (itemParkingPoolIsActiveBooleanPrimitiveTrue) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.notActiveLayout.setVisibility(itemParkingPoolIsActiveViewGONEViewVISIBLE);
            this.wrappedView.setMessage(itemParkingPoolNotActiveText);
        }
        ViewDataBinding.executeBindingsOn(wrappedView);
    }
}
