/*
 * Binds a toolbar title. setTitle stores the text, sets dirty bit 0x1 and requests a rebind, and
 * executeBindings writes the text to the title view when that bit or the full-rebind bit 0x2 is
 * set. The app bar, the title view and the toolbar come from a three-slot mapping.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ToolbarTitleBinding2 extends ToolbarTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an id but no expression, so it takes slot 2, after the app bar (0) and
        // the title (1).
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    /**
     * Bits: 0x1 title, 0x2 full rebind. It holds -1 until the constructor's invalidateAll sets it
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ToolbarTitleBinding2(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }

    private ToolbarTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0, (Toolbar) bindings[2]);
        appBar = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        appBar.setTag(null);
        titleText = (android.widget.TextView) bindings[1];
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x2 is in the 0x3 mask, so the first pass after construction writes the title even
            // if setTitle was never called, in which case the title is null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean setValue = true;
        // Any other variable id is left unhandled and returns false.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            setValue = false;
        }
        return setValue;
    }

    @Override
    public void setTitle(String Title) {

        title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's title property before the views are updated on the
        // rebind.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long localDirty = 0;
        String Title = null;
        synchronized (this) {

            // The flags are taken and cleared in one locked step, so a setTitle made during this
            // pass sets a new bit and gets another pass.
            localDirty = mDirtyFlags;
            mDirtyFlags = 0;

        }
        Title = title;

        if ((localDirty & 0x3L) != 0) {

            // A null title is passed to the adapter as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText,
                    (java.lang.CharSequence) Title);
        }

    }

    private final com.google.android.material.appbar.AppBarLayout appBar;
    private final android.widget.TextView titleText;
}
