/*
 * Binds a row's title and subtitle text views to the title and subtitle strings held by
 * StringPairBinding. setTitle and setSubtitle store the string, set one dirty bit and request a
 * rebind. executeBindings then writes only the text views whose bit, or the full-rebind bit 0x4,
 * is set. There are no observables, so updates come only through the setters.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;

public class ViewSingleRowItemBinding extends StringPairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final TextView titleView;
    private final TextView subtitleView;
    /**
     * Bit 0x1 marks the title, 0x2 the subtitle and 0x4 a full rebind; the field starts at -1
     * until the constructor's invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;

    public ViewSingleRowItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gets three slots and no includes or id map: slot 0 is the root container, 1
        // the title and 2 the subtitle.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ViewSingleRowItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigns 0x4 rather than OR-ing, since a full rebind covers both text bits.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The binding is built with zero observable slots, so no field change can mark a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for ids other than title and subtitle so callers know the variable is not on
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.title == variableId) {
            setTitle((String) value);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    /**
     * Flags are copied and cleared under the lock so a setter called during binding schedules
     * another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        String subtitle = this.subtitle;
        // Example: after setSubtitle alone the flags are 0x2, so 0x6 matches and 0x5 does not, and
        // only subtitleView is written; after invalidateAll, 0x4 matches both masks.
        long dirtyFlagsOfSubtitle = dirtyFlags & 0x6;
        if ((dirtyFlags & 0x5) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if (dirtyFlagsOfSubtitle != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

}
