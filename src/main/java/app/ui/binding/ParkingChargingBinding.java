/*
 * Binds a charging and parking card to a VehicleParkingViewModel and a ParkingListener presenter.
 * Five observable model fields are registered under local ids 0–4: status, title, progress, count
 * and ready. Changes to them, and both setters, set bits in mDirtyFlags and request a rebind.
 * executeBindings takes those bits and reads the model. It derives the area title, charge-code
 * subtitle, status label, switch state and the visibilities of the details, charging, payment and
 * pool sections. It applies only the views whose masks match, then runs the two included bindings.
 * The switch and three click targets call back into presenter methods.
 */
package app.ui.binding;



import bindings.IncludeWarningMessageArrowBinding;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import callback.CheckedHandler;
import se.obtelix.pbolaget.android.R;
import app.presenter.ParkingListener;
import app.res.BR;
import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import app.ui.util.ParkingViewBinders;
import app.parking4.VehicleParkingViewModel;
/**
 * Dirty bits: 0x1 status, 0x2 title, 0x4 progress, 0x8 count, 0x10 ready, 0x20 model set, 0x40
 * presenter set, 0x80 full invalidation. Bits from 0x100 upward are set only inside
 * executeBindings to record derived branches.
 */
public class ParkingChargingBinding extends CartItemBinding implements
        CheckedHandler.CheckedCallback,
        ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 and 4 hold included layouts whose bindings land in slots 12 and 13 of the
        // 16-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(3,
                new String[]{"include_warning_message_arrow"},
                new int[]{12},
                new int[]{R.layout.include_warning_message_arrow});
        sIncludes.setIncludes(4,
                new String[]{"view_parking_pool_charging_select_payment"},
                new int[]{13},
                new int[]{R.layout.view_parking_pool_charging_select_payment});

        sViewsWithIds = new SparseIntArray();

        // The two icons have ids but no tags, so they are mapped to slots 14 and 15.
        sViewsWithIds.put(R.id.poolIcon, 14);
        sViewsWithIds.put(R.id.statusIcon, 15);
    }

    /**
     * Starts with every bit set, so pending work is reported until invalidateAll narrows it to
     * 0x80.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout paymentLayout;

    private final SwitchMaterial chargingSwitch;

    private final LinearLayout detailsLayout;

    private final IncludeWarningMessageArrowBinding warningMessageInclude;

    private final LinearLayout chargingLayout;

    private final ImageGridBinding paymentSelectInclude;

    private final MaterialCardView poolCard;

    private final TextView statusText;

    private final MaterialButton actionButton;

    private final MaterialCardView warningCard;

    private final CompoundButton.OnCheckedChangeListener switchListener;

    private final View.OnClickListener warningClickListener;

    private final View.OnClickListener actionClickListener;

    private final View.OnClickListener poolClickListener;

    public ParkingChargingBinding(
            DataBindingComponent bindingComponent,
            View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ParkingChargingBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 5 is the number of observable registrations, local ids 0 to 4 as handled in
        // onFieldChange.
        super(bindingComponent, root, 5,

                (TextView) bindings[10],
                (MaterialButton) bindings[11],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[9],
                (ImageView) bindings[14],
                (ImageView) bindings[15]);

        title.setTag(null);
        button.setTag(null);
        container.setTag(null);
        subtitle.setTag(null);
        paymentLayout = (LinearLayout) bindings[0];
        paymentLayout.setTag(null);
        chargingSwitch = (SwitchMaterial) bindings[2];
        chargingSwitch.setTag(null);
        detailsLayout = (LinearLayout) bindings[3];
        detailsLayout.setTag(null);
        warningMessageInclude = (IncludeWarningMessageArrowBinding) bindings[12];
        // Makes the included binding a child of this one. hasPendingBindings, invalidateAll and
        // executeBindings below also forward to it.
        setContainedBinding(warningMessageInclude);
        chargingLayout = (LinearLayout) bindings[4];
        chargingLayout.setTag(null);
        paymentSelectInclude = (ImageGridBinding) bindings[13];
        setContainedBinding(paymentSelectInclude);
        poolCard = (MaterialCardView) bindings[5];
        poolCard.setTag(null);
        statusText = (TextView) bindings[6];
        statusText.setTag(null);
        actionButton = (MaterialButton) bindings[7];
        actionButton.setTag(null);
        warningCard = (MaterialCardView) bindings[8];
        warningCard.setTag(null);

        setRootTag(root);

        // Handler ids: 1 is the switch, 2 the warning include root, 3 actionButton and 4 the
        // inherited button. onClick and onCheckedChanged dispatch on these ids.
        switchListener = new CheckedHandler(this, 1);
        warningClickListener = new ClickHandler(this, 2);
        actionClickListener = new ClickHandler(this, 3);
        poolClickListener = new ClickHandler(this, 4);

        invalidateAll();
    }

    /**
     * Called for local id 4, the model's ready field. Bit 0x10 feeds the payment layout mask 0xb0.
     */
    private boolean onChangeSessionState(ObservableBoolean sessionState, int id) {
        if (id != BR._all) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Called for local id 3, the model's count field. Bit 0x8 feeds the switch, section and pool
     * card masks.
     */
    private boolean onChangeWarningVisible(ObservableBoolean warningVisible, int id) {
        if (id != BR._all) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Called for local id 1, the model's title field. Bit 0x2 feeds only the status text mask
     * 0xa2.
     */
    private boolean onChangeSessionId(ObservableField<String> chargeId, int id) {
        if (id != BR._all) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Called for local id 0, the model's status field that holds the ChargingSession.
     */
    private boolean onChangeSessionName(ObservableField<ChargingSession> sessionName, int id) {
        if (id != BR._all) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Called for local id 2, the model's progress field. Bit 0x4 feeds the details and charging
     * section mask 0xad.
     */
    private boolean onChangePaymentEnabled(ObservableBoolean paymentEnabled, int id) {
        if (id != BR._all) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Work is pending if this binding or either included binding has dirty state.
        if (warningMessageInclude.hasPendingBindings()) {
            return true;
        }

        if (paymentSelectInclude.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 falls in every mask executeBindings tests. Both includes are invalidated too,
            // so the whole card rebinds.
            mDirtyFlags = 0x80L;
        }

        warningMessageInclude.invalidateAll();
        paymentSelectInclude.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:
                return onChangeSessionName((ObservableField<ChargingSession>) object, fieldId);

            case 1:
                return onChangeSessionId((ObservableField<String>) object, fieldId);

            case 2:
                return onChangePaymentEnabled((ObservableBoolean) object, fieldId);

            case 3:
                return onChangeWarningVisible((ObservableBoolean) object, fieldId);

            case 4:
                return onChangeSessionState((ObservableBoolean) object, fieldId);

        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The model and presenter are read once, so each presenter call gets the values seen at
        // the moment of the event.
        VehicleParkingViewModel model = viewModel;

        ParkingListener presenterVar = presenter;

        boolean presenterVarNotNull = false;

        switch (sourceId) {

            // The warning include's click asks for a refresh and, unlike the other cases, passes
            // no model.
            case 2:
                if (presenterVar != null) {
                    presenterVar.onRefreshParkings();
                }

                break;

            case 3:
                if (presenterVar != null) {
                    presenterVarNotNull = true;
                }
                if (presenterVarNotNull) {
                    presenterVar.onParkingRemoved(model);
                }

                break;

            case 4:
                if (presenterVar != null) {
                    presenterVarNotNull = true;
                }
                if (presenterVarNotNull) {
                    presenterVar.onBack();
                }

                break;

        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton button, boolean isCheckedTmp) {
        VehicleParkingViewModel model = viewModel;

        ParkingListener presenterVar = presenter;

        boolean presenterVarNotNull = false;

        if (presenterVar != null) {
            presenterVarNotNull = true;
        }
        if (presenterVarNotNull) {
            // Passes the switch's new checked state together with the current model.
            presenterVar.onEnabledChanged(isCheckedTmp, model);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        if (BR.model == variableId) {

            setViewModel((VehicleParkingViewModel) value);

        } else if (BR.viewModel == variableId) {

            setPresenter((ParkingListener) value);

        } else {

            handled = false;

        }
        return handled;
    }

    /**
     * Bit 0x40 appears only in mask 0xc0 and is excluded by 0xbf. A new presenter therefore only
     * re-passes the presenter to the payment include.
     */
    @Override
    public void setPresenter(ParkingListener viewModel) {
        this.presenter = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(VehicleParkingViewModel chargingSession) {
        // Bit 0x20 is in every derivation mask, so a new model rederives all texts and
        // visibilities.
        this.viewModel = chargingSession;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        VehicleParkingViewModel model = viewModel;
        ParkingListener presenterVar = presenter;
        int gone = View.GONE;
        ChargingSession session;
        boolean chargingEnabled;
        String areaName;
        String chargeCodeText;
        boolean sessionMissing;
        int chargeButtonVisibility;
        String title;
        boolean hasTitle;
        boolean noActiveParking;
        int paymentVisibility;

        // 0xbf is every input bit except the presenter bit. A presenter-only change skips all
        // derivation.
        if ((dirtyFlags & 0xbfL) != 0) {
            long sessionFlags = dirtyFlags & 0xadL;
            if (sessionFlags != 0) {
                ObservableField<ChargingSession> sessionField;
                ObservableBoolean enabledField;
                if (model != null) {
                    sessionField = model.status;
                    enabledField = model.count;
                } else {
                    sessionField = null;
                    enabledField = null;
                }
                // Moves observation of ids 0 and 3 to the current model's status and count fields.
                updateRegistration(0, sessionField);
                updateRegistration(3, enabledField);

                if (sessionField != null) {
                    session = sessionField.get();
                } else {
                    session = null;
                }
                if (enabledField != null) {
                    chargingEnabled = enabledField.get();
                } else {
                    chargingEnabled = false;
                }
                // 0x8000000 marks that count is true. It gates the read of progress below, so
                // progress is only registered and read while count is true.
                if (sessionFlags != 0) {
                    if (chargingEnabled) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }

                // 0xa1 covers status, model and full invalidation.
                long textFlags = dirtyFlags & 0xa1L;
                if (textFlags != 0) {
                    String chargeAreaName;
                    String chargeCode;
                    if (session != null) {
                        chargeAreaName = session.getChargeAreaName();
                        chargeCode = session.getChargeCode();
                    } else {
                        chargeAreaName = null;
                        chargeCode = null;
                    }
                    // Trims the area name; for example, " Lot A " becomes "Lot A".
                    areaName = chargeAreaName != null ? chargeAreaName.trim() : null;
                    chargeCodeText = this.subtitle.getResources().getString(R.string.chargeCode, new Object[]{String.valueOf(chargeCode)});
                } else {
                    chargeCodeText = null;
                    areaName = null;
                }

                sessionMissing = session == null;
                if (textFlags != 0) {
                    dirtyFlags |= sessionMissing ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0xadL) != 0) {
                    dirtyFlags |= sessionMissing ? 0x2000000L : 0x1000000L;
                }
                // The button is hidden when the status field holds no session and shown otherwise.
                if ((dirtyFlags & 0xa1L) != 0 && sessionMissing) {
                    chargeButtonVisibility = View.GONE;
                } else {
                    chargeButtonVisibility = View.VISIBLE;
                }
            } else {
                // 0 equals View.VISIBLE, so visibility locals that skip derivation default to
                // visible, though the matching view is not updated then.
                chargeButtonVisibility = 0;
                chargeCodeText = null;
                session = null;
                chargingEnabled = false;
                areaName = null;
                sessionMissing = false;
            }

            long titleFlags = dirtyFlags & 0xa2L;
            if (titleFlags != 0) {
                ObservableField<String> titleField;
                if (model != null) {
                    titleField = model.title;
                } else {
                    titleField = null;
                }
                updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
                // 0x800 records a present title; it is tested below to build the "label:title"
                // text.
                hasTitle = title != null;
                if (titleFlags != 0) {
                    if (hasTitle) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                title = null;
                hasTitle = false;
            }

            long poolFlags = dirtyFlags & 0xa9L;
            if (poolFlags != 0) {
                ParkingPool pool;
                if (model != null) {
                    pool = model.getParkingPool();
                } else {
                    pool = null;
                }
                // True when the model, its pool or the pool's activeParkingId is null.
                noActiveParking = (pool != null ? pool.activeParkingId : null) == null;
                if (poolFlags != 0) {
                    dirtyFlags |= noActiveParking ? 0x200000000L : 0x100000000L;
                }
            } else {
                noActiveParking = false;
            }

            long readyFlags = dirtyFlags & 0xb0L;
            if (readyFlags != 0) {
                ObservableBoolean readyField;
                if (model != null) {
                    readyField = model.ready;
                } else {
                    readyField = null;
                }
                updateRegistration(4, readyField);
                boolean ready;
                if (readyField != null) {
                    ready = readyField.get();
                } else {
                    ready = false;
                }
                if (readyFlags != 0) {
                    dirtyFlags |= ready ? 0x200L : 0x100L;
                }
                // Payment is shown only while ready is true. A missing model or field counts as
                // false, so payment is hidden.
                paymentVisibility = ready ? View.VISIBLE : View.GONE;
            } else {
                paymentVisibility = 0;
            }
        } else {
            noActiveParking = false;
            paymentVisibility = 0;
            chargeButtonVisibility = 0;
            chargeCodeText = null;
            session = null;
            chargingEnabled = false;
            areaName = null;
            sessionMissing = false;
            title = null;
            hasTitle = false;
        }

        boolean progress;
        ObservableBoolean progressField;
        // progress stays false unless count was true in this pass.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (model != null) {
                progressField = model.progress;
            } else {
                progressField = null;
            }
            updateRegistration(2, progressField);
            if (progressField != null) {
                progress = progressField.get();
            } else {
                progress = false;
            }
        } else {
            progressField = null;
            progress = false;
        }

        String statusTextValue;
        if ((dirtyFlags & 0x800L) != 0) {
            // The titleLabel text, a colon, then the title. For example, title ABC gives the label
            // followed by ":ABC".
            statusTextValue = statusText.getResources().getString(R.string.titleLabel) + ":" + title;
        } else {
            statusTextValue = null;
        }

        long progressFlags = dirtyFlags & 0xadL;
        boolean showProgress;
        // showProgress is true only when the status holds no session and count is true. 0x20000
        // later triggers a second read of progress.
        if (progressFlags != 0) {
            if (sessionMissing) {
                showProgress = chargingEnabled;
            } else {
                showProgress = false;
            }
            if (progressFlags != 0) {
                if (showProgress) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            showProgress = false;
        }

        // From here on sessionMissing also requires that no parking is active.
        long statusFlags = dirtyFlags & 0xa9L;
        // Container visibility is computed with the narrowed sessionMissing.
        int statusLayoutVisibility;
        if (statusFlags != 0) {
            if (!noActiveParking) {
                sessionMissing = false;
            }
            if (statusFlags != 0) {
                dirtyFlags |= sessionMissing ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                dirtyFlags |= sessionMissing ? 0x80000L : 0x40000L;
            }
            // Example: no session and no active parking gives VISIBLE. A present session, or an
            // active parking, gives GONE.
            statusLayoutVisibility = (dirtyFlags & 0xa1L) != 0 && !sessionMissing ? View.GONE : View.VISIBLE;
        } else {
            statusLayoutVisibility = 0;
            sessionMissing = false;
        }

        // Without a title, the noTitle string replaces the label text. With no title, model or
        // full-invalidation bit, the text is cleared.
        if ((dirtyFlags & 0xa2L) != 0) {
            if (!hasTitle) {
                statusTextValue = statusText.getResources().getString(R.string.noTitle);
            }
        } else {
            statusTextValue = null;
        }

        long switchFlags = dirtyFlags & 0xadL;
        boolean showCharging;
        boolean notCharging;
        // notCharging is false only when count and progress are both true.
        if (switchFlags != 0) {
            showCharging = true;
            notCharging = !(chargingEnabled ? progress : false);
            if (switchFlags != 0) {
                if (notCharging) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        } else {
            showCharging = true;
            notCharging = false;
        }

        long cardFlags = dirtyFlags & 0xa9L;
        int poolCardVisibility;
        // The pool card shows only when there is no session, no active parking and count is true.
        // If any of these fails, it is GONE.
        if (cardFlags != 0) {
            boolean canCharge;
            if (sessionMissing) {
                canCharge = chargingEnabled;
            } else {
                canCharge = false;
            }
            if (cardFlags != 0) {
                dirtyFlags |= canCharge ? 0x20000000L : 0x10000000L;
            }
            if (!canCharge) {
                poolCardVisibility = View.GONE;
            } else {
                poolCardVisibility = View.VISIBLE;
            }
        } else {
            poolCardVisibility = 0;
        }

        // Reads progress again from the model when showProgress was set.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (model != null) {
                progressField = model.progress;
            }
            updateRegistration(2, progressField);
            if (progressField != null) {
                progress = progressField.get();
            }
        }

        // sessionPresent requires the count-and-progress branch bit and a non-null session.
        boolean sessionPresent = (dirtyFlags & 0x40000000L) != 0 && session != null;
        long layoutFlags = dirtyFlags & 0xadL;
        int detailsVisibility;
        int chargingVisibility;
        // Details show only when there is no session, count is true and progress is true. The
        // charging layout hides only when count and progress are true and there is no session. For
        // example, count true, progress true and session null gives details VISIBLE and charging
        // GONE.
        if (layoutFlags != 0) {
            if (!showProgress) {
                progress = false;
            }
            if (!notCharging) {
                showCharging = sessionPresent;
            }
            if (layoutFlags != 0) {
                dirtyFlags |= progress ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xadL) != 0) {
                dirtyFlags |= showCharging ? 0x200000L : 0x100000L;
            }
            detailsVisibility = progress ? View.VISIBLE : View.GONE;
            chargingVisibility = showCharging ? View.VISIBLE : gone;
        } else {
            detailsVisibility = 0;
            chargingVisibility = 0;
        }

        // The warning card is animated to the same visibility as the button, so both appear
        // together when a session exists.
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.title, areaName);
            this.button.setVisibility(chargeButtonVisibility);
            this.container.setVisibility(statusLayoutVisibility);
            TextViewBindingAdapter.setText(this.subtitle, chargeCodeText);
            ParkingViewBinders.animateVisibility(this.warningCard, chargeButtonVisibility);
        }
        // Listeners and the warning strings never change, so they are set only on full
        // invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            this.button.setOnClickListener(poolClickListener);
            CompoundButtonBindingAdapter.setListeners(this.chargingSwitch, switchListener, null);
            this.warningMessageInclude.getRoot().setOnClickListener(warningClickListener);
            this.warningMessageInclude.setTitleText(getRoot().getResources().getString(R.string.warningTitle));
            this.warningMessageInclude.setMessageText(getRoot().getResources().getString(R.string.warningMessage));
            this.actionButton.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            this.paymentLayout.setVisibility(paymentVisibility);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // The switch's checked state mirrors the model's count field.
            CompoundButtonBindingAdapter.setChecked(this.chargingSwitch, chargingEnabled);
        }
        if ((dirtyFlags & 0xadL) != 0) {
            this.detailsLayout.setVisibility(detailsVisibility);
            this.chargingLayout.setVisibility(chargingVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The presenter is handed to the payment include as its grid model, and the view model
            // as its grid state.
            this.paymentSelectInclude.setGridModel(presenterVar);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.paymentSelectInclude.setGridState(model);
        }
        if ((dirtyFlags & 0xa9L) != 0) {
            this.poolCard.setVisibility(poolCardVisibility);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
        }

        // Includes run after this binding's own views, so they see the values set above in the
        // same pass.
        executeBindingsOn(warningMessageInclude);
        executeBindingsOn(paymentSelectInclude);
    }
}
