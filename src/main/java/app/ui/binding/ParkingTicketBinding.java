/*
 * Binds the parking ticket card layout to two models: a ParkingChargingViewModel, passed in as the
 * ticket model, and a ParkingFormListener, passed in as the parking view model. Setters and
 * observable callbacks only set bits in mDirtyFlags under a lock and ask for a rebind.
 * executeBindings later takes those bits and reads only the observables they point to. It then
 * works out visibility for the slider, the charging rows, the permit and expanded sections, passes
 * both models to the included sub-bindings and flushes them. Clicks and slider changes go back
 * through onClick and onSliderChanged to the current models.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import charging.ChargingSessionStatus;
import app.parking4.ParkingChargingViewModel;
import app.presenter.ParkingFormListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import callback.SliderListener;
import app.ui.util.ParkingViewBinders;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.charging.StoppedChargingSession;
import se.obtelix.pbolaget.android.service.models.parking.DeletedParkingSession;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

/**
 * Card binding whose view slots come from one mapBindings array. It also acts as the callback
 * target for the slider listener (source id 1) and the click handler (source id 2) built in the
 * constructor.
 */
public class ParkingTicketBinding
        extends CardItemBinding2
        implements SliderListener.SliderCallback,
        ClickHandler.ClickCallback {

    /**
     * Describes which included layouts sit inside which parent view, so mapBindings can inflate
     * each one's binding into a known array slot.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // The size 27 matches the slot count passed to mapBindings; slots 0 through 26 are all
        // used below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(27);
        // Six included layouts placed under the view in slot 1 go to slots 13, 17, 18, 19, 21 and
        // 22, in the order of the name and layout arrays; all three arrays must keep the same
        // length and order.
        INCLUDES.setIncludes(
                1,
                new String[]{
                        "ticket_top_part",
                        "ticket_permit_charging_part",
                        "ticket_time_cost_part",
                        "ticket_charging_button",
                        "ticket_ended_time_cost",
                        "ticket_comment_part",
                },
                new int[]{
                        13,
                        17,
                        18,
                        19,
                        21,
                        22,
                },
                new int[]{
                        R.layout.ticket_top_part,
                        R.layout.ticket_permit_charging_part,
                        R.layout.ticket_time_cost_part,
                        R.layout.ticket_charging_button,
                        R.layout.ticket_ended_time_cost,
                        R.layout.ticket_comment_part,
                });
        // Payment, vehicle and charging parts sit under the view in slot 2, the same view later
        // held as chargingStatusLayout.
        INCLUDES.setIncludes(
                2,
                new String[]{
                        "ticket_payment_part",
                        "ticket_vehicle_part",
                        "ticket_charging_part",
                },
                new int[]{
                        14,
                        15,
                        16,
                },
                new int[]{
                        R.layout.ticket_payment_part,
                        R.layout.ticket_vehicle_part,
                        R.layout.ticket_charging_part,
                });
        // The expanded part sits under slot 11 (expandedPart), and the vt part below sits under
        // slot 12 (chargingButtonFrame), so hiding those containers hides these includes too.
        INCLUDES.setIncludes(
                11,
                new String[]{
                        "ticket_expanded_part",
                },
                new int[]{
                        20,
                },
                new int[]{
                        R.layout.ticket_expanded_part,
                });
        INCLUDES.setIncludes(
                12,
                new String[]{
                        "ticket_vt_part",
                },
                new int[]{
                        23,
                },
                new int[]{
                        R.layout.ticket_vt_part,
                });
    }

    /**
     * Views found by resource id rather than by binding tag, mapped to slots 24 to 26, which the
     * private constructor passes to the superclass.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ticket_card, 24);
        VIEWS_WITH_IDS.put(R.id.ticket_header, 25);
        VIEWS_WITH_IDS.put(R.id.ticket_title, 26);
    }

    /**
     * Outermost layout from slot 0; its tag is cleared in the constructor, and no binding logic
     * reads it afterwards.
     */
    private final LinearLayout ticketContainer;
    /**
     * Included sub-bindings from the slots listed in INCLUDES; each one gets the ticket model and,
     * except topPart, the parking view model in executeBindings.
     */
    private final SplitPanelBinding topPart;
    private final ProfileHeaderBinding paymentPart;
    private final CardTextBinding vehiclePart;
    private final TextStatsBinding chargingPart;
    private final ListItemBinding2 permitChargingPart;
    private final CardBinding chargingButtonPart;
    private final ProgressTextBinding endedTimeCostPart;
    private final DetailBinding2 commentPart;
    private final RowBinding timeCostPart;
    private final TextBinding expandedTicketPart;
    private final DialogBinding vtPart;
    /**
     * Shown only while the charging status equals STARTED.
     */
    private final LinearLayout startedLayout;
    /**
     * Visible only for an active session with no deleted and no stopped session; its state changes
     * go to sliderListener.
     */
    private final ParkingSlider parkingSlider;
    /**
     * Tapping this layout toggles the ticket's expanded state through clickListener; it shares
     * sessionViewsVisibility with expandedPart.
     */
    private final ConstraintLayout clickableLayout;
    /**
     * Hidden while the charging status is PENDING_STOPPED, and shown otherwise, including when the
     * status is null.
     */
    private final LinearLayout chargingStatusLayout;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final LinearLayout expandedPart;
    private final FrameLayout chargingButtonFrame;
    /**
     * Built once in the constructor and attached during the full rebind (bit 0x200), so replacing
     * a model never re-creates the listeners.
     */
    private final View.OnClickListener clickListener;
    private final ParkingSlider.OnStateChangedListener sliderListener;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces this with
     * just the full-rebind bit. Reads and writes happen inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 27-slot array using INCLUDES for the included
     * layouts and VIEWS_WITH_IDS for views found by id; the private constructor then casts each
     * slot.
     */
    public ParkingTicketBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true only for the two variable ids this layout declares, so a caller can tell
        // whether the value was taken; a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.ticketModel == variableId) {
            setTicketModel((ParkingChargingViewModel) value);
        } else {
            if (BR.parkingViewModel != variableId) {
                return false;
            }
            setParkingViewModel((ParkingFormListener) value);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // chargingSession, 1 deletedSession, 2 chargingStatus, 3 isEnded, 4 isExpanded, 5
        // stoppedSession, 6 parkingSession. Each slot sets its own dirty bit through the matching
        // handler.
        switch (localFieldId) {
            case 0: {
                return onChangeTicketFlag((ObservableField<?>) object, fieldId);
            }
            case 1: {
                return onChangeTimeCostFlag((ObservableField<?>) object, fieldId);
            }
            case 2: {
                return onChangeVehicleFlag((ObservableField<?>) object, fieldId);
            }
            case 3: {
                return onChangeStoppedFlag((ObservableBoolean) object, fieldId);
            }
            case 4: {
                return onChangeChargingFlag((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onChangeCommentFlag((ObservableField<?>) object, fieldId);
            }
            case 6: {
                return onChangeEndedFlag((ObservableField<?>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Handles slot 0, the chargingSession field. Only a whole-object change (BR._all) marks bit
     * 0x1; any other field id returns false and leads to no rebind.
     */
    private boolean onChangeTicketFlag(ObservableField<?> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, chargingStatus, marking bit 0x4, which feeds the status layouts and the
     * slider.
     */
    private boolean onChangeVehicleFlag(ObservableField<?> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, deletedSession, marking bit 0x2, which feeds the vt frame, the session views
     * and the slider.
     */
    private boolean onChangeTimeCostFlag(ObservableField<?> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 4, isExpanded, marking bit 0x10, which drives the expanded and collapsed views.
     */
    private boolean onChangeChargingFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, isEnded, marking bit 0x8, which drives the charging button's visibility.
     */
    private boolean onChangeStoppedFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 6, parkingSession, marking bit 0x40, which feeds the permit charging part and
     * the slider.
     */
    private boolean onChangeEndedFlag(ObservableField<?> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 5, stoppedSession, marking bit 0x20.
     */
    private boolean onChangeCommentFlag(ObservableField<?> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then each included sub-binding,
        // and returns true at the first one that still has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topPart.hasPendingBindings()) {
            return true;
        }
        if (paymentPart.hasPendingBindings()) {
            return true;
        }
        if (vehiclePart.hasPendingBindings()) {
            return true;
        }
        if (chargingPart.hasPendingBindings()) {
            return true;
        }
        if (permitChargingPart.hasPendingBindings()) {
            return true;
        }
        if (timeCostPart.hasPendingBindings()) {
            return true;
        }
        if (chargingButtonPart.hasPendingBindings()) {
            return true;
        }
        if (expandedTicketPart.hasPendingBindings()) {
            return true;
        }
        if (endedTimeCostPart.hasPendingBindings()) {
            return true;
        }
        if (commentPart.hasPendingBindings()) {
            return true;
        }
        if (vtPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: any finer bits are dropped because 0x200 alone passes
            // every mask tested in executeBindings.
            mDirtyFlags = 0x200L;
        }
        topPart.invalidateAll();
        paymentPart.invalidateAll();
        vehiclePart.invalidateAll();
        chargingPart.invalidateAll();
        permitChargingPart.invalidateAll();
        timeCostPart.invalidateAll();
        chargingButtonPart.invalidateAll();
        expandedTicketPart.invalidateAll();
        endedTimeCostPart.invalidateAll();
        commentPart.invalidateAll();
        vtPart.invalidateAll();
        // Invalidating the sub-bindings alone does not schedule this binding; requestRebind queues
        // the pass that runs executeBindings.
        requestRebind();
    }

    public void setTicketModel(ParkingChargingViewModel ticketModel) {
        // The model is kept in the inherited cardState field, which executeBindings, onClick and
        // onSliderChanged read back.
        this.cardState = ticketModel;
        synchronized (this) {
            // Bit 0x80 makes executeBindings re-read every observable of the new model and
            // re-register listeners on its fields, dropping those on the old model's fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.ticketModel);
        super.requestRebind();
    }

    public void setParkingViewModel(ParkingFormListener parkingViewModel) {
        // Kept in the inherited cardModel field; bit 0x100 only re-passes it to the sub-bindings
        // (mask 0x300) and reads no observables.
        this.cardModel = parkingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.parkingViewModel);
        super.requestRebind();
    }

    // Bits 0x1-0x40 mark the observed fields, 0x80 the ticket model,
    // 0x100 the parking view model and 0x200 a full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a copy and clearing under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into locals so the whole pass uses one consistent pair of models, even if a
        // setter runs meanwhile.
        ParkingChargingViewModel ticketModel = cardState;
        ParkingFormListener parkingViewModel = cardModel;
        StoppedChargingSession stoppedSessionGet = null;
        ObservableField<ChargingSession> chargingSessionField;
        ChargingSession chargingSessionGet;
        boolean noChargingSession;
        ObservableField<DeletedParkingSession> deletedSessionField;
        DeletedParkingSession deletedSessionGet;
        boolean noDeletedSession;
        boolean hasDeletedSession;
        ObservableField<ChargingSessionStatus> chargingStatusField;
        ChargingSessionStatus chargingStatusGet;
        boolean chargingStarted;
        int startedVisibility;
        int pendingStoppedVisibility;
        boolean expanded;
        int expandedVisibility;
        int collapsedVisibility;
        int expandedLabelVisibility;
        int collapsedLabelVisibility;
        boolean hasParkingSession;
        boolean noParkingSession;
        // 0x2ff is every bit except 0x100, so a change to the parking view model alone skips all
        // observable reads.
        if ((dirtyFlags & 0x2ffL) != 0L) {
            // 0x289 covers chargingSession (0x1), isEnded (0x8), the ticket model (0x80) and a
            // full rebind (0x200).
            if ((dirtyFlags & 0x289L) != 0L) {
                if (ticketModel != null) {
                    chargingSessionField = ticketModel.chargingSession;
                } else {
                    chargingSessionField = null;
                }
                // Registers a listener on the current field for slot 0; a null field clears that
                // slot's registration, so a null ticket model leaves nothing observed.
                updateRegistration(0, chargingSessionField);
                if (chargingSessionField != null) {
                    chargingSessionGet = chargingSessionField.get();
                } else {
                    chargingSessionGet = null;
                }
                noChargingSession = chargingSessionGet == null;
                // Records in high bits whether a charging session exists, so later steps read
                // isEnded only when there is none and re-read chargingSession only when needed.
                if ((dirtyFlags & 0x289L) != 0L) {
                    if (noChargingSession) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
            } else {
                noChargingSession = false;
                chargingSessionField = null;
                chargingSessionGet = null;
            }
            // 0x2a2 covers deletedSession (0x2) and stoppedSession (0x20) together with the model
            // and full-rebind bits.
            if ((dirtyFlags & 0x2a2L) != 0L) {
                if (ticketModel != null) {
                    deletedSessionField = ticketModel.deletedSession;
                } else {
                    deletedSessionField = null;
                }
                updateRegistration(1, deletedSessionField);
                if (deletedSessionField != null) {
                    deletedSessionGet = deletedSessionField.get();
                } else {
                    deletedSessionGet = null;
                }
                noDeletedSession = deletedSessionGet == null;
                // Both polarities get their own branch bit; the set-when-absent one later gates
                // the stoppedSession read for the vt frame.
                hasDeletedSession = deletedSessionGet != null;
                if ((dirtyFlags & 0x2a2L) != 0L) {
                    if (noDeletedSession) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x2a2L) != 0L) {
                    if (hasDeletedSession) {
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
            } else {
                deletedSessionField = null;
                deletedSessionGet = null;
                noDeletedSession = false;
                hasDeletedSession = false;
            }
            // A null status counts as neither STARTED nor PENDING_STOPPED; for example null gives
            // startedLayout GONE and chargingStatusLayout VISIBLE.
            if ((dirtyFlags & 0x284L) != 0L) {
                if (ticketModel != null) {
                    chargingStatusField = ticketModel.chargingStatus;
                } else {
                    chargingStatusField = null;
                }
                updateRegistration(2, chargingStatusField);
                if (chargingStatusField != null) {
                    chargingStatusGet = chargingStatusField.get();
                } else {
                    chargingStatusGet = null;
                }
                boolean pendingStopped;
                if (chargingStatusGet != null) {
                    // Compared with equals on the enum constant, so a null status never reaches
                    // these calls.
                    chargingStarted = chargingStatusGet.equals(ChargingSessionStatus.STARTED);
                    pendingStopped = chargingStatusGet.equals(ChargingSessionStatus.PENDING_STOPPED);
                } else {
                    chargingStarted = false;
                    pendingStopped = false;
                }
                if ((dirtyFlags & 0x284L) != 0L) {
                    if (chargingStarted) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x284L) != 0L) {
                    dirtyFlags |= pendingStopped ? 549755813888L : 274877906944L;
                }
                // STARTED makes startedLayout VISIBLE; PENDING_STOPPED makes chargingStatusLayout
                // GONE; any other status shows the status layout and hides the started layout.
                startedVisibility = chargingStarted ? View.VISIBLE : View.GONE;
                pendingStoppedVisibility = pendingStopped ? View.GONE : View.VISIBLE;
            } else {
                chargingStatusField = null;
                chargingStatusGet = null;
                startedVisibility = 0;
                chargingStarted = false;
                pendingStoppedVisibility = 0;
            }
            // Mask 0x290 covers isExpanded (0x10) with the model and full-rebind bits.
            if ((dirtyFlags & 0x290L) != 0L) {
                ObservableBoolean expandedField;
                if (ticketModel != null) {
                    expandedField = ticketModel.isExpanded;
                } else {
                    expandedField = null;
                }
                updateRegistration(4, expandedField);
                if (expandedField != null) {
                    expanded = expandedField.get();
                } else {
                    expanded = false;
                }
                if ((dirtyFlags & 0x290L) != 0L) {
                    if (expanded) {
                        dirtyFlags |= 0x800000L | 0x20000000L | 0x2000000000L | 35184372088832L;
                    } else {
                        dirtyFlags |= 0x400000L | 0x10000000L | 0x1000000000L | 17592186044416L;
                    }
                }
                // The label views use INVISIBLE instead of GONE, so they keep their space in the
                // layout; the icons and expanded part use GONE.
                expandedVisibility = expanded ? View.VISIBLE : View.GONE;
                collapsedVisibility = expanded ? View.GONE : View.VISIBLE;
                expandedLabelVisibility = expanded ? View.VISIBLE : View.INVISIBLE;
                collapsedLabelVisibility = expanded ? View.INVISIBLE : View.VISIBLE;
            } else {
                collapsedLabelVisibility = 0;
                expanded = false;
                expandedVisibility = 0;
                collapsedVisibility = 0;
                expandedLabelVisibility = 0;
            }
            // 0x2e7 groups every observable that decides slider visibility: charging session,
            // deleted, status, stopped and parking session, plus model and full rebind.
            if ((dirtyFlags & 0x2e7L) != 0L) {
                ObservableField<ParkingSession> parkingSessionField;
                if (ticketModel != null) {
                    parkingSessionField = ticketModel.parkingSession;
                } else {
                    parkingSessionField = null;
                }
                updateRegistration(6, parkingSessionField);
                ParkingSession parkingSessionGet;
                if (parkingSessionField != null) {
                    parkingSessionGet = parkingSessionField.get();
                } else {
                    parkingSessionGet = null;
                }
                // When no parking session exists, a branch bit is set that lets the charging
                // session be read below; when one exists, that read is skipped because hasSession
                // is already true.
                hasParkingSession = parkingSessionGet != null;
                if ((dirtyFlags & 0x2e7L) != 0L) {
                    dirtyFlags |= hasParkingSession ? 2048L : 1024L;
                }
                // 0x2e1 is the permit-charging subset: charging session, stopped session and
                // parking session, plus model and full rebind.
                if ((dirtyFlags & 0x2e1L) != 0L) {
                    noParkingSession = parkingSessionGet == null;
                    if ((dirtyFlags & 0x2e1L) != 0L) {
                        dirtyFlags |= noParkingSession ? 8589934592L : 4294967296L;
                    }
                } else {
                    noParkingSession = false;
                }
            } else {
                noParkingSession = false;
                hasParkingSession = false;
            }
        } else {
            // When only the parking view model changed, every local gets a neutral default; the
            // visibility blocks below are skipped by their masks, so these defaults are never
            // applied to views.
            deletedSessionField = null;
            chargingSessionField = null;
            chargingSessionGet = null;
            deletedSessionGet = null;
            chargingStatusField = null;
            chargingStatusGet = null;
            noParkingSession = false;
            hasParkingSession = false;
            startedVisibility = 0;
            expandedVisibility = 0;
            pendingStoppedVisibility = 0;
            collapsedVisibility = 0;
            expandedLabelVisibility = 0;
            collapsedLabelVisibility = 0;
            expanded = false;
            noChargingSession = false;
            noDeletedSession = false;
            hasDeletedSession = false;
            chargingStarted = false;
        }
        boolean hasChargingSession;
        // This mask holds the two bits set above when no parking session was found, so the
        // charging session is checked only when the parking session cannot already decide
        // hasSession or the permit result.
        if ((dirtyFlags & 0x200000400L) != 0L) {
            if (ticketModel != null) {
                chargingSessionField = ticketModel.chargingSession;
            }
            updateRegistration(0, chargingSessionField);
            // Falls back to the value read earlier if the field is null; when the ticket model is
            // null both are null and hasChargingSession is false.
            hasChargingSession = (chargingSessionField != null ? chargingSessionField.get() : chargingSessionGet) != null;
        } else {
            hasChargingSession = false;
        }
        boolean ended;
        // Only runs when the earlier branch bit says there is no charging session, because the
        // charging button depends on isEnded only in that case.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            ObservableBoolean endedField;
            if (ticketModel != null) {
                endedField = ticketModel.isEnded;
            } else {
                endedField = null;
            }
            updateRegistration(3, endedField);
            if (endedField != null) {
                ended = endedField.get();
            } else {
                ended = false;
            }
        } else {
            ended = false;
        }
        boolean hasStoppedSession;
        ObservableField<StoppedChargingSession> stoppedSessionField;
        // Only runs when no deleted session was found; with a deleted session the vt frame is
        // hidden no matter what the stopped session is.
        if ((dirtyFlags & 0x1000000000000L) != 0L) {
            if (ticketModel != null) {
                stoppedSessionField = ticketModel.stoppedSession;
            } else {
                stoppedSessionField = null;
            }
            updateRegistration(5, stoppedSessionField);
            if (stoppedSessionField != null) {
                stoppedSessionGet = stoppedSessionField.get();
            }
            // stoppedSessionGet stays null when the field is null, so a missing model counts as
            // having no stopped session.
            hasStoppedSession = stoppedSessionGet != null;
        } else {
            stoppedSessionField = null;
            hasStoppedSession = false;
        }
        boolean hasSession;
        if ((dirtyFlags & 0x2e7L) != 0L) {
            // For example a parking session with no charging session gives true here, and the
            // charging session is never read.
            hasSession = hasParkingSession || hasChargingSession;
            if ((dirtyFlags & 0x2e7L) != 0L) {
                if (hasSession) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            hasSession = false;
        }
        boolean chargingWithoutParking;
        if ((dirtyFlags & 0x2e1L) != 0L) {
            // True only for a charging session with no parking session; the branch bit it sets
            // decides whether the stopped session must be read for the permit check.
            chargingWithoutParking = noParkingSession && hasChargingSession;
            if ((dirtyFlags & 0x2e1L) != 0L) {
                if (chargingWithoutParking) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            chargingWithoutParking = false;
        }
        int chargingButtonVisibility;
        if ((dirtyFlags & 0x289L) != 0L) {
            // Combines the two checks: the button is VISIBLE only when there is no charging
            // session and isEnded is true; for example an ended ticket that still has a charging
            // session gets GONE.
            if (!noChargingSession) {
                ended = false;
            }
            if ((dirtyFlags & 0x289L) != 0L) {
                dirtyFlags |= ended ? 524288L : 262144L;
            }
            chargingButtonVisibility = ended ? View.VISIBLE : View.GONE;
        } else {
            chargingButtonVisibility = 0;
        }
        int vtFrameVisibility;
        if ((dirtyFlags & 0x2a2L) != 0L) {
            // A deleted session counts like a stopped one here, so the vt frame is GONE when
            // either exists and VISIBLE only when both are absent.
            if (hasDeletedSession) {
                hasStoppedSession = true;
            }
            if ((dirtyFlags & 0x2a2L) != 0L) {
                dirtyFlags |= hasStoppedSession ? 2147483648L : 1073741824L;
            }
            vtFrameVisibility = hasStoppedSession ? View.GONE : View.VISIBLE;
        } else {
            vtFrameVisibility = 0;
        }
        // Runs only when hasSession is false, because then sessionActive depends on whether
        // charging has STARTED; this re-reads the status and re-registers slot 2.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (ticketModel != null) {
                chargingStatusField = ticketModel.chargingStatus;
            }
            updateRegistration(2, chargingStatusField);
            if (chargingStatusField != null) {
                chargingStatusGet = chargingStatusField.get();
            }
            if (chargingStatusGet != null) {
                chargingStarted = chargingStatusGet.equals(ChargingSessionStatus.STARTED);
            }
            if ((dirtyFlags & 0x284L) != 0L) {
                dirtyFlags |= chargingStarted ? 2097152L : 1048576L;
            }
        }
        boolean noStoppedSession;
        // The stopped session is read here only for the charging-without-parking case; in other
        // cases the permit part is hidden anyway.
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (ticketModel != null) {
                stoppedSessionField = ticketModel.stoppedSession;
            }
            updateRegistration(5, stoppedSessionField);
            if (stoppedSessionField != null) {
                stoppedSessionGet = stoppedSessionField.get();
            }
            noStoppedSession = stoppedSessionGet == null;
        } else {
            noStoppedSession = false;
        }
        int permitChargingVisibility;
        if ((dirtyFlags & 0x2e1L) != 0L) {
            // Example: charging session present, no parking session, no stopped session gives
            // VISIBLE; adding a parking session gives GONE.
            boolean showPermitCharging = chargingWithoutParking && noStoppedSession;
            if ((dirtyFlags & 0x2e1L) != 0L) {
                dirtyFlags |= showPermitCharging ? 33554432L : 16777216L;
            }
            permitChargingVisibility = showPermitCharging ? View.VISIBLE : View.GONE;
        } else {
            permitChargingVisibility = 0;
        }
        boolean sessionActive;
        if ((dirtyFlags & 0x2e7L) != 0L) {
            // A session counts as active with a parking session, a charging session or a STARTED
            // charging status.
            sessionActive = hasSession || chargingStarted;
            if ((dirtyFlags & 0x2e7L) != 0L) {
                dirtyFlags |= sessionActive ? 8796093022208L : 4398046511104L;
            }
        } else {
            sessionActive = false;
        }
        // Only when the session is active does the deleted state matter for the slider, so
        // deletedSession is re-read under the bit set in that case.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            if (ticketModel != null) {
                deletedSessionField = ticketModel.deletedSession;
            }
            updateRegistration(1, deletedSessionField);
            noDeletedSession = (deletedSessionField != null ? deletedSessionField.get() : deletedSessionGet) == null;
            if ((dirtyFlags & 0x2a2L) != 0L) {
                dirtyFlags |= noDeletedSession ? 34359738368L : 17179869184L;
            }
        }
        boolean activeAndNotDeleted;
        if ((dirtyFlags & 0x2e7L) != 0L) {
            // An active session with a deleted record yields false, so the slider is hidden.
            activeAndNotDeleted = sessionActive && noDeletedSession;
            if ((dirtyFlags & 0x2e7L) != 0L) {
                dirtyFlags |= activeAndNotDeleted ? 134217728L : 67108864L;
            }
        } else {
            activeAndNotDeleted = false;
        }
        // The stopped session is re-read when there is no deleted session (for the session views)
        // or when the session is active and not deleted (for the slider).
        if ((dirtyFlags & 0x808000000L) != 0L) {
            if (ticketModel != null) {
                stoppedSessionField = ticketModel.stoppedSession;
            }
            updateRegistration(5, stoppedSessionField);
            noStoppedSession = (stoppedSessionField != null ? stoppedSessionField.get() : stoppedSessionGet) == null;
        }
        int sliderVisibility;
        if ((dirtyFlags & 0x2e7L) != 0L) {
            // Example: parking session, no deleted and no stopped session gives VISIBLE; any
            // deleted or stopped session, or no activity at all, gives GONE.
            boolean showSlider = activeAndNotDeleted && noStoppedSession;
            if ((dirtyFlags & 0x2e7L) != 0L) {
                dirtyFlags |= showSlider ? 32768L : 16384L;
            }
            sliderVisibility = showSlider ? View.VISIBLE : View.GONE;
        } else {
            sliderVisibility = 0;
        }
        int sessionViewsVisibility;
        if ((dirtyFlags & 0x2a2L) != 0L) {
            // A deleted session forces the session views to GONE even without a stopped session;
            // they show only when neither exists.
            if (!noDeletedSession) {
                noStoppedSession = false;
            }
            if ((dirtyFlags & 0x2a2L) != 0L) {
                dirtyFlags |= noStoppedSession ? 140737488355328L : 70368744177664L;
            }
            sessionViewsVisibility = noStoppedSession ? View.VISIBLE : View.GONE;
        } else {
            sessionViewsVisibility = 0;
        }
        // Each sub-binding gets the new ticket model only when the model itself changed or on a
        // full rebind, not on every observable change.
        if ((dirtyFlags & 0x280L) != 0L) {
            this.topPart.setItem(ticketModel);
            this.permitChargingPart.setItemModel(ticketModel);
            this.expandedTicketPart.setViewModel(ticketModel);
            this.timeCostPart.setRowState(ticketModel);
            this.vtPart.setViewModel(ticketModel);
            this.chargingButtonPart.setCard(ticketModel);
            this.endedTimeCostPart.setViewModel(ticketModel);
            this.commentPart.setDetailState(ticketModel);
            this.paymentPart.setViewModel(ticketModel);
            this.vehiclePart.setViewModel(ticketModel);
            this.chargingPart.setSummaryModel(ticketModel);
        }
        if ((dirtyFlags & 0x2e1L) != 0L) {
            this.permitChargingPart.getRoot().setVisibility(permitChargingVisibility);
        }
        // Bit 0x100 or a full rebind passes the parking view model on; topPart is the one
        // sub-binding that does not get it.
        if ((dirtyFlags & 0x300L) != 0L) {
            this.permitChargingPart.setPresenter(parkingViewModel);
            this.expandedTicketPart.setPresenter(parkingViewModel);
            this.timeCostPart.setRowModel(parkingViewModel);
            this.vtPart.setListener(parkingViewModel);
            this.chargingButtonPart.setInfo(parkingViewModel);
            this.endedTimeCostPart.setHandler(parkingViewModel);
            this.commentPart.setDetailModel(parkingViewModel);
            this.paymentPart.setPresenter(parkingViewModel);
            this.vehiclePart.setModel(parkingViewModel);
            this.chargingPart.setStatsHandler(parkingViewModel);
        }
        // expandedPart, the time-cost root and clickableLayout share sessionViewsVisibility, while
        // chargingButtonFrame, which holds the vt part, uses the separate deleted-or-stopped rule.
        if ((dirtyFlags & 0x2a2L) != 0L) {
            this.expandedPart.setVisibility(sessionViewsVisibility);
            this.timeCostPart.getRoot().setVisibility(sessionViewsVisibility);
            this.chargingButtonFrame.setVisibility(vtFrameVisibility);
            this.clickableLayout.setVisibility(sessionViewsVisibility);
        }
        if ((dirtyFlags & 0x290L) != 0L) {
            this.expandedTicketPart.getRoot().setVisibility(expandedVisibility);
            this.leftIcon.setVisibility(expandedVisibility);
            this.rightIcon.setVisibility(collapsedVisibility);
            this.cardSubtitle.setVisibility(collapsedLabelVisibility);
            // The card icon's selected state follows isExpanded directly rather than through a
            // visibility value.
            ParkingViewBinders.setImageSelected(this.cardIcon, expanded);
            this.cardAction.setVisibility(expandedLabelVisibility);
        }
        if ((dirtyFlags & 0x289L) != 0L) {
            this.chargingButtonPart.getRoot().setVisibility(chargingButtonVisibility);
        }
        if ((dirtyFlags & 0x284L) != 0L) {
            this.chargingStatusLayout.setVisibility(pendingStoppedVisibility);
            this.startedLayout.setVisibility(startedVisibility);
        }
        // Listeners are attached only on a full rebind; they read the models when they fire, so
        // later model changes need no re-attach.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.parkingSlider.setOnParkingSliderStateChangedListener(this.sliderListener);
            this.clickableLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x2e7L) != 0L) {
            this.parkingSlider.setVisibility(sliderVisibility);
        }
        // Flushes each sub-binding now, after its variables were set above, so the whole card
        // updates in this same pass instead of a later frame.
        ViewDataBinding.executeBindingsOn(this.topPart);
        ViewDataBinding.executeBindingsOn(this.paymentPart);
        ViewDataBinding.executeBindingsOn(this.vehiclePart);
        ViewDataBinding.executeBindingsOn(this.chargingPart);
        ViewDataBinding.executeBindingsOn(this.permitChargingPart);
        ViewDataBinding.executeBindingsOn(this.timeCostPart);
        ViewDataBinding.executeBindingsOn(this.chargingButtonPart);
        ViewDataBinding.executeBindingsOn(this.expandedTicketPart);
        ViewDataBinding.executeBindingsOn(this.endedTimeCostPart);
        ViewDataBinding.executeBindingsOn(this.commentPart);
        ViewDataBinding.executeBindingsOn(this.vtPart);
    }

    @Override
    public final void onClick(int _sourceId, View callbackArg_0) {

        // Reads the current model at click time; with no ticket model set, the click does nothing.
        final ParkingChargingViewModel ticketModel = this.cardState;


        boolean ticketModelBoolean = false;


        ticketModelBoolean = (ticketModel) != (null);
        if (ticketModelBoolean) {


            // Asks the ticket model to toggle its expanded state; any change to isExpanded then
            // comes back through slot 4 and rebinds the views.
            ticketModel.toggleExpanded();
        }
    }

    @Override
    public final void onSliderChanged(int _sourceId, ParkingSlider callbackArg_0, boolean callbackArg_1) {

        // The ticket model is passed on as is and may be null; only a missing parking view model
        // stops the call.
        final ParkingChargingViewModel ticketModel = this.cardState;
        final ParkingFormListener parkingViewModel = this.cardModel;


        boolean parkingViewModelBoolean = false;
        parkingViewModelBoolean = (parkingViewModel) != (null);
        if (parkingViewModelBoolean) {
            // Forwards the slider view and its boolean state together with the ticket it belongs
            // to, so the listener can tell which ticket's slider changed.
            parkingViewModel.onZoneSliderChanged(callbackArg_0, ticketModel, callbackArg_1);
        }
    }

    private ParkingTicketBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 7 is the number of observable slots, 0 to 6, used by updateRegistration and
        // onFieldChange; the other arguments are the card views held by the superclass, taken from
        // slots 24, 1, 25, 26, 8, 10 and 9.
        super(bindingComponent, root, 7,
                ((com.google.android.material.card.MaterialCardView) bindings[24]),
                ((android.widget.LinearLayout) bindings[1]),
                ((androidx.constraintlayout.widget.ConstraintLayout) bindings[25]),
                ((android.widget.TextView) bindings[26]),
                ((android.widget.TextView) bindings[8]),
                ((androidx.appcompat.widget.AppCompatImageView) bindings[10]),
                ((android.widget.TextView) bindings[9])
        );
        // Clearing the layout tags set during mapBindings stops them from being matched again;
        // every tagged view used here gets the same treatment.
        content.setTag(null);
        this.ticketContainer = (android.widget.LinearLayout) bindings[0];
        this.ticketContainer.setTag(null);
        this.topPart = (app.ui.binding.SplitPanelBinding) bindings[13];
        // Links the included binding to this one so it shares the lifecycle and is counted in
        // pending-binding checks.
        setContainedBinding(topPart);
        this.permitChargingPart = (app.ui.binding.ListItemBinding2) bindings[17];
        setContainedBinding(permitChargingPart);
        this.expandedPart = (android.widget.LinearLayout) bindings[11];
        this.expandedPart.setTag(null);
        this.expandedTicketPart = (app.ui.binding.TextBinding) bindings[20];
        setContainedBinding(expandedTicketPart);
        this.timeCostPart = (app.ui.binding.RowBinding) bindings[18];
        setContainedBinding(timeCostPart);
        this.chargingButtonFrame = (android.widget.FrameLayout) bindings[12];
        this.chargingButtonFrame.setTag(null);
        this.vtPart = (app.ui.binding.DialogBinding) bindings[23];
        setContainedBinding(vtPart);
        this.chargingButtonPart = (app.ui.binding.CardBinding) bindings[19];
        setContainedBinding(chargingButtonPart);
        this.endedTimeCostPart = (app.ui.binding.ProgressTextBinding) bindings[21];
        setContainedBinding(endedTimeCostPart);
        this.commentPart = (app.ui.binding.DetailBinding2) bindings[22];
        setContainedBinding(commentPart);
        this.chargingStatusLayout = (android.widget.LinearLayout) bindings[2];
        this.chargingStatusLayout.setTag(null);
        this.paymentPart = (app.ui.binding.ProfileHeaderBinding) bindings[14];
        setContainedBinding(paymentPart);
        this.vehiclePart = (app.ui.binding.CardTextBinding) bindings[15];
        setContainedBinding(vehiclePart);
        this.chargingPart = (app.ui.binding.TextStatsBinding) bindings[16];
        setContainedBinding(chargingPart);
        this.startedLayout = (android.widget.LinearLayout) bindings[3];
        this.startedLayout.setTag(null);
        this.parkingSlider = (se.obtelix.pbolaget.android.ui.views.ParkingSlider) bindings[4];
        this.parkingSlider.setTag(null);
        this.clickableLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.clickableLayout.setTag(null);
        this.leftIcon = (android.widget.ImageView) bindings[6];
        this.leftIcon.setTag(null);
        this.rightIcon = (android.widget.ImageView) bindings[7];
        this.rightIcon.setTag(null);
        cardSubtitle.setTag(null);
        cardIcon.setTag(null);
        cardAction.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // The ids 1 and 2 are passed back as _sourceId to onSliderChanged and onClick.
        this.sliderListener = new SliderListener(this, 1);
        this.clickListener = new ClickHandler(this, 2);
        // Sets the full-rebind bit and requests the first pass, so the listeners get attached and
        // every view gets its first visibility.
        invalidateAll();
    }
}
