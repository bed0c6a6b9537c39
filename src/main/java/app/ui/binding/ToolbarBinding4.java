/*
 * Binds a layout made of a root ConstraintLayout, an app bar and a toolbar, and exposes the last
 * two through the AppBarBinding5 superclass. It has no variables and observes no fields, so its
 * binding pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import se.obtelix.pbolaget.android.R;

public class ToolbarBinding4 extends app.ui.binding.AppBarBinding5  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The app bar and toolbar are found by id and placed in slots 1 and 2; slot 0 holds the root
     * layout.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.app_bar, 1);
        viewsWithIds.put(R.id.toolbar, 2);
    }

    public ToolbarBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ToolbarBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 because no observable fields are registered.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1], (Toolbar) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single full-rebind bit; executeBindings has nothing to apply and only clears
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Accepts any id and value, ignores both and reports true.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are ever registered, so no change is handled and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
