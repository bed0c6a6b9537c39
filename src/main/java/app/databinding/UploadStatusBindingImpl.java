/*
 * Binds a LabeledItem to a status row: its observable title and description fill two text views,
 * and its observable iconRes sets the icon image. Each observable is registered in its own local
 * slot (0, 1, 2), so a change in one sets just its bit through onFieldChange. Setting a new item
 * (0x8) or invalidating (0x10) refreshes all three. executeBindings re-registers a slot whenever
 * it re-reads that field, so the listeners follow the item currently set.
 */
package app.databinding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.LabeledItem;

public class UploadStatusBindingImpl extends ButtonBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 and 5 come from ids. The root (0), the icon (1) and the text views in slots 2
        // and 3 are found through layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusContainer, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.ImageView icon;

    public UploadStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UploadStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching the three updateRegistration slots
        // used in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.description.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Returning true tells the
        // library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabel((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLabel(androidx.databinding.ObservableField ViewModelLabel, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set reports) marks the bit.
        // Any other field id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.databinding.ObservableInt ViewModelCount, int fieldId) {
        // The same rule applies to the ObservableInt in slot 2, which marks bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and other ids return false. A value that is not a
        // LabeledItem fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((LabeledItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LabeledItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in all three field masks (0x19, 0x1a, 0x1c), so a new item re-reads
            // and re-registers all three observables.
            mDirtyFlags |= 0x8L;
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
        LabeledItem viewModel = this.viewModel;
        int viewModelCountGet = 0;
        androidx.databinding.ObservableField viewModelLabel = null;
        java.lang.CharSequence viewModelLabelGet = null;
        androidx.databinding.ObservableField viewModelTitle = null;
        java.lang.CharSequence viewModelTitleGet = null;
        androidx.databinding.ObservableInt viewModelCount = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is title changed (0x1), new item (0x8) or full refresh (0x10). For
            // example, if only description.set runs, the flags are 0x2; 0x2 & 0x19 is 0, so the
            // title is neither re-read nor reset.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelLabel = viewModel.title;
                    }
                    // Called even when the item is null, in which case slot 0 is registered with
                    // null and the old title observable stops being watched.
                    updateRegistration(0, viewModelLabel);


                // A null item or observable leaves the text null, which clears the view.
                if (viewModelLabel != null) {
                    // read viewModel.title.get()
                    viewModelLabelGet = (java.lang.CharSequence) viewModelLabel.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelTitle = viewModel.description;
                    }
                    updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.description.get()
                    viewModelTitleGet = (java.lang.CharSequence) viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconRes
                        viewModelCount = viewModel.iconRes;
                    }
                    updateRegistration(2, viewModelCount);


                // With no item or no iconRes, 0 is passed to setImageRes.
                if (viewModelCount != null) {
                    // read viewModel.iconRes.get()
                    viewModelCountGet = viewModelCount.get();
                }
            }
        }
        // Views are written after all reads, each under the same mask as its read, so the icon,
        // description and title change only when their source did.
        if ((dirtyFlags & 0x1cL) != 0) {

            adapters.ViewBindingAdapters.setImageRes(this.icon, viewModelCountGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.description, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelLabelGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.iconRes
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
