/*
 * Binds a vehicle list screen whose layout includes item_add_vehicle as a CounterBinding in slot
 * 3. Four setters store the ScreenState, the presenter, a header count and a footer count, raising
 * bits 0x8 to 0x40. The state's visible, titleRes and empty observables raise 0x1, 0x2 and 0x4
 * through registration slots 0 to 2. executeBindings maps visible to the RecyclerView's visibility
 * and forwards titleRes, the presenter, both counts and empty to the included binding's setters,
 * then runs that binding's own pass. invalidateAll and hasPendingBindings also cover the included
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import app.parking4.ScreenState;
import app.presenter.AddressListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class VehicleListBinding extends ListScreenBinding2 {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    private final CounterBinding mboundView3;
    private long mDirtyFlags = -1L;
    static {
        // 6 is the slot count; the include sits inside slot 2, the LinearLayout, and its binding
        // is placed in slot 3 from the item_add_vehicle layout.
        INCLUDES = new IncludedLayouts(6);
        INCLUDES.setIncludes(2, new String[]{"item_add_vehicle"},
                new int[]{3},
                new int[]{R.layout.item_add_vehicle});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.screen_content, 5);
    }

    public VehicleListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }
    private VehicleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[2]
                , (NestedScrollView) bindings[5]
                , (CoordinatorLayout) bindings[0]
                , (Toolbar) bindings[4]
                , (RecyclerView) bindings[1]
        );
        this.contentLayout.setTag(null);
        this.coordinator.setTag(null);
        this.mboundView3 = (CounterBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, so a full refresh of the screen also refreshes
        // the include's views.
        this.mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for the whole screen.
        if (this.mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ScreenState) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((AddressListener) variable);
        }
        else if (BR.infoText == variableId) {
            // BR.infoText feeds setSelectedIndex and BR.maxVehicles feeds setCount; their values
            // end up in headerCount and footerCount.
            setSelectedIndex((Integer) variable);
        }
        else if (BR.maxVehicles == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 is visible, 1 is
        // titleRes, 2 is empty.
        switch (localFieldId) {
            case 0 :
                return onChangeModelState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelList((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(ObservableBoolean modelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCount(ObservableInt modelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelList(ObservableBoolean modelList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ScreenState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPresenter(AddressListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setSelectedIndex(Integer selectedIndex) {
        this.headerCount = selectedIndex;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.infoText);
        super.requestRebind();
    }
    public void setCount(Integer count) {
        this.footerCount = count;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.maxVehicles);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenState model = viewModel;
        AddressListener modelPresenter = presenter;
        Integer modelSelectedIndex = headerCount;
        Integer modelCount = footerCount;
        int modelCountValue = 0;
        boolean modelEmptyValue = false;
        int visibility = 0;

        // 0x8f is the three observable bits, the view model bit 0x8 and full refresh 0x80; a
        // change to only the presenter or the counts skips these reads.
        if ((dirtyFlags & 0x8fL) != 0) {
            if ((dirtyFlags & 0x89L) != 0) {
                ObservableBoolean modelVisible = model != null ? model.visible : null;
                updateRegistration(0, modelVisible);
                // A null model or a null visible field counts as not visible. For example, visible
                // false gives hidden true and View.INVISIBLE, which keeps the list's space.
                boolean hidden = !(modelVisible != null ? modelVisible.get() : false);
                if ((dirtyFlags & 0x89L) != 0) {
                    // Bits 0x100 and 0x200 only record the branch taken; no later test reads them.
                    dirtyFlags |= hidden ? 0x200L : 0x100L;
                }
                visibility = hidden ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                ObservableInt modelCountField = model != null ? model.titleRes : null;
                // With a null model the slot-1 registration is cleared and 0 is passed on.
                updateRegistration(1, modelCountField);
                if (modelCountField != null) {
                    modelCountValue = modelCountField.get();
                }
            }
            if ((dirtyFlags & 0x8cL) != 0) {
                ObservableBoolean modelEmpty = model != null ? model.empty : null;
                updateRegistration(2, modelEmpty);
                if (modelEmpty != null) {
                    modelEmptyValue = modelEmpty.get();
                }
            }
        }
        if ((0x8a & dirtyFlags) != 0) {
            // titleRes goes to the include's setIconRes, as 0 when the model or the field is null.
            this.mboundView3.setIconRes(modelCountValue);
        }
        if ((0x90 & dirtyFlags) != 0) {
            // 0x90 is the presenter bit 0x10 plus full refresh; the presenter is handed to the
            // include unchanged.
            this.mboundView3.setPresenter(modelPresenter);
        }
        if ((dirtyFlags & 0xc0) != 0) {
            // 0xc0 is the footer count bit 0x40 plus full refresh; the Integer is passed
            // unchanged, including null.
            this.mboundView3.setTextRes(modelCount);
        }
        if ((0x8c & dirtyFlags) != 0) {
            // empty drives the include's selected state, and a null model sends false.
            this.mboundView3.setSelected(modelEmptyValue);
        }
        if ((0xa0 & dirtyFlags) != 0) {
            // The header count becomes the include's label resource, passed as the stored Integer.
            this.mboundView3.setLabelRes(modelSelectedIndex);
        }
        if ((dirtyFlags & 0x89) != 0) {
            // Only the visible bit, the view model bit or a full refresh changes the list's
            // visibility.
            this.recyclerView.setVisibility(visibility);
        }
        // the included layout binds its own views
        executeBindingsOn(this.mboundView3);
    }
}
