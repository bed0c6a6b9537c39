/*
 * Binds a charging-session list item to a PermitItemBase model and a TimeSlotListener. Setters and
 * change callbacks on six observable model fields set bits in dirtyFlags and request a rebind.
 * executeBindings() then takes and clears those bits, reads only the model fields whose bits are
 * set, and updates the matching views. The root row is shown only when showDetails and selected
 * are both true and a vehicle is present. The action button and the empty-category area both
 * forward the current model to the listener when clicked.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.parking4.PermitItemBase;
import app.payment.PaymentItem;
import app.presenter.TimeSlotListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import app.util.CardTypeUtils;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public class ChargingSessionBinding extends IconGridBinding implements ClickHandler.ClickCallback {
    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Lets mapBindings place the four movement-indicator views, looked up by id, in slots 11–14 of
     * the view array; the private constructor hands those slots to the superclass.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * Attached to emptyCategoryLayout; its ClickHandler carries id 2, which selects the second
     * branch of onClick().
     */
    private final View.OnClickListener emptyCategoryClickListener;

    /**
     * Attached to actionButton; its ClickHandler carries id 1, the first branch of onClick().
     */
    private final View.OnClickListener actionButtonClickListener;
    /**
     * Pending-change bits: 1 chargingSession, 2 payment, 4 showDetails, 8 statusText, 16 vehicle,
     * 32 selected, 64 model, 128 listener, 256 full rebind. Outside the constructor, each read and
     * write is made under synchronized (this), and bits from 512 up are set only on the local copy
     * in executeBindings().
     */
    private long dirtyFlags;

    private final LinearLayout rootLayout;

    private final MaterialCardView labelCard;
    private final LinearLayout categoryLayout;

    private final TextView paymentTitleView;
    private final TextView categoryDescriptionView;
    private final TextView categoryTitleView;
    private final MaterialButton actionButton;

    private final ConstraintLayout emptyCategoryLayout;

    private final MaterialCardView sessionCard;
    private final LinearLayout categoryDetailsLayout;
    private final TextView paymentTypeView;

    static {
        includedLayouts = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.left_movement_indicator, 11);
        viewsWithIds.put(R.id.down_movement_indicator, 12);
        viewsWithIds.put(R.id.parking_movement_indicator, 13);
        viewsWithIds.put(R.id.right_movement_indicator, 14);
    }

    public ChargingSessionBinding(androidx.databinding.DataBindingComponent component, View view) {
        // The layout maps to 15 view slots: 0–10 are the bound views kept in this class and 11–14
        // are the indicators.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, includedLayouts, viewsWithIds));
    }

    private ChargingSessionBinding(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
        // The 6 is the number of observable local fields (ids 0–5) that this binding registers
        // through updateRegistration(). The indicator views are passed in slot order 12, 13, 11,
        // 14, so reordering them here swaps which view the superclass gets.
        super(component, view, 6, (ImageView) views[12], (ImageView) views[13], (ImageView) views[11], (ImageView) views[14]);
        // invalidateAll() at the end of the constructor overwrites this, leaving only the full-rebind bit 256.
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) views[0];
        this.rootLayout = linearLayout;
        // setTag(null) clears the binding tag each view carried in the layout; every bound view
        // below gets the same treatment.
        linearLayout.setTag(null);
        MaterialCardView materialCardView = (MaterialCardView) views[1];
        this.labelCard = materialCardView;
        materialCardView.setTag(null);
        TextView textView = (TextView) views[10];
        this.paymentTitleView = textView;
        textView.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) views[2];
        this.categoryLayout = linearLayout2;
        linearLayout2.setTag(null);
        TextView textView2 = (TextView) views[3];
        this.categoryDescriptionView = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) views[4];
        this.categoryTitleView = textView3;
        textView3.setTag(null);
        MaterialButton materialButton = (MaterialButton) views[5];
        this.actionButton = materialButton;
        materialButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[6];
        this.emptyCategoryLayout = constraintLayout;
        constraintLayout.setTag(null);
        MaterialCardView materialCardView2 = (MaterialCardView) views[7];
        this.sessionCard = materialCardView2;
        materialCardView2.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) views[8];
        this.categoryDetailsLayout = linearLayout3;
        linearLayout3.setTag(null);
        TextView textView4 = (TextView) views[9];
        this.paymentTypeView = textView4;
        textView4.setTag(null);
        // Links this binding to its root view, which is how the data binding library later finds
        // the binding for that view.
        setRootTag(view);
        // Both listeners must exist before invalidateAll(), because the full rebind it schedules
        // attaches them to the views.
        this.emptyCategoryClickListener = new ClickHandler(this, 2);
        this.actionButtonClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Each change handler marks its own bit only for a whole-object change (BR._all). Any other
     * field id returns false and leaves the flags untouched.
     */
    private boolean onSessionChanged(androidx.databinding.ObservableField field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 (selected) feeds only the root-visibility chain under mask 0x174.
     */
    private boolean onChargingInfoChanged(androidx.databinding.ObservableBoolean field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 also makes selected and vehicle be re-read, since both sit behind showDetails in
     * executeBindings().
     */
    private boolean onChargingStatusChanged(androidx.databinding.ObservableBoolean field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 drives the category texts and the two category layouts whose visibilities are
     * opposite.
     */
    private boolean onCategoryChanged(androidx.databinding.ObservableField field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 affects only the label card's visibility.
     */
    private boolean onLabelChanged(androidx.databinding.ObservableField field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 re-runs the root-visibility chain, but the vehicle itself is read only if showDetails
     * and selected are both true.
     */
    private boolean onVehicleChanged(androidx.databinding.ObservableField field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true even when only the listener bit 128 is pending, though executeBindings() redraws nothing
        // for that bit.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so the next executeBindings() recomputes every view and attaches the
            // click listeners.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0–5 must match the ids passed to l0 in executeBindings(). Any other id returns false.
        if (localFieldId == 0) {
            // Each cast assumes the object registered under that id in executeBindings(); a
            // mismatch throws ClassCastException.
            return onSessionChanged((androidx.databinding.ObservableField) object, fieldId);
        }
        if (localFieldId == 1) {
            return onCategoryChanged((androidx.databinding.ObservableField) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChargingStatusChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 3) {
            return onLabelChanged((androidx.databinding.ObservableField) object, fieldId);
        }
        if (localFieldId == 4) {
            return onVehicleChanged((androidx.databinding.ObservableField) object, fieldId);
        }
        if (localFieldId != 5) {
            return false;
        }
        return onChargingInfoChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }

    @Override
    public final void onClick(int id, View view) {
        // Both branches read model and listener at click time, so later setModel() or setState()
        // calls take effect without a rebind. A null listener makes the click do nothing, and a
        // null model is passed through as is.
        if (id == 1) {
            PermitItemBase permitItemBase = this.model;
            TimeSlotListener timeSlotListener = this.state;
            boolean hasListener = false;
            if (timeSlotListener != null) {
                hasListener = true;
            }
            if (hasListener) {
                timeSlotListener.onSlotSelected(permitItemBase);
            }
        } else if (id == 2) {
            PermitItemBase permitItemBase2 = this.model;
            TimeSlotListener timeSlotListener2 = this.state;
            boolean hasListener2 = false;
            if (timeSlotListener2 != null) {
                hasListener2 = true;
            }
            if (hasListener2) {
                timeSlotListener2.onSlotSelected(permitItemBase2);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Values are cast without checks, so a wrong type throws ClassCastException; any other
        // variableId returns false.
        if (BR.model == variableId) {
            setModel((PermitItemBase) value);
            return true;
        } else if (BR.listener != variableId) {
            return false;
        } else {
            setState((TimeSlotListener) value);
            return true;
        }
    }

    @Override
    public void setState(TimeSlotListener timeSlotListener) {
        // This stores the listener despite the method name. Bit 128 appears in no mask in executeBindings(), so
        // this call alone changes no view.
        this.state = timeSlotListener;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setModel(PermitItemBase permitItemBase) {
        // Bit 64 is in masks 0x141, 0x142, 0x174, 0x148 and 0x140, so every view except the click
        // listeners is recomputed. The chargingSession, payment, showDetails and statusText fields
        // of the new model are registered afresh, while selected and vehicle are registered only
        // if the visibility chain reaches them.
        this.model = permitItemBase;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Taking and zeroing the bits under the lock means a change arriving mid-binding sets new
        // bits for the next pass instead of being cleared unseen.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PermitItemBase permitItemBase = this.model;
        String paymentTypeName;
        String paymentTitleText;
        int sessionVisibility;
        String title;
        String description;
        int emptyCategoryVisibility;
        boolean statusMissing;
        int labelVisibility;
        boolean buttonEnabled;
        int categoryVisibility;
        // 0x17f covers every source bit except 128, so a listener-only change skips all model
        // reads below.
        if ((flags & 0x17fL) != 0) {
            // Session values are read for bit 1, 64 or 256. With a null model or an empty
            // chargingSession field, both texts become null and the session card gets 8
            // (View.GONE); otherwise it gets 0 (View.VISIBLE).
            long sessionDirty = flags & 0x141L;
            if (sessionDirty != 0) {
                androidx.databinding.ObservableField sessionField;
                if (permitItemBase != null) {
                    sessionField = permitItemBase.chargingSession;
                } else {
                    sessionField = null;
                }
                // Registering local field 0 with the current chargingSession field, or with null
                // when there is no model, ties onSessionChanged() to the field of the model now
                // set.
                updateRegistration(0, sessionField);
                ChargingSession session;
                if (sessionField != null) {
                    session = (ChargingSession) sessionField.get();
                } else {
                    session = null;
                }
                String paymentTitle;
                if (session != null) {
                    paymentTypeName = session.getPaymentTypeName();
                    paymentTitle = session.getPaymentTitle();
                } else {
                    paymentTitle = null;
                    paymentTypeName = null;
                }
                boolean sessionIsNull = session == null;
                if (sessionDirty != 0) {
                    flags |= sessionIsNull ? 16384L : 8192L;
                }
                // The raw payment title, null included, is handed to
                // CardTypeUtils.formatDigitsLabel together with the root view's context.
                paymentTitleText = CardTypeUtils.formatDigitsLabel(getRoot().getContext(), paymentTitle);
                sessionVisibility = sessionIsNull ? 8 : 0;
            } else {
                paymentTitleText = null;
                sessionVisibility = 0;
                paymentTypeName = null;
            }
            // With a null payment, categoryLayout and categoryDetailsLayout get 8 and
            // emptyCategoryLayout gets 0, and title and description are null. With a payment the
            // values swap, so exactly one of the two groups is visible.
            long categoryDirty = flags & 0x142L;
            if (categoryDirty != 0) {
                androidx.databinding.ObservableField categoryField;
                if (permitItemBase != null) {
                    categoryField = permitItemBase.payment;
                } else {
                    categoryField = null;
                }
                updateRegistration(1, categoryField);
                PaymentItem category;
                if (categoryField != null) {
                    category = (PaymentItem) categoryField.get();
                } else {
                    category = null;
                }
                boolean categoryIsNull = category == null;
                if (categoryDirty != 0) {
                    if (categoryIsNull) {
                        flags = flags | 0x100000L | 4194304L;
                    } else {
                        flags = flags | 0x80000L | 2097152L;
                    }
                }
                if (category != null) {
                    title = category.getTitle();
                    description = category.getSubtitle();
                } else {
                    description = null;
                    title = null;
                }
                categoryVisibility = categoryIsNull ? 8 : 0;
                emptyCategoryVisibility = categoryIsNull ? 0 : 8;
            } else {
                description = null;
                emptyCategoryVisibility = 0;
                title = null;
                categoryVisibility = 0;
            }
            // showDetails is read for bits 4, 16, 32, 64 or 256 because the whole root-visibility
            // chain starts from it. A null model or null field counts as false, which makes
            // statusMissing true.
            long statusDirty = flags & 0x174L;
            if (statusDirty != 0) {
                androidx.databinding.ObservableBoolean status;
                if (permitItemBase != null) {
                    status = permitItemBase.getShowDetails();
                } else {
                    status = null;
                }
                updateRegistration(2, status);
                statusMissing = !(status != null ? status.get() : false);
                if (statusDirty != 0) {
                    // 0x20000, set when showDetails is true, is what later allows selected to be
                    // read.
                    if (statusMissing) {
                        flags |= 0x40000L;
                    } else {
                        flags |= 0x20000L;
                    }
                }
            } else {
                statusMissing = false;
            }
            // The label card gets 8 only when statusText holds null; an empty string still yields
            // 0.
            long labelDirty = flags & 0x148L;
            if (labelDirty != 0) {
                androidx.databinding.ObservableField labelField;
                if (permitItemBase != null) {
                    labelField = permitItemBase.statusText;
                } else {
                    labelField = null;
                }
                updateRegistration(3, labelField);
                boolean labelIsNull = (labelField != null ? (String) labelField.get() : null) == null;
                if (labelDirty != 0) {
                    flags |= labelIsNull ? 4096L : 2048L;
                }
                labelVisibility = labelIsNull ? 8 : 0;
            } else {
                labelVisibility = 0;
            }
            // Bit 64 or 256 alone decides this, so changes to the other observable fields never
            // touch the button's enabled state.
            if ((flags & 0x140L) != 0) {
                // Enabled state comes from isExpired() only on a model change or full rebind,
                // because no bit tracks expiry itself. While expired, the button is disabled.
                buttonEnabled = !(permitItemBase != null ? permitItemBase.isExpired() : false);
            } else {
                buttonEnabled = false;
            }
        } else {
            // Reached only when bit 128 alone is set. Every value here is a placeholder, and no
            // view below is touched because each write sits behind a mask that excludes 128.
            statusMissing = false;
            labelVisibility = 0;
            paymentTitleText = null;
            sessionVisibility = 0;
            buttonEnabled = false;
            categoryVisibility = 0;
            description = null;
            emptyCategoryVisibility = 0;
            title = null;
            paymentTypeName = null;
        }
        boolean hidden;
        // selected is read, and registered as local field 5, only when showDetails is true.
        // Otherwise hidden stays false here and statusMissing forces it to true just below.
        if ((flags & 0x20000L) != 0) {
            androidx.databinding.ObservableBoolean info;
            if (permitItemBase != null) {
                info = permitItemBase.getSelected();
            } else {
                info = null;
            }
            updateRegistration(5, info);
            hidden = !(info != null ? info.get() : false);
        } else {
            hidden = false;
        }
        // At the end of this step, hidden is true when showDetails is false, or when selected is
        // false or missing.
        long visibilityDirty = flags & 0x174L;
        if (visibilityDirty != 0) {
            if (statusMissing) {
                hidden = true;
            }
            if (visibilityDirty != 0) {
                if (hidden) {
                    flags |= 0x10000L;
                } else {
                    flags |= 0x8000L;
                }
            }
        } else {
            hidden = false;
        }
        boolean hideRoot;
        // The vehicle is read, and registered as local field 4, only when 0x8000 was set, meaning
        // neither showDetails nor selected hid the row.
        if ((flags & 0x8000L) != 0) {
            androidx.databinding.ObservableField vehicleField;
            if (permitItemBase != null) {
                vehicleField = permitItemBase.vehicle;
            } else {
                vehicleField = null;
            }
            updateRegistration(4, vehicleField);
            hideRoot = (vehicleField != null ? (Vehicle) vehicleField.get() : null) == null;
        } else {
            hideRoot = false;
        }
        long rootDirty = flags & 0x174L;
        int rootVisibility;
        // Worked cases: showDetails false gives rootVisibility 8 without reading selected or
        // vehicle. showDetails true and selected false gives 8 without reading vehicle. With both
        // true, a vehicle gives 0 and a null vehicle gives 8.
        if (rootDirty != 0) {
            if (hidden) {
                hideRoot = true;
            }
            if (rootDirty != 0) {
                flags |= hideRoot ? 1024L : 512L;
            }
            rootVisibility = hideRoot ? 8 : 0;
        } else {
            rootVisibility = 0;
        }
        // Row visibility is re-applied for any bit in the chain, even when the computed value did
        // not change.
        if ((flags & 0x174L) != 0) {
            ParkingViewBinders.animateVisibility(this.rootLayout, rootVisibility);
        }
        if ((flags & 0x148L) != 0) {
            ParkingViewBinders.animateVisibility(this.labelCard, labelVisibility);
        }
        if ((flags & 0x141L) != 0) {
            // Both payment texts and the session card share mask 0x141, so they always change
            // together.
            TextViewBindingAdapter.setText(this.paymentTitleView, paymentTitleText);
            ParkingViewBinders.animateVisibility(this.sessionCard, sessionVisibility);
            TextViewBindingAdapter.setText(this.paymentTypeView, paymentTypeName);
        }
        if ((flags & 0x142L) != 0) {
            ParkingViewBinders.animateVisibility(this.categoryLayout, categoryVisibility);
            TextViewBindingAdapter.setText(this.categoryDescriptionView, description);
            TextViewBindingAdapter.setText(this.categoryTitleView, title);
            ParkingViewBinders.animateVisibility(this.emptyCategoryLayout, emptyCategoryVisibility);
            ParkingViewBinders.animateVisibility(this.categoryDetailsLayout, categoryVisibility);
        }
        // Shares the model-or-full-rebind mask with the isExpired() read above, so the button's
        // state is only ever set from a fresh value.
        if ((flags & 0x140L) != 0) {
            this.actionButton.setEnabled(buttonEnabled);
        }
        // Click listeners are attached only on the full rebind from invalidateAll().
        if ((flags & 0x100L) != 0) {
            this.actionButton.setOnClickListener(this.actionButtonClickListener);
            this.emptyCategoryLayout.setOnClickListener(this.emptyCategoryClickListener);
        }
    }
}
