/*
 * Finds a list layout's views: the recycler view by id into slot 1 and the root container into
 * slot 0. It passes the recycler view to the superclass. It has no variables or observed fields,
 * so its bindings pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;

public class ListBinding3 extends RecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts FIELD_INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.recyclerView, 1);
    }
    /**
     * Only bit 0x1, set by invalidateAll, is ever stored after construction. Any nonzero value
     * means bindings are pending.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout listLayout;

    public ListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, FIELD_INCLUDES, VIEW_IDS));
    }
    private ListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.listLayout = (android.widget.LinearLayout) bindings[0];
        this.listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
