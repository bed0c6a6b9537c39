/*
 * Binds the refundable sessions sheet: five views found by id, in slots 1 to 5, go to
 * ScrollableListBinding, and a CloseListener variable is stored. No view depends on a variable, so
 * executeBindings does nothing beyond clearing the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.CloseListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

/**
 * Binding of layout fragment_refundable_sessions_dialog (the refundable sessions sheet), in the shape of the
 * generated ones: the views its base class ScrollableListBinding holds, found by id, and its listener variable.
 */
public class FragmentRefundableSessionsDialogBinding extends ScrollableListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.emptyText, 5);
    }

    /**
     * -1 until the constructor's invalidateAll sets 2; any nonzero value only means a pass is
     * pending.
     */
    private long mDirtyFlags = -1;

    public FragmentRefundableSessionsDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentRefundableSessionsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (LinearLayout) bindings[2],
                (NestedScrollView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending; the bit chosen is never tested.
            mDirtyFlags = 2;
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
        // Only the listener id is accepted; other ids return false so the caller knows this
        // binding does not take them.
        if (BR.listener == variableId) {
            setListener((CloseListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setListener(CloseListener listener) {
        // Stored without a rebind, since nothing in executeBindings reads it.
        this.listener = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false after the first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
