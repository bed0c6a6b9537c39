/*
 * Shows one label item in a row. setItem stores the item and marks it dirty, then the framework
 * calls executeBindings, which copies the item's label and selected state into the text view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.LabelItem;
import app.res.BR;

/**
 * Binding of layout item_end_time_reminder (VehicleAdapter sets its item): the row's text shows the item's label, selected as the item.
 */
public class ItemEndTimeReminderBinding extends ViewDataBinding {
    private final TextView labelView;
    protected LabelItem item;
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings; bit 0x1 stands for the item.
     */
    private long mDirtyFlags = -1;

    public ItemEndTimeReminderBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the tagged views into a two-slot array, and the label sits at index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemEndTimeReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.labelView = (TextView) bindings[1];
        root.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(LabelItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((LabelItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and reset under the lock, so a setItem that arrives during binding
            // re-marks the item for the next pass.
            mDirtyFlags = 0;
        }
        LabelItem current = this.item;
        // With no item set, the text and selection keep whatever they showed before.
        if ((dirtyFlags & 0x1L) != 0 && current != null) {
            this.labelView.setText(current.label);
            this.labelView.setSelected(current.selected);
        }
    }
}
