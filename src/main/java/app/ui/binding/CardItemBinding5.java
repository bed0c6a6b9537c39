/*
 * Binds a card row. The click handler goes on the card, and a TintedIcon decides which of two
 * image views is visible and what both of them display. A drawable becomes the background of the
 * second image view, and two strings fill a badge and a label. Each setter stores its value, marks
 * a dirty bit and asks for a rebind. executeBindings() later takes and clears those bits under the
 * lock and updates only the views whose masks match. A null or empty mTitle hides the badge, and a
 * null or empty mSubtitle puts a default string resource in the label.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import app.parking4.TintedIcon;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;

public class CardItemBinding5 extends OptionCardBinding {

    /**
     * Both lookups are null, so the array returned by mapBindings() holds only the five views that
     * carry bindings, indexed 0 to 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView badgeText;
    /**
     * Dirty bits are 0x2 title, 0x4 tinted icon, 0x8 click listener, 0x10 subtitle, 0x20 icon and
     * 0x40 full rebind. Bits from 0x80 upward are set only inside executeBindings(), to record which way a null
     * or empty check went.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable slots this binding registers; none are used, which is
        // why onFieldChange() always returns false. Slots 0 to 3 are the card, the two image views
        // and the label.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        // Tags are cleared once mapBindings() has used them to locate each view.
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.checkIcon.setTag(null);
        this.badgeText = (TextView) bindings[4];
        this.badgeText.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the -1 start value with the full-rebind bit and schedules the
        // first pass.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the pending bits happen in one locked step. A setter that runs
        // during this pass sets its bit again and triggers another pass, so its change is not
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean subtitleJavaLangObjectNullableJavaLangObjectNonNull = false;
        // Locals take the current field values: subtitle holds mTitle, which is the badge text,
        // and item holds mSubtitle, which is the label text.
        java.lang.String subtitle = this.mTitle;
        app.parking4.TintedIcon itemTitle = this.mItem;
        android.view.View.OnClickListener itemOnClick = this.mClickHandler;
        java.lang.String item = this.mSubtitle;
        android.graphics.drawable.Drawable ZOrder = this.mIcon;
        int valueBoolean = 0;
        boolean stringStringIsEmpty = false;
        boolean subtitleJavaLangObjectNull = false;
        int valueGroupJavaLangObjectNull = 0;
        int positionJavaLangObjectNullInteger = 0;
        boolean selectedJavaLangObjectNonNull = false;
        // For the title, branch bit 0x400 marks a null mTitle and 0x200 a non-null one, so
        // isEmpty() below is called only on a real string.
        if ((dirtyFlags & 0x42L) != 0) {
            subtitleJavaLangObjectNull = (subtitle) == (null);

            if((dirtyFlags & 0x42L) != 0) {
                if(subtitleJavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            boolean itemTitleJavaLangObjectNull = (itemTitle) == (null);

            if ((dirtyFlags & 0x44L) != 0) {
                if (itemTitleJavaLangObjectNull) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                }
            }
            // without an icon model the first image is hidden and the second one shown
            valueGroupJavaLangObjectNull = (itemTitleJavaLangObjectNull) ? View.INVISIBLE : View.VISIBLE;
            positionJavaLangObjectNullInteger = (itemTitleJavaLangObjectNull) ? View.VISIBLE : View.INVISIBLE;
        }
        boolean selectedJavaLangObjectNonNull1 = false;
        // The same pattern applies to mSubtitle: 0x100000 marks null and 0x80000 marks non-null.
        if ((dirtyFlags & 0x50L) != 0) {
            selectedJavaLangObjectNonNull1 = (item) == (null);

            if((dirtyFlags & 0x50L) != 0) {
                if(selectedJavaLangObjectNonNull1) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            if ((item) != (null)) {
                stringStringIsEmpty = item.isEmpty();
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            if ((subtitle) != (null)) {
                subtitleJavaLangObjectNullableJavaLangObjectNonNull = subtitle.isEmpty();
            }
        }
        // A null title counts as empty, and empty hides the badge with GONE. For example, mTitle
        // "Abc" leaves the flag false and the badge VISIBLE, while null or "" gives GONE.
        if ((dirtyFlags & 0x42L) != 0) {
            if(subtitleJavaLangObjectNull) {
                subtitleJavaLangObjectNullableJavaLangObjectNonNull = true;
            }
            if((dirtyFlags & 0x42L) != 0) {
                if(subtitleJavaLangObjectNullableJavaLangObjectNonNull) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x20000L;
                }
            }
            valueBoolean = (subtitleJavaLangObjectNullableJavaLangObjectNonNull) ? View.GONE: View.VISIBLE;
        } else {
            subtitleJavaLangObjectNullableJavaLangObjectNonNull = false;
        }
        // A null mSubtitle is treated the same as an empty one.
        if ((dirtyFlags & 0x50L) != 0) {
            if(selectedJavaLangObjectNonNull1) {
                stringStringIsEmpty = true;
            }
            if((dirtyFlags & 0x50L) != 0) {
                if(stringStringIsEmpty) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            selectedJavaLangObjectNonNull = stringStringIsEmpty;
        }
        // An empty or null mSubtitle is replaced by R.string.defaultSubtitle from the label's
        // resources: "" shows the default, and "Zone A" shows itself. When the subtitle is not
        // being rebound, item is cleared, but the label is then left untouched.
        if ((dirtyFlags & 0x50L) != 0) {
            if(selectedJavaLangObjectNonNull) {
                item = this.labelView.getResources().getString(R.string.defaultSubtitle);
            }
        } else {
            item = null;
        }
        // The badge gets "" rather than null when the title is empty or null, and in that case it
        // is hidden anyway.
        if ((dirtyFlags & 0x42L) != 0) {
            if (subtitleJavaLangObjectNullableJavaLangObjectNonNull) {
                subtitle = "";
            }
        } else {
            subtitle = null;
        }
        // Each view update below runs only when its mask shares a bit with the snapshot: 0x48 for
        // the click listener, 0x44 for the icon, 0x60 for the background, 0x42 for the badge and
        // 0x50 for the label. Every mask includes the full-rebind bit 0x40.
        if ((dirtyFlags & 0x48L) != 0) {
            this.cardView.setOnClickListener(itemOnClick);
        }
        // Both image views get the same TintedIcon through ParkingViewBinders.bindImage(); only
        // their visibility differs. Exactly one is VISIBLE, and the other is INVISIBLE, so it
        // still keeps its space in the layout.
        if ((dirtyFlags & 0x44L) != 0) {
            this.iconView.setVisibility(valueGroupJavaLangObjectNull);
            ParkingViewBinders.bindImage(this.iconView, itemTitle);
            this.checkIcon.setVisibility(positionJavaLangObjectNullInteger);
            ParkingViewBinders.bindImage(this.checkIcon, itemTitle);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The icon drawable becomes the background of the second image view, not its image
            // content.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.checkIcon, ZOrder);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, subtitle);
            this.badgeText.setVisibility(valueBoolean);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, item);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask tested in executeBindings(), so the first pass binds every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is pending, including the full-rebind bit set by
        // invalidateAll().
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observable, so no field change is handled here.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its setter with an unchecked cast, so a non-null value of the
        // wrong type throws ClassCastException. Unknown ids return false, and BR.tintedIcon goes
        // to setItem().
        boolean variableSet = true;
        if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.tintedIcon == variableId) {
            setItem((app.parking4.TintedIcon) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.icon == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setIcon(Drawable Icon) {
        // The value is stored before the bit is set under the lock, so the pass that reads the bit
        // also sees the new value. notifyPropertyChanged() informs observers of this binding, and
        // requestRebind() schedules executeBindings().
        this.mIcon = Icon;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    @Override
    public void setOnClick(View.OnClickListener OnClick) {
        this.mClickHandler = OnClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setSelected(Boolean Selected) {
        this.mSelected = Selected;
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setItem(TintedIcon Item) {
        // A new TintedIcon marks 0x4, which rebinds both image views and their visibility.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tintedIcon);
        super.requestRebind();
    }
}
