/*
 * Shows a ParkingItem's image resource in an icon inside a relative layout. setModel stores the
 * model and flags bit 0x1, and invalidateAll flags bit 0x2. executeBindings runs on either bit,
 * reads getImageRes() and passes the result to the icon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.parking4.ParkingItem;

public class ImageModelBinding extends ImageBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Resource Ids for UI Components inside Binding layout
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    // View Holders
    private final RelativeLayout rootLayout;

    public ImageModelBinding(DataBindingComponent bindingComponent, View r) {
        // Two tagged views are mapped: index 0 is the root layout and index 1 the icon.
        this(bindingComponent, r, ViewDataBinding.mapBindings(bindingComponent, r, 2, sIncludes, sViewsWithIds));
    }

    private ImageModelBinding(DataBindingComponent bindingComponent, View r, Object[] bindings) {
        super(bindingComponent, r, 0, (ImageView) bindings[1]);
        this.icon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(r);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
     public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for ids other than model, so the caller can tell the variable does not
        // belong here. A value that is not a ParkingItem throws ClassCastException.
        if (BR.model == variableId) {
            setModel((ParkingItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(ParkingItem model) {
        super.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int modelImageRes = 0;
        // The flags are copied and cleared under the lock. A change made while binding sets a bit
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingItem model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the resource stays 0, and setImageResource receives 0. This
            // happens, for example, on the first pass after the constructor's 0x2 when no model
            // has been set yet.
            if (model != null) {
                // read model.imageRes
                modelImageRes = model.getImageRes();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.icon.setImageResource(modelImageRes);
        }
    }

    static {
        sViewsWithIds = null;
    }
}
