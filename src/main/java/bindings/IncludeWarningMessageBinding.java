/*
 * Fills an icon, a title view and a message view of a warning layout from nullable variables. The
 * icon goes straight to the ImageView. Title and titleText compete for the title view, and
 * message, messageText and description compete for the message view; each view shows the first
 * non-null candidate in that order. Every setter stores its value, raises its bit in mDirtyFlags
 * under the lock and asks for a rebind. executeBindings takes and clears the bits in one locked
 * step and recomputes a view whenever any of its candidates is dirty, hiding a text view with GONE
 * when the chosen value is null.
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
/** Binding for layout/include_warning_message.xml, in the shape the binding compiler writes. */
public class IncludeWarningMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @Nullable
    protected android.graphics.drawable.Drawable mIcon;
    @Nullable
    protected CharSequence mTitle;
    @Nullable
    protected CharSequence mTitleText;
    @Nullable
    protected CharSequence mMessage;
    @Nullable
    protected CharSequence mMessageText;
    @Nullable
    protected CharSequence mDescription;
    @Nullable
    protected Object mValue;

    /**
     * Bits: 0x1 icon, 0x2 title, 0x4 titleText, 0x8 message, 0x10 messageText, 0x20 description,
     * 0x40 value.
     */
    private long mDirtyFlags = -1;

    public IncludeWarningMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots; the private constructor reads slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeWarningMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.icon = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.messageText = (TextView) bindings[3];
        root.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Forces a first pass; both TextViews end GONE, and the icon keeps whatever the layout
        // inflated because mIcon is still null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xff covers every setter bit.
            mDirtyFlags = 0xffL;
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
        if (BR.icon == variableId) {
            // A value that is not a Drawable fails the cast; the value variable, by contrast, is
            // passed on as a plain Object.
            setIcon((android.graphics.drawable.Drawable) variable);
            return true;
        }
        if (BR.title == variableId) {
            setTitle((CharSequence) variable);
            return true;
        }
        if (BR.titleText == variableId) {
            setTitleText((CharSequence) variable);
            return true;
        }
        if (BR.message == variableId) {
            setMessage((CharSequence) variable);
            return true;
        }
        if (BR.messageText == variableId) {
            setMessageText((CharSequence) variable);
            return true;
        }
        if (BR.description == variableId) {
            setDescription((CharSequence) variable);
            return true;
        }
        if (BR.value == variableId) {
            setValue(variable);
            return true;
        }
        return false;
    }

    public void setIcon(@Nullable android.graphics.drawable.Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Nullable
    public android.graphics.drawable.Drawable getIcon() {
        return mIcon;
    }

    public void setTitle(@Nullable CharSequence title) {
        // Any change to either title candidate re-runs the same choice, so changing titleText
        // while title is non-null leaves the shown text as it was.
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getTitle() {
        return mTitle;
    }

    public void setTitleText(@Nullable CharSequence titleText) {
        this.mTitleText = titleText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getTitleText() {
        return mTitleText;
    }

    public void setMessage(@Nullable CharSequence message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getMessage() {
        return mMessage;
    }

    public void setMessageText(@Nullable CharSequence messageText) {
        this.mMessageText = messageText;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.messageText);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getMessageText() {
        return mMessageText;
    }

    public void setDescription(@Nullable CharSequence description) {
        this.mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getDescription() {
        return mDescription;
    }

    public void setValue(@Nullable Object value) {
        this.mValue = value;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Nullable
    public Object getValue() {
        return mValue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so a field change never dirties a view.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing under one lock lets a racing setter raise its bit for the next
            // pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null icon is skipped, so clearing the icon variable leaves the ImageView showing its
        // last drawable; the icon's visibility is never changed here.
        if ((dirtyFlags & 0x1L) != 0 && mIcon != null) {
            this.icon.setImageDrawable(mIcon);
        }
        // The title and the message each show whichever of their variables is set (one view each).
        if ((dirtyFlags & 0x6L) != 0) {
            // mTitle wins when non-null: title "A" with titleText "B" shows "A", and "B" appears
            // only while title is null.
            CharSequence title = mTitle != null ? mTitle : mTitleText;
            this.titleText.setText(title);
            this.titleText.setVisibility(title == null ? View.GONE : View.VISIBLE);
        }
        // 0x38 means any of message, messageText or description is dirty.
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: message null, messageText null and description "D" show "D"; if all three
            // are null, the view is hidden.
            CharSequence message = mMessage != null ? mMessage : mMessageText != null ? mMessageText : mDescription;
            this.messageText.setText(message);
            this.messageText.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static IncludeWarningMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeWarningMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflates the layout resource and returns its binding; attachToRoot decides whether the
        // view is added to root.
        return ViewDataBinding.<IncludeWarningMessageBinding>inflateInternal(inflater, R.layout.include_warning_message, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeWarningMessageBinding bind(@NonNull View view) {
        // Uses the process-wide default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeWarningMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (IncludeWarningMessageBinding) bind(component, view, R.layout.include_warning_message);
    }
}
