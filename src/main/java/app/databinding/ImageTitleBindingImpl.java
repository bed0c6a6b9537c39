/*
 * Shows a ParkingItem as a title and a subtitle. setItem stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then writes getCodeId to the title and getKeyword to the
 * subtitle. invalidateAll sets 0x8 to force a full refresh. The two flag setters only store their
 * values.
 */
package app.databinding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingItem;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ImageTitleBindingImpl extends ImageTitleBinding {

    // Views
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final TextView subtitleView;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;

    static {
        // The icon has an id but no bound expression, so it is found through this map and placed
        // in slot 3.
        sViewsWithIds.put(R.id.icon, 3);
    }

    public ImageTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the title, the subtitle and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        subtitleView = (TextView) bindings[2];
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches the 0x9 mask in executeBindings, so a full refresh rewrites both
            // texts.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable is registered, so field changes are never handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown variable id, so the caller knows the value was not used.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ParkingItem) variable);
        } else if (BR.secondFlag == variableId) {
            setSecondFlag((Boolean) variable);
        } else if (BR.firstFlag == variableId) {
            setFirstFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFirstFlag(Boolean firstFlag) {
        this.mFirstFlag = firstFlag;
    }

    public void setSecondFlag(Boolean secondFlag) {
        this.mSecondFlag = secondFlag;
    }

    public void setItem(ParkingItem item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear under the lock, so a setItem call made meanwhile is kept for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParkingItem mItem = this.mItem;
        // 0x9 combines the item bit 0x1 and the full-refresh bit 0x8; for example, flags of 0x1
        // after setItem give 0x1 here.
        long itemDirty = dirtyFlags & 0x9L;
        String itemLocation;
        String itemKeyword;

        // A null item with a dirty mask clears both texts instead of leaving the old values.
        if (itemDirty != 0L && mItem != null) {
            itemLocation = mItem.getCodeId();
            itemKeyword = mItem.getKeyword();
        } else {
            itemLocation = null;
            itemKeyword = null;
        }
        if (itemDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleView, itemLocation);
            TextViewBindingAdapter.setText(this.subtitleView, itemKeyword);
        }
    }
}
