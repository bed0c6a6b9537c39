/*
 * Binds a coordinator sheet whose content row includes a nested options layout, and forwards the
 * handler variable to that nested binding. Each setter records a dirty bit under the instance lock
 * and requests a rebind. executeBindings snapshots and clears those bits, pushes the handler into
 * the child when needed and then flushes the child at once. Pending-state checks and full
 * invalidation both reach the child as well, so the parent and its nested binding act as one unit.
 */
package app.databinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.parking4.Entry;
import app.presenter.ContactActionsListener;

public class ContactSheetBindingImpl extends CoordinatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the view at index 1, and its binding is stored in slot 2 of the
        // three slots that mapBindings fills.
        sIncludes.setIncludes(1, new String[] {"include_customer_contact_options"}, new int[] {2}, new int[] {R.layout.include_customer_contact_options});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final MenuHandlerBinding contactOptionsBinding;

    public ContactSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            );
        this.root.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.contactOptionsBinding = (MenuHandlerBinding) bindings[2];
        // Marks the nested binding as contained in this one.
        setContainedBinding(this.contactOptionsBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding still has dirty bits or when the nested binding
        // has its own.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contactOptionsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the all bit instead of OR-ing it in, then invalidates
            // the child too, so both rewrite every view on the next pass.
            dirtyFlags = 0x4L;
        }
        contactOptionsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields, because its local field count is 0, so no
        // change notification can arrive here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.item is routed to setSheet and BR.handler to setHandler; any other id returns false
        // so the caller knows the variable was not taken.
        if (BR.item == variableId) {
            setSheet((Entry) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ContactActionsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ContactActionsListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setSheet(@Nullable Entry Sheet) {
        // Stores the entry without setting a bit or requesting a rebind, so this call alone
        // changes no view.
        this.mSheet = Sheet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContactActionsListener handler = mHandler;
        // 0x6 covers the handler bit and the all bit, so the child receives the handler after
        // either setHandler or invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {
            this.contactOptionsBinding.setHandler(handler);
        }
        // Runs the child's pending bindings now, inside this pass, instead of waiting for the
        // child's own scheduled rebind.
        ViewDataBinding.executeBindingsOn(contactOptionsBinding);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): handler
        flag 2 (0x4L): all
    flag mapping end*/
}
