/*
 * Fills a list footer with a support message by writing a resource string into an included support
 * message layout. The item and listener setters only store their values, and the view content
 * comes from the resource string alone, written on the full rebind marked by dirty bit 4. Pending
 * checks and invalidation also cover the included binding, and each pass ends by running its
 * bindings.
 */
package app.ui.binding;


import bindings.IncludeSupportMessageBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.ItemTypeFooter;
import app.presenter.VehicleListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class SupportMessageBinding3 extends PairBinding {

    /**
     * There are two slots. The root LinearLayout in slot 0 includes include_support_message, whose
     * binding is placed in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"include_support_message"}, new int[]{1}, new int[]{R.layout.include_support_message});
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    private final IncludeSupportMessageBinding includedSupportMessage;
    private long dirtyFlags = -1L;

    public SupportMessageBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SupportMessageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.includedSupportMessage = (IncludeSupportMessageBinding) bindings[1];
        // Makes this binding the container of the included support message binding.
        setContainedBinding(this.includedSupportMessage);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work also counts when only the included binding is dirty.
        return !includedSupportMessage.hasPendingBindings() ? false : true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit executeBindings checks, and the included binding is
            // invalidated along with this one.
            dirtyFlags = 4L;
        }
        includedSupportMessage.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // The item and listener ids return true, and any other id returns false. Each value is
        // cast, so a value of the wrong type throws.
        if (BR.item == i) {
            setSupportMessage((ItemTypeFooter) obj);
        } else if (BR.listener == i) {
            setHandler((VehicleListener) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setHandler(VehicleListener pairModel) {

        this.pairModel = pairModel;

    }

    public void setSupportMessage(ItemTypeFooter pairState) {
        this.pairState = pairState;

    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String includedSupportMessageText = null;

        final long futureBindingFlags = flags & 4L;
        if (futureBindingFlags != 0) {


            // The string is looked up through the root view's resources at bind time.
            includedSupportMessageText = getRoot().getResources().getString(R.string.supportMessage);
        }
        if (futureBindingFlags != 0) {

            this.includedSupportMessage.setMessage(
                    includedSupportMessageText);
        }
        // Applies the message to the included views in this same pass.
        ViewDataBinding.executeBindingsOn(this.includedSupportMessage);
    }

}
