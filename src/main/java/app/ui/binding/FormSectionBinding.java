/*
 * Concrete binding for a form section layout that finds five views by id, plus the root, and hands
 * them to FormBinding2. It has no bound variables and observes nothing, so its binding cycle only
 * tracks a dirty flag: creation marks it dirty, and executeBindings clears the flag without
 * touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class FormSectionBinding extends FormBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the ids take slots 1 through 5.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long dirtyFlags = -1;
    private final LinearLayout root;

    static {
        viewsWithIds.put(R.id.formIcon, 1);
        viewsWithIds.put(R.id.formTitle, 2);
        viewsWithIds.put(R.id.formInput, 3);
        viewsWithIds.put(R.id.formPrimaryButton, 4);
        viewsWithIds.put(R.id.formSecondaryButton, 5);
    }

    public FormSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root plus the five mapped views; null includes means there are no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    private FormSectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots follow viewsWithIds, reordered to match the superclass parameters. A
        // localFieldCount of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, view, 0, (MaterialButton)bindings[4], (ImageView)bindings[1], (TextInputEditText)bindings[3], (MaterialButton)bindings[5], (TextView)bindings[2]);
        this.root = (LinearLayout)bindings[0];
        this.root.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
