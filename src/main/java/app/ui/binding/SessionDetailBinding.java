/*
 * Binds a history item to a detail screen that shows either a parking session or a charging
 * session, with the isLoading flag choosing between them. setUserModel and setDetailModel store
 * their models and set dirty bits. Observable fields of the user model set further bits through
 * onFieldChange once executeBindings has registered them. executeBindings snapshots and clears
 * both flag words, reads only the values the set bits ask for, derives texts, colours and
 * visibilities, writes the matching views and then runs the two included message bindings. Clicks
 * on three views are routed by id through onClick to the MenuListener held in uiState.
 */
package app.ui.binding;



import bindings.IncludeWarningMessageBinding;
import callback.ClickHandler;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.payment.PaymentItem;
import bindings.IncludeConfirmMessageBinding;
import app.parking4.HistoryItemViewModel;
import app.parking4.HistoryItemViewModel.PaymentStatus;
import app.presenter.MenuListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.DateFormatter;
import app.ui.util.ParkingViewBinders;
import se.obtelix.pbolaget.android.service.models.HistorySession;
import se.obtelix.pbolaget.android.service.models.charging.AssociatedParkingPermitInfo;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

/**
 * Binding for the session detail layout, showing either a parking session or a charging session.
 */
public class SessionDetailBinding extends ScrollContentBinding implements
        ClickHandler.ClickCallback {

    /**
     * Describes the two layouts included inside the view at slot 1; mapBindings uses it to place
     * their bindings in slots 29 and 30 of the object array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression, keyed by view id with their slot in the
     * object array (31 to 39), so mapBindings can still find and hand them over.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 40 is the total slot count and matches the size passed to mapBindings in the public
        // constructor: slots 0 to 28 hold bound views, 29 and 30 the includes, and 31 to 39 the
        // plain id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // The three arrays run in parallel: the first include tag goes to slot 29 with the warning
        // layout, and the second to slot 30 with the confirm layout. Their order must stay
        // aligned.
        sIncludes.setIncludes(1,
                new String[]{"include_warning_message", "include_confirm_message"},
                new int[]{29, 30},
                new int[]{R.layout.include_warning_message, R.layout.include_confirm_message});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 31);
        sViewsWithIds.put(R.id.scrollView, 32);
        sViewsWithIds.put(R.id.contentLayout, 33);
        sViewsWithIds.put(R.id.amountLabel, 34);
        sViewsWithIds.put(R.id.areaLabel, 35);
        sViewsWithIds.put(R.id.durationLabel, 36);
        sViewsWithIds.put(R.id.vehicleLabel, 37);
        sViewsWithIds.put(R.id.chargeCodeLabel, 38);
        sViewsWithIds.put(R.id.startTimeLabel, 39);
    }

    // views
    @NonNull
    private final LinearLayout areaRow;
    @NonNull
    private final TextView areaText;
    @NonNull
    private final View areaDivider;
    @NonNull
    private final ImageView chargeIcon;
    @NonNull
    private final TextView parkingCodeText;
    @NonNull
    private final LinearLayout parkingRow;
    @NonNull
    private final View parkingDivider;
    @NonNull
    private final TextView paymentCommentText;
    @NonNull
    private final MaterialButton startButton;
    @NonNull
    private final MaterialButton endButton;
    @NonNull
    private final TextView vehicleNameText;
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final LinearLayout paymentRow;
    @NonNull
    private final TextView chargeNameText;
    @NonNull
    private final View paymentDivider;
    /**
     * Click listeners built once in the constructor. Each ClickHandler carries a numeric id that
     * onClick uses to pick the MenuListener method, so these ids and the switch in onClick must
     * agree.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    /**
     * Two words of pending-change bits, guarded by synchronizing on this. Starting at -1 marks
     * everything dirty until invalidateAll replaces the value in the constructor. Bits 0x1 to
     * 0x400 follow the ids in onFieldChange, 0x800 is the detail model, 0x1000 the user model and
     * 0x2000 a full rebind. Higher bits of both words are set only on local copies inside
     * executeBindings, to remember which branch a value took.
     */
    private long dirtyFlags1 = -1;
    private long dirtyFlags2 = -1;

    /**
     * Public entry point: mapBindings walks the inflated view tree once and returns the 40-slot
     * object array that the private constructor unpacks.
     */
    public SessionDetailBinding(@Nullable final DataBindingComponent container,
            @NonNull final View view) {
        this(container, view, mapBindings(container, view, 40, sIncludes, sViewsWithIds));
    }

    /**
     * Unpacks the slot array. The index of each cast must match the slot the layout assigned,
     * otherwise a ClassCastException or a wrong view results.
     */
    private SessionDetailBinding(final DataBindingComponent container, final View view,
            final Object[] objects) {
        // The 11 passed to the superclass is the number of local field ids, matching cases 0 to 10
        // in onFieldChange. The id-only views (31 to 39) and the includes (29, 30) are handed up
        // together with the bound views.
        super(container, view, 11, (TextView) objects[27], (NestedScrollView) objects[32],
                (View) objects[7],
                (TextView) objects[35], (TextView) objects[9], (LinearLayout) objects[1],
                (LinearLayout) objects[26],
                (TextView) objects[6], (TextView) objects[11], (ImageView) objects[3],
                (TextView) objects[38], (TextView) objects[19],
                (TextView) objects[36], (TextView) objects[5], (TextView) objects[34],
                (TextView) objects[8], (IncludeWarningMessageBinding) objects[29],
                (IncludeConfirmMessageBinding) objects[30], (TextView) objects[20],
                (TextView) objects[39], (ConstraintLayout) objects[33], (Toolbar) objects[31],
                (TextView) objects[37], (TextView) objects[18]);
        // Each bound view's tag is cleared after mapBindings has located the view through it.
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.detailText.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        // Slot 0 is the layout root, a CoordinatorLayout. The views kept in this class are the
        // ones not passed to the superclass.
        this.coordinatorRoot = (CoordinatorLayout) objects[0];
        this.coordinatorRoot.setTag(null);
        this.amountText = (TextView) objects[10];
        this.amountText.setTag(null);
        this.paymentRow = (LinearLayout) objects[12];
        this.paymentRow.setTag(null);
        this.chargeNameText = (TextView) objects[13];
        this.chargeNameText.setTag(null);
        this.paymentDivider = (View) objects[14];
        this.paymentDivider.setTag(null);
        this.areaRow = (LinearLayout) objects[15];
        this.areaRow.setTag(null);
        this.areaText = (TextView) objects[16];
        this.areaText.setTag(null);
        this.areaDivider = (View) objects[17];
        this.areaDivider.setTag(null);
        this.chargeIcon = (ImageView) objects[2];
        this.chargeIcon.setTag(null);
        this.parkingCodeText = (TextView) objects[21];
        this.parkingCodeText.setTag(null);
        this.parkingRow = (LinearLayout) objects[22];
        this.parkingRow.setTag(null);
        this.parkingDivider = (View) objects[23];
        this.parkingDivider.setTag(null);
        this.paymentCommentText = (TextView) objects[24];
        this.paymentCommentText.setTag(null);
        this.endButton = (MaterialButton) objects[25];
        this.endButton.setTag(null);
        this.startButton = (MaterialButton) objects[28];
        this.startButton.setTag(null);
        this.vehicleNameText = (TextView) objects[4];
        this.vehicleNameText.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.icon.setTag(null);
        this.value2.setTag(null);
        this.value4.setTag(null);
        this.value6.setTag(null);
        // Links both included bindings to this one as their container. They are still invalidated
        // and executed explicitly in invalidateAll and executeBindings.
        setContainedBinding(this.warningMessage);
        setContainedBinding(this.sessionViewModel);
        this.footer.setTag(null);
        this.hint2.setTag(null);
        // Tags the root view with this binding so the root can later be mapped back to it.
        setRootTag(view);
        // Id 3 goes to the listener later set on startButton, id 1 to endButton and id 2 to
        // bottomLayout; onClick shows which MenuListener method each reaches.
        mCallback5 = new ClickHandler(this, 3);
        mCallback3 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 2);
        // Marks everything dirty and schedules the first pass, so the views are filled even before
        // any model is set.
        invalidateAll();
    }

    /**
     * Reports pending work when either flag word is nonzero or either included binding still has
     * work. The flag read is synchronized because the setters and change callbacks write the flags
     * inside the same lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags1 != 0L || this.dirtyFlags2 != 0L) {
                return true;
            }
        }
        if (this.warningMessage.hasPendingBindings()) {
            return true;
        }
        return this.sessionViewModel.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. Every mask guarding a view write in executeBindings
            // includes 0x2000, so this one bit selects all work; dirtyFlags2 carries no input bits
            // of its own.
            this.dirtyFlags1 = 8192L;
            this.dirtyFlags2 = 0L;
        }
        // The included bindings are invalidated too, because their flags are separate from this
        // binding's.
        this.warningMessage.invalidateAll();
        this.sessionViewModel.invalidateAll();
        // requestRebind schedules executeBindings instead of running it here.
        this.requestRebind();
    }

    /**
     * Dispatches a change from a registered observable by the local id it was registered under in
     * executeBindings; ids 1 and 6 carry the included binding objects. Each handler reacts only to
     * BR._all and returns whether it marked something dirty. A false return tells the framework
     * nothing needs rebinding.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0:
                return this.onChangeHistorySessionObservable((ObservableField) o, n2);
            case 1:
                return this.onChangeViewModelObservable((IncludeConfirmMessageBinding) o, n2);
            case 2:
                return this.onChangeChargingAreaObservable((ObservableField) o, n2);
            case 3:
                return this.onChangeVehicleObservable((ObservableField) o, n2);
            case 4:
                return this.onChangeParkingObservable((ObservableField) o, n2);
            case 5:
                return this.onChangeChargingPaymentObservable((ObservableField) o, n2);
            case 6:
                return this.onChangeEntityObservable((IncludeWarningMessageBinding) o, n2);
            case 7:
                return this.onChangeBooleanObservable((ObservableBoolean) o, n2);
            case 8:
                return this.onChangeParkingPaymentObservable((ObservableField) o, n2);
            case 9:
                return this.onChangeChargeObservable((ObservableField) o, n2);
            case 10:
                return this.onChangeEnabledObservable((ObservableBoolean) o, n2);
            // Unknown ids report no change.
            default:
                return false;
        }
    }

    /**
     * Id 4 is userModel.paymentMethod. Bit 0x10 feeds the parking branch of the area label and the
     * bottomLayout visibility (mask 0x3094).
     */
    private boolean onChangeParkingObservable(ObservableField<PaymentItem> parkingObservable,
            int n) {
        // Only a whole-object change (BR._all) counts. ObservableField.set reports its change that
        // way, so the specific property ids never matter here.
        if (n == BR._all) {
            synchronized (this) {
                this.dirtyFlags1 |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 3 is userModel.vehicle. Bit 0x8 drives the vehicle label (mask 0x3008), which is the same
     * in both modes.
     */
    private boolean onChangeVehicleObservable(ObservableField<Vehicle> vehicleObservable, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.dirtyFlags1 |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 9 is userModel.chargingSession. Bit 0x200 drives the charge icon, energy, code and permit
     * row (mask 0x3200), the location label (0x3201) and the charging side of the shared detail
     * texts (0x3281).
     */
    private boolean onChangeChargeObservable(ObservableField<ChargingSession> chargingObservable,
            int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.dirtyFlags1 |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 8 is userModel.paidStatus. Bit 0x100 belongs to the payment mask 0x31a0, which decides
     * the pay button, warning and confirm visibility.
     */
    private boolean onChangeParkingPaymentObservable(
            ObservableField<PaymentStatus> parkingPaymentObservable, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.dirtyFlags1 |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0 is userModel.session, the most widely used source. Bit 0x1 appears in the comment,
     * status, end-button, location, detail-text and parking-row masks.
     */
    private boolean onChangeHistorySessionObservable(
            ObservableField<HistorySession> historySessionWrapper, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.dirtyFlags1 |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1 carries the included confirm binding and sets bit 0x2.
     */
    private boolean onChangeViewModelObservable(IncludeConfirmMessageBinding sessionViewModel,
            int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.dirtyFlags1 |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 6 carries the included warning binding and sets bit 0x40.
     */
    private boolean onChangeEntityObservable(final @Nullable IncludeWarningMessageBinding warningMessage,
            int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.dirtyFlags1 |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 2 is userModel.sessionDetails. Bit 0x4 feeds the charging branch of the area label and
     * the bottomLayout visibility (mask 0x3094).
     */
    private boolean onChangeChargingAreaObservable(
            ObservableField<PaymentItem> observableField, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.dirtyFlags1 |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 10 is userModel.isCompleted. Bit 0x400 drives the parking divider and the parking row
     * (masks 0x3400 and 0x3401).
     */
    private boolean onChangeEnabledObservable(ObservableBoolean enabledObservable, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.dirtyFlags1 |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 5 is userModel.newPaidStatus. Bit 0x20 joins the payment mask 0x31a0 for the charging
     * payment state.
     */
    private boolean onChangeChargingPaymentObservable(
            ObservableField<PaymentStatus> chargingPaymentObservable, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.dirtyFlags1 |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 7 is userModel.isLoading. Bit 0x80 appears in every mask for a view that switches between
     * charging and parking values (0x3080, 0x3081, 0x3094, 0x3281, 0x31a0).
     */
    private boolean onChangeBooleanObservable(ObservableBoolean booleanObservable, int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.dirtyFlags1 |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes the two layout variables by their BR id. The casts throw ClassCastException if a
     * caller passes the wrong type for an id, and any other id returns false so the caller knows
     * the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(final int n, final Object o) {
        if (n == BR.detailModel) {
            this.setDetailModel((MenuListener) o);
        } else {
            if (n != BR.userModel) {
                return false;
            }
            this.setUserModel((HistoryItemViewModel) o);
        }
        return true;
    }

    /**
     * The listener is only stored and flagged with 0x800, which no view mask tests. onClick
     * fetches uiState at click time, so a new listener takes effect on the next click without any
     * view update.
     */
    @Override
    public void setDetailModel(@Nullable final MenuListener detailModel) {
        this.uiState = detailModel;
        synchronized (this) {
            this.dirtyFlags1 |= 0x800L;
        }
        this.notifyPropertyChanged(BR.detailModel);
        super.requestRebind();
    }

    /**
     * Replacing the user model sets 0x1000, which every view mask except the listener one
     * contains. The next pass therefore re-reads all of the new model's observables and moves the
     * registrations onto its fields.
     */
    @Override
    public void setUserModel(@Nullable final HistoryItemViewModel userModel) {
        this.userModel = userModel;
        synchronized (this) {
            this.dirtyFlags1 |= 0x1000L;
        }
        this.notifyPropertyChanged(BR.userModel);
        super.requestRebind();
    }

    // The dirty-flag bits decide which values are recomputed and which views are rebound.
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes arriving during this pass
        // are kept for the next pass instead of being lost.
        long dirtyFlags1;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags1 = this.dirtyFlags1;
            this.dirtyFlags1 = 0L;
            dirtyFlags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0L;
        }
        // Read once; every observable below is fetched from this reference. A null model leaves
        // all derived values at null, false or 0.
        final HistoryItemViewModel userModel = this.userModel;
        // Constant 1 used as the charging side of the pay-button choice when the charging state is
        // already settled.
        int alwaysTrue = 1;
        // Null text used for the area label when the area mask is clear.
        String noText = null;
        int chargingSessionMissing;
        long midFlags2;
        int permitVisibility;
        int completedDividerVisibility;
        boolean completed;
        String regNumber;
        boolean hasEndTime;
        ObservableField<ChargingSession> chargingSessionField;
        ObservableField<HistorySession> historySessionField;
        String chargeCode;
        Drawable chargeIconDrawable;
        String sessionTitle;
        int statusColor;
        String paymentComment;
        int chargingViewsVisibility;
        int vehicleNameMissing;
        ChargingSession chargingSession;
        String receiptButtonText;
        HistorySession historySession;
        boolean loading;
        String energyText;
        boolean hasPaymentComment;
        String vehicleName;
        int parkingIconVisibility;
        String endTime;
        int chargeIconVisibility;
        // 0x37bd gathers every input bit that feeds a derived value: all but the include bits 0x2
        // and 0x40 and the detail-model bit 0x800. When none is set, the whole derivation is
        // skipped and all locals take their empty defaults.
        if ((0x37bdL & dirtyFlags1) != 0L) {
            // 0x3081 covers the user model, full rebind, loading and session bits. The session is
            // read when any of them changed because the status text built from its end time also
            // depends on the mode.
            long sessionDirty = dirtyFlags1 & 0x3081L;
            ObservableField<HistorySession> sessionField;
            HistorySession sessionValue;
            String sessionEndTime;
            boolean endTimeSet;
            String sessionComment;
            boolean commentPresent;
            if (sessionDirty != 0L) {
                if (userModel != null) {
                    sessionField = userModel.session;
                } else {
                    sessionField = null;
                }
                // updateRegistration(0, ...) subscribes to the current session field and drops any
                // earlier one under id 0, so later changes arrive at onFieldChange as id 0.
                // Passing null only unsubscribes.
                updateRegistration(0, sessionField);
                if (sessionField != null) {
                    sessionValue = sessionField.get();
                } else {
                    sessionValue = null;
                }
                if (sessionValue != null) {
                    sessionEndTime = sessionValue.endTime;
                } else {
                    sessionEndTime = null;
                }
                // A non-null end time means the session has ended. Only null is tested, so an
                // empty string also counts as ended.
                if (sessionEndTime != null) {
                    endTimeSet = true;
                } else {
                    endTimeSet = false;
                }
                // The chosen branch is kept as a high flag bit, 0x2000000000000000 for ended and
                // 0x1000000000000000 otherwise. Later steps test these bits instead of re-reading
                // the session; for example, the ended text is looked up only when the first is
                // set.
                if (sessionDirty != 0L) {
                    if (endTimeSet) {
                        dirtyFlags1 |= 0x2000000000000000L;
                    } else {
                        dirtyFlags1 |= 0x1000000000000000L;
                    }
                }
                // 0x3001 leaves out the loading bit because the comment text is the same for
                // charging and parking.
                long commentDirty = dirtyFlags1 & 0x3001L;
                if (commentDirty != 0L) {
                    if (sessionValue != null) {
                        sessionComment = sessionValue.paymentComment;
                    } else {
                        sessionComment = null;
                    }
                    // Null and empty comments both count as absent and are replaced later by the
                    // no-comment string.
                    commentPresent = !TextUtils.isEmpty(sessionComment);
                    if (commentDirty != 0L) {
                        dirtyFlags1 |= commentPresent ? Long.MIN_VALUE : 4611686018427387904L;
                    }
                } else {
                    sessionComment = null;
                    commentPresent = false;
                }
            } else {
                sessionComment = null;
                sessionField = null;
                sessionValue = null;
                sessionEndTime = null;
                commentPresent = false;
                endTimeSet = false;
            }
            // 0x3008: the vehicle is read only for the user-model, full-rebind and vehicle bits,
            // since its label does not depend on the mode.
            long vehicleDirty = dirtyFlags1 & 0x3008L;
            String nameValue;
            String regNumberValue;
            int nameMissing;
            if (vehicleDirty != 0L) {
                ObservableField<Vehicle> vehicleField;
                if (userModel != null) {
                    vehicleField = userModel.vehicle;
                } else {
                    vehicleField = null;
                }
                updateRegistration(3, vehicleField);
                Vehicle vehicle;
                if (vehicleField != null) {
                    vehicle = vehicleField.get();
                } else {
                    vehicle = null;
                }
                if (vehicle != null) {
                    nameValue = vehicle.name;
                    regNumberValue = vehicle.regNumber;
                } else {
                    regNumberValue = null;
                    nameValue = null;
                }
                // Only a null name counts as missing.
                if (nameValue == null) {
                    nameMissing = 1;
                } else {
                    nameMissing = 0;
                }
                if (vehicleDirty != 0L) {
                    // The name-present bit set here is the one the vehicle prefix step tests
                    // before building "name, ".
                    dirtyFlags1 |= nameMissing != 0 ? 2147483648L : 1073741824L;
                }
            } else {
                regNumberValue = null;
                nameValue = null;
                nameMissing = 0;
            }
            String titleText;
            int backgroundColor;
            int chargingVisibility;
            String receiptText;
            int parkingIconVis;
            int chargeIconVis;
            boolean loadingValue;
            // Labelled block: when the mode-dependent styling values are computed, the block
            // breaks out early and skips the zero defaults at its end, which apply to the other
            // paths.
            loadingBlock:
            {
                // 0x33b5 covers every input whose shown result depends on the charging-or-parking
                // choice: session, both area sources, both payment states and the charging
                // session, plus loading, user model and full rebind.
                if ((dirtyFlags1 & 0x33b5L) != 0L) {
                    ObservableBoolean loadingField;
                    if (userModel != null) {
                        loadingField = userModel.isLoading;
                    } else {
                        loadingField = null;
                    }
                    // isLoading is registered as id 7. When true the screen shows the charging
                    // session, when false the parking session. A missing field counts as false,
                    // which means parking.
                    updateRegistration(7, loadingField);
                    boolean isLoadingNow;
                    if (loadingField != null) {
                        isLoadingNow = loadingField.get();
                    } else {
                        isLoadingNow = false;
                    }
                    // Mode bits for the title, colour, visibility and receipt group (mask 0x3080),
                    // set as a pair: one for each value of isLoading.
                    if ((dirtyFlags1 & 0x3080L) != 0L) {
                        if (isLoadingNow) {
                            dirtyFlags1 = dirtyFlags1 | 0x8000L | 0x80000L | 0x200000L | 0x80000000000L;
                            dirtyFlags2 = dirtyFlags2 | 0x2000L | 0x20000000L;
                        } else {
                            dirtyFlags1 = dirtyFlags1 | 0x4000L | 0x40000L | 0x100000L | 0x40000000000L;
                            dirtyFlags2 = dirtyFlags2 | 0x1000L | 0x10000000L;
                        }
                    }
                    // For the area label the mode picks the source. Bit 0x20000 (true) leads to
                    // reading userModel.sessionDetails and bit 0x10000 (false) to
                    // userModel.paymentMethod, so only one of the two areas is read in a pass.
                    if ((dirtyFlags1 & 0x3094L) != 0L) {
                        long flagsWithArea;
                        long areaFlag;
                        if (isLoadingNow) {
                            flagsWithArea = dirtyFlags1 | 0x20000L;
                            areaFlag = 134217728L;
                        } else {
                            flagsWithArea = dirtyFlags1 | 0x10000L;
                            areaFlag = 67108864L;
                        }
                        dirtyFlags1 = flagsWithArea | areaFlag;
                    }
                    // For the shared detail texts (mask 0x3281) the mode enables only one family.
                    // When true, these are the charging pay text, end time, total cost and receipt
                    // number, plus start, duration and cost breakdown in dirtyFlags2. When false,
                    // the parking equivalents are enabled. Values of the other mode are never
                    // computed and stay null.
                    if ((dirtyFlags1 & 0x3281L) != 0L) {
                        if (isLoadingNow) {
                            dirtyFlags1 = dirtyFlags1 | 0x2000000L | 0x20000000L | 0x8000000000000L | 0x20000000000000L;
                            dirtyFlags2 = dirtyFlags2 | 0x80L | 0x200L | 0x200000L;
                        } else {
                            dirtyFlags1 = dirtyFlags1 | 0x1000000L | 0x10000000L | 0x4000000000000L | 0x10000000000000L;
                            dirtyFlags2 = dirtyFlags2 | 0x40L | 0x100L | 0x100000L;
                        }
                    }
                    if ((dirtyFlags1 & 0x2000000000000000L) != 0L) {
                        dirtyFlags1 |= isLoadingNow ? 2199023255552L : 1099511627776L;
                    }
                    // For the payment mask 0x31a0 the mode picks which payment state is examined.
                    // In charging mode, 0x800000000000 and dirtyFlags2 value 8 lead to reading
                    // newPaidStatus; in parking mode the other pair is set instead.
                    if ((dirtyFlags1 & 0x31a0L) != 0L) {
                        long paymentFlag;
                        if (isLoadingNow) {
                            dirtyFlags1 |= 0x800000000000L;
                            paymentFlag = 8L;
                        } else {
                            dirtyFlags1 |= 0x400000000000L;
                            paymentFlag = 4L;
                        }
                        dirtyFlags2 |= paymentFlag;
                    }
                    if ((dirtyFlags2 & 1L) != 0L) {
                        dirtyFlags1 |= isLoadingNow ? 562949953421312L : 281474976710656L;
                    }
                    // The title and receipt texts, colour and visibilities are all derived from
                    // the same isLoading reading. The title goes to vehicleNameText and the
                    // receipt label to endButton.
                    if ((dirtyFlags1 & 0x3080L) != 0L) {
                        titleText = this.vehicleNameText.getResources().getString(isLoadingNow
                                ? R.string.charging_session_title
                                : R.string.parking_session_title);
                        long savedFlags;
                        int color;
                        if (isLoadingNow) {
                            View colorView = this.divider;
                            savedFlags = dirtyFlags1;
                            // getColorFromResource resolves the colour through the divider view's
                            // context. The result becomes the divider background.
                            color = ViewDataBinding.getColorFromResource(colorView, R.color.charging_background);
                        } else {
                            savedFlags = dirtyFlags1;
                            color = ViewDataBinding.getColorFromResource(this.divider, R.color.parking_background);
                        }
                        int visibility;
                        // View visibility constants: 0 is VISIBLE, 4 INVISIBLE and 8 GONE. The
                        // payment and area rows and their dividers are removed entirely in parking
                        // mode.
                        if (isLoadingNow) {
                            visibility = 0;
                        } else {
                            visibility = 8;
                        }
                        // The charge icon becomes INVISIBLE rather than GONE in parking mode, and
                        // the parking icon does the reverse, so each keeps its space in the
                        // layout.
                        int iconVisibility = isLoadingNow ? 0 : 4;
                        backgroundColor = color;
                        Resources resources;
                        int receiptTextId;
                        if (isLoadingNow) {
                            resources = this.endButton.getResources();
                            chargingVisibility = visibility;
                            receiptTextId = R.string.charging_receipt;
                        } else {
                            chargingVisibility = visibility;
                            resources = this.endButton.getResources();
                            receiptTextId = R.string.parking_receipt;
                        }
                        receiptText = resources.getString(receiptTextId);
                        parkingIconVis = isLoadingNow ? 4 : 0;
                        chargeIconVis = iconVisibility;
                        dirtyFlags1 = savedFlags;
                        loadingValue = isLoadingNow;
                        // Leaves the labelled block with the computed values, bypassing the zero
                        // defaults below.
                        break loadingBlock;
                    }
                    loadingValue = isLoadingNow;
                    receiptText = null;
                    titleText = null;
                } else {
                    receiptText = null;
                    titleText = null;
                    loadingValue = false;
                }
                // Reached only when the 0x3080 group is not dirty. These values are then written
                // to no view, so 0 is only a placeholder.
                parkingIconVis = 0;
                chargeIconVis = 0;
                backgroundColor = 0;
                chargingVisibility = 0;
            }
            // 0x3201: the charging session is read for the charge details (0x200) and also for the
            // location label, which additionally depends on the session bit 0x1.
            long chargingDirty = dirtyFlags1 & 0x3201L;
            String receiptLabel = receiptText;
            String titleLabel;
            int permitVisibilityValue;
            String chargeCodeValue;
            String energyLabel;
            ObservableField<ChargingSession> chargingFieldValue;
            ChargingSession chargingValue;
            Drawable iconDrawable;
            if (chargingDirty != 0L) {
                ObservableField<ChargingSession> chargingField;
                if (userModel != null) {
                    chargingField = userModel.chargingSession;
                    titleLabel = titleText;
                } else {
                    titleLabel = titleText;
                    chargingField = null;
                }
                // Registers id 9 on the charging session field, replacing any earlier registration
                // under that id.
                updateRegistration(9, chargingField);
                ChargingSession currentCharging;
                if (chargingField != null) {
                    currentCharging = chargingField.get();
                } else {
                    currentCharging = null;
                }
                // 0x3200 leaves out the session bit, because energy, charge code, icon and permit
                // row depend only on the charging session.
                long chargingDetailDirty = dirtyFlags1 & 0x3200L;
                ObservableField<ChargingSession> chargingFieldRef;
                Drawable permitDrawable;
                String energyString;
                if (chargingDetailDirty != 0L) {
                    Double consumedEnergyInKwh;
                    String sessionChargeCode;
                    AssociatedParkingPermitInfo associatedParkingPermitInfo;
                    if (currentCharging != null) {
                        consumedEnergyInKwh = currentCharging.getConsumedEnergyInKwh();
                        sessionChargeCode = currentCharging.getChargeCode();
                        associatedParkingPermitInfo = currentCharging.getAssociatedParkingPermitInfo();
                    } else {
                        consumedEnergyInKwh = null;
                        sessionChargeCode = null;
                        associatedParkingPermitInfo = null;
                    }
                    // safeUnbox turns a null energy into 0.0, so a charging session without a
                    // reading shows "0.0 kWh".
                    double consumedEnergy = ViewDataBinding.safeUnbox(consumedEnergyInKwh);
                    int hasPermit;
                    // A charging session with associated parking permit info switches to the
                    // permit icon and makes parkingCodeText visible. Without permit info, the
                    // plain charging icon is used and the row is GONE. A null charging session
                    // behaves like one without a permit.
                    if (associatedParkingPermitInfo != null) {
                        hasPermit = 1;
                    } else {
                        hasPermit = 0;
                    }
                    if (chargingDetailDirty != 0L) {
                        long flagsWithPermit;
                        long permitFlag;
                        if (hasPermit != 0) {
                            flagsWithPermit = dirtyFlags2 | 0x20L;
                            permitFlag = 134217728L;
                        } else {
                            flagsWithPermit = dirtyFlags2 | 0x10L;
                            permitFlag = 67108864L;
                        }
                        dirtyFlags2 = flagsWithPermit | permitFlag;
                    }
                    chargingFieldRef = chargingField;
                    // String.valueOf on a double prints a decimal part. For example, 12.5 gives
                    // "12.5 kWh" and 12.0 gives "12.0 kWh".
                    String energyValue = String.valueOf(consumedEnergy);
                    long savedFlags2 = dirtyFlags2;
                    Drawable drawableValue = AppCompatResources.getDrawable(this.chargeIcon.getContext(),
                            hasPermit != 0 ? R.drawable.ic_charging_permit : R.drawable.ic_charging);
                    int permitRowVisibility;
                    if (hasPermit != 0) {
                        permitDrawable = drawableValue;
                        permitRowVisibility = 0;
                    } else {
                        permitDrawable = drawableValue;
                        permitRowVisibility = 8;
                    }
                    energyString = energyValue + " kWh";
                    permitVisibilityValue = permitRowVisibility;
                    dirtyFlags2 = savedFlags2;
                    chargeCodeValue = sessionChargeCode;
                } else {
                    chargingFieldRef = chargingField;
                    energyString = null;
                    permitDrawable = null;
                    chargeCodeValue = null;
                    permitVisibilityValue = 0;
                }
                // A missing charging session is recorded as bit 0x2000000000 and a present one as
                // 0x1000000000. The visitor-parking check later runs only with the second, and
                // with the first the location label falls back to the history session.
                if (currentCharging == null) {
                    chargingSessionMissing = 1;
                } else {
                    chargingSessionMissing = 0;
                }
                if (chargingDirty != 0L) {
                    dirtyFlags1 |= chargingSessionMissing != 0 ? 137438953472L : 68719476736L;
                }
                energyLabel = energyString;
                chargingFieldValue = chargingFieldRef;
                chargingValue = currentCharging;
                iconDrawable = permitDrawable;
                midFlags2 = dirtyFlags2;
            } else {
                titleLabel = titleText;
                midFlags2 = dirtyFlags2;
                chargingFieldValue = null;
                energyLabel = null;
                chargingValue = null;
                iconDrawable = null;
                chargeCodeValue = null;
                permitVisibilityValue = 0;
                chargingSessionMissing = 0;
            }
            String energyDisplay;
            // 0x3401: isCompleted is read as id 10 for the parking divider and, together with the
            // session's active flag, for the parking row.
            if ((dirtyFlags1 & 0x3401L) != 0L) {
                ObservableField<ChargingSession> chargingFieldCopy = chargingFieldValue;
                ObservableBoolean completedField;
                if (userModel != null) {
                    completedField = userModel.isCompleted;
                    energyDisplay = energyLabel;
                } else {
                    energyDisplay = energyLabel;
                    completedField = null;
                }
                updateRegistration(10, completedField);
                boolean completedValue;
                if (completedField != null) {
                    completedValue = completedField.get();
                } else {
                    completedValue = false;
                }
                if ((dirtyFlags1 & 0x3400L) != 0L) {
                    dirtyFlags1 |= completedValue ? 36028797018963968L : 18014398509481984L;
                }
                if ((dirtyFlags1 & 0x3401L) != 0L) {
                    // When completed, dirtyFlags2 gets 0x8000, which enables the active-flag
                    // lookup on the session further down; otherwise it gets 0x4000.
                    midFlags2 |= completedValue ? 32768L : 16384L;
                }
                if ((dirtyFlags1 & 0x3400L) != 0L) {
                    permitVisibility = permitVisibilityValue;
                    // The parking divider is VISIBLE only for a completed item and GONE otherwise,
                    // including when the isCompleted field is missing.
                    completedDividerVisibility = completedValue ? 0 : 8;
                    completed = completedValue;
                    regNumber = regNumberValue;
                    hasEndTime = endTimeSet;
                    chargingSessionField = chargingFieldCopy;
                } else {
                    completed = completedValue;
                    regNumber = regNumberValue;
                    hasEndTime = endTimeSet;
                    chargingSessionField = chargingFieldCopy;
                    permitVisibility = permitVisibilityValue;
                    completedDividerVisibility = 0;
                }
            } else {
                energyDisplay = energyLabel;
                regNumber = regNumberValue;
                hasEndTime = endTimeSet;
                chargingSessionField = chargingFieldValue;
                permitVisibility = permitVisibilityValue;
                completed = false;
                completedDividerVisibility = 0;
            }
            // Copies the derived values into the method-wide variables read by the later stages
            // and the view writes.
            historySessionField = sessionField;
            chargeCode = chargeCodeValue;
            chargeIconDrawable = iconDrawable;
            sessionTitle = titleLabel;
            statusColor = backgroundColor;
            paymentComment = sessionComment;
            chargingViewsVisibility = chargingVisibility;
            vehicleNameMissing = nameMissing;
            chargingSession = chargingValue;
            receiptButtonText = receiptLabel;
            historySession = sessionValue;
            loading = loadingValue;
            energyText = energyDisplay;
            hasPaymentComment = commentPresent;
            vehicleName = nameValue;
            parkingIconVisibility = parkingIconVis;
            endTime = sessionEndTime;
            chargeIconVisibility = chargeIconVis;
        } else {
            // No input changed, so every derived value stays empty. The view writes below are
            // skipped by their own masks.
            midFlags2 = dirtyFlags2;
            regNumber = null;
            receiptButtonText = null;
            sessionTitle = null;
            energyText = null;
            vehicleName = null;
            chargeCode = null;
            chargingSessionField = null;
            chargingSession = null;
            endTime = null;
            paymentComment = null;
            historySessionField = null;
            historySession = null;
            chargeIconDrawable = null;
            completed = false;
            chargingViewsVisibility = 0;
            loading = false;
            hasEndTime = false;
            parkingIconVisibility = 0;
            chargeIconVisibility = 0;
            hasPaymentComment = false;
            vehicleNameMissing = 0;
            statusColor = 0;
            completedDividerVisibility = 0;
            chargingSessionMissing = 0;
            permitVisibility = 0;
        }
        String chargeCodeText;
        String energyTextValue;
        String endedText;
        // The ended text exists only for an ended session and names charging or parking by the
        // mode. While the session is still running, the status row shows the active string
        // instead.
        if ((dirtyFlags1 & 0x2000000000000000L) != 0L) {
            if (loading) {
                chargeCodeText = chargeCode;
                Resources resources = this.paymentCommentText.getResources();
                energyTextValue = energyText;
                endedText = resources.getString(R.string.charging_ended);
            } else {
                energyTextValue = energyText;
                chargeCodeText = chargeCode;
                endedText = this.paymentCommentText.getResources().getString(R.string.parking_ended);
            }
        } else {
            energyTextValue = energyText;
            chargeCodeText = chargeCode;
            endedText = null;
        }
        String endedLabel;
        String commentDisplay;
        // The comment row (titleText) shows the session's payment comment or, when that is null or
        // empty, the no-payment-comment string.
        if ((dirtyFlags1 & 0x3001L) != 0L) {
            if (hasPaymentComment) {
                endedLabel = endedText;
                commentDisplay = paymentComment;
            } else {
                Resources resources = this.titleText.getResources();
                endedLabel = endedText;
                commentDisplay = resources.getString(R.string.no_payment_comment);
            }
        } else {
            endedLabel = endedText;
            commentDisplay = null;
        }
        String vehicleNamePrefix;
        // Built only when the vehicle name is non-null: a name "Van" becomes "Van, ", which is
        // later placed in front of the registration number.
        if ((dirtyFlags1 & 0x40000000L) != 0L) {
            vehicleNamePrefix = vehicleName + ", ";
        } else {
            vehicleNamePrefix = null;
        }
        String receiptLabelText;
        String titleTextValue;
        String vehiclePrefix;
        int parkingIconVisibilityValue;
        String chargingAreaCode;
        String parkingAreaCode;
        PaymentStatus chargingPaymentStatus;
        String chargingTotalCostText;
        String receiptNumberValue;
        String parkingSessionIdText;
        String parkingCostBreakdown;
        PaymentStatus parkingPaymentStatus;
        String parkingEndTimeText;
        String parkingDurationText;
        PaymentItem chargingAreaItem;
        String chargingAreaName;
        PaymentItem parkingAreaItem;
        String parkingAreaName;
        ObservableField<PaymentStatus> parkingPaymentField;
        String chargingEndTimeText;
        String chargingDurationText;
        String chargingStartTimeText;
        String parkingPayText;
        String chargingPayText;
        ObservableField<HistorySession> historyField;
        HistorySession historyValue;
        long lateFlags2;
        int hasVisitorParking;
        int hasChargingAreaName;
        boolean sessionInactive;
        int hasParkingAreaCode;
        int hasChargingAreaCode;
        int chargingNewlyPaid;
        int chargingPaid;
        int newlyPaid;
        int hasParkingAreaName;
        String parkingTotalCostText;
        String parkingStartTimeText;
        String chargingCostBreakdown;
        // If none of the branch bits recorded above asks for a detail value, area read, payment
        // read or visitor check, all those values stay null or 0. Only the earlier results are
        // carried forward.
        if ((dirtyFlags1 & 0x3e80103f030000L) == 0L && (midFlags2 & 0x3083c8L) == 0L) {
            receiptLabelText = receiptButtonText;
            titleTextValue = sessionTitle;
            vehiclePrefix = vehicleNamePrefix;
            parkingIconVisibilityValue = parkingIconVisibility;
            chargingAreaCode = null;
            parkingAreaCode = null;
            chargingPaymentStatus = null;
            chargingTotalCostText = null;
            receiptNumberValue = null;
            parkingSessionIdText = null;
            parkingCostBreakdown = null;
            parkingPaymentStatus = null;
            parkingEndTimeText = null;
            parkingDurationText = null;
            chargingAreaItem = null;
            chargingAreaName = null;
            parkingAreaItem = null;
            parkingAreaName = null;
            parkingPaymentField = null;
            chargingEndTimeText = null;
            chargingDurationText = null;
            chargingStartTimeText = null;
            parkingPayText = null;
            chargingPayText = null;
            historyField = historySessionField;
            historyValue = historySession;
            lateFlags2 = midFlags2;
            hasVisitorParking = 0;
            hasChargingAreaName = 0;
            sessionInactive = false;
            hasParkingAreaCode = 0;
            hasChargingAreaCode = 0;
            chargingNewlyPaid = 0;
            chargingPaid = 0;
            newlyPaid = 0;
            hasParkingAreaName = 0;
            parkingTotalCostText = null;
            parkingStartTimeText = null;
            chargingCostBreakdown = null;
        } else {
            String costBreakdown;
            String totalCost;
            String payAmount;
            String sessionIdText;
            boolean inactive;
            // Parking-side values (end time, session id, start time, duration, cost texts, active
            // flag) are skipped unless one of their branch bits is set.
            if ((dirtyFlags1 & 0x14000011000000L) == 0L && (midFlags2 & 0x108140L) == 0L) {
                receiptLabelText = receiptButtonText;
                titleTextValue = sessionTitle;
                vehiclePrefix = vehicleNamePrefix;
                parkingIconVisibilityValue = parkingIconVisibility;
                costBreakdown = null;
                totalCost = null;
                payAmount = null;
                sessionIdText = null;
                parkingEndTimeText = null;
                parkingDurationText = null;
                historyField = historySessionField;
                historyValue = historySession;
                inactive = false;
                parkingStartTimeText = null;
            } else {
                ObservableField<HistorySession> sessionObservable;
                if (userModel != null) {
                    sessionObservable = userModel.session;
                    vehiclePrefix = vehicleNamePrefix;
                } else {
                    vehiclePrefix = vehicleNamePrefix;
                    sessionObservable = historySessionField;
                }
                // The registration for id 0 is refreshed with the session field used earlier when
                // a user model is set, so listening continues unchanged.
                updateRegistration(0, sessionObservable);
                HistorySession sessionData;
                if (sessionObservable != null) {
                    sessionData = sessionObservable.get();
                } else {
                    sessionData = historySession;
                }
                // The end time is re-read when either the formatted parking end time (0x10000000)
                // or the parking duration (dirtyFlags2 0x100) needs it.
                long endTimeDirty = dirtyFlags1 & 0x10000000L;
                if (endTimeDirty == 0L && (midFlags2 & 0x100L) == 0L) {
                    historyField = sessionObservable;
                    parkingEndTimeText = null;
                } else {
                    historyField = sessionObservable;
                    if (sessionData != null) {
                        endTime = sessionData.endTime;
                    }
                    if (endTimeDirty != 0L) {
                        parkingEndTimeText = DateFormatter.formatIsoDateTime(endTime);
                    } else {
                        parkingEndTimeText = null;
                    }
                }
                String sessionEnd = endTime;
                String sessionIdValue;
                // String.valueOf of the parking session id; a missing session shows "0".
                if ((dirtyFlags1 & 0x10000000000000L) != 0L) {
                    parkingIconVisibilityValue = parkingIconVisibility;
                    sessionIdValue = String.valueOf(sessionData != null ? sessionData.parkingSessionId : 0);
                } else {
                    parkingIconVisibilityValue = parkingIconVisibility;
                    sessionIdValue = null;
                }
                String sessionIdCopy;
                String durationText;
                // The start time is read when the parking start text (0x40) or the parking
                // duration (0x100) is needed. formatIsoDateTime formats the start text, and
                // formatDuration takes start and end with the root view's context for the
                // duration.
                if ((midFlags2 & 0x140L) != 0L) {
                    sessionIdCopy = sessionIdValue;
                    String startTime;
                    if (sessionData != null) {
                        startTime = sessionData.startTime;
                    } else {
                        startTime = null;
                    }
                    parkingStartTimeText = (midFlags2 & 0x40L) != 0L ? DateFormatter.formatIsoDateTime(startTime) : null;
                    if ((midFlags2 & 0x100L) != 0L) {
                        View root = getRoot();
                        titleTextValue = sessionTitle;
                        durationText = DateFormatter.formatDuration(root.getContext(), startTime, sessionEnd);
                    } else {
                        titleTextValue = sessionTitle;
                        durationText = null;
                    }
                } else {
                    titleTextValue = sessionTitle;
                    sessionIdCopy = sessionIdValue;
                    durationText = null;
                    parkingStartTimeText = null;
                }
                boolean notActive;
                // Bit 0x8000, set only for a completed item, gates the read of the active flag. A
                // missing session counts as not active.
                if ((midFlags2 & 0x8000L) != 0L) {
                    notActive = !(sessionData != null ? sessionData.active : false);
                } else {
                    notActive = false;
                }
                // Cost values are computed only for the parking total, the parking pay text or the
                // parking cost breakdown.
                if ((dirtyFlags1 & 0x4000001000000L) == 0L && (midFlags2 & 0x100000L) == 0L) {
                    receiptLabelText = receiptButtonText;
                    parkingDurationText = durationText;
                    historyValue = sessionData;
                    inactive = notActive;
                    costBreakdown = null;
                    totalCost = null;
                    payAmount = null;
                    sessionIdText = sessionIdCopy;
                } else {
                    float amount;
                    if (sessionData != null) {
                        amount = sessionData.amount;
                    } else {
                        amount = 0.0F;
                    }
                    boolean notActiveCopy;
                    if ((midFlags2 & 0x100000L) != 0L) {
                        // Splits the amount into 80% net and 20% VAT in float arithmetic and joins
                        // them as "net + VAT". For an amount of 50, the net format gets 40.0 and
                        // the VAT format gets 10.0.
                        Object[] vatArgs = new Object[1];
                        parkingDurationText = durationText;
                        Resources resources = this.label1.getResources();
                        historyValue = sessionData;
                        int vatTextId = R.string.vat_amount;
                        vatArgs[0] = 0.2F * amount;
                        notActiveCopy = notActive;
                        String vatText = resources.getString(vatTextId, vatArgs);
                        Resources netResources = this.label1.getResources();
                        int netTextId = R.string.net_amount;
                        Float netAmount = 0.8F * amount;
                        receiptLabelText = receiptButtonText;
                        String netText = netResources.getString(netTextId, netAmount) + " + ";
                        costBreakdown = netText + vatText;
                    } else {
                        receiptLabelText = receiptButtonText;
                        parkingDurationText = durationText;
                        historyValue = sessionData;
                        notActiveCopy = notActive;
                        costBreakdown = null;
                    }
                    // parking_total_cost and pay_amount are formatted with the raw amount; a
                    // missing session gives 0.0.
                    if ((0x4000000000000L & dirtyFlags1) != 0L) {
                        totalCost = this.value4.getResources().getString(R.string.parking_total_cost, amount);
                    } else {
                        totalCost = null;
                    }
                    if ((dirtyFlags1 & 0x1000000L) != 0L) {
                        payAmount = this.startButton.getResources().getString(R.string.pay_amount, amount);
                    } else {
                        payAmount = null;
                    }
                    sessionIdText = sessionIdCopy;
                    inactive = notActiveCopy;
                }
            }
            PaymentItem chargingAreaValue;
            String chargingNameValue;
            String chargingCodeValue;
            int chargingCodePresent;
            // Charging-mode area: userModel.sessionDetails is read as id 2 under the bits set for
            // charging mode at the area step above.
            if ((dirtyFlags1 & 0x8020000L) != 0L) {
                parkingCostBreakdown = costBreakdown;
                ObservableField<PaymentItem> chargingAreaField;
                if (userModel != null) {
                    chargingAreaField = userModel.sessionDetails;
                    parkingTotalCostText = totalCost;
                } else {
                    parkingTotalCostText = totalCost;
                    chargingAreaField = null;
                }
                updateRegistration(2, chargingAreaField);
                if (chargingAreaField != null) {
                    chargingAreaValue = chargingAreaField.get();
                } else {
                    chargingAreaValue = null;
                }
                long chargingAreaDirty = dirtyFlags1 & 0x20000L;
                if (chargingAreaDirty != 0L) {
                    String code;
                    PaymentItem area;
                    String displayName;
                    if (chargingAreaValue != null) {
                        // The subtitle serves as the display name and the type name as the code. A
                        // missing item leaves both null.
                        String areaDisplayName = chargingAreaValue.getSubtitle();
                        code = chargingAreaValue.getTypeName();
                        sessionInactive = inactive;
                        area = chargingAreaValue;
                        displayName = areaDisplayName;
                    } else {
                        area = chargingAreaValue;
                        sessionInactive = inactive;
                        displayName = null;
                        code = null;
                    }
                    int nameSet;
                    // The name counts only when non-empty, whereas the code counts whenever it is
                    // non-null.
                    if (!TextUtils.isEmpty(displayName)) {
                        nameSet = 1;
                    } else {
                        nameSet = 0;
                    }
                    int codeSet;
                    if (code != null) {
                        codeSet = 1;
                    } else {
                        codeSet = 0;
                    }
                    if (chargingAreaDirty != 0L) {
                        // An empty name sets dirtyFlags2 0x400, which later fetches the item's
                        // title as the fallback. A non-null code sets the bit that builds the
                        // "code " prefix.
                        midFlags2 |= nameSet != 0 ? 2048L : 1024L;
                    }
                    if (chargingAreaDirty != 0L) {
                        dirtyFlags1 |= codeSet != 0 ? 576460752303423488L : 288230376151711744L;
                    }
                    chargingNameValue = displayName;
                    chargingAreaValue = area;
                    hasChargingAreaName = nameSet;
                    chargingCodeValue = code;
                    chargingCodePresent = codeSet;
                    lateFlags2 = midFlags2;
                } else {
                    sessionInactive = inactive;
                    chargingNameValue = null;
                    chargingCodePresent = 0;
                    lateFlags2 = midFlags2;
                    hasChargingAreaName = 0;
                    chargingCodeValue = null;
                }
            } else {
                parkingCostBreakdown = costBreakdown;
                parkingTotalCostText = totalCost;
                sessionInactive = inactive;
                chargingAreaValue = null;
                chargingNameValue = null;
                lateFlags2 = midFlags2;
                chargingCodePresent = 0;
                hasChargingAreaName = 0;
                chargingCodeValue = null;
            }
            PaymentItem parkingAreaValue;
            String parkingCodeValue;
            int parkingNamePresent;
            String parkingNameValue;
            // Second labelled block, with the same shape as the first. The full parking-area path
            // breaks out with its values, and the other paths fall through to null and 0 defaults.
            parkingAreaBlock:
            {
                // Parking-mode area: userModel.paymentMethod is read as id 4 under the bits set
                // for parking mode at the area step above.
                if ((dirtyFlags1 & 0x4010000L) != 0L) {
                    chargingAreaItem = chargingAreaValue;
                    ObservableField<PaymentItem> parkingAreaField;
                    if (userModel != null) {
                        parkingAreaField = userModel.paymentMethod;
                        chargingAreaName = chargingNameValue;
                    } else {
                        chargingAreaName = chargingNameValue;
                        parkingAreaField = null;
                    }
                    updateRegistration(4, parkingAreaField);
                    if (parkingAreaField != null) {
                        parkingAreaValue = parkingAreaField.get();
                    } else {
                        parkingAreaValue = null;
                    }
                    long parkingAreaDirty = dirtyFlags1 & 0x10000L;
                    if (parkingAreaDirty != 0L) {
                        PaymentItem area;
                        String displayName;
                        if (parkingAreaValue != null) {
                            parkingCodeValue = parkingAreaValue.getTypeName();
                            String areaDisplayName = parkingAreaValue.getSubtitle();
                            area = parkingAreaValue;
                            displayName = areaDisplayName;
                        } else {
                            area = parkingAreaValue;
                            displayName = null;
                            parkingCodeValue = null;
                        }
                        hasChargingAreaCode = chargingCodePresent;
                        if (parkingCodeValue != null) {
                            hasParkingAreaCode = 1;
                        } else {
                            hasParkingAreaCode = 0;
                        }
                        if (!TextUtils.isEmpty(displayName)) {
                            parkingNamePresent = 1;
                        } else {
                            parkingNamePresent = 0;
                        }
                        // As with the charging area, a non-null code enables the "code " prefix
                        // bit. An empty name sets dirtyFlags2 0x1000000 so the item's title is
                        // used instead.
                        if (parkingAreaDirty != 0L) {
                            dirtyFlags1 |= hasParkingAreaCode != 0 ? 8589934592L : 4294967296L;
                        }
                        if ((dirtyFlags1 & 0x10000L) != 0L) {
                            if (parkingNamePresent != 0) {
                                lateFlags2 |= 0x2000000L;
                            } else {
                                lateFlags2 |= 0x1000000L;
                            }
                        }
                        parkingNameValue = displayName;
                        parkingAreaValue = area;
                        break parkingAreaBlock;
                    }
                    hasChargingAreaCode = chargingCodePresent;
                    parkingNameValue = null;
                } else {
                    chargingAreaItem = chargingAreaValue;
                    chargingAreaName = chargingNameValue;
                    hasChargingAreaCode = chargingCodePresent;
                    parkingAreaValue = null;
                    parkingNameValue = null;
                }
                parkingCodeValue = null;
                parkingNamePresent = 0;
                hasParkingAreaCode = 0;
            }
            // The charging payment state (id 5, newPaidStatus) is read only in charging mode,
            // which is marked by bit 0x800000000000 or dirtyFlags2 value 8.
            long chargingPaymentDirty = dirtyFlags1 & 0x800000000000L;
            PaymentStatus chargingStateValue;
            int paidValue;
            if (chargingPaymentDirty == 0L && (lateFlags2 & 8L) == 0L) {
                parkingAreaItem = parkingAreaValue;
                parkingAreaName = parkingNameValue;
                chargingStateValue = null;
                paidValue = 0;
                chargingNewlyPaid = 0;
            } else {
                parkingAreaItem = parkingAreaValue;
                ObservableField<PaymentStatus> chargingPaymentField;
                if (userModel != null) {
                    chargingPaymentField = userModel.newPaidStatus;
                    parkingAreaName = parkingNameValue;
                } else {
                    parkingAreaName = parkingNameValue;
                    chargingPaymentField = null;
                }
                updateRegistration(5, chargingPaymentField);
                if (chargingPaymentField != null) {
                    chargingStateValue = chargingPaymentField.get();
                } else {
                    chargingStateValue = null;
                }
                // NEWLY_PAID is kept for the confirm message and the pay button. PAID gets its own
                // branch bit so that, when the state is not PAID, NEWLY_PAID is checked again
                // further down.
                chargingNewlyPaid = (lateFlags2 & 8L) != 0L && chargingStateValue == PaymentStatus.NEWLY_PAID ? 1 : 0;
                if (chargingPaymentDirty != 0L) {
                    if (chargingStateValue == PaymentStatus.PAID) {
                        paidValue = 1;
                    } else {
                        paidValue = 0;
                    }
                    if (chargingPaymentDirty != 0L) {
                        dirtyFlags1 |= paidValue != 0 ? 35184372088832L : 17592186044416L;
                    }
                } else {
                    paidValue = 0;
                }
            }
            PaymentStatus chargingStateCopy;
            PaymentStatus parkingStateValue;
            ObservableField<PaymentStatus> parkingPaymentObservable;
            // The parking payment state (id 8, paidStatus) is read here only when its branch bit
            // is set. The main parking payment read comes later, after the charging result is
            // known.
            if ((dirtyFlags1 & 0x2000000000000L) != 0L) {
                chargingStateCopy = chargingStateValue;
                ObservableField<PaymentStatus> parkingStateField;
                if (userModel != null) {
                    parkingStateField = userModel.paidStatus;
                    chargingPaid = paidValue;
                } else {
                    chargingPaid = paidValue;
                    parkingStateField = null;
                }
                updateRegistration(8, parkingStateField);
                ObservableField<PaymentStatus> parkingStateFieldRef;
                if (parkingStateField != null) {
                    parkingStateValue = parkingStateField.get();
                    parkingStateFieldRef = parkingStateField;
                } else {
                    parkingStateFieldRef = parkingStateField;
                    parkingStateValue = null;
                }
                newlyPaid = parkingStateValue == PaymentStatus.NEWLY_PAID ? 1 : 0;
                parkingPaymentObservable = parkingStateFieldRef;
            } else {
                chargingStateCopy = chargingStateValue;
                chargingPaid = paidValue;
                parkingPaymentObservable = null;
                parkingStateValue = null;
                newlyPaid = 0;
            }
            // Charging-side detail texts are skipped unless one of their branch bits is set, in
            // which case the charging session field is read again as id 9.
            if ((dirtyFlags1 & 0x28001022000000L) == 0L && (lateFlags2 & 0x200280L) == 0L) {
                parkingPaymentField = parkingPaymentObservable;
                parkingPaymentStatus = parkingStateValue;
                hasParkingAreaName = parkingNamePresent;
                parkingPayText = payAmount;
                parkingSessionIdText = sessionIdText;
                chargingTotalCostText = null;
                receiptNumberValue = null;
                chargingEndTimeText = null;
                chargingDurationText = null;
                chargingStartTimeText = null;
                chargingPayText = null;
                chargingAreaCode = chargingCodeValue;
                parkingAreaCode = parkingCodeValue;
                chargingPaymentStatus = chargingStateCopy;
                hasVisitorParking = 0;
                chargingCostBreakdown = null;
            } else {
                parkingPaymentField = parkingPaymentObservable;
                ObservableField<ChargingSession> chargingObservable;
                if (userModel != null) {
                    chargingObservable = userModel.chargingSession;
                } else {
                    chargingObservable = chargingSessionField;
                }
                parkingPaymentStatus = parkingStateValue;
                updateRegistration(9, chargingObservable);
                if (chargingObservable != null) {
                    chargingSession = chargingObservable.get();
                }
                String receiptNumber;
                // A missing charging session shows receipt number "0".
                if ((0x20000000000000L & dirtyFlags1) != 0L) {
                    receiptNumber = String.valueOf(chargingSession != null ? chargingSession.getReceiptNumber() : 0);
                } else {
                    receiptNumber = null;
                }
                long chargingEndDirty = dirtyFlags1 & 0x20000000L;
                String receiptNumberCopy;
                String chargingEnd;
                String formattedEnd;
                // The charging end time is read for the formatted end text (0x20000000) or the
                // charging duration (dirtyFlags2 0x200).
                if (chargingEndDirty == 0L && (lateFlags2 & 0x200L) == 0L) {
                    receiptNumberCopy = receiptNumber;
                    chargingEnd = null;
                    formattedEnd = null;
                } else {
                    String end;
                    if (chargingSession != null) {
                        end = chargingSession.getEnd();
                    } else {
                        end = null;
                    }
                    if (chargingEndDirty != 0L) {
                        formattedEnd = DateFormatter.formatIsoDateTime(end);
                    } else {
                        formattedEnd = null;
                    }
                    receiptNumberCopy = receiptNumber;
                    chargingEnd = end;
                }
                String formattedDuration;
                String formattedStart;
                // The charging start time serves both the duration (0x200) and the formatted start
                // text (0x80).
                if ((lateFlags2 & 0x280L) != 0L) {
                    String start;
                    if (chargingSession != null) {
                        String sessionStart = chargingSession.getStart();
                        chargingEndTimeText = formattedEnd;
                        start = sessionStart;
                    } else {
                        chargingEndTimeText = formattedEnd;
                        start = null;
                    }
                    if ((lateFlags2 & 0x200L) != 0L) {
                        View root = getRoot();
                        hasParkingAreaName = parkingNamePresent;
                        formattedDuration = DateFormatter.formatDuration(root.getContext(), start, chargingEnd);
                    } else {
                        hasParkingAreaName = parkingNamePresent;
                        formattedDuration = null;
                    }
                    if ((lateFlags2 & 0x80L) != 0L) {
                        formattedStart = DateFormatter.formatIsoDateTime(start);
                    } else {
                        formattedStart = null;
                    }
                } else {
                    chargingEndTimeText = formattedEnd;
                    hasParkingAreaName = parkingNamePresent;
                    formattedDuration = null;
                    formattedStart = null;
                }
                String costBreakdownValue;
                String totalCostValue;
                // Cost is read for the charging pay text, total cost or cost breakdown. Unlike the
                // parking amount it is a Double, passed to pay_amount and charging_total_cost as
                // it is.
                if ((dirtyFlags1 & 0x8000002000000L) == 0L && (lateFlags2 & 0x200000L) == 0L) {
                    chargingDurationText = formattedDuration;
                    chargingStartTimeText = formattedStart;
                    parkingPayText = payAmount;
                    parkingSessionIdText = sessionIdText;
                    costBreakdownValue = null;
                    totalCostValue = null;
                    chargingPayText = null;
                } else {
                    Double cost;
                    if (chargingSession != null) {
                        cost = chargingSession.getCost();
                    } else {
                        cost = null;
                    }
                    String payText;
                    if ((dirtyFlags1 & 0x2000000L) != 0L) {
                        chargingDurationText = formattedDuration;
                        Resources resources = this.startButton.getResources();
                        chargingStartTimeText = formattedStart;
                        int payTextId = R.string.pay_amount;
                        parkingPayText = payAmount;
                        payText = resources.getString(payTextId, cost);
                    } else {
                        chargingDurationText = formattedDuration;
                        chargingStartTimeText = formattedStart;
                        parkingPayText = payAmount;
                        payText = null;
                    }
                    if ((lateFlags2 & 0x200000L) != 0L) {
                        Object[] netArgs = new Object[1];
                        Object[] vatArgs = new Object[1];
                        // For the breakdown, a null cost unboxes to 0.0. The factors are the float
                        // constants 0.2F and 0.8F widened to double, so the split matches the
                        // parking branch; a cost of 100 gives about 80 net and 20 VAT.
                        double costValue = ViewDataBinding.safeUnbox(cost);
                        Resources resources = this.label1.getResources();
                        int vatTextId = R.string.vat_amount;
                        vatArgs[0] = 0.20000000298023224 * costValue;
                        chargingPayText = payText;
                        String vatText = resources.getString(vatTextId, vatArgs);
                        Resources netResources = this.label1.getResources();
                        int netTextId = R.string.net_amount;
                        netArgs[0] = costValue * 0.800000011920929;
                        parkingSessionIdText = sessionIdText;
                        String netText = netResources.getString(netTextId, netArgs) + " + ";
                        costBreakdownValue = netText + vatText;
                    } else {
                        chargingPayText = payText;
                        parkingSessionIdText = sessionIdText;
                        costBreakdownValue = null;
                    }
                    if ((dirtyFlags1 & 0x8000000000000L) != 0L) {
                        totalCostValue = this.value4.getResources().getString(R.string.charging_total_cost, cost);
                    } else {
                        totalCostValue = null;
                    }
                }
                // Visitor parking info is checked only when a charging session is present. If
                // found, the location label uses the history session instead of the charge area
                // name.
                if ((0x1000000000L & dirtyFlags1) != 0L) {
                    int visitorParking = (chargingSession != null ? chargingSession.getAssociatedVisitorParkingInfo() : null) != null ? 1 : 0;
                    chargingTotalCostText = totalCostValue;
                    hasVisitorParking = visitorParking;
                    parkingAreaCode = parkingCodeValue;
                    chargingPaymentStatus = chargingStateCopy;
                    receiptNumberValue = receiptNumberCopy;
                } else {
                    chargingTotalCostText = totalCostValue;
                    parkingAreaCode = parkingCodeValue;
                    chargingPaymentStatus = chargingStateCopy;
                    receiptNumberValue = receiptNumberCopy;
                    hasVisitorParking = 0;
                }
                chargingCostBreakdown = costBreakdownValue;
                chargingAreaCode = chargingCodeValue;
            }
        }
        String sessionReference;
        String costBreakdownDisplay;
        String totalCostDisplay;
        String endTimeDisplay;
        String startTimeDisplay;
        String payDisplay;
        int useHistoryLocation;
        String durationDisplay;
        // The shared detail views take the charging value when isLoading is true and the parking
        // value otherwise: receipt number or parking session id, end, start, duration, pay text,
        // cost breakdown and total.
        if ((dirtyFlags1 & 0x3281L) != 0L) {
            sessionReference = !loading ? parkingSessionIdText : receiptNumberValue;
            costBreakdownDisplay = loading ? chargingCostBreakdown : parkingCostBreakdown;
            totalCostDisplay = loading ? chargingTotalCostText : parkingTotalCostText;
            endTimeDisplay = !loading ? parkingEndTimeText : chargingEndTimeText;
            startTimeDisplay = !loading ? parkingStartTimeText : chargingStartTimeText;
            payDisplay = loading ? chargingPayText : parkingPayText;
            useHistoryLocation = hasVisitorParking;
            durationDisplay = !loading ? parkingDurationText : chargingDurationText;
        } else {
            useHistoryLocation = hasVisitorParking;
            endTimeDisplay = null;
            durationDisplay = null;
            sessionReference = null;
            totalCostDisplay = null;
            costBreakdownDisplay = null;
            startTimeDisplay = null;
            payDisplay = null;
        }
        // 0x3094 is the area mask. The area item picked below is handed to
        // ParkingViewBinders.bindVisibility for bottomLayout.
        long areaDirty = dirtyFlags1 & 0x3094L;
        // The comment row (invoices only) follows the same choice: the charging payment when
        // isLoading, the parking payment otherwise.
        PaymentItem selectedArea = areaDirty != 0L ? loading ? chargingAreaItem : parkingAreaItem : null;
        String durationValue;
        String endTimeValue;
        String vehicleLabel;
        if ((dirtyFlags1 & 0x3008L) != 0L) {
            durationValue = durationDisplay;
            endTimeValue = endTimeDisplay;
            // With name "Van" and registration "ABC123" the label is "Van, ABC123"; with a null
            // name it is only "ABC123".
            vehicleLabel = (vehicleNameMissing != 0 ? "" : vehiclePrefix) + regNumber;
        } else {
            endTimeValue = endTimeDisplay;
            durationValue = durationDisplay;
            vehicleLabel = null;
        }
        // Location label choice: the history-session text when there is no charging session or it
        // carries visitor parking info, otherwise the charging session's charge area name.
        // dirtyFlags2 0x800000 or 0x400000 records which one, so only that one is read.
        long locationDirty = dirtyFlags1 & 0x3201L;
        if (locationDirty != 0L) {
            if (chargingSessionMissing != 0) {
                useHistoryLocation = 1;
            }
            if (locationDirty != 0L) {
                if (useHistoryLocation != 0) {
                    lateFlags2 |= 0x800000L;
                } else {
                    lateFlags2 |= 0x400000L;
                }
            }
        } else {
            useHistoryLocation = 0;
        }
        String vehicleLabelText;
        String statusText;
        // Status row: the ended text for a session with an end time, otherwise the session-active
        // string.
        if ((dirtyFlags1 & 0x3081L) != 0L) {
            if (hasEndTime) {
                vehicleLabelText = vehicleLabel;
                statusText = endedLabel;
            } else {
                Resources resources = this.paymentCommentText.getResources();
                vehicleLabelText = vehicleLabel;
                statusText = resources.getString(R.string.session_active);
            }
        } else {
            vehicleLabelText = vehicleLabel;
            statusText = null;
        }
        // Payment mask 0x31a0. In charging mode a NEWLY_PAID charging state is carried on as
        // chargingNewlyPaidShown; in parking mode it is ignored.
        long paymentDirty = dirtyFlags1 & 0x31a0L;
        int chargingNewlyPaidShown;
        if (paymentDirty != 0L) {
            if (loading) {
                chargingNewlyPaidShown = chargingNewlyPaid;
            } else {
                chargingNewlyPaidShown = 0;
            }
            if (paymentDirty != 0L) {
                // dirtyFlags2 value 1 (no charging confirm) later lets a parking NEWLY_PAID state
                // show the confirm message; value 2 cuts off that path.
                lateFlags2 |= chargingNewlyPaidShown != 0 ? 2L : 1L;
            }
        } else {
            chargingNewlyPaidShown = 0;
        }
        long completedDirty = dirtyFlags1 & 0x3401L;
        int parkingRowVisibility;
        if (completedDirty != 0L) {
            // The parking row is VISIBLE only when the item is completed and its session is not
            // active; otherwise it is GONE.
            if (!completed) {
                sessionInactive = false;
            }
            if (completedDirty != 0L) {
                if (sessionInactive) {
                    lateFlags2 |= 0x20000L;
                } else {
                    lateFlags2 |= 0x10000L;
                }
            }
            if (!sessionInactive) {
                parkingRowVisibility = 8;
            } else {
                parkingRowVisibility = 0;
            }
        } else {
            parkingRowVisibility = 0;
        }
        // Fallback title of the payment-method item, fetched only when its subtitle is empty.
        String parkingAreaTitle = (lateFlags2 & 0x1000000L) != 0L && parkingAreaItem != null ? parkingAreaItem.getTitle() : null;
        String statusTextValue;
        String chargingCodePrefix;
        // Charging area code with a trailing space, built only when the code is non-null.
        if ((dirtyFlags1 & 0x800000000000000L) != 0L) {
            statusTextValue = statusText;
            chargingCodePrefix = chargingAreaCode + " ";
        } else {
            statusTextValue = statusText;
            chargingCodePrefix = null;
        }
        String chargeAreaName;
        // Charge area name from the charging session, fetched only when the location label will
        // show it.
        if ((lateFlags2 & 0x400000L) != 0L && chargingSession != null) {
            chargeAreaName = chargingSession.getChargeAreaName();
        } else {
            chargeAreaName = null;
        }
        String chargingCodePrefixText;
        // When the charging state is not PAID, NEWLY_PAID is checked again from the value read
        // earlier.
        if ((dirtyFlags1 & 0x100000000000L) != 0L) {
            chargingCodePrefixText = chargingCodePrefix;
            chargingNewlyPaid = chargingPaymentStatus == PaymentStatus.NEWLY_PAID ? 1 : 0;
        } else {
            chargingCodePrefixText = chargingCodePrefix;
        }
        String chargingAreaTitle;
        // Fallback title of the sessionDetails item, fetched only when its subtitle is empty.
        if ((lateFlags2 & 0x400L) != 0L && chargingAreaItem != null) {
            chargingAreaTitle = chargingAreaItem.getTitle();
        } else {
            chargingAreaTitle = null;
        }
        String chargingAreaTitleText;
        String chargeAreaNameText;
        String historyLocation;
        if ((lateFlags2 & 0x800000L) != 0L) {
            ObservableField<HistorySession> locationField;
            if (userModel != null) {
                ObservableField<HistorySession> sessionRef = userModel.session;
                chargingAreaTitleText = chargingAreaTitle;
                locationField = sessionRef;
            } else {
                chargingAreaTitleText = chargingAreaTitle;
                locationField = historyField;
            }
            updateRegistration(0, locationField);
            // If the session field is missing, the session value read earlier is used.
            HistorySession locationSession = locationField != null ? locationField.get() : historyValue;
            int parkingCode;
            String areaName;
            if (locationSession != null) {
                parkingCode = locationSession.parkingCode;
                areaName = locationSession.areaName;
            } else {
                areaName = null;
                parkingCode = 0;
            }
            String parkingCodeString = String.valueOf(parkingCode);
            chargeAreaNameText = chargeAreaName;
            String codePrefix = parkingCodeString + ", ";
            // The parking code and area name are joined by ", ". For example, code 1234 and area
            // "Centrum" give "1234, Centrum".
            historyLocation = codePrefix + areaName;
        } else {
            chargingAreaTitleText = chargingAreaTitle;
            chargeAreaNameText = chargeAreaName;
            historyLocation = null;
        }
        // Parking-area code with a trailing space, built only when the code is non-null.
        String parkingCodePrefix = (dirtyFlags1 & 0x200000000L) != 0L ? parkingAreaCode + " " : null;
        String parkingAreaLabel;
        if ((dirtyFlags1 & 0x10000L) != 0L) {
            // Example: type "Visa" with subtitle "•••• 1234" gives "Visa •••• 1234". Without a type
            // only the subtitle is shown, and with an empty subtitle the payment title is used.
            parkingAreaLabel = (hasParkingAreaCode == 0 ? "" : parkingCodePrefix)
                    + (hasParkingAreaName != 0 ? parkingAreaName : parkingAreaTitle);
        } else {
            parkingAreaLabel = null;
        }
        // Charging side of the pay-button decision: 1 when the charging state is PAID or
        // NEWLY_PAID.
        int paidOrNewlyPaid;
        if ((dirtyFlags1 & 0x800000000000L) != 0L) {
            if (chargingPaid != 0) {
                paidOrNewlyPaid = 1;
            } else {
                paidOrNewlyPaid = chargingNewlyPaid;
            }
        } else {
            paidOrNewlyPaid = 0;
        }
        String historyLocationText;
        String parkingAreaText;
        String chargingAreaLabel;
        if ((dirtyFlags1 & 0x20000L) != 0L) {
            historyLocationText = historyLocation;
            parkingAreaText = parkingAreaLabel;
            // Same rule as the parking label, applied to the sessionDetails item: "code " when the
            // type name is non-null, then the subtitle, or the title when the subtitle is empty.
            chargingAreaLabel = (hasChargingAreaCode != 0 ? chargingCodePrefixText : "")
                    + (hasChargingAreaName != 0 ? chargingAreaName : chargingAreaTitleText);
        } else {
            historyLocationText = historyLocation;
            parkingAreaText = parkingAreaLabel;
            chargingAreaLabel = null;
        }
        // Null when the location mask is clear; the label2 write is then skipped.
        String locationLabel = locationDirty != 0L ? useHistoryLocation != 0 ? historyLocationText : chargeAreaNameText : null;
        // Area label for value2 from the item matching the mode: the sessionDetails label in
        // charging mode and the paymentMethod label in parking mode.
        String areaTitle = areaDirty != 0L ? loading ? chargingAreaLabel : parkingAreaText : noText;
        // In parking mode the charging result is dropped. The "charging not settled" bit set here
        // (0x100000000000000) lets the parking payment state be examined next.
        if (paymentDirty != 0L) {
            if (!loading) {
                paidOrNewlyPaid = 0;
            }
            if (paymentDirty != 0L) {
                dirtyFlags1 |= paidOrNewlyPaid != 0 ? 144115188075855872L : 72057594037927936L;
            }
        } else {
            paidOrNewlyPaid = 0;
        }
        long parkingPaymentDirty = dirtyFlags1 & 0x100000000000000L;
        boolean notLoading;
        // The parking check goes ahead only in parking mode. Bit 0x800000000 then triggers the
        // read of paidStatus.
        if (parkingPaymentDirty != 0L) {
            notLoading = !loading;
            if (parkingPaymentDirty != 0L) {
                dirtyFlags1 |= notLoading ? 34359738368L : 17179869184L;
            }
        } else {
            notLoading = false;
        }
        long parkingStateDirty = dirtyFlags1 & 0x800000000L;
        PaymentStatus parkingState;
        int parkingPaid;
        if (parkingStateDirty != 0L) {
            ObservableField<PaymentStatus> parkingStateObservable;
            if (userModel != null) {
                parkingStateObservable = userModel.paidStatus;
            } else {
                parkingStateObservable = parkingPaymentField;
            }
            // Registers id 8 on paidStatus. A missing field falls back to the value read earlier,
            // which may be null.
            updateRegistration(8, parkingStateObservable);
            parkingState = parkingStateObservable != null ? parkingStateObservable.get() : parkingPaymentStatus;
            // PAID sets bit 0x800000; any other state sets 0x400000, which allows the NEWLY_PAID
            // check just after.
            if (parkingState == PaymentStatus.PAID) {
                parkingPaid = 1;
            } else {
                parkingPaid = 0;
            }
            if (parkingStateDirty != 0L) {
                if (parkingPaid != 0) {
                    dirtyFlags1 |= 0x800000L;
                } else {
                    dirtyFlags1 |= 0x400000L;
                }
            }
        } else {
            parkingState = parkingPaymentStatus;
            parkingPaid = 0;
        }
        if ((dirtyFlags1 & 0x400000L) != 0L) {
            newlyPaid = parkingState == PaymentStatus.NEWLY_PAID ? 1 : 0;
        }
        // 1 when the parking state is PAID or NEWLY_PAID; this value is used for the pay button.
        int parkingPaidOrNewlyPaid = (dirtyFlags1 & 0x800000000L) != 0L ? parkingPaid != 0 ? 1 : newlyPaid : 0;
        // The parking NEWLY_PAID result is kept only in parking mode and only when no charging
        // confirm is pending. It then drives the confirm message.
        if ((lateFlags2 & 1L) == 0L || loading) {
            newlyPaid = 0;
        }
        // The parking paid result counts only in parking mode and only when the charging side has
        // not already settled it.
        if ((dirtyFlags1 & 0x100000000000000L) == 0L || !notLoading) {
            parkingPaidOrNewlyPaid = 0;
        }
        // Confirm message visibility: VISIBLE when the active mode's payment state is NEWLY_PAID
        // (the charging state in charging mode, the parking state in parking mode), GONE
        // otherwise.
        long confirmDirty = dirtyFlags1 & 0x31a0L;
        int confirmVisibility;
        if (confirmDirty != 0L) {
            if (chargingNewlyPaidShown != 0) {
                newlyPaid = 1;
            }
            if (confirmDirty != 0L) {
                dirtyFlags1 |= newlyPaid != 0 ? 549755813888L : 274877906944L;
            }
            if (newlyPaid == 0) {
                confirmVisibility = 8;
            } else {
                confirmVisibility = 0;
            }
        } else {
            confirmVisibility = 0;
        }
        long payButtonDirty = dirtyFlags1 & 0x31a0L;
        int payButtonVisibility;
        if (payButtonDirty != 0L) {
            // The pay button and warning are GONE once the active mode's payment state is PAID or
            // NEWLY_PAID, and VISIBLE otherwise. Example: parking mode with paidStatus NEWLY_PAID
            // gives parkingPaidOrNewlyPaid 1, so the button is GONE while the confirm message is
            // VISIBLE.
            payButtonVisibility = (paidOrNewlyPaid == 0 ? parkingPaidOrNewlyPaid : alwaysTrue) != 0 ? 8 : 0;
        } else {
            payButtonVisibility = 0;
        }
        // endButton is enabled only for a session with an end time.
        if ((dirtyFlags1 & 0x3001L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, commentDisplay);
            this.endButton.setEnabled(hasEndTime);
        }
        // Mode-dependent styling: divider colour, visibility of the charging rows and both icons,
        // the receipt label on endButton and the title on vehicleNameText.
        if ((0x3080L & dirtyFlags1) != 0L) {
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(statusColor));
            this.paymentRow.setVisibility(chargingViewsVisibility);
            this.paymentDivider.setVisibility(chargingViewsVisibility);
            this.areaRow.setVisibility(chargingViewsVisibility);
            this.areaDivider.setVisibility(chargingViewsVisibility);
            this.chargeIcon.setVisibility(chargeIconVisibility);
            TextViewBindingAdapter.setText(this.endButton, receiptLabelText);
            TextViewBindingAdapter.setText(this.vehicleNameText, titleTextValue);
            this.icon.setVisibility(parkingIconVisibilityValue);
        }
        // Shared detail texts: end time in detailText, duration in amountText, pay text on
        // startButton, breakdown in label1, total in value4, start in value6 and the reference in
        // footer.
        if ((0x3281L & dirtyFlags1) != 0L) {
            TextViewBindingAdapter.setText(this.detailText, endTimeValue);
            TextViewBindingAdapter.setText(this.amountText, durationValue);
            TextViewBindingAdapter.setText(this.startButton, payDisplay);
            TextViewBindingAdapter.setText(this.label1, costBreakdownDisplay);
            TextViewBindingAdapter.setText(this.value4, totalCostDisplay);
            TextViewBindingAdapter.setText(this.value6, startTimeDisplay);
            TextViewBindingAdapter.setText(this.footer, sessionReference);
        }
        // Runs only on a full rebind from invalidateAll, since the listeners and message texts are
        // fixed. The messages are set before the includes are executed at the end of this pass.
        if ((0x2000L & dirtyFlags1) != 0L) {
            this.bottomLayout.setOnClickListener(this.mCallback4);
            this.endButton.setOnClickListener(this.mCallback3);
            this.startButton.setOnClickListener(this.mCallback5);
            this.warningMessage.setMessage(getRoot().getResources().getString(R.string.warning_message_text));
            this.sessionViewModel.setMessage(getRoot().getResources().getString(R.string.confirm_message_text));
        }
        // bindVisibility receives the mode's area item, which may be null.
        if ((0x3094L & dirtyFlags1) != 0L) {
            ParkingViewBinders.bindVisibility(this.bottomLayout, selectedArea);
            TextViewBindingAdapter.setText(this.value2, areaTitle);
        }
        // Charging details: energy in chargeNameText, charge code in areaText, the icon drawable
        // and the permit row visibility.
        if ((0x3200L & dirtyFlags1) != 0L) {
            TextViewBindingAdapter.setText(this.chargeNameText, energyTextValue);
            TextViewBindingAdapter.setText(this.areaText, chargeCodeText);
            ImageViewBindingAdapter.setImageDrawable(this.chargeIcon, chargeIconDrawable);
            this.parkingCodeText.setVisibility(permitVisibility);
        }
        // The parking row follows the completed-and-not-active rule worked out above.
        if ((dirtyFlags1 & 0x3401L) != 0L) {
            this.parkingRow.setVisibility(parkingRowVisibility);
        }
        if ((0x3400L & dirtyFlags1) != 0L) {
            this.parkingDivider.setVisibility(completedDividerVisibility);
        }
        // The status text comes from the ended or session-active choice.
        if ((dirtyFlags1 & 0x3081L) != 0L) {
            TextViewBindingAdapter.setText(this.paymentCommentText, statusTextValue);
        }
        // The warning include shares the pay button's visibility, while the confirm include has
        // its own.
        if (payButtonDirty != 0L) {
            this.startButton.setVisibility(payButtonVisibility);
            this.warningMessage.getRoot().setVisibility(payButtonVisibility);
            this.sessionViewModel.getRoot().setVisibility(confirmVisibility);
        }
        // label2 shows the location label chosen above.
        if ((dirtyFlags1 & 0x3201L) != 0L) {
            TextViewBindingAdapter.setText(this.label2, locationLabel);
        }
        // hint2 shows the vehicle label.
        if ((dirtyFlags1 & 0x3008L) != 0L) {
            TextViewBindingAdapter.setText(this.hint2, vehicleLabelText);
        }
        // The included bindings run after this binding has set their messages and visibility, so
        // the new text appears in the same pass.
        executeBindingsOn(this.warningMessage);
        executeBindingsOn(this.sessionViewModel);
    }

    /**
     * Dispatches by the id given to each ClickHandler: 1 (endButton) calls onCloseMenu, 2
     * (bottomLayout) calls onMenuSelected and 3 (startButton) calls onOpenMenu. With no
     * MenuListener set, clicks do nothing, and unknown ids are ignored.
     */
    @Override
    public final void onClick(final int i, final View view) {
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    // uiState is read at click time, so the listener current at the moment of the
                    // click is used.
                    final MenuListener detailModel = this.uiState;
                    if (detailModel != null) {
                        detailModel.onOpenMenu();
                    }
                }
            } else {
                final MenuListener detailModel2 = this.uiState;
                if (detailModel2 != null) {
                    detailModel2.onMenuSelected();
                }
            }
        } else {
            final MenuListener detailModel3 = this.uiState;
            if (detailModel3 != null) {
                detailModel3.onCloseMenu();
            }
        }
    }
}
