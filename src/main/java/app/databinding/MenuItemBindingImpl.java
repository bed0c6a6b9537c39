/*
 * Binds a menu row. Each of the six setters stores its value, sets its own dirty bit (title 0x1,
 * expanded 0x2, highlighted 0x4, icon 0x8, count 0x10, subtitle 0x20) and requests a rebind, and
 * invalidateAll sets 0x40. executeBindings reads and clears these bits under the lock and computes
 * visibilities and colors for the inputs that changed. It writes a view only when a mask holding
 * that input's bit or 0x40 matches. Highlighting swaps which icon is visible and recolors the
 * texts and the chevron, expanding shows the count, and a null or empty title hides the primary
 * text.
 */
package app.databinding;


import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewBindingAdapters;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class MenuItemBindingImpl extends MenuItemBinding {

    // Views
    private final ConstraintLayout rootLayout;
    private final TextView countText;
    private final TextView secondaryTextView;
    private final TextView primaryTextView;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every bit stays set until the constructor's invalidateAll replaces the flags with 0x40.
     */
    private long dirtyFlags = -1;

    public MenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots are located by tag alone, since no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 6 hold the start and end icons and slot 1 the chevron; the text views come
        // from slots 2 to 4.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[6], (AppCompatImageView) bindings[1]);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.chevron.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.secondaryTextView = (TextView) bindings[3];
        this.secondaryTextView.setTag(null);
        this.primaryTextView = (TextView) bindings[4];
        this.primaryTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every write mask in executeBindings (0x44, 0x48, 0x50, 0x42, 0x60
            // and 0x41), so a full refresh rewrites every view.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown variable id, so the caller knows the value was not used.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setPrimaryText((String) variable);
        } else if (BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        } else if (BR.highlighted == variableId) {
            setHighlighted((Boolean) variable);
        } else if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (BR.count == variableId) {
            setCount((Integer) variable);
        } else if (BR.subtitle == variableId) {
            setSecondaryText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrimaryText(String title) {
        this.mTitle = title;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.mHighlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        this.mCount = count;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String mTitle = this.mTitle;
        boolean mExpanded = this.mExpanded;
        boolean mHighlighted = this.mHighlighted;
        Drawable mIcon = this.mIcon;
        Integer mCount = this.mCount;
        String mSubtitle = this.mSubtitle;
        long titleDirty = dirtyFlags & 0x41L;
        // Starts true so that a null title hides the text; only a non-null title can clear it.
        boolean hidePrimaryText = true;
        int primaryTextVisibility = 0;
        boolean mTitleIsNull;
        if (titleDirty != 0L) {
            // 0x10000 and 0x8000 record null versus non-null, so the emptiness test below runs
            // only for a non-null title.
            mTitleIsNull = mTitle == null;
            if (mTitleIsNull) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
        } else {
            mTitleIsNull = false;
        }
        long expandedDirty = dirtyFlags & 0x42L;
        int countVisibility;
        if (expandedDirty != 0L) {
            // The count is visible only when expanded. For example, setExpanded(false) sets 0x2,
            // so countVisibility becomes GONE.
            dirtyFlags |= mExpanded ? 0x400000L : 0x200000L;
            if (!mExpanded) {
                countVisibility = View.GONE;
            } else {
                countVisibility = View.VISIBLE;
            }
        } else {
            // This value is never applied, because the write below uses the same 0x42 mask that
            // would have set it above.
            countVisibility = 0;
        }
        int iconColor;
        int startIconVisibility;
        int primaryTextColor;
        int secondaryTextColor;
        int endIconVisibility;
        if ((dirtyFlags & 0x44L) != 0L) {
            if (mHighlighted) {
                dirtyFlags |= 0x100L | 0x400L | 0x1000L | 0x4000L | 0x40000L;
            } else {
                dirtyFlags |= 0x80L | 0x200L | 0x800L | 0x2000L | 0x20000L;
            }
            // When highlighted, the chevron and both texts take highlightedColor. Otherwise the
            // chevron uses normalIconColor and the texts use normalTextColor.
            iconColor = mHighlighted
                    ? getColorFromResource(chevron, R.color.highlightedColor)
                    : getColorFromResource(chevron, R.color.normalIconColor);
            // The start icon becomes INVISIBLE, keeping its space, while the end icon becomes
            // VISIBLE; without highlighting, the roles reverse.
            startIconVisibility = mHighlighted ? View.INVISIBLE : View.VISIBLE;
            primaryTextColor = getColorFromResource(primaryTextView,
                    mHighlighted ? R.color.highlightedColor : R.color.normalTextColor);
            endIconVisibility = mHighlighted ? View.VISIBLE : View.INVISIBLE;
            secondaryTextColor = getColorFromResource(secondaryTextView,
                    mHighlighted ? R.color.highlightedColor : R.color.normalTextColor);
        } else {
            // These zeros never reach the views, because the same 0x44 mask guards the writes
            // below.
            secondaryTextColor = 0;
            iconColor = 0;
            primaryTextColor = 0;
            startIconVisibility = 0;
            endIconVisibility = 0;
        }
        // A null count clears the count text instead of showing a string.
        String mCountToString = (dirtyFlags & 0x50L) != 0L && mCount != null ? mCount.toString() : null;
        // 0x8000 is set above only for a non-null title, so isEmpty never runs on null. For
        // example, a title of "" gives true and hides the text.
        boolean mTitleIsEmpty = (dirtyFlags & 0x8000L) != 0L && mTitle != null ? mTitle.isEmpty() : false;
        long titleDirtyAgain = dirtyFlags & 0x41L;
        if (titleDirtyAgain != 0L) {
            if (!mTitleIsNull) {
                // Example: the title "Home" gives false, so visibility stays 0 (VISIBLE). A null
                // title keeps true, so the text becomes GONE.
                hidePrimaryText = mTitleIsEmpty;
            }
            dirtyFlags |= hidePrimaryText ? 0x100000L : 0x80000L;
            if (hidePrimaryText) {
                primaryTextVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            this.startIcon.setVisibility(startIconVisibility);
            this.endIcon.setVisibility(endIconVisibility);
            // The chevron's tint is applied through the project's ViewBindingAdapters.setImageTint
            // using iconColor.
            ViewBindingAdapters.setImageTint(this.chevron, iconColor);
            this.secondaryTextView.setTextColor(secondaryTextColor);
            this.primaryTextView.setTextColor(primaryTextColor);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            // The icon drawable goes into the chevron view, not the start or end icon.
            ImageViewBindingAdapter.setImageDrawable(this.chevron, mIcon);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, mCountToString);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            this.countText.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryTextView, mSubtitle);
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            TextViewBindingAdapter.setText(this.primaryTextView, mTitle);
            // Visibility is set together with the text, so a title that changes from empty to
            // non-empty shows the view again.
            this.primaryTextView.setVisibility(primaryTextVisibility);
        }
    }
}
