/*
 * Concrete binding for a parking item row. It shows the item's name, code and drawable, and paints
 * the container white or main900 depending on the item's selected ObservableBoolean. Dirty bit 0x2
 * marks a new item, 0x1 a change in the watched ObservableBoolean and 0x10 a full refresh. Slot 0
 * is re-registered to the current item's ObservableBoolean on each pass, so toggling that flag
 * triggers a background-only rebind without replacing the item.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.parking4.ParkingItem;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ImageItemBindingImpl3 extends ImageItemBinding3  {

    /**
     * There are no includes and no id lookups; all four views (container, image, title, subtitle)
     * are found by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    private final RelativeLayout container;

    private final TextView titleText;

    private final TextView subtitleText;

    public ImageItemBindingImpl3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private ImageItemBindingImpl3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Reserves one observable slot, used for the item's selected ObservableBoolean.
        super(bindingComponent, view, 1
            , (AppCompatImageView) bindings[1]);

        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);

        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);

        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);

        this.image.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable.
                return onItemChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(ObservableBoolean Item, int fieldId) {
        // Only a whole-object notification, such as ObservableBoolean.set sends, marks bit 0x1.
        // Returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ParkingItem) variable);
        } else if (BR.isFavorite == variableId) {
            setIsFavorite((Boolean) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsFavorite(Boolean IsFavorite) {
        this.mIsFavorite = IsFavorite;
    }
    public void setIsVisible(Boolean IsVisible) {
        this.mIsVisible = IsVisible;
    }
    public void setItem(ParkingItem Item) {
        // Sets bit 0x2 so the next pass refreshes the texts, image and background together.
        this.mItem = Item;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the pending bits under the lock, so changes made during the
            // pass schedule a new rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParkingItem mItem = this.mItem;

        Drawable itemMedia = null;
        String mItemTitle = null;
        String mItemSubtitle = null;
        int containerAndroidColorWhiteContainerAndroidColorMain900 = 0;
        ObservableBoolean itemIsFavorite = null;
        boolean itemSpotIsFavorite = false;

        // Background group (0x1, 0x2 or 0x10). Texts and image are refreshed only under 0x2 or
        // 0x10, so a flag toggle alone leaves them as they are.
        if ((dirtyFlags & 0x13L) != 0) {

            if ((dirtyFlags & 0x12L) != 0) {

                    if (mItem != null) {
                        mItemTitle = mItem.getName();
                        mItemSubtitle = mItem.getCodeId();
                        itemMedia = mItem.getDrawable();
                    }
            }
            if (mItem != null) {
                    itemIsFavorite = mItem.getSelected();
            }
            // Moves the slot-0 listener to the current item's ObservableBoolean. A null item or
            // null flag passes null, so no flag is watched.
            updateRegistration(0, itemIsFavorite);
            if (itemIsFavorite != null) {
                    itemSpotIsFavorite = itemIsFavorite.get();
            }
            if((dirtyFlags & 0x13L) != 0) {
                if(itemSpotIsFavorite) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

                // A null item or unset flag counts as false. For example, selected true gives
                // R.color.white and false gives R.color.main900, resolved against the container's
                // context.
                containerAndroidColorWhiteContainerAndroidColorMain900 = ViewDataBinding.getColorFromResource(this.container, (itemSpotIsFavorite) ? R.color.white : R.color.main900);
        }

        if ((dirtyFlags & 0x13L) != 0) {

                // Wraps the resolved color int in a drawable to use as the container background.
                ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(containerAndroidColorWhiteContainerAndroidColorMain900));
        }
        if ((dirtyFlags & 0x12L) != 0) {

                TextViewBindingAdapter.setText(this.titleText, mItemTitle);
                TextViewBindingAdapter.setText(this.subtitleText, mItemSubtitle);
                ImageViewBindingAdapter.setImageDrawable(this.image, itemMedia);
        }
    }
}
