/*
 * Binds a row whose root LinearLayout wraps one included support-message layout, and fills that
 * layout's title and subtitle from fixed string resources. The item and listener variables are
 * accepted and stored, but the content shown depends only on resources and is written on a full
 * rebind.
 */
package app.ui.binding;


import bindings.IncludeSupportMessageBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.parking4.ItemTypeHeader;
import app.presenter.VehicleListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class SupportMessageBinding extends SimpleStateBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: the root at 0 and the include_support_message layout at 1, inflated inside
        // the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes
            .setIncludes(0, new String[]{"include_support_message"}, new int[]{1},
                new int[]{R.layout.include_support_message});
        sViewsWithIds = null;
    }

    /**
     * 0x4 (full rebind) is the only bit any code sets or tests. The value is -1 until
     * invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    @NonNull

    private final LinearLayout root;

    @NonNull

    private final IncludeSupportMessageBinding supportViewModel;

    public SupportMessageBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull final View root) {
        this(
            bindingComponent, root,
            mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SupportMessageBinding(
        final androidx.databinding.DataBindingComponent bindingComponent, final View root,
        final Object[] bindings) {

        super(bindingComponent, root, 0);
        this.supportViewModel = (IncludeSupportMessageBinding) bindings[1];
        setContainedBinding(this.supportViewModel);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {

                return true;
            }
        }
        // Also pending while the included binding has work of its own.
        if (this.supportViewModel.hasPendingBindings()) {

            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Cascades to the included binding so its views redraw too.
        this.supportViewModel.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {

        boolean variableSet = true;
        // Maps BR.item to the header model and BR.listener to the handler. Other ids return false,
        // and a wrong type throws ClassCastException.
        if (BR.item == variableId) {

            setViewModel((ItemTypeHeader) variable);
        } else if (BR.listener == variableId) {

            setPresenter((VehicleListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only stores the handler in the base class. No dirty bit is set and no rebind is requested,
     * so assigning it changes nothing on screen.
     */
    public void setPresenter(final VehicleListener Presenter) {

        this.actionHandler = Presenter;
    }

    /**
     * Same as setPresenter: the model is stored without marking anything dirty.
     */
    public void setViewModel(final ItemTypeHeader ViewModel) {

        this.stateModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Title and subtitle are set only on a full rebind, using strings from the root view's
        // resources.
        if ((dirtyFlags & 0x4L) != 0) {

            this.supportViewModel
                .setTitle(this.getRoot().getResources().getString(R.string.invoiceInfoTitle));
            this.supportViewModel
                .setSubtitle(this.getRoot().getResources().getString(R.string.invoiceInfoText));
        }
        // Called on every pass, so changes inside the included binding are still flushed.
        executeBindingsOn(this.supportViewModel);
    }
}
