/*
 * Binds a row of one image and one label. Setting a model through setModel or BR.item sets a dirty
 * bit and requests a rebind. The next pass sets image resource 0 on imageView and sets the label
 * text to null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.parking4.ImageModel;
import app.res.BR;

public class ImageTextItemBinding extends ImageOnlyBinding2 {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * No views are looked up by id; all three slots come from the layout's binding tags.
     */
    private static final SparseIntArray VIEW_ID_MAP;

    /**
     * Bits: 0x1 model, 0x2 full rebind.
     */
    private long dirtyFlags;
    private final RelativeLayout rootLayout;
    private final TextView labelText;

    static {
        INCLUDES = null;

        VIEW_ID_MAP = null;
    }

    public ImageTextItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * Only BR.item is accepted; the cast throws ClassCastException for a value that is not an
     * ImageModel.
     */
    @Override
    public boolean setVariable(int varId, Object value) {
        boolean variableSet = true;
        if (BR.item == varId) {
            setModel((ImageModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(ImageModel model) {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long fields;
        synchronized (this) {
            fields = dirtyFlags;
            dirtyFlags = 0;
        }
        // Mask 3 covers both bits, so a model change and a full rebind make the same writes.
        if ((fields & 3) != 0) {
            imageView.setImageResource(0);
            TextViewBindingAdapter.setText(labelText, null);
        }
    }

    /**
     * Slot 1 goes to the parent as imageView; slots 0 and 2 are the root and the label, kept here.
     */
    private ImageTextItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (ImageView) objects[1]);
        dirtyFlags = -0x1L;
        imageView.setTag(null);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        labelText = (TextView) objects[2];
        labelText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
