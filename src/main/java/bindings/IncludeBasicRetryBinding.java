/*
 * Connects the retry layout's message text and button to a binding object that holds five
 * Object-typed variables: handler, view model, listener, presenter and model. Callers get an
 * instance from inflate or bind, which both reach the constructor. The constructor reads the two
 * views from the array that mapBindings returns, clears their tags and marks everything dirty.
 * Each setter stores its value, sets one bit in mDirtyFlags under the instance lock and requests a
 * rebind. executeBindings later takes and clears those bits.
 */
package bindings;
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
import com.google.android.material.button.MaterialButton;
import se.obtelix.pbolaget.android.R;
/** Binding for layout/include_basic_retry.xml, in the shape the binding compiler writes. */
public class IncludeBasicRetryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView retryMessage;
    @NonNull
    public final MaterialButton retryButton;
    @Nullable
    protected Object mHandler;
    @Nullable
    protected Object mViewModel;
    @Nullable
    protected Object mListener;
    @Nullable
    protected Object mPresenter;
    @Nullable
    protected Object mModel;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll replaces the value with 0x3f.
     */
    private long mDirtyFlags = -1;

    public IncludeBasicRetryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a three-slot array by binding tag; the
        // private constructor reads slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IncludeBasicRetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.retryMessage = (TextView) bindings[1];
        this.retryButton = (MaterialButton) bindings[2];
        // The tags used to locate the views are cleared once the array is built. setRootTag then
        // stores this binding on the root, so a later bind on the same view finds it.
        root.setTag(null);
        this.retryMessage.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3f sets the five setter bits (0x1, 0x2, 0x4, 0x8 and 0x10) plus 0x20, which no
            // setter sets.
            mDirtyFlags = 0x3fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter call or invalidateAll until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each branch compares the id with a BR constant and passes the value to the matching
        // setter. A false return tells the caller that this layout has no variable with that id.
        if (BR.handler == variableId) {
            setHandler(variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel(variable);
            return true;
        }
        if (BR.listener == variableId) {
            setListener(variable);
            return true;
        }
        if (BR.presenter == variableId) {
            setPresenter(variable);
            return true;
        }
        if (BR.model == variableId) {
            setModel(variable);
            return true;
        }
        return false;
    }

    public void setHandler(@Nullable Object handler) {
        this.mHandler = handler;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and reset the
            // flags, so a set that races with a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public Object getHandler() {
        return mHandler;
    }

    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public void setListener(@Nullable Object listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Nullable
    public Object getListener() {
        return mListener;
    }

    public void setPresenter(@Nullable Object presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public Object getPresenter() {
        return mPresenter;
    }

    public void setModel(@Nullable Object model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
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
            // The flags are copied and zeroed in one locked step; a setter running after this
            // point sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static IncludeBasicRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; the four-argument overload lets a caller
        // supply its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeBasicRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return ViewDataBinding.<IncludeBasicRetryBinding>inflateInternal(inflater, R.layout.include_basic_retry, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeBasicRetryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeBasicRetryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Meant for a view tree already inflated from include_basic_retry; the cast relies on that
        // layout id.
        return (IncludeBasicRetryBinding) bind(component, view, R.layout.include_basic_retry);
    }
}
