/*
 * Binds a ParcelState to a row made of a container, an image and a text label. setItem or
 * setVariable stores the item, marks it dirty and schedules a rebind, and executeBindings later
 * copies the item's flags into the image resource and its label into the text. One dirty-flag
 * field, guarded by synchronizing on the instance, carries pending work from the setters to the
 * binding pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.parking4.ParcelState;
import app.res.BR;

public class MenuItemIconBinding extends ImageOnlyBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = null;
    @NonNull
    private final RelativeLayout container;
    
    @NonNull
    private final TextView labelText;
    /**
     * Bit 0x1 means a new item was set and bit 0x2 means a full invalidate; starting at -1 keeps
     * every bit set until the first binding pass clears it.
     */
    private long dirtyFlags = -1L;
    
    public MenuItemIconBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are read by the private constructor as 0 for the container, 1 for the
        // image and 2 for the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }
    
    private MenuItemIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]);
        this.mImageView.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set here, but executeBindings tests the mask 0x3, so a full
            // invalidate and a new item lead to the same refresh.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every path returns false, so no field change marks this binding dirty; only setItem and
        // invalidateAll do.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a setItem arriving during the pass sets a
            // fresh bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.parking4.ParcelState item = this.mImageState;
        int itemFlags = 0;
        java.lang.String itemLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the flags at 0 and the label null, so the image gets resource
                // id 0 and the text gets null.
                if (item != null) {
                    // read item.flags
                    itemFlags = item.flags;
                    // read item.label
                    itemLabel = item.label;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mImageView.setImageResource(itemFlags);
            TextViewBindingAdapter.setText(this.labelText, itemLabel);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (BR.model == variableId) {
            setItem((app.parking4.ParcelState) variable);
            variableSet = true;
        }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    
    public void setItem(@Nullable ParcelState Item) {
        // The item is stored without being observed, so later changes to its fields show only
        // after setItem is called again or the binding is invalidated.
        this.mImageState = Item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
}
