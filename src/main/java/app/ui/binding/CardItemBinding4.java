/*
 * Binds a CardState to a card with two icons and two text views, and forwards card clicks to an
 * ItemListener. Setters store the variable, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and writes only the
 * views that depend on the changed data. The title view shows the formatted balance and is hidden
 * when the balance is empty, and the subtitle shows the item's title. The click listener is
 * attached only on a full rebind, and onClick reads the current listener and item at click time.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import adapters.ItemListener;
import melvenor.data.CardState;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import app.util2.StringUtils;

@SuppressWarnings("unchecked")
public class CardItemBinding4 extends CardBinding2 implements ClickHandler.ClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
        @NonNull
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only icon_second is looked up by its id, at slot 4 of the five-slot bindings array; the
        // other slots are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_second, 4);
    }
    // 0x1: item, 0x2: viewModel, 0x4: click listener / full rebind
    private long mDirtyFlags = -1L;
    /**
     * A single ClickHandler with source id 1 routes clicks back to onClick. It is created once and
     * reused on every full rebind.
     */
    private final android.view.View.OnClickListener mCallback;

    public CardItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of five views, which the private
        // constructor below casts into place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views; icon_second is located by
        // id, so its tag is left alone.
        this.mCard.setTag(null);
        this.mIconFirst.setTag(null);
        this.mTitleView.setTag(null);
        this.mSubtitleView.setTag(null);
        // Marks the root as belonging to this binding, so DataBindingUtil.getBinding(root) can
        // find it.
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        // Schedules the first full bind, so the click listener is attached and the item views get
        // their empty-state values even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still runs the item branch, because every item check masks with
                // 0x5 (item or full rebind).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set only by setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than item and listener, so callers can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((CardState) variable);
        }
        else if (BR.listener == variableId) {
            setViewModel((ItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x2, which no view write in executeBindings depends on. onClick reads
     * mItemListener when the click happens, so a new listener takes effect without any view being
     * redrawn.
     */
    public void setViewModel(@Nullable ItemListener ViewModel) {
        this.mItemListener = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Bit 0x1 makes the next executeBindings recompute the icon, title, subtitle and visibility
     * from the new item; passing null clears them.
     */
    public void setItem(@Nullable CardState Item) {
        this.mCardState = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Fields are copied to locals once, so the whole call uses the same listener and item. With no
     * listener set the click is dropped, and a null item is passed through unchanged. sourceId is
     * not read, since this binding has only one callback.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        CardState item = mCardState;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ItemListener viewModel = mItemListener;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onItemAction(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item
        CardState item = mCardState;
        // item.title
        java.lang.String itemNfcName = null;
        // item.icon
        int itemIcon = 0;
        // item.balance empty
        boolean balanceEmpty = false;
        // item.balance empty ? View.GONE : View.VISIBLE
        int balanceEmptyViewGONEViewVISIBLE = 0;
        // item.balanceText
        java.lang.String itemBalance = null;
        // @string/currency_format, item.balanceText
        java.lang.String formattedBalance = null;
        // item.balance
        java.lang.String itemBalance1 = null;
        // item.balance empty ? null : formattedBalance
        java.lang.String titleViewText = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item, title and balance stay null and the icon stays 0, so the
                // balance counts as empty and the title view ends up hidden.
                if (item != null) {
                    // read item.title
                    itemNfcName = item.getTitle();
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.balance
                    itemBalance1 = item.getBalance();
                }

                // read item.balance empty
                balanceEmpty = StringUtils.isNullOrEmpty(itemBalance1);
            if ((dirtyFlags & 0x5L) != 0) {
                // An empty balance selects 0x10 and 0x40, otherwise 0x8 and 0x20. Only 0x8 is read
                // further down, where it gates the balance formatting.
                if(balanceEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read item.balance empty ? View.GONE : View.VISIBLE
                balanceEmptyViewGONEViewVISIBLE = ((balanceEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished

        // 0x8 is only set when the balance is not empty
        if ((dirtyFlags & 0x8L) != 0) {

                // This block runs only for a non-empty balance, and getBalanceText gets its
                // Context from the root view. For example, if getBalanceText returns "12,50",
                // currency_format is filled with that text; a balance of "" skips this block
                // entirely.
                if (item != null) {
                    // read item.balanceText
                    itemBalance = item.getBalanceText(getRoot().getContext());
                }

                // read mTitleView.getResources()
                android.content.res.Resources mTitleViewGetResources = mTitleView.getResources();
                // read @string/currency_format, item.balanceText
                formattedBalance = mTitleViewGetResources.getString(R.string.currency_format, itemBalance);
        }
        // The ternary keeps the title text null when the balance is empty, because
        // formattedBalance was not computed in that case.
        if ((dirtyFlags & 0x5L) != 0) {
            // read item.balance empty ? null : formattedBalance
            titleViewText = ((balanceEmpty) ? (null) : (formattedBalance));
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only when bit 0x4 is set, that is after invalidateAll;
            // later item or listener changes leave the same listener in place.
            this.mCard.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // An icon value of 0 is passed when there is no item, and ParkingViewBinders decides
            // what that shows.
            ParkingViewBinders.setImageResourceId(this.mIconFirst, itemIcon);

            TextViewBindingAdapter.setText(this.mTitleView, titleViewText);
            // GONE rather than INVISIBLE, so an empty balance also frees the title view's layout
            // space.
            this.mTitleView.setVisibility(balanceEmptyViewGONEViewVISIBLE);

            // The subtitle view shows the item's title, as read from getTitle.
            TextViewBindingAdapter.setText(this.mSubtitleView, itemNfcName);
        }
    }
}
