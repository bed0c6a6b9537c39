/*
 * Binds five variables to a product card: a click listener, an icon drawable, a favorite flag, a
 * name and an overlay drawable. Each setter stores into a superclass field, sets its own bit (0x1,
 * 0x2, 0x4, 0x8, 0x10), notifies the property change and asks for a rebind. invalidateAll sets
 * 0x20. executeBindings combines each input bit with 0x20 so that a full pass updates every view
 * and a single setter updates only its own. The favorite flag decides which of the icon, check
 * icon and title are visible and which caption string is shown.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;

public class ProductCardBinding3 extends ProductCardBinding2 {

    private static final IncludedLayouts includes = null;
    /**
     * Only the text container is located by id, at slot 5; the other slots come from view tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final TextView titleText;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.productCardTextContainer, 5);
    }

    public ProductCardBinding3(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 card, 1 icon, 2 check icon, 3 caption, 4 title and 5 text container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ProductCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes every slot except the title (slot 4), which this class keeps in its
        // own field.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[5], (TextView) bindings[3]);
        this.card.setTag(null);
        this.icon.setTag(null);
        this.checkIcon.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is included in every mask below, so a full pass applies all five variables.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unused")
    protected boolean onFieldChange(int bindingId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (BR.icon == variableId) {
            setIcon((Drawable) value);
        } else if (BR.favorite == variableId) {
            // A null favorite is accepted here and unboxed as false during binding; a non-Boolean
            // value throws ClassCastException.
            setFavorite((Boolean) value);
        } else if (BR.name == variableId) {
            setName((String) value);
        } else if (BR.overlay == variableId) {
            setOverlay((Drawable) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOverlay(Drawable Overlay) {
        // The overlay drawable is stored in the superclass field named drawable.
        super.drawable = Overlay;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.overlay);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        super.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable Icon) {
        super.selectedDrawable = Icon;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setFavorite(Boolean Favorite) {
        super.selected = Favorite;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.favorite);
        super.requestRebind();
    }

    @Override
    public void setName(String Name) {
        super.label = Name;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = super.clickListener;
        Drawable selectedDrawable = super.selectedDrawable;
        Boolean selected = super.selected;
        String label = super.label;
        Drawable overlay = super.drawable;
        boolean favoriteSafeUnbox = false;
        // safeUnbox(Favorite) ? View.VISIBLE : View.GONE
        int favoriteSafeUnboxViewVISIBLEViewGONE = 0;
        // safeUnbox(Favorite) ? View.GONE : View.VISIBLE
        int favoriteSafeUnboxViewGONEViewVISIBLE = 0;
        String favoriteText = null;
        // 0x24 means a new favorite value (0x4) or a full rebind (0x20).
        if ((dirtyFlags & 0x24L) != 0) {
            // safeUnbox(Favorite)
            favoriteSafeUnbox = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x24L) != 0) {
                if (favoriteSafeUnbox) {
                    // These branch bits, 0x40 through 0x800, are not tested by any later check.
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
                if (favoriteSafeUnbox) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // The caption string is looked up from resources on each favorite change. For example,
            // true gives favoriteSelected and false or null gives favoriteUnselected.
            favoriteText = this.caption.getResources().getString(favoriteSafeUnbox ? R.string.favoriteSelected : R.string.favoriteUnselected);
            favoriteSafeUnboxViewVISIBLEViewGONE = favoriteSafeUnbox ? View.VISIBLE : View.GONE;
            favoriteSafeUnboxViewGONEViewVISIBLE = favoriteSafeUnbox ? View.GONE : View.VISIBLE;
        }

        // 0x21 means a new click listener (0x1) or a full rebind.
        if ((dirtyFlags & 0x21L) != 0) {
            // clickListener
            this.card.setOnClickListener(clickListener);
        }
        // 0x22 means a new icon drawable (0x2) or a full rebind.
        if ((dirtyFlags & 0x22L) != 0) {
            // selectedDrawable
            ImageViewBindingAdapter.setImageDrawable(this.icon, selectedDrawable);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The icon and title share one visibility and the check icon takes the opposite. With
            // favorite true, the icon and title are VISIBLE and the check icon is GONE; with
            // false, the reverse.
            this.icon.setVisibility(favoriteSafeUnboxViewVISIBLEViewGONE);
            this.checkIcon.setVisibility(favoriteSafeUnboxViewGONEViewVISIBLE);
            this.titleText.setVisibility(favoriteSafeUnboxViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.caption, favoriteText);
        }
        // 0x30 means a new overlay (0x10) or a full rebind. The overlay becomes the check icon's
        // background.
        if ((dirtyFlags & 0x30L) != 0) {
            // overlay
            ViewBindingAdapter.setBackground(this.checkIcon, overlay);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on full-rebind passes and always passes null as the image argument.
            ParkingViewBinders.bindImage(this.checkIcon, null);
        }
        // 0x28 means a new name (0x8) or a full rebind, which puts the label into the title.
        if ((dirtyFlags & 0x28L) != 0) {
            // label
            TextViewBindingAdapter.setText(this.titleText, label);
        }
    }

}
