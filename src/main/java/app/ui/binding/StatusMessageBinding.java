/*
 * Binds one payment row. The title and subtitle come from the row's payment, the background colour
 * from the parity of its quantity, and the selected state of the root layout from the row's
 * observable selected flag. Setting a new item refreshes everything, while a change to the
 * observed selected flag only updates the selection. The listener passed through setVariable is
 * stored, but no binding reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.presenter.VehicleListener;
import app.parking4.PaymentItem;

public class StatusMessageBinding extends ImageTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon is found by id into slot 3; the root layout and the two text views fill slots 0 to
     * 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
    }
    private final ConstraintLayout rootLayout;
    // 0x1: selected state, 0x2: item, 0x8: everything
    private long mDirtyFlags = -1L;

    public StatusMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StatusMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed field: the item's selected flag, under local id 0.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusModel((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, which is in 0xb but not in 0xa, so only setSelected runs on the next pass.
     */
    private boolean onChangeStatusModel(ObservableBoolean StatusModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setChargingItem((PaymentItem) variable);
        }
        else if (BR.listener == variableId) {
            setPrimaryModel((VehicleListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener in the inherited handler field without marking anything dirty;
     * executeBindings does not use it.
     */
    public void setPrimaryModel(VehicleListener PrimaryModel) {
        this.handler = PrimaryModel;
    }
    /**
     * 0x2 is in both masks, so a new item redoes the texts, background, subtitle visibility and
     * the selected-flag registration.
     */
    public void setChargingItem(PaymentItem ChargingItem) {
        this.viewModel = ChargingItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentItem chargingItem = this.viewModel;
        ObservableBoolean chargingItemSelected = null;
        String subtitle = null;
        String title;
        boolean subtitleIsNull;
        int backgroundColor;
        boolean selected;

        if ((dirtyFlags & 0xbL) != 0) {
            // getPayment returns the app.payment.PaymentItem type, which is a different class from
            // the row item with the same simple name. With no item, the quantity is taken as 0,
            // which counts as even.
            long itemFlags = dirtyFlags & 0xaL;
            if (itemFlags != 0) {
                app.payment.PaymentItem payment;
                int quantity;
                if (chargingItem != null) {
                    payment = chargingItem.getPayment();
                    quantity = chargingItem.quantity;
                } else {
                    payment = null;
                    quantity = 0;
                }
                if (payment != null) {
                    subtitle = payment.getSubtitle();
                    title = payment.getTitle();
                } else {
                    title = null;
                    subtitle = null;
                }
                // the background colour alternates with the parity of the quantity
                boolean even = quantity % 2 == 0;
                subtitleIsNull = subtitle == null;
                if (itemFlags != 0) {
                    dirtyFlags |= subtitleIsNull ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= even ? 0x200L : 0x100L;
                }
                // Example: quantity 3 gives 3 % 2 = 1, so oddRowBackground; quantity 4 or 0 gives
                // evenRowBackground; quantity -3 gives -1 and also counts as odd.
                backgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, even ? R.color.evenRowBackground : R.color.oddRowBackground);
            } else {
                title = null;
                subtitle = null;
                backgroundColor = 0;
                subtitleIsNull = false;
            }
            // The selected flag is re-read and re-registered whenever any bit of 0xb is set, so a
            // new item moves the observation to its own flag; a null item or null flag gives
            // false.
            if (chargingItem != null) {
                chargingItemSelected = chargingItem.selected;
            }
            updateRegistration(0, chargingItemSelected);
            selected = chargingItemSelected != null ? chargingItemSelected.get() : false;
        } else {
            title = null;
            selected = false;
            backgroundColor = 0;
            subtitleIsNull = false;
        }

        long itemDirty = dirtyFlags & 0xaL;
        int subtitleVisibility;
        if (itemDirty != 0) {
            // A null subtitle is treated as empty: null or "" hides the subtitle view with GONE,
            // and any other text shows it. The view's text itself is still set to the raw
            // subtitle.
            String displayedSubtitle = subtitleIsNull ? "" : subtitle;
            boolean subtitleEmpty = displayedSubtitle != null ? displayedSubtitle.equals("") : false;
            if (itemDirty != 0) {
                dirtyFlags |= subtitleEmpty ? 0x80L : 0x40L;
            }
            subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
        } else {
            subtitleVisibility = 0;
        }

        // Texts, background and visibility are written only when the item changed or everything
        // was refreshed; the selected state below is written on every pass that has any bit of 0xb
        // set.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.rootLayout.setSelected(selected);
        }
    }
}
