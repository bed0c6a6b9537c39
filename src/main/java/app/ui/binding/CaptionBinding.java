/*
 * Shows the string held in a TextItem's observable text field in one TextView under a
 * ConstraintLayout root. Setters and the field-change callback only record what changed as bits in
 * dirtyFlags, under the object lock, and then request a rebind. executeBindings later snapshots
 * and clears those bits and pushes the text to the view. The text observable is registered in slot
 * 0 during each relevant pass, which is what routes its later changes back through onFieldChange.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.parking4.TextItem;
import app.presenter.VehicleListener;
import app.res.BR;

public class CaptionBinding extends DetailBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    /**
     * Pending-work bits are 1 for the observed text changing, 2 for a new item being set and 8 for
     * full invalidation. Starting at -1 leaves every bit set until the first pass clears it.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout root;
    private final TextView captionText;

    public CaptionBinding(DataBindingComponent bindingComponent, View root) {
        // The view count 2 covers the root at index 0 and the caption TextView at index 1, which
        // are the indexes the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeText((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeText(ObservableField text, int fieldId) {
        // Only a whole-object change (BR._all) counts; returning true tells the base class that a
        // rebind is due.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, since the full-refresh bit 8 already falls inside the
            // mask 11 used by executeBindings.
            this.dirtyFlags = 8;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            this.setCaptionData((TextItem)variable);
        } else {
            if (BR.listener != variableId) {
                return false;
            }

            this.setCaptionHandler((VehicleListener)variable);
        }

        return true;
    }

    public void setCaptionHandler(VehicleListener captionHandler) {
        // This only stores the listener: no bit is set and no rebind is asked for, as
        // executeBindings never reads it.
        this.detail = captionHandler;
    }

    public void setCaptionData(TextItem caption) {
        this.header = caption;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TextItem caption = this.header;
        // 11 is 1|2|8, so the text is rebound after the observable fired, the item was replaced or
        // everything was invalidated. After setCaptionData alone the flags are 2, and 2 & 11 = 2.
        long blue = dirtyFlags & 11;
        String text = null;
        if (blue != 0) {
            ObservableField captionText = null;
            if (caption != null) {
                captionText = caption.text;
            }

            // This runs even with a null field, so slot 0 drops the observable of a replaced item
            // and follows the new one.
            this.updateRegistration(0, captionText);
            if (captionText != null) {
                text = (String)captionText.get();
            }
        }

        if (blue != 0) {
            // A null item or null field leaves text as null, and that is what the view receives.
            TextViewBindingAdapter.setText(this.captionText, text);
        }

    }

    private CaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag((Object)null);
        this.captionText = (TextView)bindings[1];
        this.captionText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
