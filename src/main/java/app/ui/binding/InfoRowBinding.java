/*
 * Binds a list row layout that declares no variables. The static table gives five view ids slots
 * 1–5, and the public constructor resolves six views through mapBindings. It then hands them to
 * the ListItemBinding parent in the order icon, title, divider, subtitle, container. setVariable
 * accepts every id and executeBindings only clears the dirty flag, so a rebind changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import se.obtelix.pbolaget.android.R;

public class InfoRowBinding
        extends

        app.ui.binding.ListItemBinding

{
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable private static final android.util.SparseIntArray viewsWithIds;

    static
    {
        includes = null;
        // Slot 0 is not in the table because mapBindings puts the root there; the array size 6
        // covers slots 0–5.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.container, 1);
        viewsWithIds.put(R.id.icon, 2);
        viewsWithIds.put(R.id.subtitle, 3);
        viewsWithIds.put(R.id.divider, 4);
        viewsWithIds.put(R.id.title, 5);
    }

    public InfoRowBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent,
                                                 root, 6, includes, viewsWithIds));
    }

    private InfoRowBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] views)
    {
        super(bindingComponent, root, 0,

              (android.widget.ImageView) views[2],
              (TextView) views[5],
              (View) views[4],
              (TextView) views[3],
              (LinearLayout) views[1]);

        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) views[0];
        // The root's tag is cleared once the views have been looked up, and setRootTag then ties
        // the root view to this binding.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x1 is the only flag this binding uses; it keeps hasPendingBindings true until
            // executeBindings resets it to zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {

        // Returns true for any variable id without storing the value, so a caller setting any
        // variable on this row sees success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

}
