/*
 * Holds a progress bar, a text view and two variables: an info listener and a model of any type.
 * Each setter stores its value, raises its dirty bit, notifies property callbacks and requests a
 * rebind, and the binding pass then clears the bits.
 */
package bindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
/** Binding for layout/include_basic_loading.xml, in the shape the binding compiler writes. */
public class IncludeBasicLoadingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView infoText;
    @Nullable
    protected app.presenter.HomeListener mInfo;
    /**
     * Typed as Object, so setModel accepts any value the layout is given.
     */
    @Nullable
    protected Object mModel;

    /**
     * Starts at -1 so pending work is reported before the first pass.
     */
    private long mDirtyFlags = -1;

    public IncludeBasicLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped, and the two tagged views land at indexes 1 and 2, read just
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IncludeBasicLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.progress = (ProgressBar) bindings[1];
        this.infoText = (TextView) bindings[2];
        root.setTag(null);
        // Both views were reached by binding tags, which are cleared here along with the root's.
        this.progress.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 covers bit 0x1 for info, 0x2 for model and the bit above them, so a full
            // invalidation marks everything.
            mDirtyFlags = 0x7L;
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
        // Variables are matched by their generated BR ids; an unknown id returns false so the
        // caller can tell it was not taken.
        if (BR.info == variableId) {
            // A value of another type fails the cast with a ClassCastException.
            setInfo((app.presenter.HomeListener) variable);
            return true;
        }
        if (BR.model == variableId) {
            setModel(variable);
            return true;
        }
        return false;
    }

    public void setInfo(@Nullable app.presenter.HomeListener info) {
        this.mInfo = info;
        synchronized (this) {
            // For example, setInfo marks bit 0x1, so flags go from 0 to 0x1; a later setModel adds
            // 0x2, giving 0x3 until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Callbacks on this binding hear the info change before the rebind is scheduled.
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Nullable
    public app.presenter.HomeListener getInfo() {
        return mInfo;
    }

    public void setModel(@Nullable Object model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public Object getModel() {
        return mModel;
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
            // Flags are reset under the lock, so hasPendingBindings turns false; no view is
            // written from info or model in this pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static IncludeBasicLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeBasicLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflates include_basic_loading with the given component; the shorter overload passes the
        // default one.
        return ViewDataBinding.<IncludeBasicLoadingBinding>inflateInternal(inflater, R.layout.include_basic_loading, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeBasicLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeBasicLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (IncludeBasicLoadingBinding) bind(component, view, R.layout.include_basic_loading);
    }
}
