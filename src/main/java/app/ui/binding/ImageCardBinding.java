/*
 * Wires a material card so that a tap reports the current parking/charging item to a form
 * listener. The inner views are found partly by layout id and handed to the superclass
 * constructor. setItemModel and setPresenter store into superclass fields and set bits 0x1 and
 * 0x2. executeBindings only acts on the full-rebind bit 0x4, attaching the card's click listener.
 * On a tap, onClick reads both fields at that moment and calls onZoneUnchecked with the item when
 * a listener is set.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.parking4.ParkingChargingViewModel;
import app.presenter.ParkingFormListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ImageCardBinding extends ListItemBinding2 implements ClickHandler.ClickCallback {

    private static final IncludedLayouts includes = null;
    /**
     * Maps layout ids to binding slots for inner views that are found by id rather than by tag.
     * Slots 1 to 5 are filled here and slot 0 holds the card.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final MaterialCardView card;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.cardImageView, 1);
        viewsWithIds.put(R.id.cardTextContainer, 2);
        viewsWithIds.put(R.id.cardSecondaryText, 3);
        viewsWithIds.put(R.id.cardPrimaryText, 4);
        viewsWithIds.put(R.id.cardIconView, 5);
    }

    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are collected, indexes 0 to 5, matching the id map plus the card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order matters: slot 5 as the icon ImageView, 4 and 3 as text views, 1 as the
        // image view and 2 as the text container.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (AppCompatImageView) bindings[1], (RelativeLayout) bindings[2]);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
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
            // Only 0x4 is ever tested, so this full-rebind bit is what attaches the card's click
            // listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unused")
    protected boolean onFieldChange(int bindingId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void onClick(int bindingId, View view) {
        // Both values are read at tap time, so the latest item and listener are used. A null item
        // is passed on unchanged.
        ParkingChargingViewModel product = itemModel;
        ParkingFormListener ProductViewModel = presenter;
        boolean ProductViewModelAnyNull = ProductViewModel != null;
        if (ProductViewModelAnyNull) {
            ProductViewModel.onZoneUnchecked(product);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // A value of the wrong type here fails with a ClassCastException, as with the
            // presenter branch below.
            setItemModel((ParkingChargingViewModel) value);
        } else if (BR.viewModel == variableId) {
            setPresenter((ParkingFormListener) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ParkingFormListener ViewModel) {
        presenter = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setItemModel(ParkingChargingViewModel Product) {
        itemModel = Product;
        synchronized (this) {
            // Bits 0x1 and 0x2 are not tested in executeBindings, so a new item or presenter leads
            // to a rebind that changes no view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The ClickHandler is created once in the constructor, so attaching it on full-rebind
        // passes is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            // clickListener
            this.card.setOnClickListener(this.clickListener);
        }
    }

}
