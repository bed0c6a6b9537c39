/*
 * Binds a permit row's charging views to a PermitItemBase view model and forwards the row's user
 * actions to a TimeSlotListener presenter. Observable fields read from the view model are
 * registered under local ids 0 to 6. When one of them changes, onFieldChange sets a matching dirty
 * bit; setViewModel, setPresenter and invalidateAll set bits 0x80, 0x100 and 0x200.
 * executeBindings takes and clears those bits, recomputes only the visibility, checked and enabled
 * values whose inputs changed, and applies them. It then hands the view model and presenter to the
 * three included child bindings and runs their bindings. Switch, slider and click callbacks arrive
 * through handler objects tagged with source ids, and they read the current presenter at event
 * time.
 */
package app.ui.binding;



import bindings.IncludeWarningMessageArrowBinding;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.CheckedHandler;
import callback.SliderListener;
import app.parking4.PermitItemBase;
import app.payment.PaymentItem;
import app.presenter.TimeSlotListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import se.obtelix.pbolaget.android.service.models.charging.ChargingCapableAreas;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

public class PermitChargingBinding extends ParkingSliderBinding2 implements ClickHandler.ClickCallback, SliderListener.SliderCallback, CheckedHandler.CheckedCallback {

    /**
     * Ten binding slots: 0 to 6 hold views of this layout (charging section, root layout, switch,
     * expanded section, session section, slider, action button) and 7 to 9 hold the included child
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout chargingSection;
    private final SwitchMaterial chargingSwitch;
    private final LinearLayout expandedSection;
    private final IncludeWarningMessageArrowBinding warningMessage;
    private final ChargingSessionCardBinding socketSelect;
    private final ChargingSessionBinding paymentSelect;
    private final MaterialButton actionButton;
    private final LinearLayout sessionSection;
    private final View.OnClickListener payClickListener;
    private final ParkingSlider.OnStateChangedListener sliderListener;
    private final View.OnClickListener clickListener;
    private final CompoundButton.OnCheckedChangeListener checkedListener;

    static {
        // The warning-message layout is included inside slot 3 (the expanded section) and bound
        // into slot 7; the socket and payment layouts are included inside slot 4 (the session
        // section) and bound into slots 8 and 9.
        includes.setIncludes(3, new String[]{"include_warning_message_arrow"}, new int[]{7},
                new int[]{R.layout.include_warning_message_arrow});
        includes.setIncludes(4, new String[]{"view_permit_charging_select_socket", "view_permit_charging_select_payment"},
                new int[]{8, 9},
                new int[]{R.layout.view_permit_charging_select_socket, R.layout.view_permit_charging_select_payment});
        // Null, so mapBindings maps no views by id alone.
        viewsWithIds = null;
    }

    public PermitChargingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the ten-slot array that the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private PermitChargingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local field ids this binding registers (0 to 6, see
        // onFieldChange); slots 1 and 5 are the root layout and slider held by the superclass.
        super(bindingComponent, root, 7
                , (ConstraintLayout) bindings[1], (ParkingSlider) bindings[5]
        );
        this.rootLayout.setTag(null);
        this.chargingSection = (LinearLayout) bindings[0];
        this.chargingSection.setTag(null);
        this.chargingSwitch = (SwitchMaterial) bindings[2];
        this.chargingSwitch.setTag(null);
        this.expandedSection = (LinearLayout) bindings[3];
        this.expandedSection.setTag(null);
        this.warningMessage = (IncludeWarningMessageArrowBinding) bindings[7];
        // Registering the child as contained routes any rebind the child requests through this
        // binding, so both rebind in one pass.
        setContainedBinding(this.warningMessage);
        this.sessionSection = (LinearLayout) bindings[4];
        this.sessionSection.setTag(null);
        this.socketSelect = (ChargingSessionCardBinding) bindings[8];
        setContainedBinding(this.socketSelect);
        this.paymentSelect = (ChargingSessionBinding) bindings[9];
        setContainedBinding(this.paymentSelect);
        this.actionButton = (MaterialButton) bindings[6];
        this.actionButton.setTag(null);
        this.parkingSlider.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 2);
        sliderListener = new SliderListener(this, 3);
        payClickListener = new ClickHandler(this, 4);
        checkedListener = new CheckedHandler(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listeners and sets
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit; every mask over the low ten bits tested in
                // executeBindings contains it, so it forces every value to be recomputed and
                // applied, and it alone attaches listeners and the warning text.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated too, since hasPendingBindings and executeBindings consult them
        // alongside this binding.
        warningMessage.invalidateAll();
        socketSelect.invalidateAll();
        paymentSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit in this binding's own flags means a pass is due; otherwise each child is
            // asked in turn and the first with pending work decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (warningMessage.hasPendingBindings()) {
            return true;
        }
        if (socketSelect.hasPendingBindings()) {
            return true;
        }
        if (paymentSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for the viewModel and presenter ids; a value of the wrong type for
        // either fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PermitItemBase) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((TimeSlotListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only bit 0x100 is set here. That bit feeds nothing but the presenter hand-off to the
     * children, since clicks read this.mPresenter when they happen.
     */
    @Override
    public void setPresenter(TimeSlotListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PermitItemBase ViewModel) {
        // 0x80 is in every view-model-derived mask, so replacing the view model recomputes all
        // visibilities, the switch and the slider, and re-sends the model to both child bindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 charging
        // session, 1 status text, 2 vehicle, 3 show-warning, 4 selected, 5 payment, 6
        // show-details; the handlers set bits 0x1 through 0x40 in that same order.
        switch (localFieldId) {
            case 0 :
                return onChangeSessionState((ObservableField<?>) object, fieldId);
            case 1 :
                return onChangeStatusText((ObservableField<?>) object, fieldId);
            case 2 :
                return onChangeVehicleState((ObservableField<?>) object, fieldId);
            case 3 :
                return onChangeWarningState((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSelectedState((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangePaymentState((ObservableField<?>) object, fieldId);
            case 6 :
                return onChangeDetailsState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSessionState(ObservableField<?> viewModelChargingSession, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set and ObservableBoolean.set
        // raise) marks the flags; any other field id is ignored and reports no change. The six
        // handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusText(ObservableField<?> viewModelStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicleState(ObservableField<?> viewModelVehicle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWarningState(ObservableBoolean viewModelShowWarning, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedState(ObservableBoolean viewModelSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentState(ObservableField<?> viewModelPayment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailsState(ObservableBoolean viewModelShowDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving while binding sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PermitItemBase viewModel = this.mViewModel;
        TimeSlotListener presenter = this.mPresenter;
        ObservableBoolean viewModelSelected;
        ChargingSession chargingSession;
        boolean sessionMissing;
        ObservableField<Vehicle> viewModelVehicle;
        Vehicle vehicle;
        boolean hasVehicle;
        boolean detailsHidden;
        int rootLayoutVisibility;
        int actionButtonVisibility;
        boolean selected;
        // The high bits of dirtyFlags record which branch each condition took.
        if ((dirtyFlags & 0x2ffL) != 0L) {
            // 0x299 covers session, show-warning, selected, view model and full rebind: the inputs
            // of the root layout, action button, switch, expanded section and session section.
            if ((dirtyFlags & 0x299L) != 0L) {
                ObservableField<ChargingSession> viewModelChargingSession;
                if (viewModel != null) {
                    viewModelChargingSession = viewModel.chargingSession;
                    viewModelSelected = viewModel.getSelected();
                } else {
                    viewModelChargingSession = null;
                    viewModelSelected = null;
                }
                // Re-registering on each pass keeps the observed objects in step with the current
                // view model; a null unregisters the slot.
                updateRegistration(0, viewModelChargingSession);
                updateRegistration(4, viewModelSelected);
                if (viewModelChargingSession != null) {
                    chargingSession = viewModelChargingSession.get();
                } else {
                    chargingSession = null;
                }
                if (viewModelSelected != null) {
                    selected = viewModelSelected.get();
                } else {
                    selected = false;
                }
                if (selected) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
                sessionMissing = chargingSession == null;
                // 0x281 narrows to session, view model or full rebind, the only inputs of the
                // root-layout and action-button visibilities.
                if ((dirtyFlags & 0x281L) != 0L) {
                    if (sessionMissing) {
                        dirtyFlags |= 0x20000L | 134217728L;
                    } else {
                        dirtyFlags |= 0x10000L | 67108864L;
                    }
                }
                if ((dirtyFlags & 0x299L) != 0L) {
                    if (sessionMissing) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x281L) != 0L) {
                    // Exactly one of the two is shown: with no session the root layout shows and
                    // the action button hides, and with a session the reverse holds.
                    rootLayoutVisibility = sessionMissing ? View.VISIBLE : View.GONE;
                    actionButtonVisibility = sessionMissing ? View.GONE : View.VISIBLE;
                } else {
                    // These zeros are never applied, because setVisibility for these views is
                    // guarded by the same 0x281 bits, which are clear here.
                    rootLayoutVisibility = 0;
                    actionButtonVisibility = 0;
                }
            } else {
                sessionMissing = false;
                selected = false;
                rootLayoutVisibility = 0;
                actionButtonVisibility = 0;
                chargingSession = null;
                viewModelSelected = null;
            }
            // 0x2b6 covers vehicle, status text, payment, selected, view model and full rebind:
            // the chain that decides the slider.
            if ((dirtyFlags & 0x2b6L) != 0L) {
                if (viewModel != null) {
                    viewModelVehicle = viewModel.vehicle;
                } else {
                    viewModelVehicle = null;
                }
                updateRegistration(2, viewModelVehicle);
                if (viewModelVehicle != null) {
                    vehicle = viewModelVehicle.get();
                } else {
                    vehicle = null;
                }
                // The vehicle-present branch bit 0x200000000 gates reading the status text below.
                hasVehicle = vehicle != null;
                if (hasVehicle) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            } else {
                viewModelVehicle = null;
                vehicle = null;
                hasVehicle = false;
            }
            // 0x2c4 covers vehicle, show-details, view model and full rebind: the inputs of the
            // charging-section visibility.
            if ((dirtyFlags & 0x2c4L) != 0L) {
                ObservableBoolean viewModelShowDetails;
                if (viewModel != null) {
                    viewModelShowDetails = viewModel.getShowDetails();
                } else {
                    viewModelShowDetails = null;
                }
                updateRegistration(6, viewModelShowDetails);
                // A null show-details observable counts as false, so details are treated as
                // hidden.
                detailsHidden = !(viewModelShowDetails != null ? viewModelShowDetails.get() : false);
                if (detailsHidden) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            } else {
                detailsHidden = false;
            }
        } else {
            sessionMissing = false;
            detailsHidden = false;
            viewModelVehicle = null;
            chargingSession = null;
            viewModelSelected = null;
            rootLayoutVisibility = 0;
            selected = false;
            vehicle = null;
            hasVehicle = false;
            actionButtonVisibility = 0;
        }
        boolean vehicleHasStatus;
        // Status text is read and observed only when a vehicle is present; with no vehicle it
        // counts as absent.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            ObservableField<String> viewModelStatusText;
            if (viewModel != null) {
                viewModelStatusText = viewModel.statusText;
            } else {
                viewModelStatusText = null;
            }
            updateRegistration(1, viewModelStatusText);
            vehicleHasStatus = (viewModelStatusText != null ? viewModelStatusText.get() : null) != null;
        } else {
            vehicleHasStatus = false;
        }
        boolean hideChargingSection;
        // Runs only when details are shown (branch bit 0x400000); the section is then hidden if no
        // vehicle is set.
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (viewModel != null) {
                viewModelVehicle = viewModel.vehicle;
            }
            updateRegistration(2, viewModelVehicle);
            hideChargingSection = (viewModelVehicle != null ? viewModelVehicle.get() : vehicle) == null;
        } else {
            hideChargingSection = false;
        }
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (viewModel != null) {
                viewModelSelected = viewModel.getSelected();
            }
            updateRegistration(4, viewModelSelected);
            if (viewModelSelected != null) {
                selected = viewModelSelected.get();
            }
            if ((dirtyFlags & 0x299L) != 0L) {
                if (selected) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        }
        // Either reason hides the charging section: details hidden, or details shown with no
        // vehicle. Only when neither holds (branch bit 0x40000000) are charging areas looked up.
        if ((dirtyFlags & 0x2c4L) != 0L) {
            if (detailsHidden) {
                hideChargingSection = true;
            }
            if (hideChargingSection) {
                dirtyFlags |= 0x80000000L;
            } else {
                dirtyFlags |= 0x40000000L;
            }
        } else {
            hideChargingSection = false;
        }
        // vehicleHasStatus ends true only when a vehicle exists and the status text is non-null;
        // its branch bit 0x80000 gates reading the payment.
        if ((dirtyFlags & 0x2b6L) != 0L) {
            if (!hasVehicle) {
                vehicleHasStatus = false;
            }
            if (vehicleHasStatus) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        } else {
            vehicleHasStatus = false;
        }
        boolean selectedWithoutSession;
        if ((dirtyFlags & 0x299L) != 0L) {
            // True only when selected with no charging session; for example, selected true with a
            // null session gives true, and any present session gives false whatever selected is.
            selectedWithoutSession = sessionMissing ? selected : false;
            if (selectedWithoutSession) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
        } else {
            selectedWithoutSession = false;
        }
        ObservableBoolean viewModelShowWarning;
        boolean showWarning;
        // Show-warning is read here only for selected without a session; the 0x2000000000 block
        // further down reads it for any selected row.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (viewModel != null) {
                viewModelShowWarning = viewModel.getShowWarning();
            } else {
                viewModelShowWarning = null;
            }
            updateRegistration(3, viewModelShowWarning);
            if (viewModelShowWarning != null) {
                showWarning = viewModelShowWarning.get();
            } else {
                showWarning = false;
            }
        } else {
            viewModelShowWarning = null;
            showWarning = false;
        }
        boolean noChargingAreas;
        // Reached only when the charging section is not already hidden; a null areas object or a
        // null or empty number list counts as no charging areas.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            ChargingCapableAreas areas;
            if (viewModel != null) {
                areas = viewModel.getChargingAreas();
            } else {
                areas = null;
            }
            List<Integer> areaNumbers;
            if (areas != null) {
                areaNumbers = areas.getAreaNumbers();
            } else {
                areaNumbers = null;
            }
            noChargingAreas = (areaNumbers != null ? areaNumbers.size() : 0) == 0;
        } else {
            noChargingAreas = false;
        }
        boolean hasPayment;
        // Payment is read and observed only when vehicle and status text are both present.
        if ((dirtyFlags & 0x80000L) != 0L) {
            ObservableField<PaymentItem> viewModelPayment;
            if (viewModel != null) {
                viewModelPayment = viewModel.payment;
            } else {
                viewModelPayment = null;
            }
            updateRegistration(5, viewModelPayment);
            hasPayment = (viewModelPayment != null ? viewModelPayment.get() : null) != null;
        } else {
            hasPayment = false;
        }
        // hasPayment ends true only when vehicle, status text and payment are all present; it
        // enables the slider and, together with selected, shows it.
        if ((dirtyFlags & 0x2b6L) != 0L) {
            if (!vehicleHasStatus) {
                hasPayment = false;
            }
            if (hasPayment) {
                dirtyFlags |= 0x20000000L;
            } else {
                dirtyFlags |= 0x10000000L;
            }
        } else {
            hasPayment = false;
        }
        int expandedSectionVisibility;
        if ((dirtyFlags & 0x299L) != 0L) {
            boolean warningVisible;
            // The expanded section shows only when selected, without a session and with
            // show-warning true; any other mix hides it.
            if (selectedWithoutSession) {
                warningVisible = showWarning;
            } else {
                warningVisible = false;
            }
            dirtyFlags |= warningVisible ? 8192L : 4096L;
            expandedSectionVisibility = warningVisible ? View.VISIBLE : View.GONE;
        } else {
            expandedSectionVisibility = 0;
        }
        int chargingSectionVisibility;
        if ((dirtyFlags & 0x2c4L) != 0L) {
            // GONE when hidden for details or vehicle, or when no charging areas exist. For
            // example, details shown, a vehicle set and area numbers [3] give VISIBLE.
            if (hideChargingSection) {
                noChargingAreas = true;
            }
            dirtyFlags |= noChargingAreas ? 32768L : 16384L;
            chargingSectionVisibility = noChargingAreas ? View.GONE : View.VISIBLE;
        } else {
            chargingSectionVisibility = 0;
        }
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (viewModel != null) {
                viewModelSelected = viewModel.getSelected();
            }
            updateRegistration(4, viewModelSelected);
            if (viewModelSelected != null) {
                selected = viewModelSelected.get();
            }
            if ((dirtyFlags & 0x299L) != 0L) {
                if (selected) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        }
        int sliderVisibility;
        // The slider shows only when hasPayment and selected both hold; for example, hasPayment
        // true with selected false gives GONE, while setEnabled still receives true.
        if ((dirtyFlags & 0x2b6L) != 0L) {
            boolean sliderShown;
            if (hasPayment) {
                sliderShown = selected;
            } else {
                sliderShown = false;
            }
            dirtyFlags |= sliderShown ? 2048L : 1024L;
            sliderVisibility = sliderShown ? View.VISIBLE : View.GONE;
        } else {
            sliderVisibility = 0;
        }
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            if (viewModel != null) {
                viewModelShowWarning = viewModel.getShowWarning();
            }
            updateRegistration(3, viewModelShowWarning);
            if (viewModelShowWarning != null) {
                showWarning = viewModelShowWarning.get();
            }
        }
        boolean noSelectedWarning;
        if ((dirtyFlags & 0x299L) != 0L) {
            // noSelectedWarning is false only when selected and show-warning are both true; for
            // example, selected true with show-warning false gives true.
            noSelectedWarning = !(!selected ? false : showWarning);
            if (noSelectedWarning) {
                dirtyFlags |= 0x8000000000L;
            } else {
                dirtyFlags |= 0x4000000000L;
            }
        } else {
            noSelectedWarning = false;
        }
        // sessionShown starts true only for selected with show-warning (branch bit 0x4000000000)
        // and a session present, then becomes true whenever no selected warning applies. So the
        // session section hides only for selected, show-warning and no session.
        boolean sessionShown = (dirtyFlags & 0x4000000000L) != 0L && chargingSession != null;
        int sessionSectionVisibility;
        if ((dirtyFlags & 0x299L) != 0L) {
            if (noSelectedWarning) {
                sessionShown = true;
            }
            dirtyFlags |= sessionShown ? 33554432L : 16777216L;
            sessionSectionVisibility = sessionShown ? View.VISIBLE : View.GONE;
        } else {
            sessionSectionVisibility = 0;
        }
        // Each view is written only when a bit in its input mask was dirty, so views whose inputs
        // did not change are left untouched.
        if ((0x281L & dirtyFlags) != 0L) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x2c4L) != 0L) {
            // The charging-section visibility is passed to ParkingViewBinders.animateVisibility
            // instead of being set directly.
            ParkingViewBinders.animateVisibility(this.chargingSection, chargingSectionVisibility);
        }
        if ((0x290L & dirtyFlags) != 0L) {
            // CompoundButtonBindingAdapter.setChecked skips the call when the switch already has
            // that state, so rebinding does not fire the checked listener needlessly.
            CompoundButtonBindingAdapter.setChecked(this.chargingSwitch, selected);
        }
        // Listeners and the warning title and message are set only on a full rebind, that is,
        // after construction or an explicit invalidateAll.
        if ((0x200L & dirtyFlags) != 0L) {
            // The inverse-binding listener is null, so the switch's checked state does not flow
            // back into a binding variable; changes reach the presenter only through
            // checkedListener.
            CompoundButtonBindingAdapter.setListeners(this.chargingSwitch, checkedListener, null);
            this.warningMessage.getRoot().setOnClickListener(clickListener);
            this.warningMessage.setTitle(getRoot().getResources().getString(R.string.charging_warning_title));
            this.warningMessage.setMessage(getRoot().getResources().getString(R.string.charging_warning_message));
            this.actionButton.setOnClickListener(payClickListener);
            this.parkingSlider.setOnParkingSliderStateChangedListener(sliderListener);
        }
        if ((dirtyFlags & 0x299L) != 0L) {
            this.expandedSection.setVisibility(expandedSectionVisibility);
            this.sessionSection.setVisibility(sessionSectionVisibility);
        }
        // The presenter reaches the children only when it is replaced (0x100) or on a full rebind.
        if ((0x300L & dirtyFlags) != 0L) {
            this.socketSelect.setSessionActions(presenter);
            this.paymentSelect.setState(presenter);
        }
        if ((0x280L & dirtyFlags) != 0L) {
            // The children receive the view model only when it is replaced or on a full rebind.
            this.socketSelect.setSessionViewModel(viewModel);
            this.paymentSelect.setModel(viewModel);
        }
        if ((dirtyFlags & 0x2b6L) != 0L) {
            this.parkingSlider.setVisibility(sliderVisibility);
        }
        // 0x2a6 leaves out selected, so a selection change alone does not touch the enabled state,
        // which depends on the payment chain only.
        if ((dirtyFlags & 0x2a6L) != 0L) {
            this.parkingSlider.setEnabled(hasPayment);
        }
        // Runs each child's pending bindings now, so the included layouts reflect the values just
        // handed to them in this same pass.
        ViewDataBinding.executeBindingsOn(warningMessage);
        ViewDataBinding.executeBindingsOn(socketSelect);
        ViewDataBinding.executeBindingsOn(paymentSelect);
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
            // Source 4 is the action button and source 2 the warning message; each reads the
            // presenter at click time and does nothing when it is null.
            switch(sourceId) {
                case 4: {
                    TimeSlotListener presenter = this.mPresenter;
                    if (presenter != null) {
                        presenter.onDayChanged();
                    }
                     break;
                }
                case 2: {
                    TimeSlotListener presenter = this.mPresenter;
                    if (presenter != null) {
                        presenter.onSlotsCleared();
                    }
                     break;
                }
            }
    }

    @Override
    public final void onCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // The switch is the only checked source (id 1), so sourceId is not examined; the new
        // checked state and the current view model go to the presenter.
        PermitItemBase viewModel = this.mViewModel;
        TimeSlotListener presenter = this.mPresenter;
        if (presenter != null) {
            presenter.onSlotEnabled(callbackArg_1, viewModel);
        }
    }

    @Override
    public final void onSliderChanged(int sourceId , ParkingSlider callbackArg_0, boolean callbackArg_1) {
        // The slider is the only slider source (id 3), so sourceId is not examined; a null
        // presenter drops the event.
        PermitItemBase viewModel = this.mViewModel;
        TimeSlotListener presenter = this.mPresenter;
        if (presenter != null) {
            presenter.onSlotSliderChanged(viewModel, callbackArg_0, callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
