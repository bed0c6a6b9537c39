/*
 * Concrete binding for the main screen layout, which has no variables or expressions. Its
 * constructor maps thirteen views and hands them to MainScreenBinding, so its job is to give
 * callers typed view references. The dirty flag only serves the binding lifecycle, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;

/** Data binding implementation of MainScreenBinding. */
public class MainScreenContentBinding extends MainScreenBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Resource Ids for UI Components inside Binding layout
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    public MainScreenContentBinding(DataBindingComponent bindingComponent, View r) {
        // There are thirteen slots: index 0 is the tagged root frame, and indexes 1 to 12 come
        // from the id table in the static block.
        this(bindingComponent, r, ViewDataBinding.mapBindings(bindingComponent, r, 13, sIncludes, sViewsWithIds));
    }

    private MainScreenContentBinding(DataBindingComponent bindingComponent, View r, Object[] bindings) {
        // The indexes follow the id table. For example, R.id.contentLayout maps to 9, so
        // bindings[9] becomes contentLayout, and the root frame at 0 becomes frameTop.
        super(bindingComponent, r, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[11]
                , (com.google.android.material.button.MaterialButton) bindings[12]
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
        // The root frame is the only view found by tag rather than by id, so only its tag is
        // cleared.
        this.frameTop.setTag(null);
        setRootTag(r);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
     public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since only a full invalidation can dirty this binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; clearing the flag makes hasPendingBindings return
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        // Maps view ids to binding slots. If two numbers were swapped, the constructor's casts
        // would receive the wrong views and throw ClassCastException wherever the types differ.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.frameBottom, 2);
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.footerLayout, 5);
        sViewsWithIds.put(R.id.logoImage, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.subtitleText, 8);
        sViewsWithIds.put(R.id.contentLayout, 9);
        sViewsWithIds.put(R.id.thirdButton, 10);
        sViewsWithIds.put(R.id.firstButton, 11);
        sViewsWithIds.put(R.id.secondButton, 12);
    }
}
