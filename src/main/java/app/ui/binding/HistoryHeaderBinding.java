/*
 * Puts the header text of a history item into a TextView held inside a frame. setHistoryItem
 * stores the item in a superclass field, sets bit 0x1 under the lock and asks for a rebind.
 * invalidateAll sets bit 0x2 to force a full pass. executeBindings takes and clears the bits, then
 * reads the header and sets the text when either bit is present; a null item passes null as the
 * text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.BR;

import se.obtelix.pbolaget.android.service.models.IVtHistoryItem;

public class HistoryHeaderBinding extends VtHistoryItemBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final FrameLayout frame;
    private final TextView headerText;
    private long dirtyFlags = -1;

    public HistoryHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are collected: slot 0 is the frame and slot 1 is the header text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private HistoryHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        frame = (FrameLayout) bindings[0];
        frame.setTag(null);
        headerText = (TextView) bindings[1];
        headerText.setTag(null);
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; assignment replaces the initial -1 and any pending bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unused")
    protected boolean onFieldChange(int bindingId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only the model id is accepted; any other id returns false.
        if (BR.model == variableId) {
            setHistoryItem((IVtHistoryItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHistoryItem(IVtHistoryItem IVtHistoryItem) {
        historyItem = IVtHistoryItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock keeps a concurrent setHistoryItem from losing
            // its bit.
            this.dirtyFlags = 0;
        }
        IVtHistoryItem model = historyItem;
        String modelHeader = null;
        // 0x3 means a new item (0x1) or a full rebind (0x2), so the header is read only when it
        // may have changed.
        if ((dirtyFlags & 0x3L) != 0) {
            // model.header
            modelHeader = (model != null) ? model.getHeader() : null;
        }

        // The same mask guards the write, so the text is set only when the header was freshly
        // read.
        if ((dirtyFlags & 0x3L) != 0) {
            // model.header
            TextViewBindingAdapter.setText(this.headerText, modelHeader);
        }
    }
}
