/*
 * Shows a fixed support title and message through one included support-message layout.
 * invalidateAll sets bit 2, and on that bit executeBindings reads both strings from resources and
 * hands them to contentBinding before flushing it. A change reported for field id 0 sets bit 1,
 * which causes a pass that only flushes the child.
 */
package app.ui.binding;


import bindings.IncludeSupportMessageBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class SupportMessageBinding2 extends ContentHolderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mRoot;

    private long mDirtyFlags;

    static {
        // Two slots: the root RelativeLayout at 0, and the support-message include hosted in slot
        // 0, whose binding lands at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        final String[] array;
        final int[] array2;
        final int[] array3;
        array = new String[]{"include_support_message"};
        array2 = new int[]{1};
        array3 = new int[]{R.layout.include_support_message};
        SupportMessageBinding2.sIncludes.setIncludes(0, array, array2, array3);
        sViewsWithIds = null;
    }

    public SupportMessageBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, SupportMessageBinding2.sIncludes, SupportMessageBinding2.sViewsWithIds));
    }

    private SupportMessageBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // One local field id, matching the single case in onFieldChange.
        super(bindingComponent, view, 1, (IncludeSupportMessageBinding) array[1]);
        // This -1 is replaced by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        (this.mRoot = (RelativeLayout) array[0]).setTag(null);
        setContainedBinding(this.contentBinding);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int i, @Nullable final Object o, final int n) {
        switch (i) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeSupportMessage((IncludeSupportMessageBinding) o, n);
            }
        }
    }

    /**
     * Only a whole-object change (BR._all) sets bit 1; any other property id returns false.
     */
    private boolean onChangeSupportMessage(@NonNull final IncludeSupportMessageBinding supportMessageBinding, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every variable id as accepted and stores nothing.
     */
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        // The flags are snapshotted and cleared under the lock so that changes arriving mid-pass
        // are kept for the next pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 2 writes the texts. Bit 1 alone reaches only the flush below.
        final long n = mDirtyFlags & 0x2L;
        if (n != 0L) {
            this.contentBinding.setTitle(this.getRoot().getResources().getString(R.string.supportTitle));
            this.contentBinding.setMessage(this.getRoot().getResources().getString(R.string.supportMessage));
        }
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit that executeBindings tests.
            this.mDirtyFlags = 2L;
        }
        this.contentBinding.invalidateAll();
        this.requestRebind();
    }
}
