/*
 * Binds an item layout with an image, texts and two buttons to a ScanListener. The constructor
 * maps nine view slots and builds two PositionClickListener callbacks with indices 1 and 2, and a
 * full rebind attaches them to the negative and positive buttons. A click reaches onItemClick,
 * which reads the current handler and calls onStopScan or onStartScan. A handler set later
 * therefore takes effect without rebinding the listeners.
 */
package app.databinding.account;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.listeners.PositionClickListener;
import app.listeners.PositionClickListener.ItemClickCallback;
import app.presenter.ScanListener;

public class ItemActionsBinding extends ItemActionsBindingBase implements ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mContainer;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // pending change bits, guarded by this; 0x2 forces a full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 3 to 8; slots 0 to 2 are the root and the two buttons,
        // filled from their tags.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.footer, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.description, 8);
    }

    public ItemActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 the negative button, 2 the positive button, and 3 to 8 come
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has no cases.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[3],
                (ImageView) bindings[4],
                (MaterialButton) bindings[2],
                (MaterialButton) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[5]);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.setRootTag(root);
        // Index 1 goes with the negative button and case 1 of onItemClick, and index 2 with the
        // positive button and case 2.
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit that executeBindings tests.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // binding methods
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // The layout variable viewModel is stored as the handler; no other id is accepted.
        if (BR.viewModel == variableId) {
            this.setHandler((ScanListener) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // variable setters
    @Override
    public void setHandler(@Nullable ScanListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x1 makes hasPendingBindings true, but executeBindings acts only on 0x2, because
            // clicks read mHandler directly.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock keeps bits set by a concurrent setter for the next pass.
            this.mDirtyFlags = 0L;
        }
        // reference assignments
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners are attached only on a full rebind; they never change, so later passes
            // skip this step.
            this.positiveButton.setOnClickListener(this.mCallback2);
            this.negativeButton.setOnClickListener(this.mCallback1);
        }
    }
    // listeners

    @Override
    public final void onItemClick(int index, View view) {
        // Indices other than 1 and 2 are ignored.
        switch (index) {
            case 1: {
                // negative button
                boolean handlerCountListener = (this.mHandler) != null;
                // With a null handler the click does nothing and does not throw.
                if (handlerCountListener) {
                    this.mHandler.onStopScan();
                }
                break;
            }
            case 2: {
                // positive button
                boolean handlerCountListener = (this.mHandler) != null;
                if (handlerCountListener) {
                    this.mHandler.onStartScan();
                }
                break;
            }
        }
    }
}
