/*
 * Binds a charging-session list item to a VehicleParkingViewModel held as the grid state, and
 * sends both of its clicks to a ParkingListener held as the grid model. Setters and observable
 * callbacks OR bits into dirtyFlags and request a rebind. executeBindings takes and clears them,
 * reads the state's status, message, title, count and vehicle observables and re-registers them.
 * It then hands each view's visibility to ParkingViewBinders.animateVisibility. Bits 1, 2, 4, 8
 * and 16 stand for local fields 0 to 4, bit 32 for the state, bit 64 for the model and bit 128 for
 * a full rebind.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.payment.PaymentItem;
import app.parking4.VehicleParkingViewModel;
import app.presenter.ParkingListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import app.util.CardTypeUtils;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public class ChargingSessionBinding3 extends ImageGridBinding implements ClickHandler.ClickCallback {

    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The four grid images have ids but no bindings, and go to slots 10 to 13.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.gridImageOne, 10);
        viewIdMap.put(R.id.gridImageTwo, 11);
        viewIdMap.put(R.id.gridImageThree, 12);
        viewIdMap.put(R.id.gridImageFour, 13);
    }

    /**
     * All bits are set until the constructor's invalidateAll resets the value to 128.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final MaterialCardView paymentCard;
    private final LinearLayout detailsLayout;
    private final TextView titleText;
    private final TextView detailsText;
    private final MaterialButton actionButton;
    private final ConstraintLayout sessionLayout;
    private final MaterialCardView vehicleCard;
    private final TextView paymentTypeText;
    private final TextView paymentTitleText;
    private final View.OnClickListener sessionClickListener;
    private final View.OnClickListener actionClickListener;

    /**
     * mapBindings fills a fourteen-slot array from the inflated root: slots 0 to 9 hold the bound
     * views and slots 10 to 13 come from viewIdMap.
     */
    public ChargingSessionBinding3(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 14, includes, viewIdMap));
    }

    /**
     * No included binding here, so only this binding's own bits count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 128 is in every mask in executeBindings, so the next pass rewrites all views and installs
     * both click listeners again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Local field ids follow the registrations in executeBindings: 0 state.status, 1
     * state.message, 2 state.title, 3 state.vehicle, 4 state.count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSession((ObservableField) object, fieldId);
            case 1:
                return onChangeSessionInfo((ObservableField) object, fieldId);
            case 2:
                return onChangeDetailsText((ObservableField) object, fieldId);
            case 3:
                return onChangeVehicle((ObservableField) object, fieldId);
            case 4:
                return onChangeChargingActive((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Id 1 (action button) and id 2 (session layout) both pass the current state, which may be
     * null, to the model's onParkingSelected. Both are read at click time; nothing happens without
     * a model.
     */
    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
            case 1:
                final VehicleParkingViewModel state = gridState;
                final ParkingListener model = gridModel;

                final boolean hasModel = model != null;
                if (hasModel) {
                    model.onParkingSelected(state);
                }

                break;
            case 2:
                final VehicleParkingViewModel state_1 = gridState;
                final ParkingListener model_1 = gridModel;

                final boolean hasModel_1 = model_1 != null;
                if (hasModel_1) {
                    model_1.onParkingSelected(state_1);
                }
                break;
        }
    }

    /**
     * BR.state expects a VehicleParkingViewModel and BR.model a ParkingListener. Any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.state == variableId) {
            setGridState((VehicleParkingViewModel) variable);
        } else if (BR.model == variableId) {
            setGridModel((ParkingListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 64 is in no mask in executeBindings; onClick reads the model only when a click happens.
     */
    @Override
    public void setGridModel(ParkingListener model) {
        this.gridModel = model;
        synchronized (this) {
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Bit 32 is in every state mask, so a new state recomputes all derived values and re-registers
     * the new state's observables.
     */
    @Override
    public void setGridState(VehicleParkingViewModel state) {
        this.gridState = state;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    /**
     * Flags are copied and cleared under the lock. hiddenVisibility is 8 (View.GONE), and
     * rootHidden starts true, so the root stays hidden unless a true count finds a vehicle.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VehicleParkingViewModel state = gridState;
        int hiddenVisibility = 8;
        boolean rootHidden = true;
        String paymentTypeName;
        String paymentTitleLabel;
        int vehicleCardVisibility;
        String itemTitle;
        String itemTypeName;
        int sessionLayoutVisibility;
        int paymentCardVisibility;
        boolean inactive;
        int detailsLayoutVisibility;
        // 191 covers bits 1, 2, 4, 8, 16, 32 and 128; only a change of model (bit 64) skips this
        // block.
        if ((dirtyFlags & 191L) != 0) {
            // Bit 1 (status changed), bit 32 or bit 128: the ChargingSession is read again.
            long sessionFlags = dirtyFlags & 161L;
            if (sessionFlags != 0) {
                ObservableField status;
                if (state != null) {
                    status = state.status;
                } else {
                    status = null;
                }
                updateRegistration(0, status);
                ChargingSession session;
                if (status != null) {
                    session = (ChargingSession) status.get();
                } else {
                    session = null;
                }
                String paymentTitle;
                if (session != null) {
                    paymentTypeName = session.getPaymentTypeName();
                    paymentTitle = session.getPaymentTitle();
                } else {
                    paymentTypeName = null;
                    paymentTitle = null;
                }
                boolean sessionNull = session == null;
                if (sessionFlags != 0) {
                    dirtyFlags |= sessionNull ? 32768L : 16384L;
                }
                // formatDigitsLabel is called even when the session or its payment title is null;
                // its result goes to paymentTitleText.
                paymentTitleLabel = CardTypeUtils.formatDigitsLabel(getRoot().getContext(), paymentTitle);
                // The vehicle card shows only while a session is present: a null session gives 8
                // (GONE), otherwise 0 (VISIBLE).
                vehicleCardVisibility = sessionNull ? 8 : 0;
            } else {
                paymentTitleLabel = null;
                vehicleCardVisibility = 0;
                paymentTypeName = null;
            }

            // Bit 2 (message changed), bit 32 or bit 128: the PaymentItem is read again.
            long messageFlags = dirtyFlags & 162L;
            if (messageFlags != 0) {
                ObservableField message;
                if (state != null) {
                    message = state.message;
                } else {
                    message = null;
                }
                updateRegistration(1, message);
                PaymentItem item;
                if (message != null) {
                    item = (PaymentItem) message.get();
                } else {
                    item = null;
                }
                boolean itemNull = item == null;
                if (messageFlags != 0) {
                    if (itemNull) {
                        dirtyFlags = dirtyFlags | 131072L | 524288L;
                    } else {
                        dirtyFlags = dirtyFlags | 65536L | 262144L;
                    }
                }
                if (item != null) {
                    itemTitle = item.getTitle();
                    itemTypeName = item.getTypeName();
                } else {
                    itemTypeName = null;
                    itemTitle = null;
                }
                // The details layout and the session layout exclude each other. With an item,
                // details show and the session layout is gone; without one, it is the reverse.
                detailsLayoutVisibility = itemNull ? 8 : 0;
                sessionLayoutVisibility = itemNull ? 0 : 8;
            } else {
                itemTypeName = null;
                sessionLayoutVisibility = 0;
                itemTitle = null;
                detailsLayoutVisibility = 0;
            }

            // Bit 4 (title changed), bit 32 or bit 128. Only whether the title string is null
            // matters here.
            long titleFlags = dirtyFlags & 164L;
            if (titleFlags != 0) {
                ObservableField title;
                if (state != null) {
                    title = state.title;
                } else {
                    title = null;
                }
                updateRegistration(2, title);
                boolean titleNull = (title != null ? (String) title.get() : null) == null;
                if (titleFlags != 0) {
                    dirtyFlags |= titleNull ? 2048L : 1024L;
                }
                // The payment card is gone while the title is null and visible otherwise, so an
                // empty title still shows it.
                paymentCardVisibility = titleNull ? 8 : 0;
            } else {
                paymentCardVisibility = 0;
            }

            // 184 is 128 | 32 | 16 | 8, so a vehicle change also recomputes count and, through it,
            // the root.
            long activeFlags = dirtyFlags & 184L;
            if (activeFlags != 0) {
                ObservableBoolean chargingActive;
                if (state != null) {
                    chargingActive = state.count;
                } else {
                    chargingActive = null;
                }
                updateRegistration(4, chargingActive);
                // A null state or a null count counts as false, that is, inactive.
                inactive = !(chargingActive != null ? chargingActive.get() : false);
                if (activeFlags != 0) {
                    // 8192 marks inactive and 4096 marks active; the vehicle read below tests
                    // 4096.
                    if (inactive) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
            } else {
                inactive = false;
            }
        } else {
            inactive = false;
            detailsLayoutVisibility = 0;
            paymentTitleLabel = null;
            paymentCardVisibility = 0;
            itemTypeName = null;
            sessionLayoutVisibility = 0;
            vehicleCardVisibility = 0;
            paymentTypeName = null;
            itemTitle = null;
        }

        // The vehicle is only read while the flag is active
        boolean vehicleNull;
        // With count false or no state, the field-3 registration is not updated either.
        // vehicleNull stays false, which does not matter because rootHidden then keeps its initial
        // true.
        if ((dirtyFlags & 4096L) != 0) {
            ObservableField vehicle;
            if (state != null) {
                vehicle = state.vehicle;
            } else {
                vehicle = null;
            }
            updateRegistration(3, vehicle);
            vehicleNull = (vehicle != null ? (Vehicle) vehicle.get() : null) == null;
        } else {
            vehicleNull = false;
        }

        // The root is hidden while the flag is inactive or no vehicle is set
        long rootFlags = dirtyFlags & 184L;
        int rootVisibility;
        if (rootFlags != 0) {
            // Worked cases: count true with a vehicle gives rootHidden false and 0 (VISIBLE).
            // Count true without a vehicle gives true and 8 (GONE). Count false keeps the initial
            // true, so 8.
            if (!inactive) {
                rootHidden = vehicleNull;
            }
            if (rootFlags != 0) {
                dirtyFlags |= rootHidden ? 512L : 256L;
            }
            rootVisibility = rootHidden ? hiddenVisibility : 0;
        } else {
            rootVisibility = 0;
        }

        // The root's visibility is rewritten only for bits 8, 16, 32 or 128.
        if ((dirtyFlags & 184L) != 0) {
            ParkingViewBinders.animateVisibility(rootLayout, rootVisibility);
        }
        if ((dirtyFlags & 164L) != 0) {
            ParkingViewBinders.animateVisibility(paymentCard, paymentCardVisibility);
        }
        if ((dirtyFlags & 162L) != 0) {
            ParkingViewBinders.animateVisibility(detailsLayout, detailsLayoutVisibility);
            // titleText shows the item's type name and detailsText its title.
            TextViewBindingAdapter.setText(titleText, itemTypeName);
            TextViewBindingAdapter.setText(detailsText, itemTitle);
            ParkingViewBinders.animateVisibility(sessionLayout, sessionLayoutVisibility);
        }
        // Listeners are installed only on a full rebind: the action button sends id 1 and the
        // session layout sends id 2.
        if ((dirtyFlags & 128L) != 0) {
            this.actionButton.setOnClickListener(actionClickListener);
            this.sessionLayout.setOnClickListener(sessionClickListener);
        }
        // The vehicle card and both payment texts depend only on the session.
        if ((dirtyFlags & 161L) != 0) {
            ParkingViewBinders.animateVisibility(vehicleCard, vehicleCardVisibility);
            TextViewBindingAdapter.setText(paymentTypeText, paymentTypeName);
            TextViewBindingAdapter.setText(paymentTitleText, paymentTitleLabel);
        }
    }


    /**
     * Slots 0 to 9 are the bound views assigned below. The superclass receives the grid images
     * from slots 11, 12, 10 and 13, in that order, and 5 is the number of local field ids, 0 to 4.
     */
    private ChargingSessionBinding3(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 5
                , (ImageView) views[11], (ImageView) views[12], (ImageView) views[10], (ImageView) views[13]);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.paymentCard = (MaterialCardView) views[1];
        this.paymentCard.setTag(null);
        this.detailsLayout = (LinearLayout) views[2];
        this.detailsLayout.setTag(null);
        this.titleText = (TextView) views[3];
        this.titleText.setTag(null);
        this.detailsText = (TextView) views[4];
        this.detailsText.setTag(null);
        this.actionButton = (MaterialButton) views[5];
        this.actionButton.setTag(null);
        this.sessionLayout = (ConstraintLayout) views[6];
        this.sessionLayout.setTag(null);
        this.vehicleCard = (MaterialCardView) views[7];
        this.vehicleCard.setTag(null);
        this.paymentTypeText = (TextView) views[8];
        this.paymentTypeText.setTag(null);
        this.paymentTitleText = (TextView) views[9];
        this.paymentTitleText.setTag(null);
        setRootTag(root);
        // Both listeners call onClick with their id. They are assigned before invalidateAll,
        // because its pass installs them.
        this.sessionClickListener = new ClickHandler(this, 2);
        this.actionClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) marks bit 16; other property ids return false. The other
     * onChange methods do the same for bits 4, 1, 2 and 8.
     */
    private boolean onChangeChargingActive(ObservableBoolean chargingActive, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 2, state.title.
     */
    private boolean onChangeDetailsText(ObservableField detailsText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 0, state.status: the session behind the vehicle card and the payment texts.
     */
    private boolean onChangeSession(ObservableField session, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 1, state.message: the payment item behind the details and session layouts.
     */
    private boolean onChangeSessionInfo(ObservableField sessionInfo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 3, state.vehicle. It is registered only while count is true, and bit 8 reaches the
     * root through mask 184.
     */
    private boolean onChangeVehicle(ObservableField vehicle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }


}
