/*
 * Binds a relative layout holding one caption text view under the viewModel variable, which
 * accepts an ImageModel. setItem and invalidateAll only set dirty bits and request a rebind.
 * executeBindings then writes null to captionText whenever either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.ImageModel;
import app.res.BR;

public class RelativeTextBinding2 extends PlaceholderBinding2 {
    private static final ViewDataBinding.IncludedLayouts INCLUDE_BINDINGS = null;

    /**
     * Both are null because the two views are found by tag in a 2-slot array, with no includes and
     * no id-only views.
     */
    private static final SparseIntArray VIEW_ID_MAP = null;

    private final TextView captionText;

    private final RelativeLayout relativeRoot;

    /**
     * Bit 0x1 is a setItem call and 0x2 is a full rebind.
     */
    private long dirtyFlags;

    public RelativeTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDE_BINDINGS, VIEW_ID_MAP));
    }

    private RelativeTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.relativeRoot = (RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        this.captionText = (TextView) bindings[1];
        this.captionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit 0x2, which the 0x3 mask in executeBindings covers.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so there is nothing to
        // dispatch.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x3L) != 0L)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, null);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (BR.viewModel == variableId) {
            // The viewModel id is routed to setItem after a cast to ImageModel; a value of another
            // type throws ClassCastException.
            setItem((ImageModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Marks bit 0x1 and notifies BR.viewModel, so the next pass rewrites the caption.
     */
    public void setItem(ImageModel item) {
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
