/*
 * Binds a ParkingItem to a row that shows its name and keyword, chooses the row background from
 * the highlighted and dimmed flags, and forwards row clicks to an ItemListener. Setters mark bits
 * in dirtyFlags and request a rebind: 0x1 item, 0x2 action, 0x4 highlighted, 0x8 dimmed, and 0x10
 * full invalidation. executeBindings takes and clears those bits and updates only the affected
 * views. No observable fields are registered, so changes inside an item appear only after setItem
 * or invalidateAll.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adapters.ItemListener;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.parking4.ParkingItem;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import androidx.appcompat.content.res.AppCompatResources;

public class ImageTextRowBinding extends ImageBinding implements ClickHandler.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // R.id.image maps to slot 3 of the four mapped views, which the constructor passes to the
        // superclass as an AppCompatImageView.
        viewIds.put(R.id.image, 3);
    }

    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rowContainer;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    public ImageTextRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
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
            // Replaces pending bits with 0x10. That bit is in every input mask in executeBindings,
            // so one pass redraws the texts and the background and reattaches the listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No fields are registered, so nothing here ever schedules a rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // sourceId is ignored because only one ClickHandler is created. The item and action are
        // read at click time, and a null item is passed on as is.
        final ParkingItem item = this.mViewModel;
        final ItemListener action = this.mPresenter;

        final boolean hasAction = (action != null);
        if (hasAction) {
            action.onItemAction(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((ParkingItem) variable);
        } else if (BR.presenter == variableId) {
            setAction((ItemListener) variable);
        } else if (BR.highlighted == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        } else if (BR.dimmed == variableId) {
            setDimmed((java.lang.Boolean) variable);
        } else {
            // Any other variable id returns false and changes nothing.
            return false;
        }
        return true;
    }

    public void setHighlighted(Boolean highlighted) {
        // highlighted is stored in mIsSelected, and a null value unboxes to false in
        // executeBindings.
        this.mIsSelected = highlighted;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    public void setAction(ItemListener action) {
        this.mPresenter = action;
        synchronized (this) {
            // Bit 0x2 is in no mask that executeBindings tests, so the action is used only by
            // onClick.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void setDimmed(Boolean dimmed) {
        // dimmed is stored in mIsEnabled and read back as the dimmed flag in executeBindings.
        this.mIsEnabled = dimmed;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dimmed);
        super.requestRebind();
    }

    public void setItem(ParkingItem item) {
        this.mViewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    private final View.OnClickListener clickListener;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        java.lang.String itemKeyword;
        java.lang.String itemLocation;
        ParkingItem item = this.mViewModel;
        java.lang.Boolean highlighted = this.mIsSelected;
        java.lang.Boolean dimmed = this.mIsEnabled;
        Drawable background = null;
        Drawable itemDimmed;

        // A null item, or a pass without bit 0x1 or 0x10, yields null texts. The texts are applied
        // only under the same 0x11 mask.
        if ((dirtyFlags & 0x11L) != 0 && item != null) {
            // read item.location, item.keyword
            itemLocation = item.getName();
            itemKeyword = item.getKeyword();
        } else {
            itemKeyword = null;
            itemLocation = null;
        }

        boolean highlightedBoolean = false;
        // 0x1c covers full invalidation and the highlighted and dimmed bits. Bit 0x20 on the local
        // copy marks the not-highlighted case that the next block needs.
        if ((dirtyFlags & 0x1cL) != 0) {
            // read highlighted
            highlightedBoolean = ViewDataBinding.safeUnbox(highlighted);
            if (highlightedBoolean) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }

        // the dimmed state only matters when the row is not highlighted
        if ((dirtyFlags & 0x20L) != 0) {
            boolean dimmedBoolean = ViewDataBinding.safeUnbox(dimmed);
            if (dimmedBoolean) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            Context context = rowContainer.getContext();
            if (dimmedBoolean) {
                itemDimmed = AppCompatResources.getDrawable(context, R.drawable.background_dimmed);
            } else {
                itemDimmed = AppCompatResources.getDrawable(context, R.drawable.background_default);
            }
        } else {
            itemDimmed = null;
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            // Highlighted wins over dimmed. For example, highlighted true with dimmed true gives
            // background_highlighted, and highlighted null with dimmed true gives
            // background_dimmed.
            if (highlightedBoolean) {
                background = AppCompatResources.getDrawable(rowContainer.getContext(), R.drawable.background_highlighted);
            } else {
                background = itemDimmed;
            }
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapter.setBackground(this.rowContainer, background);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The single listener is attached only on a full invalidation.
            this.rowContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemLocation);
            TextViewBindingAdapter.setText(this.subtitleView, itemKeyword);
        }
    }

    private ImageTextRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 3 is the image. Slots 0 to 2 are the row container, the title and the subtitle held
        // here.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            );
        this.rowContainer = (RelativeLayout) bindings[0];
        this.rowContainer.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so the first full pass attaches a non-null
        // listener.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

}
