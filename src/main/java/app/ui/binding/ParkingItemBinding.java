/*
 * Binds one payment-method row, which has three parts. The primary line joins a subtitle, or the
 * title when the subtitle is empty, with a formatted expiry date. The secondary line shows the
 * title, or the type name when the subtitle is empty. The row's selected state follows the item's
 * observable selection flag, and taps on the row or the icon go to the listener. Setters and
 * observable changes only OR bits into dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose bits are set.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.parking4.PaymentItem2;
import app.payment.PaymentItem;
import app.presenter.VehicleListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ParkingItemBinding extends PriceBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the paymentIcon view id to slot 5 of the bindings array so mapBindings finds that view
     * by id; the other slots come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paymentIcon, 5);
    }

    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener rowClickListener;
    /**
     * Bits: 0x1 selection flag changed, 0x2 item set, 0x4 listener set, 0x8 full rebind; 0x10 to
     * 0x80 are only set locally inside executeBindings. Starts at -1, every bit set, until the
     * constructor's invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final ConstraintLayout contentLayout;
    private final ImageView iconView;

    public ParkingItemBinding(DataBindingComponent bindingComponent,
                              View root) {
        // Six slots are mapped, indices 0 to 5, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ParkingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch; only local field 0, the
        // item's selection flag, is registered.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (AppCompatImageView) bindings[5]
                , (TextView) bindings[2]
        );
        // Tags used to locate views during mapping are cleared once each view is captured.
        this.primaryText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // Source ids 2 for the icon and 1 for the row are the values onClick switches on.
        this.iconClickListener = new ClickHandler(this, 2);
        this.rowClickListener = new ClickHandler(this, 1);
        // Schedules the first full bind, which also attaches both click listeners.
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
            // Assigns rather than ORs, since 0x8 on its own already makes executeBindings refresh
            // every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean view, int fieldId) {
        // Only a whole-object change marks the selection dirty; any other field id returns false
        // and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceViewId, View callbackArg0) {
        // Both branches read the current item and listener at click time and do nothing when no
        // listener is set.
        switch (sourceViewId) {
            case 2:
                PaymentItem2 item1 = this.paymentItem;
                VehicleListener presenter1 = this.listener;
                boolean presenterNotNull = presenter1 != null;
                if (presenterNotNull) {
                    presenter1.onVehicleUpdated(item1);
                }
                break;
            case 1:
                PaymentItem2 item = this.paymentItem;
                VehicleListener presenter = this.listener;
                boolean presenterNotNull1 = presenter != null;
                if (presenterNotNull1) {
                    presenter.onVehicleAdded(item);
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id this layout does not declare, so callers can tell the
        // value was ignored.
        if (BR.item == variableId) {
            setItem((PaymentItem2) variable);
        } else if (BR.listener == variableId) {
            setPresenter((VehicleListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(VehicleListener presenter) {
        // Clicks read this field when they fire, so setting it changes no views.
        this.listener = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setItem(PaymentItem2 item) {
        this.paymentItem = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean showSubtitle = false;
        long dirtyFlags;
        // Takes and clears the pending bits under the lock, so changes made during binding set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String subtitle = null;
        String text = null;
        PaymentItem2 item = this.paymentItem;
        boolean isSelected = false;
        PaymentItem paymentItem = null;

        // 0xB covers a selection change, a new item or a full rebind; 0xA narrows this to a new
        // item or a full rebind, the cases where the texts can change.
        if ((dirtyFlags & 0xBL) != 0) {

            if ((dirtyFlags & 0xAL) != 0) {
                if (item != null) {
                    paymentItem = item.getPaymentMethod();
                }

                String expiryMonth = null, expiryYear = null;
                if (paymentItem != null) {
                    subtitle = paymentItem.getSubtitle();
                    expiryMonth = paymentItem.getExpiryMonthText();
                    expiryYear = paymentItem.getExpiryYearText();
                }
                // Only an empty subtitle counts as absent; a null subtitle, as when the item or
                // its payment method is null, leaves showSubtitle true.
                showSubtitle = !"".equals(subtitle);

                text = primaryText.getResources().getString(R.string.expiryDateFormat, expiryMonth, expiryYear);

                if (showSubtitle) {
                    // These local bits choose which texts are read below: 0x80 with a subtitle,
                    // 0x10 and 0x40 without. Each path holds a bit of 0x90, so the title is read
                    // in both cases.
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }

            ObservableBoolean select = item != null ? item.isSelected : null;
            // Registers the item's selection flag as local field 0, or drops the registration when
            // it is null, so toggling the flag calls onFieldChange and sets 0x1.
            updateRegistration(0, select);

            if (select != null) {
                isSelected = select.get();
            }
        }

        String title = null;
        if ((dirtyFlags & 0x90L) != 0 && paymentItem != null) {
            title = paymentItem.getTitle();
        }

        String typeName = null;
        if ((dirtyFlags & 0x40L) != 0 && paymentItem != null) {
            typeName = paymentItem.getTypeName();
        }

        String displayText = null;
        if ((dirtyFlags & 0xAL) != 0) {
            // Without a subtitle the title moves to the first line and the type name takes its place
            if (!showSubtitle) {
                subtitle = title;
            }
            if (!showSubtitle) {
                title = typeName;
            }
            // For example, with an empty subtitle and the title ABC, the first line becomes ABC, a
            // comma and a space, then the formatted expiry, and the second line shows the type
            // name.
            displayText = subtitle + ", " + text;
        }

        if ((dirtyFlags & 0xAL) != 0) {
            TextViewBindingAdapter.setText(primaryText, displayText);
            TextViewBindingAdapter.setText(secondaryText, title);
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full rebind, since they stay the same for this
            // instance.
            this.contentLayout.setOnClickListener(this.rowClickListener);
            this.iconView.setOnClickListener(this.iconClickListener);
        }

        if ((dirtyFlags & 0xBL) != 0) {
            // Also runs for 0x1 alone, so a selection change updates only the selected state.
            this.contentLayout.setSelected(isSelected);
        }
    }
}
