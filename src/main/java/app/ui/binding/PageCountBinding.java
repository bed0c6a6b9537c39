/*
 * Binds a page counter layout whose single text view shows the current page, formatted with the
 * pageCountFormat string. Setting the page raises bit 0x1 and requests a rebind, and invalidateAll
 * raises 0x2. executeBindings rebuilds and sets the text when either bit is set.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class PageCountBinding extends PageCountBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final TextView label;
    /**
     * 0x1 stands for the current page and 0x2 for a full rebind. The field starts with all bits
     * set until invalidateAll in the constructor replaces it.
     */
    private long dirtyFlags = -1;

    public PageCountBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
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
        if (BR.currentPage == variableId) {
            setCurrentPage((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCurrentPage(Integer CurrentPage) {
        // Stores the page in the base class field badgeCount, which executeBindings reads back as
        // the current page.
        this.badgeCount = CurrentPage;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentPage);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer currentPage = badgeCount;
        String labelText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Passes the page and the fixed value 10 as format arguments; a null page is
                // passed on as null.
                labelText = label.getResources().getString(R.string.pageCountFormat, currentPage, 10);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, labelText);
        }
    }

    private PageCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracks no observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
