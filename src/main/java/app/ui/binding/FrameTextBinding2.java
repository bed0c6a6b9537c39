/*
 * Binds a frame holding one text view to a ChargingSessionState and shows its endTime. The state
 * is not observed and there are no local field ids, so onFieldChange never asks for work. The text
 * changes only after setViewModel or invalidateAll set a bit and request a rebind, and
 * executeBindings then copies endTime into messageText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.ChargingSessionState;
import app.res.BR;

public class FrameTextBinding2 extends SimpleItemBinding {
    /**
     * Both are null because the two views are found by tag in a 2-slot array, with no includes and
     * no id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDE_BINDINGS = null;

    private static final SparseIntArray VIEW_ID_MAP = null;

    private final FrameLayout frameContainer;

    private final TextView messageText;

    /**
     * Bit 0x1 is the view model and 0x2 is a full rebind.
     */
    private long dirtyFlags;

    public FrameTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDE_BINDINGS, VIEW_ID_MAP));
    }

    private FrameTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit 0x2, which the 0x3 mask in executeBindings covers.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChargingSessionState chargingSessionState = this.viewModel;
        // Either bit triggers the write. A null state writes null text; for example,
        // setViewModel(null) clears the message.
        long changedFlags = dirtyFlags & 0x3L;
        String endTime = changedFlags != 0L && chargingSessionState != null ? chargingSessionState.endTime : null;
        if (changedFlags != 0L)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, endTime);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (BR.viewModel == variableId) {
            setViewModel((ChargingSessionState) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(ChargingSessionState chargingSessionState) {
        // No registration is made, so later changes inside the state object show only after
        // another setViewModel call or invalidateAll.
        this.viewModel = chargingSessionState;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
