/*
 * Binds the permit locations dialog: slots 2 and 3 (close icon and list) are found by id and
 * handed to RecyclerListBinding, slot 1 (the title) by its binding tag. setListener and setState
 * each set the one dirty bit and request a rebind, after which executeBindings writes the title
 * text and the close click.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.parking4.TextInputState;
import app.presenter.CloseListener;
import se.obtelix.pbolaget.android.R;

/**
 * Binding of layout dialog_permit_locations (LocationsDialogFragment), in the shape of the generated ones: the
 * close icon calls the listener, the title is the state's text (the permit's name), the list shows the locations.
 */
public class DialogPermitLocationsBinding extends RecyclerListBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.permitLocationsClose, 2);
        sViewsWithIds.put(R.id.permitLocationsList, 3);
    }

    private final TextView titleView;
    /**
     * -1 marks every bit pending before the first pass; afterwards only 0 or 1 is stored.
     */
    private long mDirtyFlags = -1L;

    public DialogPermitLocationsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogPermitLocationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setListener(CloseListener listListener) {
        this.listener = listListener;
        synchronized (this) {
            // A rebind is needed because the click listener on the close icon captures the
            // listener value at bind time.
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    public void setState(TextInputState textInputState) {
        this.state = textInputState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any pending bit rebinds both the title and the close click.
        if (dirtyFlags != 0) {
            CloseListener close = this.listener;
            // The state's text is read only during a rebind; this binding registers no observer on
            // it, so a change to it shows after the next setState, setListener or invalidateAll.
            TextViewBindingAdapter.setText(this.titleView, state != null ? (CharSequence) state.text.get() : null);
            // A null listener removes the click handler from the close icon.
            this.image.setOnClickListener(close != null ? v -> close.onClose() : null);
        }
    }
}
