/*
 * Shows or hides a shimmer layout from one boolean. setLoading stores it and marks bit 0x1 dirty,
 * and executeBindings then makes the root visible while loading and invisible otherwise.
 */
package bindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
/** Binding for layout-v24/bright_shimmer.xml, in the shape the binding compiler writes. */
public class BrightShimmerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Defaults to false, so the shimmer is hidden until setLoading(true).
     */
    protected boolean mLoading;

    /**
     * All bits are set at first, so hasPendingBindings is true before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public BrightShimmerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the layout has no includes and no views with ids, only the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BrightShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the loading variable and 0x2 the remaining flag. executeBindings tests
            // only 0x1, so a full invalidation re-applies visibility, which is INVISIBLE while
            // mLoading is still false.
            mDirtyFlags = 0x3L;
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
        if (BR.loading == variableId) {
            // The Boolean is unboxed, so passing null for the loading variable throws a
            // NullPointerException.
            setLoading((Boolean) variable);
            return true;
        }
        return false;
    }

    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the binding itself hear the loading change before the rebind is scheduled.
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    public boolean getLoading() {
        return mLoading;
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // INVISIBLE rather than GONE keeps the shimmer's space in the layout when loading
            // ends.
            getRoot().setVisibility(mLoading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @NonNull
    public static BrightShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrightShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflates layout bright_shimmer and returns the binding made for it through the given
        // component.
        return ViewDataBinding.<BrightShimmerBinding>inflateInternal(inflater, R.layout.bright_shimmer, root, attachToRoot, component);
    }

    @NonNull
    public static BrightShimmerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrightShimmerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (BrightShimmerBinding) bind(component, view, R.layout.bright_shimmer);
    }
}
