/*
 * Binds a list screen that has no variables and no observables: the constructor maps the root, app
 * bar, toolbar and recycler view into four slots and hands the last three to the superclass. Its
 * single dirty bit only tracks whether a binding pass is pending, and each pass just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import se.obtelix.pbolaget.android.R;

public class SessionListBinding extends AppBarListBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no included layouts; appBar, toolbar and recyclerView take slots 1 to 3 and the
     * root takes slot 0, which gives the 4 slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    // views
    private final ConstraintLayout rootLayout;

    // pending change bits; -1 marks everything as changed
    private long dirtyFlags = -1L;

    public SessionListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SessionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, because onFieldChange watches nothing.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (RecyclerView) bindings[3], (Toolbar) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate target instances
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, only this binding's own bit decides.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * One bit is enough, since executeBindings() binds nothing. Any non-zero value only makes hasPendingBindings() report work
     * until the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change can schedule a rebind.
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no variables
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole pass; after it, hasPendingBindings() returns false until
        // invalidateAll() runs again.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
