/*
 * Binds a status badge row: five mapped views (root layout, badge container, icon, title,
 * subtitle) take their state from a highlighted flag, a count and a maximum, and a label, and a
 * click on the root layout is passed on to an action listener. Each setter stores its value in an
 * inherited field, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and updates only the views whose inputs changed.
 * Highlighting switches visibility, background and text colours together, count and max feed the
 * title text, and the label feeds the subtitle.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.presenter.ValueToggleListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ItemStatusBinding extends BadgeBinding implements ClickHandler.ClickCallback {

    /**
     * No included layouts, so null is passed through to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null: no extra view ids are mapped into slots by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bits of inputs waiting for a rebind: 0x1 highlighted, 0x2 label, 0x8 count, 0x10 max, 0x20
     * actions, 0x40 full rebind. It holds -1 (all bits) until the constructor's invalidateAll
     * replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ItemStatusBinding(DataBindingComponent bindingComponent, View root) {

        // mapBindings fills a five-slot array: slot 0 is the root layout, 1 the container, 2 the
        // icon, 3 the subtitle and 4 the title, and the private constructor casts by these
        // positions.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }

    private ItemStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 0 is the number of observable fields; there are none, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (AppCompatImageView) bindings[2], (TextView) bindings[4],
                (TextView) bindings[3]);
        badgeContainer.setTag(null);
        badgeIcon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        badgeTitle.setTag(null);
        badgeSubtitle.setTag(null);
        setRootTag(root);
        // mCallback has to exist before invalidateAll runs, because the full-rebind branch of
        // executeBindings installs it on the root layout; onClick ignores the index 1 given here.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        // Reads the flags under the same lock the setters and executeBindings use, so a bit set on
        // another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs: 0x40 is in every mask tested in executeBindings, so one
            // full pass covers all inputs anyway.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int index, View view) {

        // The listener is read when the click happens, so a later setBadgeActions applies without
        // a rebind; with no listener the click does nothing.
        ValueToggleListener javaUtilObjectsNonNull = badgeActions;
        boolean jaBoolean = (javaUtilObjectsNonNull != null);
        if (jaBoolean) {
            javaUtilObjectsNonNull.onClear();
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown variable id so the caller can tell it was not handled; a
        // value of the wrong type throws ClassCastException at its cast.
        boolean setValue = true;
        if (BR.highlighted == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        } else if (BR.badgeLabel == variableId) {
            setBadgeLabel((java.lang.String) variable);
        } else if (BR.badgeIndex == variableId) {
            setBadgeIndex((Integer) variable);
        } else if (BR.badgeCount == variableId) {
            setBadgeCount((Integer) variable);
        } else if (BR.badgeMax == variableId) {
            setBadgeMax((Integer) variable);
        } else if (BR.actions == variableId) {
            setBadgeActions((ValueToggleListener) variable);
        } else {
            setValue = false;
        }
        return setValue;
    }

    /**
     * Bit 0x8 is only in mask 0x58, so a count change rebuilds the title text and nothing else.
     */
    @Override
    public void setBadgeCount(java.lang.Integer BadgeCount) {

        badgeCount = BadgeCount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.badgeCount);
        super.requestRebind();
    }

    /**
     * Bit 0x20 is in no mask in executeBindings; the listener is only read when onClick runs.
     */
    @Override
    public void setBadgeActions(ValueToggleListener BadgeActions) {

        badgeActions = BadgeActions;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.actions);
        super.requestRebind();
    }

    @Override
    public void setBadgeMax(java.lang.Integer BadgeMax) {

        badgeMax = BadgeMax;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.badgeMax);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(java.lang.Boolean Highlighted) {

        highlighted = Highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    @Override
    public void setBadgeLabel(java.lang.String BadgeLabel) {

        badgeLabel = BadgeLabel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.badgeLabel);
        super.requestRebind();
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested.
     */
    public void setBadgeIndex(Integer BadgeIndex) {

        this.badgeIndex = BadgeIndex;
    }

    @Override
    protected void executeBindings() {

        long localDirty = 0;
        java.lang.String BadgeLabel = null;
        int badgeContainerVisibility = 0;
        java.lang.Integer BadgeMax = null;
        int badgeTitleTextColor = 0;
        java.lang.Integer BadgeCount = null;
        java.lang.Boolean HighlightedFlag = null;
        Drawable badgeIconDrawable = null;
        int badgeIconVisibility = 0;
        String formatInitArrayStringBadgeCountPeriodBadgeMax = null;
        int badgeSubtitleTextColor = 0;
        synchronized (this) {

            // Taking and zeroing the flags in one locked step means a setter that runs while the
            // views are being updated sets a fresh bit and gets its own later pass.
            localDirty = mDirtyFlags;
            mDirtyFlags = 0;

        }
        BadgeLabel = badgeLabel;
        HighlightedFlag = highlighted;
        BadgeCount = badgeCount;
        BadgeMax = badgeMax;

        if ((localDirty & 0x41L) != 0) {

            // safeUnbox turns a null flag into false, so an unset highlight draws the plain state.
            boolean HighlightedFlagBoolean = ViewDataBinding.safeUnbox(HighlightedFlag);
            if ((localDirty & 0x41L) != 0) {
                if (HighlightedFlagBoolean) {
                    // None of these higher bits is tested by a later mask in this method, so they
                    // do not change which views get updated.
                    localDirty |= 0x100L;
                    localDirty |= 0x400L;
                    localDirty |= 0x1000L;
                    localDirty |= 0x4000L;
                    localDirty |= 0x10000L;
                } else {
                    localDirty |= 0x80L;
                    localDirty |= 0x200L;
                    localDirty |= 0x800L;
                    localDirty |= 0x2000L;
                    localDirty |= 0x8000L;
                }
            }
            // INVISIBLE rather than GONE keeps the container's space in the layout while the row
            // is not highlighted.
            badgeIconVisibility = HighlightedFlagBoolean ? android.view.View.GONE : android.view.View.VISIBLE;
            badgeContainerVisibility = HighlightedFlagBoolean ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            badgeIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(rootLayout.getContext(), HighlightedFlagBoolean ?
                    R.drawable.highlighted_background : R.drawable.default_background);

            badgeSubtitleTextColor = HighlightedFlagBoolean ?
                    ViewDataBinding.getColorFromResource(
                            badgeSubtitle, R.color.colorHighlight) : ViewDataBinding
                    .getColorFromResource(badgeSubtitle,
                            R.color.colorTextSecondary);
            badgeTitleTextColor = HighlightedFlagBoolean ? ViewDataBinding.getColorFromResource(
                    badgeTitle, R.color.colorHighlight) : ViewDataBinding.getColorFromResource(
                    badgeTitle, R.color.colorTextSecondary);

        }

        // 0x58 covers count (0x8), max (0x10) and full rebind (0x40). Example: setBadgeCount(3)
        // leaves the flags at 0x8; 0x8 & 0x58 is non-zero, so the title is reformatted, while 0x8
        // & 0x41 is zero, so colours and visibility are left as they are.
        if ((localDirty & 0x58L) != 0) {

            // Null count or max values are handed to the format string unchanged.
            formatInitArrayStringBadgeCountPeriodBadgeMax = badgeTitle
                    .getResources().getString(R.string.countOfMaxFormat,
                            BadgeCount, BadgeMax);
        }

        // Views are written only after every value is computed, using the same masks as the blocks
        // that computed them.
        if ((localDirty & 0x41L) != 0) {

            badgeContainer.setVisibility(badgeContainerVisibility);

            badgeIcon.setVisibility(badgeIconVisibility);

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(rootLayout, badgeIconDrawable);
            badgeTitle.setTextColor(badgeTitleTextColor);
            badgeSubtitle.setTextColor(badgeSubtitleTextColor);
        }

        // The click listener is installed only on a full rebind; after that, clicks reach onClick
        // through mCallback.
        if ((localDirty & 0x40L) != 0) {

            rootLayout.setOnClickListener(mCallback);
        }

        if ((localDirty & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(badgeTitle,
                    (java.lang.CharSequence) formatInitArrayStringBadgeCountPeriodBadgeMax);
        }

        if ((localDirty & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(badgeSubtitle,
                    (java.lang.CharSequence) BadgeLabel);
        }

    }

    /**
     * Click handler built around this binding in the constructor; it is final, so the root
     * layout's listener never changes.
     */
    private final View.OnClickListener mCallback;
}
