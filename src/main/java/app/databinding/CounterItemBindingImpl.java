/*
 * Shows a numbered row: the count picks an even or odd background colour for the inner panel, and
 * the label fills the TextView. setCount() and setLabel() store into inherited fields, set a dirty
 * bit and request a rebind. executeBindings() then reads both fields and updates only the views
 * whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

/**
 * Binds a count and a label. There are no observables, so the local field count is 0 and
 * onFieldChange never marks anything. Dirty bits: 0 count, 1 label, 2 set by invalidateAll().
 */
public class CounterItemBindingImpl extends LabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every bit is set until the constructor's invalidateAll() replaces the flags with bit 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    private final RelativeLayout panel;

    public CounterItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Three tagged views: 0 the outer container, 1 the panel, 2 the label TextView.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(
                dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CounterItemBindingImpl(DataBindingComponent dataBindingComponent, View view, final Object[] objArr) {
        super(dataBindingComponent, view, 0
                , (TextView) objArr[2]
        );
        this.container = (LinearLayout) objArr[0];
        this.container.setTag(null);
        this.panel = (RelativeLayout) objArr[1];
        this.panel.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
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
        synchronized(this) {
            mDirtyFlags = 0b100;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.position == variableId) {
            // The casts throw ClassCastException if the value is not an Integer or a String. A
            // null value passes through.
            setCount((Integer) variable);
        }
        else if (BR.title == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCount(Integer count) {
        // The count is kept in the inherited field color, which executeBindings() reads back as
        // count.
        this.color = count;
        synchronized(this) {
            mDirtyFlags |= 0b001;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setLabel(String label) {
        this.text = label;
        synchronized(this) {
            mDirtyFlags |= 0b010;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Integer count;
        boolean modCount;
        int colorId = 0;
        String label;
        int color = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Both values are read on every pass, but each is applied only when its mask matches.
        count = this.color;
        label = text;

        if ((dirtyFlags & 0b101) != 0) {
            // Alternate the background colour between even and odd counts.
            modCount = ViewDataBinding.safeUnbox(count) % 2 == 0;
            if ((dirtyFlags & 0b101) != 0) {
                if (modCount) {
                    dirtyFlags |= 0b10000;
                } else {
                    dirtyFlags |= 0b01000;
                }
            }
            colorId = modCount ? R.color.row_even : R.color.row_odd;
            // The resource id is resolved to a colour int here, before ViewBindingAdapter.a receives it below.
            color = ViewDataBinding.getColorFromResource(panel, colorId);
        }
        if ((dirtyFlags & 0b101) != 0) {
            // convertColorToDrawable wraps the colour int in a ColorDrawable for the panel
            // background.
            ViewBindingAdapter.setBackground(panel, Converters.convertColorToDrawable(color));
        }
        if ((dirtyFlags & 0b110) != 0) {
            // Mask 0b110 is the label bit or the invalidateAll bit. A null label is handed to the
            // adapter as it is.
            TextViewBindingAdapter.setText(this.label, label);
        }
    }
}
