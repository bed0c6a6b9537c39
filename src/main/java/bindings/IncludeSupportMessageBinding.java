/*
 * Keeps four TextViews of a support-message layout in step with five nullable CharSequence
 * variables. Title, subtitle and confirmation code each drive their own view, while message and
 * description share messageText. Setters store a value, raise one bit in mDirtyFlags under the
 * lock and request a rebind. executeBindings then takes and clears all bits at once and rewrites
 * only the affected views, hiding with GONE any view whose value is null. When message and
 * description are both dirty and description is non-null, messageText ends up showing the
 * description.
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
import se.obtelix.pbolaget.android.R;
/** Binding for layout/include_support_message.xml, in the shape the binding compiler writes. */
public class IncludeSupportMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView confirmationCodeText;
    @Nullable
    protected CharSequence mTitle;
    @Nullable
    protected CharSequence mSubtitle;
    @Nullable
    protected CharSequence mMessage;
    @Nullable
    protected CharSequence mDescription;
    @Nullable
    protected CharSequence mConfirmationCode;

    /**
     * Bits: 0x1 title, 0x2 subtitle, 0x4 message, 0x8 description, 0x10 confirmation code. All
     * bits are set until the constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1;

    public IncludeSupportMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots; the private constructor reads slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IncludeSupportMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.subtitleText = (TextView) bindings[2];
        this.messageText = (TextView) bindings[3];
        this.confirmationCodeText = (TextView) bindings[4];
        root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        this.confirmationCodeText.setTag(null);
        setRootTag(root);
        // Forces a first pass; with every variable still null, all four TextViews end GONE.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3f covers all five setter bits, so a full pass runs the shared message logic with
            // both message and description dirty.
            mDirtyFlags = 0x3fL;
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
            // Unknown ids return false; a value that is not a CharSequence fails the cast.
            setTitle((CharSequence) variable);
            return true;
        }
        if (BR.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
            return true;
        }
        if (BR.message == variableId) {
            setMessage((CharSequence) variable);
            return true;
        }
        if (BR.description == variableId) {
            setDescription((CharSequence) variable);
            return true;
        }
        if (BR.confirmationCode == variableId) {
            setConfirmationCode((CharSequence) variable);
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

    public void setMessage(@Nullable CharSequence message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getMessage() {
        return mMessage;
    }

    public void setDescription(@Nullable CharSequence description) {
        this.mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getDescription() {
        return mDescription;
    }

    public void setConfirmationCode(@Nullable CharSequence confirmationCode) {
        this.mConfirmationCode = confirmationCode;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.confirmationCode);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getConfirmationCode() {
        return mConfirmationCode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (zero local fields were passed to super), so a field change never
        // dirties a view.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under one lock means a setter that races this pass
            // raises its bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.titleText.setText(mTitle);
            this.titleText.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.subtitleText.setText(mSubtitle);
            this.subtitleText.setVisibility(mSubtitle == null ? View.GONE : View.VISIBLE);
        }
        // Runs when message changed, or when description changed to null so that messageText falls
        // back to the message. Example: message "M", description null and only 0x8 dirty: this
        // block shows "M" and the next block is skipped.
        if ((dirtyFlags & 0x4L) != 0 || ((dirtyFlags & 0x8L) != 0 && mDescription == null)) {
            this.messageText.setText(mMessage);
            this.messageText.setVisibility(mMessage == null ? View.GONE : View.VISIBLE);
        }
        // Runs after the message block, so on a pass with both bits dirty and description "D" set,
        // messageText ends with "D" rather than "M". With 0x8 dirty and both values null it also
        // runs, leaving the view empty and GONE. If only message is dirty, this block is skipped
        // and the message replaces an earlier description.
        if ((dirtyFlags & 0x8L) != 0 && (mDescription != null || mMessage == null)) {
            this.messageText.setText(mDescription);
            this.messageText.setVisibility(mDescription == null ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.confirmationCodeText.setText(mConfirmationCode);
            this.confirmationCodeText.setVisibility(mConfirmationCode == null ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static IncludeSupportMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeSupportMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflates the layout resource and returns its binding; attachToRoot decides whether the
        // inflated view is added to root.
        return ViewDataBinding.<IncludeSupportMessageBinding>inflateInternal(inflater, R.layout.include_support_message, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeSupportMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeSupportMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (IncludeSupportMessageBinding) bind(component, view, R.layout.include_support_message);
    }
}
