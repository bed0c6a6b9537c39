/*
 * Binds a placeholder layout to a LoadState and a TapListener. While the state is the shared
 * loading instance, the content holding three included shimmer bindings is shown and each of them
 * gets setFlag(true). When the status is FAILED, a button row is shown instead, and its button
 * forwards taps to the listener. Setters OR bits into mDirtyFlags. executeBindings pushes the
 * loading flag into the included bindings and then runs their pending bindings in the same pass,
 * so parent and children update together.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.data.model.LoadState;
import app.data.model.LoadStatus;
import app.presenter.TapListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class LoadingButtonsBinding extends DualItemBinding implements ClickHandler.ClickCallback {

    /**
     * Slot 1 (the content ConstraintLayout) includes two alto_shimmer layouts and one
     * alto_circular_shimmer. Their bindings land in slots 4, 5 and 6 of the mapBindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1,
                new String[]{"alto_shimmer", "alto_shimmer", "alto_circular_shimmer"},
                new int[]{4, 5, 6},
                new int[]{R.layout.alto_shimmer, R.layout.alto_shimmer, R.layout.alto_circular_shimmer});
        sViewsWithIds = null;
    }

    private final MaterialButton mActionButton;
    private final ConstraintLayout mContent;
    /**
     * Listener for mActionButton. Every click it delivers ends in onClick.
     */
    private final View.OnClickListener mCallback;
    private final LinearLayout mButtonRow;
    private final FrameLayout mFrameLayout;

    /**
     * The bits mean: 0x1, 0x2 and 0x4 from the included bindings through onFieldChange, 0x8 state,
     * 0x10 listener and 0x20 full rebind. The value -1 marks all dirty until the constructor's
     * invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1;

    public LoadingButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoadingButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots and matches local ids 0 to 2 in onFieldChange.
        // setContainedBinding links each child to this binding, so a rebind requested by a child
        // is handled through this parent.
        super(bindingComponent, root, 3, (FlagBinding) bindings[5], (FlagBinding) bindings[4],
                (FlagBinding2) bindings[6]);
        setContainedBinding(firstItem);
        setContainedBinding(secondItem);
        setContainedBinding(thirdItem);
        this.mFrameLayout = (FrameLayout) bindings[0];
        this.mFrameLayout.setTag(null);
        this.mContent = (ConstraintLayout) bindings[1];
        this.mContent.setTag(null);
        this.mButtonRow = (LinearLayout) bindings[2];
        this.mButtonRow.setTag(null);
        this.mActionButton = (MaterialButton) bindings[3];
        this.mActionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    private boolean onChangeIncludeButtonLoading(FlagBinding flagBinding, int field) {
        if (field == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeButtonEnabled(FlagBinding flagBinding, int field) {
        if (field == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeShimmerLoading(FlagBinding2 flagBinding, int field) {
        if (field == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20;
        }
        secondItem.invalidateAll();
        firstItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeShimmerLoading((FlagBinding2) object, fieldId);
            case 1:
                return onChangeIncludeButtonLoading((FlagBinding) object, fieldId);
            case 2:
                return onChangeIncludeButtonEnabled((FlagBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final TapListener listener = handler;
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onTapped();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.value == variableId) {
            setState((LoadState) variable);
        } else if (BR.listener == variableId) {
            setController((TapListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 is tested by no mask, because onClick reads the listener at click time.
     */
    public void setController(TapListener handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x8 lies inside mask 0x28, so the next pass recomputes the content and button-row
     * visibility.
     */
    public void setState(LoadState state) {
        this.viewModel = state;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LoadState state = this.viewModel;
        boolean stateIsLoading = false;
        int contentVisibility;
        int buttonRowVisibility;

        // 0x28 means the state changed or a full rebind is pending.
        if ((dirtyFlags & 0x28L) != 0) {
            // A null state gives a null status, which is neither loading nor failed, so the
            // content and the button row are both GONE.
            LoadStatus stateStatus = state != null ? state.status : null;
            // the shared loading instance shows the shimmer placeholders
            stateIsLoading = state == LoadState.loading;
            if ((dirtyFlags & 0x28L) != 0) {
                if (stateIsLoading) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            boolean stateFailed = stateStatus == LoadStatus.FAILED;
            // For example, state == LoadState.loading gives content VISIBLE, and a state whose
            // status is FAILED gives content GONE and button row VISIBLE.
            contentVisibility = ((stateIsLoading) ? (View.VISIBLE) : (View.GONE));
            if ((dirtyFlags & 0x28L) != 0) {
                if (stateFailed) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            buttonRowVisibility = ((stateFailed) ? (View.VISIBLE) : (View.GONE));
        } else {
            // These defaults are never written, because the writes below share the same 0x28 gate.
            buttonRowVisibility = View.VISIBLE;
            contentVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // All three children get the same flag. Their own rebinds run at the end of this pass.
            this.firstItem.setFlag(stateIsLoading);
            this.secondItem.setFlag(stateIsLoading);
            this.thirdItem.setFlag(stateIsLoading);
            this.mContent.setVisibility(contentVisibility);
            this.mButtonRow.setVisibility(buttonRowVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind, which the constructor triggers.
            this.mActionButton.setOnClickListener(mCallback);
        }
        // Runs each child's pending bindings now, so the setFlag calls above take effect in the
        // same pass as the parent's visibility changes.
        ViewDataBinding.executeBindingsOn(secondItem);
        ViewDataBinding.executeBindingsOn(firstItem);
        ViewDataBinding.executeBindingsOn(thirdItem);
    }

}
