/*
 * Shows a history entry's subtitle as the text of a single message row. Setting the state sets
 * dirty bit 1, invalidateAll sets bit 2, and executeBindings writes the text when either bit is
 * set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.HistoryEntry;
import app.res.BR;

public class SimpleMessageBinding extends SingleItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout frameLayout;
    private final TextView messageText;

    private long dirtyFlags = -1L;

    public SimpleMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root frame at 0 and the message text view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SimpleMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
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
            // Bit 2 is the full-rebind bit. Both it and the state bit 1 fall inside the mask 3
            // that executeBindings checks.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean changed;
        if (BR.state == i) {
            setSingleState((HistoryEntry) obj);
            changed = true;
        } else {
            changed = false;
        }
        return changed;
    }

    @Override
    public void setSingleState(HistoryEntry singleState) {
        this.singleState = singleState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps a setter call made during binding
            // from being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final HistoryEntry singleState = this.singleState;
        String subtitle = null;

        final long futureBindingFlags = flags & 3L;
        if (futureBindingFlags != 0) {

            // A null entry leaves subtitle null, which clears the message text.
            if (singleState != null) {
                // read singleState.subtitle
                subtitle = singleState.subtitle;
            }
        }
        if (futureBindingFlags != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, subtitle);
        }
    }

}
