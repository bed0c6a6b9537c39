/*
 * Binds two optional texts, a title and a subtitle, to the matching TextViews of the
 * confirm-message-with-arrow layout. The arrow ImageView is exposed only as a field, and no
 * variable changes it. setTitle and setSubtitle store the value, set bit 0x1 or 0x2 and request a
 * rebind. executeBindings then updates only the views whose bit was set, writing the text and
 * hiding a view whose value is null. setVariable routes a value by BR id to those same setters.
 */
package bindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
/** Binding for layout/include_confirm_message_arrow.xml, in the shape the binding compiler writes. */
public class IncludeConfirmMessageArrowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView arrow;
    @Nullable
    protected CharSequence mTitle;
    @Nullable
    protected CharSequence mSubtitle;

    /**
     * Stays at -1, with all bits set, until the constructor's invalidateAll narrows it to 0x7.
     */
    private long mDirtyFlags = -1;

    public IncludeConfirmMessageArrowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array by binding tag; slots 1 to 3 hold the title, the
        // subtitle and the arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeConfirmMessageArrowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.subtitleText = (TextView) bindings[2];
        this.arrow = (ImageView) bindings[3];
        // Clears the tags that mapBindings matched on; setRootTag then records this binding on the
        // root for later bind calls.
        root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.arrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 covers 0x1 for the title, 0x2 for the subtitle and 0x4, which no setter sets. As
            // a result, the first pass writes both texts even if neither setter has run.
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
            // A value that is not a CharSequence throws ClassCastException here instead of
            // returning false.
            setTitle((CharSequence) variable);
            return true;
        }
        if (BR.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
            return true;
        }
        return false;
    }

    public void setTitle(@Nullable CharSequence title) {
        this.mTitle = title;
        synchronized (this) {
            // Set under the lock that executeBindings uses, so the bit cannot be lost between its
            // read and its reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getTitle() {
        return mTitle;
    }

    public void setSubtitle(@Nullable CharSequence subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getSubtitle() {
        return mSubtitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies the flags and clears them in one locked step; any change made after this
            // point schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setTitle alone the flags are 0x1, so titleText gets the new text while
        // subtitleText keeps what the previous pass gave it.
        if ((dirtyFlags & 0x1L) != 0) {
            this.titleText.setText(mTitle);
            // A null title gives GONE, so the view takes no space; any non-null value makes it
            // VISIBLE.
            this.titleText.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.subtitleText.setText(mSubtitle);
            this.subtitleText.setVisibility(mSubtitle == null ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static IncludeConfirmMessageArrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeConfirmMessageArrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return ViewDataBinding.<IncludeConfirmMessageArrowBinding>inflateInternal(inflater, R.layout.include_confirm_message_arrow, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeConfirmMessageArrowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeConfirmMessageArrowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Meant for a view already inflated from include_confirm_message_arrow; the cast depends
        // on that layout id.
        return (IncludeConfirmMessageArrowBinding) bind(component, view, R.layout.include_confirm_message_arrow);
    }
}
