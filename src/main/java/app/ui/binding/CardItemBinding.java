/*
 * Binds a MaterialCardView row to a ParkingChargingViewModel and a ParkingFormListener; a click on
 * the card is reported to the listener as onZoneRemoved for the current card. Setters store their
 * value, mark a bit in dirtyFlags and request a rebind. executeBindings acts only on the
 * full-invalidation bit, which attaches the click listener. The icon, title, subtitle, arrow and
 * inner layout views are handed to the base class, and there are no observable fields, so
 * onFieldChange never reports a change.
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

public class CardItemBinding extends CardBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the layout ids of the inner views to their slots in the bindings array; the card itself
     * is slot 0.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * The bits are 1 for the card being set, 2 for the listener being set and 4 for full
     * invalidation; -1 marks everything pending before the first pass.
     */
    private long dirtyFlags = -1;
    private final MaterialCardView cardView;
    private final View.OnClickListener cardClickListener;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are six slots: the card at 0 plus the five ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.data == variableId) {
            this.setCard((ParkingChargingViewModel)variable);
        } else {
            if (BR.listener != variableId) {
                return false;
            }

            this.setInfo((ParkingFormListener)variable);
        }

        return true;
    }

    @Override
    public final void onClick(int callbackId, View view) {
        ParkingChargingViewModel card = this.card;
        ParkingFormListener info = this.info;
        boolean hasInfo = info != null ? true : false;
        if (hasInfo) {
            info.onZoneRemoved(card);
        }

    }

    @Override
    public void setInfo(ParkingFormListener info) {
        this.info = info;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setCard(ParkingChargingViewModel card) {
        this.card = card;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only bit 4 matters here, so the listener is attached on the first pass and after
        // invalidateAll. setCard or setInfo alone (bits 1 or 2) change nothing in the views.
        if ((dirtyFlags & 4) != 0) {
            this.cardView.setOnClickListener(this.cardClickListener);
        }

    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[5], (TextView)bindings[4], (TextView)bindings[3], (AppCompatImageView)bindings[1], (RelativeLayout)bindings[2]);
        this.cardView = (MaterialCardView)bindings[0];
        this.cardView.setTag((Object)null);
        this.setRootTag(root);
        // onClick receives a callback id but does not check it, so this single handler with id 1
        // covers the card's clicks.
        this.cardClickListener = new ClickHandler((ClickHandler.ClickCallback)this, 1);
        this.invalidateAll();
    }

    static {
        viewIds.put(R.id.arrow, 1);
        viewIds.put(R.id.root, 2);
        viewIds.put(R.id.subtitle, 3);
        viewIds.put(R.id.title, 4);
        viewIds.put(R.id.icon, 5);
    }
}
