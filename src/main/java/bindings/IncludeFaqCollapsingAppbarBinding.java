/*
 * Gives typed access to the Toolbar in the FAQ collapsing app bar layout. The layout declares no
 * data variables, so setVariable rejects every id and executeBindings only clears the dirty flags.
 * The toolbar is found by its view id through sViewsWithIds, not by a binding tag. Instances come
 * from inflate for a new view tree or from bind for one already inflated.
 */
package bindings;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.obtelix.pbolaget.android.R;
/** Binding for layout/incl_faq_collapsing_appbar.xml, in the shape the binding compiler writes. */
public class IncludeFaqCollapsingAppbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps R.id.toolbar to slot 1, so mapBindings places the toolbar at bindings[1] by looking
        // up its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    @NonNull
    public final Toolbar toolbar;

    private long mDirtyFlags = -1;

    public IncludeFaqCollapsingAppbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A two-slot array is enough because the constructor needs only slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IncludeFaqCollapsingAppbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        // Only the root's tag is cleared here, since the toolbar is located through its id.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only bit, and it just marks the binding as pending
            // until the first pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, because this layout has no variables to take a value.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is all this pass does, which makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static IncludeFaqCollapsingAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeFaqCollapsingAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return ViewDataBinding.<IncludeFaqCollapsingAppbarBinding>inflateInternal(inflater, R.layout.incl_faq_collapsing_appbar, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeFaqCollapsingAppbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeFaqCollapsingAppbarBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects a view inflated from incl_faq_collapsing_appbar; the cast relies on that layout
        // id.
        return (IncludeFaqCollapsingAppbarBinding) bind(component, view, R.layout.incl_faq_collapsing_appbar);
    }
}
