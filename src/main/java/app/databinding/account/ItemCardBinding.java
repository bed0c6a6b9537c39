/*
 * Binds the login-or-create-account layout as an item card: it maps nine view slots, fills the
 * inherited view fields plus its own title and subtitle views, and sends button clicks through
 * PositionClickListener to onItemClick. Each setter stores its value, ORs a bit into mDirtyFlags
 * under the lock on this and requests a rebind. executeBindings takes and clears the bits, then
 * updates only the views whose bit, or the full-rebind bit 0x10, is set. The count picks the logo
 * image, and the two text variables fill the title and subtitle views.
 */
package app.databinding.account;


import androidx.databinding.adapters.TextViewBindingAdapter;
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

public class ItemCardBinding extends IncludeLoginOrCreateAccountBinding implements ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final ConstraintLayout mContainer;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // pending change bits, guarded by this; 0x10 forces a full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 8 are found by id; slots 0 to 5 are the root, logo, title, subtitle and the
        // two buttons, filled from their tags.
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.actionContainer, 7);
        sViewsWithIds.put(R.id.description, 8);
    }

    public ItemCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; messageView receives the description view from slot 8, and
        // executeBindings never writes it.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[7],
                (ImageView) bindings[1],
                (MaterialButton) bindings[5],
                (MaterialButton) bindings[4],
                (TextView) bindings[8]);
        this.logoView.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        // Title and subtitle are private to this class, and only executeBindings writes them.
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.setRootTag(root);
        // Index 1 is wired to the negative button and case 1 of onItemClick, and index 2 to the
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
            // Assignment, not OR: bit 0x10 alone makes every mask in executeBindings match and
            // attaches the click listeners.
            this.mDirtyFlags = 0x10L;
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
        // The accepted ids are viewModel, subtitle, count and description; subtitle goes to
        // setFirstText and description to setSecondText.
        if (BR.viewModel == variableId) {
            this.setHandler((ScanListener) object);
        } else if (BR.subtitle == variableId) {
            this.setFirstText((String) object);
        } else if (BR.count == variableId) {
            this.setCount((Integer) object);
        } else if (BR.description == variableId) {
            this.setSecondText((String) object);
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
            // executeBindings does not test bit 0x1; clicks read mHandler directly.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setFirstText(@Nullable String FirstText) {
        // The value is kept in mSecondText under bit 0x2, and executeBindings uses both to show it
        // in subtitleView.
        this.mSecondText = FirstText;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setSecondText(@Nullable String SecondText) {
        // The value is kept in mFirstText under bit 0x8, and executeBindings uses both to show it
        // in titleView.
        this.mFirstText = SecondText;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the bits in one locked step keeps bits that a setter sets during
            // this pass for the next one.
            this.mDirtyFlags = 0L;
        }
        // from variables
        String SecondText = this.mSecondText;
        Integer Count = this.mCount;
        String FirstText = this.mFirstText;
        // helpers
        long dirtyDescription = dirtyFlags & 0x12L;
        // Each mask pairs one setter's bit with 0x10: after setFirstText alone the flags are 0x2,
        // so only 0x2 & 0x12 is non-zero and only subtitleView changes.
        long dirtyCount = dirtyFlags & 0x14L;
        int convertedCount = 0;
        if (dirtyCount != 0) {
            // safeUnbox turns a null count into 0 instead of throwing, and the unboxing runs only
            // when the count mask is set.
            convertedCount = ViewDataBinding.safeUnbox(Count);
        }
        long dirtySubtitle = dirtyFlags & 0x18L;
        // reference assignments
        if (dirtyCount != 0) {
            // The count, e.g. 0 for a null value, is passed to the adapter as an int for the logo
            // image.
            adapters.ViewBindingAdapters.setImageRes(this.logoView, convertedCount);
        }
        // Listeners are attached only on a full rebind, and later passes leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {
            this.positiveButton.setOnClickListener(this.mCallback2);
            this.negativeButton.setOnClickListener(this.mCallback1);
        }
        if (dirtySubtitle != 0) {
            TextViewBindingAdapter.setText(this.titleView, FirstText);
        }
        if (dirtyDescription != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, SecondText);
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
