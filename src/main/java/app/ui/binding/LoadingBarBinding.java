/*
 * Holds a ParkingState for a layout with a LinearLayout root and a ProgressBar spinner that is
 * handed to the base class. No view here reads the state: setLoadingHandler only stores it, and
 * executeBindings only clears the pending bits, so a bind changes nothing on screen.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingState;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class LoadingBarBinding extends ProgressBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives the spinner id slot 1 in the bindings array; the root is slot 0.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final LinearLayout root;

    public LoadingBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
            // Bit 2 is the full-invalidation bit, and its only effect is that hasPendingBindings
            // reports true until executeBindings runs.
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (BR.state == variableId) {
            this.setLoadingHandler((ParkingState)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setLoadingHandler(ParkingState loading) {
        // This is stored without a dirty bit or a rebind request.
        this.loading = loading;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    private LoadingBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar)bindings[1]);
        this.root = (LinearLayout)bindings[0];
        this.root.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIds.put(R.id.spinner, 1);
    }
}
