/*
 * Shows a parking item's name in a label and its image resource in the image view. setItem can be
 * called directly or through setVariable with BR.model. It stores the item, sets dirty bit 0x1 and
 * asks for a rebind. executeBindings then reads both values from the item and writes them to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.BR;
import app.parking4.ParkingItem;

public class ImageItemBindingImpl2 extends ImageItemBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 0x1 marks the item and 0x2 marks invalidate-all. The starting value -1 has every bit set
     * until invalidateAll resets it to 0x2.
     */
    private long dirtyFlags = -1;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }


    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final TextView label;

    public ImageItemBindingImpl2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: 0 is the root layout, 1 the image view and 2 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int id) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setItem((ParkingItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ParkingItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field element values
        ParkingItem item = this.item;
        String itemLabel = null;
        // These defaults are used when the item is null: the label gets null text and the image
        // view gets resource id 0.
        int imageResourceValue = 0;

        // 0x3 covers either the item bit or invalidate-all, and both writes use the same mask, so
        // the two views are always refreshed together.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.label
                    itemLabel = item.getName();
                    // read item.imageResource
                    imageResourceValue = item.getImageRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView.setImageResource(imageResourceValue);
            TextViewBindingAdapter.setText(this.label, itemLabel);
        }
    }

    private ImageItemBindingImpl2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the views show the current item, or the null defaults, before
        // any setter is called.
        invalidateAll();
    }

}
