/*
 * Shows or hides parts of a retry panel from a load state and routes taps on its button to a retry
 * listener. Each setter stores its value in a superclass field, sets its dirty bit under the lock
 * and asks for a rebind. executeBindings then takes and clears the bits and touches only the views
 * whose inputs changed. The second frame is visible only while the state is loading, and the
 * container only when its status is FAILED. Taps on the action button pass through a ClickHandler
 * to onClick, which reads the listener at click time.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.data.model.LoadState;
import app.data.model.LoadStatus;
import app.presenter.RetryListener;
import app.res.BR;

public class ActionButtonsBinding extends DetailBinding3 implements ClickHandler.ClickCallback {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout container;
    private final FrameLayout firstFrame;
    private final FrameLayout secondFrame;
    private final MaterialButton actionButton;
    private final View.OnClickListener clickListener;
    /**
     * Starts as -1 (all bits set) until invalidateAll replaces it in the constructor. Bit 0x1
     * marks a new load state, 0x2 a new listener and 0x4 a full rebind; 0x8 to 0x40 only record
     * which branch executeBindings took.
     */
    private long dirtyFlags = -1;

    public ActionButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of view slots to collect; the private constructor reads slots 0 to
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        firstFrame = (FrameLayout) bindings[0];
        // Each view's tag is cleared once the view is held in a field, because the tag was only
        // needed to find it during mapping.
        firstFrame.setTag(null);
        secondFrame = (FrameLayout) bindings[1];
        secondFrame.setTag(null);
        container = (LinearLayout) bindings[2];
        container.setTag(null);
        actionButton = (MaterialButton) bindings[3];
        actionButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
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
            // Plain assignment, not OR, so any earlier bits are replaced by the single full-rebind
            // bit. That bit is part of every mask in executeBindings, so all visibility is
            // recomputed and the click listener is attached.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unused")
    protected boolean onFieldChange(int bindingId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void onClick(int bindingId, View view) {
        RetryListener detailViewModel = presenter;
        // True when a listener is present; a tap before setViewModel does nothing.
        boolean detailViewModelAnyNull = detailViewModel != null;
        if (detailViewModelAnyNull) {
            detailViewModel.onRetry();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Ids other than model and viewModel return false, so the caller can tell the variable is
        // not part of this layout.
        if (BR.model == variableId) {
            setLoadState((LoadState) value);
        } else if (BR.viewModel == variableId) {
            setViewModel((RetryListener) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RetryListener ViewModel) {
        presenter = ViewModel;
        synchronized (this) {
            // No mask in executeBindings tests 0x2, because the listener is read at click time;
            // the rebind it requests changes no view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setLoadState(LoadState LoadState) {
        detailModel = LoadState;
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
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoadState model = detailModel;
        boolean modelProduct = false;
        boolean modelProductIsFailed = false;
        LoadStatus modelProductStatus = null;
        int productStateVtActionsProductStateLoadingKITKATViewVISIBLEViewGONE = 0;
        int modelProductIsFailedViewVISIBLEViewGONE = 0;
        // 0x5 covers a new load state (0x1) or a full rebind (0x4). After only setLoadState the
        // flags are 0x1 and 0x1 & 0x5 is 1, so this runs. After only setViewModel, 0x2 & 0x5 is 0,
        // so it is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // model.status
            modelProductStatus = (model != null) ? model.status : null;
            // model == LoadState.loading
            modelProduct = (model == LoadState.loading);
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelProduct) {
                    // These branch bits are never tested later. A null model gives false for both
                    // checks, so both views end up GONE.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // model.status == LoadStatus.FAILED
            modelProductIsFailed = LoadStatus.FAILED == modelProductStatus;
            // model == LoadState.loading ? View.VISIBLE : View.GONE
            productStateVtActionsProductStateLoadingKITKATViewVISIBLEViewGONE = modelProduct ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelProductIsFailed) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // model.status == LoadStatus.FAILED ? View.VISIBLE : View.GONE
            modelProductIsFailedViewVISIBLEViewGONE = modelProductIsFailed ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Loading shows secondFrame and FAILED shows container. Any other state hides both.
            this.secondFrame.setVisibility(productStateVtActionsProductStateLoadingKITKATViewVISIBLEViewGONE);
            this.container.setVisibility(modelProductIsFailedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The ClickHandler instance never changes, so it is attached only on the full-rebind
            // pass.
            this.actionButton.setOnClickListener(clickListener);
        }
    }
}
