/*
 * Holds the toolbar of activity_guest_contact and has nothing to bind: there are no variables and
 * no dirty flags, so every binding hook either does nothing or reports false.
 */
package app.databinding.account;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_guest_contact (GuestContactActivity reads the toolbar): the root and its toolbar, no variables.
 */
public class GuestContactBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public GuestContactBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root and index 1 is the tagged toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private GuestContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        root.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass; with no state to mark, hasPendingBindings stays false and
        // executeBindings has nothing to write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
