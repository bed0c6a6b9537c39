/*
 * Binds a layout holding a date-time picker with cancel and confirm buttons, and passes button
 * clicks on to a VisibilityListener model. The constructor maps four views, creates two
 * ClickHandler listeners and calls invalidateAll. The first executeBindings then attaches those
 * listeners to the buttons. Dirty-flag bits record what changed since the last pass: bit 4 means
 * full invalidation and bit 2 means the model was replaced. The model is read only when a click
 * happens, so replacing it never requires the listeners to be attached again.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;

import app.presenter.VisibilityListener;
import app.parking4.TextChangeListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class DatePickerBinding extends DateTimePickerBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The picker is looked up by its id and stored at binding index 3. The container, cancel
        // and confirm views at indices 0, 1 and 2 come from layout tags, which the constructor
        // clears with setTag(null).
        sViewsWithIds.put(R.id.dateTimePicker, 3);
    }

    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    /**
     * Starts with every bit set; the invalidateAll call in the constructor then replaces this with
     * bit 4 alone.
     */
    private long mDirtyFlags = -1;

    public DatePickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DatePickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (LinearLayout) bindings[0], (MaterialButton) bindings[2], (SingleDateAndTimePicker) bindings[3]);
        this.cancelButton.setTag(null);
        this.container.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 match the cases in onClick: 1 is wired to the cancel button and 2 to the
        // confirm button.
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending while any dirty bit remains set, that is, until executeBindings
            // clears them.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Source 1 (cancel) calls onShown and source 2 (confirm) calls onHidden on the current model.
     * If no model is set, or the source id is anything else, the click does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean modelJavaLangObjectNull = false;
        switch (sourceId) {
            case 1:
                VisibilityListener visibilityListener = this.model;
                if (visibilityListener != null) {
                    modelJavaLangObjectNull = true;
                }
                if (modelJavaLangObjectNull) {
                    visibilityListener.onShown();
                    return;
                }
                return;
            case 2:
                VisibilityListener visibilityListener2 = this.model;
                if (visibilityListener2 != null) {
                    modelJavaLangObjectNull = true;
                }
                if (modelJavaLangObjectNull) {
                    visibilityListener2.onHidden();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the viewModel and model ids. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((TextChangeListener) variable);
        } else if (BR.model != variableId) {
            return false;
        } else {
            setModel((VisibilityListener) variable);
        }
        return true;
    }

    @Override
    public void setModel(VisibilityListener model) {
        this.model = model;
        synchronized (this) {
            // Bit 2 is not in the mask that executeBindings checks, so a new model changes no
            // view; the next click simply reads it.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, because executeBindings
     * never reads viewModel.
     */
    public void setViewModel(TextChangeListener viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation, such as the one the constructor
        // triggers.
        if ((dirtyFlags & 4) != 0) {
            this.cancelButton.setOnClickListener(this.firstClickListener);
            this.confirmButton.setOnClickListener(this.secondClickListener);
        }
    }
}
