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

/**
 * Binding with no variables or observables; it only resolves the app bar, toolbar and list views.
 */
public class SessionListBinding extends AppBarListBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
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
        this(bindingComponent, root, ViewDataBinding.W(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 1 to 3 come from the id table above, and slot 0 is the root layout.
     */
    private SessionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (RecyclerView) bindings[3], (Toolbar) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        h0(root);
        // invalidate target instances
        T();
    }

    @Override
    public boolean R() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * One bit is enough, since s() binds nothing. Any non-zero value only makes R() report work
     * until the next pass.
     */
    @Override
    public void T() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        c0();
    }

    @Override
    protected boolean Y(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean j0(int variableId, Object variable) {
        // no variables
        return true;
    }

    /**
     * Only clears the pending bits.
     */
    @Override
    protected void s() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
