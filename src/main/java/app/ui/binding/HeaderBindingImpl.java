/*
 * Fills one TextView with the headerCount string resource, always formatted with the fixed
 * arguments 0 and 4; the LinearLayout beside it only gets its tag cleared. Setters and field
 * callbacks only OR bits into dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and writes the text when any of bits 1, 2 or 4 is set. The
 * model handed to setHeaderModel is never read, so the text is the same for every model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableInt;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.BaseParkingItem;

public class HeaderBindingImpl extends EmptyStateBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static  {
        includedLayouts = null;
        viewsWithIds = null;
    }

    /**
     * Bit 1 marks local field 0, bit 2 a new model and bit 4 a full invalidation; the initial -1
     * counts as pending until the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout headerLayout;
    private final TextView headerView;

    public HeaderBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings collects the 2 views of the layout, root included, into the array that the
        // private constructor reads by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, HeaderBindingImpl.includedLayouts, HeaderBindingImpl.viewsWithIds));
    }

    private boolean onChangeModelCount(final ObservableInt field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier pending bits are dropped; bit 4 alone still
            // matches the 0x7 mask in executeBindings, so nothing is lost.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only local field 0 is tracked, and a BR._all change on it sets bit 1.
        return n == 0 && this.onChangeModelCount((ObservableInt) o, n2);
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = false;
        if (n == BR.model) {
            // the model value itself is not kept
            setHeaderModel((BaseParkingItem) o);
            b = true;
        }
        return b;
    }

    public void setHeaderModel(final BaseParkingItem headerModel) {
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // read separate states
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String headerText = null;

        // read with dirty flag(s)
        if ((dirtyFlags & 0x7L) != 0x0L) {
            // Registers null for local field 0, so no ObservableInt is observed after this pass.
            updateRegistration(0, (ObservableInt) null);
            headerText = headerView.getResources().getString(R.string.headerCount, 0, 4);
        }

        // write with dirty flag(s)
        if ((dirtyFlags & 0x7L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(headerView, headerText);
        }
    }

    private HeaderBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 1 is the number of local observable field slots, matching the single id 0 used by
        // onFieldChange and updateRegistration.
        super(bindingComponent, view, 1);
        this.headerLayout = (LinearLayout)array[0];
        this.headerLayout.setTag((Object)null);
        this.headerView = (TextView)array[1];
        this.headerView.setTag((Object)null);
        this.setRootTag(view);
        // Sets bit 4 so the first executeBindings writes the text.
        this.invalidateAll();
    }
}
