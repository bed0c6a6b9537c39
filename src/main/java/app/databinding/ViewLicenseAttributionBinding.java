/*
 * Binds a title and a licence text to the two text views of view_license_attribution, either
 * separately or from a single StringPair item. Each setter stores its value, sets a dirty bit,
 * notifies and requests a rebind. executeBindings takes and clears the bits under the lock, then
 * rewrites only the flagged views, hiding any view whose text is null. The constructor maps the
 * views and invalidates all, so the first pass writes both.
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
/** Binding for layout/view_license_attribution.xml, in the shape the binding compiler writes. */
public class ViewLicenseAttributionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView licenseText;
    @Nullable
    protected CharSequence mTitle;
    @Nullable
    protected CharSequence mMessage;

    /**
     * Bit 0x1 is the title and 0x2 the licence text; invalidateAll also sets 0x4, which
     * executeBindings never tests, so that bit only keeps hasPendingBindings true until a pass
     * runs.
     */
    private long mDirtyFlags = -1;

    public ViewLicenseAttributionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0, and the title and licence views at indexes 1 and 2,
        // found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewLicenseAttributionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.licenseText = (TextView) bindings[2];
        root.setTag(null);
        this.titleText.setTag(null);
        this.licenseText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.title == variableId) {
            // A title or message value that is not a CharSequence throws ClassCastException here
            // rather than returning false.
            setTitle((CharSequence) variable);
            return true;
        }
        if (BR.message == variableId) {
            setMessage((CharSequence) variable);
            return true;
        }
        // The licence list's adapter hands each row its item: a name and link pair.
        if (BR.item == variableId && variable instanceof app.pairs.StringPair) {
            // A null or non-StringPair item fails the instanceof test and falls through to false,
            // leaving both views unchanged; a match calls both setters, so the flags reach 0x3 and
            // a single pass rewrites the title and the licence text.
            setTitle(((app.pairs.StringPair) variable).first);
            setMessage(((app.pairs.StringPair) variable).second);
            return true;
        }
        return false;
    }

    public void setTitle(@Nullable CharSequence title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getTitle() {
        return mTitle;
    }

    public void setMessage(@Nullable CharSequence message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getMessage() {
        return mMessage;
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
            // Reading and clearing together under the lock means a setter that runs mid-pass sets
            // its bit again and schedules another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.titleText.setText(mTitle);
            // Only null hides the view; an empty string still shows an empty visible row.
            this.titleText.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.licenseText.setText(mMessage);
            this.licenseText.setVisibility(mMessage == null ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static ViewLicenseAttributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLicenseAttributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return ViewDataBinding.<ViewLicenseAttributionBinding>inflateInternal(inflater, R.layout.view_license_attribution, root, attachToRoot, component);
    }

    @NonNull
    public static ViewLicenseAttributionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLicenseAttributionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ViewLicenseAttributionBinding) bind(component, view, R.layout.view_license_attribution);
    }
}
