/*
 * Binds the privacy-policy include, whose policy text becomes clickable when the view model
 * implements app.presenter.RefreshListener. setViewModel, or setVariable with BR.viewModel, stores
 * any object, sets dirty bit 0x1 and asks for a rebind. executeBindings then attaches a listener
 * that calls onRefresh, or clears the listener for any other object or for null. invalidateAll
 * sets 0x3, which includes 0x1, so the first pass also sets the listener.
 */
package app.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
/** Binding for layout/include_privacy_policy.xml, in the shape the binding compiler writes. */
public class IncludePrivacyPolicyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView policyText;
    /**
     * Typed as Object so that any model can be set; only a RefreshListener makes the text react to
     * taps.
     */
    @Nullable
    protected Object mViewModel;

    private long mDirtyFlags = -1;

    public IncludePrivacyPolicyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and policyText at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IncludePrivacyPolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.policyText = (TextView) bindings[1];
        root.setTag(null);
        this.policyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the view-model bit and 0x2 is the invalidate-all bit; executeBindings
            // tests only 0x1, which this value also contains.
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
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel(variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // reads the new model.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding see the viewModel change first; requestRebind then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public Object getViewModel() {
        return mViewModel;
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
        // The policy line opens the policy through the presenter's onRefresh.
        if ((dirtyFlags & 0x1L) != 0) {
            Object viewModel = mViewModel;
            // Example: a RefreshListener model gets a lambda that calls its onRefresh on each tap;
            // setting null afterwards sets the listener to null, so taps no longer reach the old
            // model.
            this.policyText.setOnClickListener(viewModel instanceof app.presenter.RefreshListener
                    ? v -> ((app.presenter.RefreshListener) viewModel).onRefresh() : null);
        }
    }

    @NonNull
    public static IncludePrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludePrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return ViewDataBinding.<IncludePrivacyPolicyBinding>inflateInternal(inflater, R.layout.include_privacy_policy, root, attachToRoot, component);
    }

    @NonNull
    public static IncludePrivacyPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludePrivacyPolicyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (IncludePrivacyPolicyBinding) bind(component, view, R.layout.include_privacy_policy);
    }
}
