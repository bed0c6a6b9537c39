/*
 * Maps the guest tab screen's root, fragment container and bottom navigation into fields, and
 * keeps one dirty bit whose only job is to report a pending pass. Every variable id is refused,
 * and executeBindings just clears the bit.
 */
package app.databinding.account;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import se.obtelix.pbolaget.android.R;

/**
 * Binding of activity_guest_tab (the guest tab screen), in the shape of the generated bindings
 * beside it. The layout has no expressions: the fragment container and the bottom navigation are
 * found by id.
 */
public class GuestTabBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the binding array; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.bottom_navigation, 2);
    }

    public final FrameLayout fragmentContainer;
    public final BottomNavigationView bottomNavigation;
    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    public GuestTabBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, matching the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GuestTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.fragmentContainer = (FrameLayout) bindings[1];
        this.bottomNavigation = (BottomNavigationView) bindings[2];
        // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, so hasPendingBindings stays true from here until the next
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        synchronized (this) {
            // Clearing under the same lock as invalidateAll keeps the two from interleaving; there
            // are no views to write.
            mDirtyFlags = 0;
        }
    }
}
