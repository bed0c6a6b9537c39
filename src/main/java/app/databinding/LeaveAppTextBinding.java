/*
 * Shows a ParkingItem's code id as the text of a TextView inside a relative layout. setModel
 * stores the model in the base class, flags bit 0x1 and requests a rebind, while invalidateAll
 * flags bit 0x8. executeBindings acts on either bit (mask 0x9) and sets the text. The enabled and
 * visible values are accepted through setVariable and kept in the base class fields.
 */
package app.databinding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.parking4.ParkingItem;

/** RelativeLayout with a TextView showing the model's code id. */

public class LeaveAppTextBinding extends ModelFlagsBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Resource Ids for UI Components inside Binding layout
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    // View Holders
    private final RelativeLayout rootLayout;

    private final TextView titleText;

    public LeaveAppTextBinding(DataBindingComponent bindingComponent, View r) {
        // Index 0 is the root layout and index 1 the text view.
        this(bindingComponent, r, ViewDataBinding.mapBindings(bindingComponent, r, 2, sIncludes, sViewsWithIds));
    }

    private LeaveAppTextBinding(DataBindingComponent bindingComponent, View r, Object[] bindings) {
        super(bindingComponent, r, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        titleText.setTag(null);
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
            mDirtyFlags = 0x8L;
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
        if (BR.model == variableId) {
            setModel((ParkingItem) variable);
        } else if (BR.enabled == variableId) {
            // The enabled and visible values must be Boolean or null; any other type throws
            // ClassCastException.
            setEnabled((Boolean) variable);
        } else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVisible(Boolean Visible) {
        super.mVisible = Visible;
    }

    public void setEnabled(Boolean Enabled) {
        super.mEnabled = Enabled;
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
        String modelLocation = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingItem model = mModel;

        // Worked case: the constructor leaves 0x8, and 0x8 & 0x9 = 0x8, so the first pass sets the
        // text. A later setModel gives 0x1 & 0x9 = 0x1 and sets it again.
        if ((dirtyFlags & 0x9L) != 0) {

            // With a null model the text passed on stays null.
            if (model != null) {
                // read model.getCodeId()
                modelLocation = model.getCodeId();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelLocation);
        }
    }

}
