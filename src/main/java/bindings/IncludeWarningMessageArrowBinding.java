/*
 * Drives the title, subtitle, message and link TextViews of a warning layout with an arrow from
 * six nullable CharSequence variables; the arrow ImageView is only exposed. Title and titleText
 * both feed the title view, and message and messageText both feed the message view; in each pair
 * the ...Text variable wins when it is non-null. Subtitle and link each have a view of their own.
 * Every setter stores its value, raises its bit in mDirtyFlags under the lock and requests a
 * rebind; executeBindings takes and clears the bits in one step before rewriting the affected
 * views. A view whose chosen value is null is hidden with GONE.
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
/** Binding for layout/include_warning_message_arrow.xml, in the shape the binding compiler writes. */
public class IncludeWarningMessageArrowBinding extends ViewDataBinding {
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
    public final TextView linkText;
    @NonNull
    public final ImageView arrow;
    @Nullable
    protected CharSequence mTitle;
    @Nullable
    protected CharSequence mTitleText;
    @Nullable
    protected CharSequence mSubtitle;
    @Nullable
    protected CharSequence mMessage;
    @Nullable
    protected CharSequence mMessageText;
    @Nullable
    protected CharSequence mLinkText;

    /**
     * Bits: 0x1 title, 0x2 titleText, 0x4 subtitle, 0x8 message, 0x10 messageText, 0x20 linkText.
     */
    private long mDirtyFlags = -1;

    public IncludeWarningMessageArrowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots; the private constructor reads slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IncludeWarningMessageArrowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.subtitleText = (TextView) bindings[2];
        this.messageText = (TextView) bindings[3];
        this.linkText = (TextView) bindings[4];
        this.arrow = (ImageView) bindings[5];
        root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        this.linkText.setTag(null);
        this.arrow.setTag(null);
        setRootTag(root);
        // Forces a first pass; with every variable still null, all four TextViews end GONE.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7f covers all six setter bits.
            mDirtyFlags = 0x7fL;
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
        // Unknown ids return false; a value that is not a CharSequence fails the cast.
        if (BR.title == variableId) {
            setTitle((CharSequence) variable);
            return true;
        }
        if (BR.titleText == variableId) {
            setTitleText((CharSequence) variable);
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
        if (BR.messageText == variableId) {
            setMessageText((CharSequence) variable);
            return true;
        }
        if (BR.linkText == variableId) {
            setLinkText((CharSequence) variable);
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
        // Tells observers registered on this binding that the title variable changed.
        super.requestRebind();
    }

    @Nullable
    public CharSequence getTitle() {
        return mTitle;
    }

    public void setTitleText(@Nullable CharSequence titleText) {
        // mTitleText is a variable; the field this.titleText with the same name is the view it
        // feeds.
        this.mTitleText = titleText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getTitleText() {
        return mTitleText;
    }

    public void setSubtitle(@Nullable CharSequence subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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

    public void setLinkText(@Nullable CharSequence linkText) {
        this.mLinkText = linkText;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.linkText);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getLinkText() {
        return mLinkText;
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
        // Whenever this runs, the following 0x3 block runs too and sets the final title text and
        // visibility.
        if ((dirtyFlags & 0x1L) != 0) {
            this.titleText.setText(mTitle);
            this.titleText.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        }
        // Example: title "A" with titleText null shows "A"; setting titleText "B" raises 0x2 and
        // shows "B" whatever the title is; with both null the view is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            // either setter names the title; the one left null keeps the other's text
            this.titleText.setText(mTitleText != null ? mTitleText : mTitle);
            this.titleText.setVisibility(mTitleText == null && mTitle == null ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.subtitleText.setText(mSubtitle);
            this.subtitleText.setVisibility(mSubtitle == null ? View.GONE : View.VISIBLE);
        }
        // As with the title, the next block runs too whenever this one does and decides what
        // messageText finally shows.
        if ((dirtyFlags & 0x8L) != 0) {
            this.messageText.setText(mMessage);
            this.messageText.setVisibility(mMessage == null ? View.GONE : View.VISIBLE);
        }
        // 0x18 means message or messageText is dirty. With message "M" and messageText "N" the
        // view shows "N"; setting messageText back to null shows "M" again.
        if ((dirtyFlags & 0x18L) != 0) {
            this.messageText.setText(mMessageText != null ? mMessageText : mMessage);
            this.messageText.setVisibility(mMessageText == null && mMessage == null ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The link has no fallback variable; null hides the link view.
            this.linkText.setText(mLinkText);
            this.linkText.setVisibility(mLinkText == null ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static IncludeWarningMessageArrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeWarningMessageArrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflates the layout resource and returns its binding; attachToRoot decides whether the
        // view is added to root.
        return ViewDataBinding.<IncludeWarningMessageArrowBinding>inflateInternal(inflater, R.layout.include_warning_message_arrow, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeWarningMessageArrowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeWarningMessageArrowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (IncludeWarningMessageArrowBinding) bind(component, view, R.layout.include_warning_message_arrow);
    }
}
