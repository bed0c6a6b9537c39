/*
 * Shows a progress count from a ProgressState as formatted text in one TextView under a
 * LinearLayout root. setCountData and changes to the state's observable progress value set bits in
 * dirtyFlags and request a rebind. executeBindings snapshots and clears the bits, re-registers the
 * observable in slot 0 and formats the number with the countFormat string resource. Only the
 * BR.data variable is accepted.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.parking4.ProgressState;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class CountBinding extends SummaryBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    /**
     * The bits are 1 for the progress value changing, 2 for a new state being set and 4 for full
     * invalidation; -1 keeps everything pending until the first pass.
     */
    private long dirtyFlags = -1;
    private final LinearLayout root;
    private final TextView countText;

    public CountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeCount((ObservableInt)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCount(ObservableInt count, int fieldId) {
        // Only whole-object change notifications (BR._all) mark the count dirty and report a
        // change.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than BR.data returns false, so the caller knows it was not
        // applied.
        boolean handled = true;
        if (BR.data == variableId) {
            this.setCountData((ProgressState)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setCountData(ProgressState count) {
        this.summary = count;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ProgressState summary = this.summary;
        // 7 is 1|2|4, so any of the three triggers a reformat. For example, a progress update
        // alone gives flags 1, and 1 & 7 = 1.
        long total = dirtyFlags & 7;
        ObservableInt progress = null;
        String progressText = null;
        if (total != 0) {
            if (summary != null) {
                progress = summary.progress;
            }

            // This is called with null too, so the observable of a replaced state is dropped from
            // slot 0.
            this.updateRegistration(0, progress);
            int progressCount = 0;
            if (progress != null) {
                progressCount = progress.get();
            }

            // A null state or null progress falls back to 0, so the text is still formatted as
            // getString(countFormat, 0); with progress 3 the argument is 3.
            progressText = this.countText.getResources().getString(R.string.countFormat, progressCount);
        }

        if (total != 0) {
            TextViewBindingAdapter.setText(this.countText, progressText);
        }

    }

    private CountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.root = (LinearLayout)bindings[0];
        this.root.setTag((Object)null);
        this.countText = (TextView)bindings[1];
        this.countText.setTag((Object)null);
        this.setRootTag(root);
        // This schedules the first bind with bit 4 set, once both views are captured.
        this.invalidateAll();
    }
}
