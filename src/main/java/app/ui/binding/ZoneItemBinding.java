/*
 * Binds a HistoryTicketItem to a row showing its title, its formatted valid-from line and its
 * VAT-inclusive amount after a "| " prefix. A click on the row is forwarded, with that item, to an
 * ItemListener. Setting the item or the listener sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits, refreshes the three texts when the item changed or on
 * a full refresh, and attaches the click listener only on a full refresh. No observables are
 * registered.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ItemListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.tickets.HistoryTicketItem;

/**
 * Bits: 0x1 item, 0x2 listener, 0x8 full refresh; the position is stored without any bit.
 */
public class ZoneItemBinding extends CardDetailBinding implements ClickHandler.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two icons at indices 4 and 5 are found by id; the container and the three text views
        // at 0 to 3 are found by tag.
        sViewsWithIds.put(R.id.startIcon, 4);
        sViewsWithIds.put(R.id.endIcon, 5);
    }
    // listeners
    private final View.OnClickListener mCallback15;

    private long mDirtyFlags = -1;

    public ZoneItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ZoneItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.mContainer.setTag(null);
        this.mTitleView.setTag(null);
        this.mSubtitleView.setTag(null);
        this.mValueView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 0x8 falls in masks 0x8 and 0x9, so the next pass sets the listener and all three
            // texts.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // The item and the listener are read at click time, so the latest bound values are used.
        // Without a listener the click is dropped.
        HistoryTicketItem zoneItemModel = mTicketItem;
        boolean zoneViewModelJavaLangObjectNull = false;
        ItemListener zoneViewModel = this.mItemListener;

        zoneViewModelJavaLangObjectNull = (zoneViewModel) != (null);
        if (zoneViewModelJavaLangObjectNull) {
            zoneViewModel.onItemAction(zoneItemModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setZoneItem((HistoryTicketItem) variable);
        }
        else if (BR.listener == variableId) {
            setZoneViewModel((ItemListener) variable);
        }
        else if (BR.position == variableId) {
            // A null Integer for position fails with a NullPointerException when unboxed into
            // setPosition's int parameter.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setZoneViewModel(ItemListener ZoneViewModel) {
        this.mItemListener = ZoneViewModel;
        synchronized (this) {
            // 0x2 is in no view mask, so a new listener only schedules a pass; onClick reads
            // mItemListener directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setZoneItem(HistoryTicketItem ZoneItem) {
        this.mTicketItem = ZoneItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        // Stored without a dirty bit or a rebind, so no view reflects a new position.
        this.mDetailIndex = Position;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float zoneItemModelAmount = 0;
        java.lang.String zoneItemModelTitle = null;
        HistoryTicketItem zoneItemModel = mTicketItem;
        java.lang.String sublineZoneItemModelGetValidFromFormatted = null;
        java.lang.String TMP_valueZoneViewModelGetResourcesGetStringStringValue = null;

        // With a null item, the title and subtitle are set to null and the amount stays 0. The
        // value text still shows the prefix and a formatted zero.
        if ((dirtyFlags & 0x9L) != 0) {
            if(zoneItemModel != null) {
                zoneItemModelTitle = zoneItemModel.getTitle();
                sublineZoneItemModelGetValidFromFormatted = zoneItemModel.formatValidFromWithLabel(getRoot().getContext());
                zoneItemModelAmount = zoneItemModel.getAmountIncVat();
            }
            // "| " followed by the formatted amount
            TMP_valueZoneViewModelGetResourcesGetStringStringValue = "| " + mValueView.getResources().getString(R.string.amountFormat, zoneItemModelAmount);
        }

        // Only a full refresh attaches the listener; it is the same object for the life of the
        // binding.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mContainer.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, zoneItemModelTitle);
            TextViewBindingAdapter.setText(this.mSubtitleView, sublineZoneItemModelGetValidFromFormatted);
            TextViewBindingAdapter.setText(this.mValueView, TMP_valueZoneViewModelGetResourcesGetStringStringValue);
        }
    }
}
