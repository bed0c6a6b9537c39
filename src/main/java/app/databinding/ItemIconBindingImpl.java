/*
 * Binds an icon list item from four nullable variables: title, description (kept in subtitle),
 * tint and selected. Each setter ORs its own bit into dirtyFlags and requests a rebind;
 * executeBindings clears the bits and updates only views whose mask matches. Nothing is observed,
 * so values change only through the setters or setVariable.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ItemIconBindingImpl extends ItemIconBinding {

    /**
     * Both tables are null, so all five views are found by binding tag: 0 root layout, 1 badge, 2
     * subtitle, 3 title, 4 icon.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final TextView subtitleView;
    private final TextView titleView;
    /**
     * Bits: 1 title, 2 tint, 4 selected, 8 description, 16 full invalidation; invalidateAll in the
     * constructor replaces the starting -1 with 16.
     */
    private long dirtyFlags = -1;

    public ItemIconBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemIconBindingImpl(DataBindingComponent bindings, View root, Object[] bound) {
        // Local field count 0: no observable objects are registered, matching onFieldChange, which
        // always returns false.
        super(bindings, root, 0, (ImageView) bound[4], (AppCompatImageView) bound[1]);
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.rootLayout = (ConstraintLayout) bound[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (TextView) bound[2];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bound[3];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Snapshot and clear together so a setter called mid-bind sets a new bit and causes
        // another pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = this.title;
        Integer tint = this.tintColor;
        int textViewVisibility = 0, tintRes = 0;
        Drawable image = null;
        Boolean val = this.selected;
        boolean empty = true;
        String description = this.subtitle;
        boolean textViewDescriptionTextEmpty = false;
        boolean zeroRes = false;

        if ((flags & 0x11) != 0) {
            // A null title records bit 0x400, a non-null one 0x200; only 0x200 is read, to decide
            // whether isEmpty must be checked.
            zeroRes = (title) == null;
            if ((flags & 0x11) != 0) {
                flags |= (zeroRes) ? 0x400L : 0x200L;
            }
        }
        if ((flags & 0x12) != 0) {
            // safeUnbox turns a null tint into 0, which is then passed to the badge adapter.
            tintRes = ViewDataBinding.safeUnbox(tint);
        }
        if ((flags & 0x14) != 0) {
            // A null selected unboxes to false, so the icon shows ic_unselected.
            boolean selected = ViewDataBinding.safeUnbox(val);
            if ((flags & 0x14) != 0) {
                flags |= (selected) ? 64L : 32L;
            }
            image = AppCompatResources.getDrawable(this.icon.getContext(), selected
                    ? R.drawable.ic_selected
                    : R.drawable.ic_unselected);
        }
        if ((flags & 0x200) != 0) {
            if (title != null) {
                textViewDescriptionTextEmpty = title.isEmpty();
            }
        }
        // Traced: null gives zeroRes true and empty true; "" sets 0x200, isEmpty is true, so empty
        // is true; "Home" sets 0x200 with isEmpty false, so empty is false and the row is VISIBLE.
        if ((flags & 0x11) != 0) {
            // the title row is hidden when the title is null or empty
            empty = (zeroRes) ? true : textViewDescriptionTextEmpty;
            if ((flags & 0x11) != 0) {
                flags |= (empty) ? 0x100L : 0x80L;
            }
        }
        if ((flags & 0x11) != 0) {
            textViewVisibility = (empty) ? View.GONE : View.VISIBLE;
        }
        if ((flags & 0x14) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, image);
        }
        if ((flags & 0x12) != 0) {
            // The tint value goes to setAppImageRes on the badge, not to the icon.
            adapters.ViewBindingAdapters.setAppImageRes(this.badge, tintRes);
        }
        if ((flags & 0x18) != 0) {
            // 0x18 is the description bit (8) or full invalidation; null is passed through.
            TextViewBindingAdapter.setText(this.subtitleView, description);
        }
        if ((flags & 0x11) != 0) {
            // Text and visibility are set together so an empty title never leaves a visible blank
            // row.
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(textViewVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags) != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone matches every mask (0x11, 0x12, 0x14, 0x18), so the next pass rebinds all
            // views.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Unknown ids return false; BR.tint and BR.description map to setTint and setDescription,
     * whose fields are tintColor and subtitle.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.tint == variableId) {
            setTint((Integer) variable);
        } else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (BR.description == variableId) {
            setDescription((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    public void setTint(@Nullable Integer Tint) {
        this.tintColor = Tint;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.tint);
        super.requestRebind();
    }

    public void setDescription(@Nullable String Description) {
        this.subtitle = Description;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
}
