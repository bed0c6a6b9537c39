/*
 * Binds a charging-session card to a ParkingChargingViewModel. Three observable fields on the
 * model (session, metrics and status) drive which icons, progress bars and texts are visible, and
 * supply the charge code, energy and cost strings. Setters and field callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * lock, then recomputes only the parts whose inputs changed. A click on titleText is sent back
 * through onClick to the presenter with the current session id, which is read at click time rather
 * than at bind time.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import charging.ChargingSessionStatus;
import app.parking4.ParkingChargingViewModel;
import app.presenter.ParkingFormListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSessionMetrics;

public class ChargingSessionBinding2 extends TextStatsBinding implements
    ClickHandler.ClickCallback {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the container view needs an id without a binding expression. It lands in slot 13 of
        // the 14-slot bindings array and is handed to the superclass as its LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 13);
    }

    /**
     * Bit set of pending work: 0x1 session field, 0x2 metrics field, 0x4 status field, 0x8 view
     * model replaced, 0x10 presenter replaced, 0x20 full rebind. It starts as -1, so every bit is
     * set until the constructor's invalidateAll narrows it to 0x20. Setters and executeBindings
     * share it, so every read and write holds the object's lock.
     */
    private long mDirtyFlags = -1L;

    @NonNull

    private final AppCompatImageView startIcon;

    @NonNull

    private final AppCompatImageView stopIcon;

    @NonNull

    private final AppCompatImageView warningIcon;

    @NonNull

    private final ProgressBar progressBar;

    @NonNull

    private final ProgressBar secondaryProgressBar;

    @NonNull

    private final TextView titleText;

    @NonNull
    private final ConstraintLayout constraintRoot;

    /**
     * Built once in the constructor with source id 1, and attached to titleText on the first full
     * rebind.
     */
    @NonNull
    private final View.OnClickListener clickListener;

    public ChargingSessionBinding2(
        final androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull final View root) {
        // Maps the layout's 14 views into an array whose slots the private constructor casts by
        // index, so the order of the casts must match the layout.
        this(
            bindingComponent, root,
            mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ChargingSessionBinding2(
        final androidx.databinding.DataBindingComponent bindingComponent, final View root,
        final Object[] bindings) {

        // Slots 7 to 13 go to views held by the superclass. The 3 is the number of observable
        // fields tracked, which matches local ids 0 to 2 used in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3, (LinearLayout) bindings[13],
            (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[12],
            (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[8]);
        // Each view's tag is cleared once mapBindings has located it, so the layout tags no longer
        // remain on the views.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.startIcon = (AppCompatImageView) bindings[1];
        this.startIcon.setTag(null);
        this.stopIcon = (AppCompatImageView) bindings[2];
        this.stopIcon.setTag(null);
        this.warningIcon = (AppCompatImageView) bindings[3];
        this.warningIcon.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.secondaryProgressBar = (ProgressBar) bindings[5];
        this.secondaryProgressBar.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.countView.setTag(null);
        this.footerView.setTag(null);

        // Tags the root with this binding, then schedules a full rebind so the first frame
        // reflects the model.
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Called for local field id 0 (chargingSession). Only a whole-value change (BR._all) marks bit
     * 0x1. Any other property id returns false, so the base class schedules no rebind.
     */
    private boolean onChangeSessionLiveData(
        final ObservableField sessionLiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {

                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern for local id 1 (chargingMetrics), marking bit 0x2.
     */
    private boolean onChangeMetricsLiveData(
        final ObservableField metricsLiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {

                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern for local id 2 (chargingStatus), marking bit 0x4.
     */
    private boolean onChangeStatusLiveData(
        final ObservableField statusLiveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {

                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * True while any bit is set, including the initial -1 before invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {

                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Local ids are those passed to updateRegistration in executeBindings: 0 session, 1 metrics, 2
     * status. Unknown ids report no change.
     */
    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {

            case 0:
                return onChangeSessionLiveData(
                    (ObservableField) object, fieldId);
            case 1:
                return onChangeMetricsLiveData(
                    (ObservableField) object, fieldId);
            case 2:
                return onChangeStatusLiveData(
                    (ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * sourceId is ignored because only titleText uses this listener. Nothing is sent unless the
     * presenter, the view model, its session field and the session value are all non-null;
     * otherwise the click is dropped. titleText is visible only while the status is START_FAILED.
     */
    @Override
    public final void onClick(final int sourceId, final View verifiedView) {
        final ParkingChargingViewModel summaryModel = this.summaryModel;
        final ParkingFormListener statsHandler = this.statsHandler;

        if (statsHandler != null && summaryModel != null) {
            final ObservableField sessionLiveData = summaryModel.chargingSession;
            if (sessionLiveData != null) {
                final ChargingSession sessionLiveDataGetValue =
                    (ChargingSession) sessionLiveData.get();
                if (sessionLiveDataGetValue != null) {
                    statsHandler.onQueryChanged(sessionLiveDataGetValue.getChargingSessionId());
                }
            }
        }
    }

    /**
     * Returns false for any variable id other than viewModel or presenter. A value of the wrong
     * type for a known id fails with ClassCastException.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {

        boolean variableSet = true;
        if (BR.viewModel == variableId) {

            setSummaryModel((ParkingChargingViewModel) variable);
        } else if (BR.presenter == variableId) {

            setStatsHandler((ParkingFormListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Sets bit 0x10, which no section of executeBindings tests. The handler is read directly in
     * onClick, so replacing it changes where clicks go without touching any view.
     */
    @Override
    public void setStatsHandler(final ParkingFormListener StatsHandler) {
        this.statsHandler = StatsHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is in every recompute mask (0x2f, 0x2d, 0x2c and 0x2a). A new model therefore
     * re-registers all three field observers and redraws everything.
     */
    @Override
    public void setSummaryModel(final ParkingChargingViewModel SummaryModel) {
        this.summaryModel = SummaryModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears under the lock, so a change arriving during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ParkingChargingViewModel summaryModel = this.summaryModel;
        ChargingSession session;
        ChargingSessionStatus status;
        boolean sessionMissing;
        boolean isStopped;
        boolean isStartFailed;
        boolean isPendingStopped;
        boolean hasConsumedEnergy;
        Double consumedEnergyInKwh;
        String costText;
        int pendingStartVisibility;
        int startedVisibility;
        int startedLabelVisibility;
        int startFailedVisibility;
        int pendingStoppedVisibility;

        // 0x2f covers every input except the presenter. Bits from 0x40 upward are never set from
        // outside. They are added to the local copy to record which branch of a conditional must
        // be evaluated later in this pass.
        if ((dirtyFlags & 0x2fL) != 0L) {
            // 0x2d means session, status, model or full rebind: anything that can change the
            // session value or the status.
            final long sessionFlags = dirtyFlags & 0x2dL;
            if (sessionFlags != 0L) {
                ObservableField sessionLiveData;
                ObservableField statusLiveData;
                if (summaryModel != null) {
                    sessionLiveData = summaryModel.chargingSession;
                    statusLiveData = summaryModel.chargingStatus;
                } else {
                    sessionLiveData = null;
                    statusLiveData = null;
                }
                // Points the observers for slots 0 and 2 at the current model's fields. Passing
                // null drops the old observer, so a removed model stops driving this view.
                updateRegistration(0, sessionLiveData);
                updateRegistration(2, statusLiveData);
                if (sessionLiveData != null) {
                    session = (ChargingSession) sessionLiveData.get();
                } else {
                    session = null;
                }
                if (statusLiveData != null) {
                    status = (ChargingSessionStatus) statusLiveData.get();
                } else {
                    status = null;
                }
                sessionMissing = session == null;
                // 0x80 marks a missing session and 0x40 a present one. The 0x40 branch further
                // down rereads the pending-stopped state, because this block may skip the status
                // section.
                if (sessionFlags != 0L) {
                    if (sessionMissing) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if (status != null) {
                    isStopped = status.equals(ChargingSessionStatus.STOPPED);
                } else {
                    isStopped = false;
                }
                // 0x1000000 records that the status is not STOPPED, which later allows the
                // COMPLETED check for isFinished.
                if ((dirtyFlags & 0x2dL) != 0L) {
                    if (isStopped) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // 0x2c means status, model or full rebind. A change to the session alone leaves
                // the status-derived visibilities uncomputed.
                final long statusFlags = dirtyFlags & 0x2cL;
                if (statusFlags != 0L) {
                    boolean isPendingStart;
                    boolean isStarted;
                    if (status != null) {
                        isPendingStart = status.equals(ChargingSessionStatus.PENDING_START);
                        isStarted = status.equals(ChargingSessionStatus.STARTED);
                        isStartFailed = status.equals(ChargingSessionStatus.START_FAILED);
                        isPendingStopped = status.equals(ChargingSessionStatus.PENDING_STOPPED);
                    } else {
                        isStartFailed = false;
                        isPendingStopped = false;
                        isPendingStart = false;
                        isStarted = false;
                    }
                    // The pairs 2048/1024, 0x20000/0x10000 with 536870912/268435456, 0x2000/0x1000
                    // with 32768/16384, and 0x80000/0x40000 record the true or false side of each
                    // status test. Of these, only 0x1000 (not START_FAILED) is read again, to gate
                    // the INVALID check.
                    if (statusFlags != 0L) {
                        dirtyFlags |= isPendingStart ? 2048L : 1024L;
                    }
                    if ((dirtyFlags & 0x2cL) != 0L) {
                        if (isStarted) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 536870912L;
                        } else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 268435456L;
                        }
                    }
                    if ((dirtyFlags & 0x2cL) != 0L) {
                        if (isStartFailed) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 32768L;
                        } else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 16384L;
                        }
                    }
                    if ((dirtyFlags & 0x2cL) != 0L) {
                        if (isPendingStopped) {
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    // Example: status STARTED makes startedVisibility and startedLabelVisibility
                    // VISIBLE and the rest GONE. Any other status keeps the label INVISIBLE rather
                    // than GONE, so it still takes up its space.
                    pendingStartVisibility = isPendingStart ? View.VISIBLE : View.GONE;
                    startedVisibility = isStarted ? View.VISIBLE : View.GONE;
                    startedLabelVisibility = isStarted ? View.VISIBLE : View.INVISIBLE;
                    startFailedVisibility = isStartFailed ? View.VISIBLE : View.GONE;
                    pendingStoppedVisibility = isPendingStopped ? View.VISIBLE : View.GONE;
                } else {
                    // Zero equals View.VISIBLE, but these placeholders are never applied, because
                    // the views are only updated under the same 0x2c mask.
                    isStartFailed = false;
                    isPendingStopped = false;
                    pendingStartVisibility = 0;
                    startedLabelVisibility = 0;
                    startedVisibility = 0;
                    startFailedVisibility = 0;
                    pendingStoppedVisibility = 0;
                }
            } else {
                session = null;
                status = null;
                isStopped = false;
                isStartFailed = false;
                isPendingStopped = false;
                pendingStartVisibility = 0;
                startedLabelVisibility = 0;
                sessionMissing = false;
                startedVisibility = 0;
                startFailedVisibility = 0;
                pendingStoppedVisibility = 0;
            }
            // 0x2a means metrics, model or full rebind.
            final long metricsFlags = dirtyFlags & 0x2aL;
            if (metricsFlags != 0L) {
                ObservableField metricsLiveData;
                if (summaryModel != null) {
                    metricsLiveData = summaryModel.chargingMetrics;
                } else {
                    metricsLiveData = null;
                }
                updateRegistration(1, metricsLiveData);
                ChargingSessionMetrics metrics;
                if (metricsLiveData != null) {
                    metrics = (ChargingSessionMetrics) metricsLiveData.get();
                } else {
                    metrics = null;
                }
                Double metricsCost;
                if (metrics != null) {
                    consumedEnergyInKwh = metrics.getConsumedEnergyInKwh();
                    metricsCost = metrics.getCost();
                } else {
                    metricsCost = null;
                    consumedEnergyInKwh = null;
                }
                // safeUnbox turns a null energy into 0.0, so missing metrics count as no energy
                // consumed.
                final double consumedEnergy = ViewDataBinding.safeUnbox(consumedEnergyInKwh);
                // The cost text is costFormat applied to the cost (even when the cost is null),
                // then a space, then the costUnit string.
                final String costString =
                    this.countView.getResources().getString(R.string.costFormat, metricsCost);
                hasConsumedEnergy = consumedEnergy > 0.0;
                final String costPrefix = costString + " ";
                // 0x200000 selects the formatted energy text. 0x100000 leaves the no-energy string
                // to be chosen later.
                if (metricsFlags != 0L) {
                    if (hasConsumedEnergy) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                costText = costPrefix
                    + this.countView.getResources().getString(R.string.costUnit);
            } else {
                costText = null;
                consumedEnergyInKwh = null;
                hasConsumedEnergy = false;
            }
        } else {
            costText = null;
            consumedEnergyInKwh = null;
            session = null;
            status = null;
            hasConsumedEnergy = false;
            startedVisibility = 0;
            isStopped = false;
            startFailedVisibility = 0;
            isStartFailed = false;
            pendingStoppedVisibility = 0;
            pendingStartVisibility = 0;
            startedLabelVisibility = 0;
            sessionMissing = false;
            isPendingStopped = false;
        }
        boolean isInvalid;
        // INVALID is tested only when the status is not START_FAILED (0x1000). A START_FAILED
        // status turns on the warning icon by itself further down.
        if ((dirtyFlags & 0x1000L) != 0L && status != null) {
            isInvalid = status.equals(ChargingSessionStatus.INVALID);
        } else {
            isInvalid = false;
        }
        // With a session present, isPendingStopped is read from the status again. A session-only
        // change (bit 0x1) skips the status block and would otherwise leave it false, which keeps
        // the root visible.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (status != null) {
                isPendingStopped = status.equals(ChargingSessionStatus.PENDING_STOPPED);
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                if (isPendingStopped) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        // true when completed; below also set when the session is stopped
        boolean isFinished;
        // Reached only when the status is not STOPPED, per the 0x1000000 bit set above.
        if ((dirtyFlags & 0x1000000L) != 0L && status != null) {
            isFinished = status.equals(ChargingSessionStatus.COMPLETED);
        } else {
            isFinished = false;
        }
        String energyText;
        // The energy text is energyPrefix followed by energyFormat applied to the consumed kWh,
        // and is built only when more than zero was consumed.
        if ((dirtyFlags & 0x200000L) != 0L) {
            final String energyValue = this.labelView.getResources()
                .getString(R.string.energyFormat, consumedEnergyInKwh);
            energyText = this.labelView.getResources().getString(R.string.energyPrefix)
                + energyValue;
        } else {
            energyText = null;
        }
        final long rootFlags = dirtyFlags & 0x2dL;
        int rootVisibility;
        int stopIconVisibility;
        // Result: the root is GONE when the session is missing or the status is PENDING_STOPPED,
        // and isFinished becomes true for STOPPED or COMPLETED. The stop icon and countView show
        // only for a finished session. When only the session changed, the VISIBLE computed here is
        // not applied, since those views update under 0x2c.
        if (rootFlags != 0L) {
            // a missing session hides the layout just like a pending stop
            if (sessionMissing) {
                isPendingStopped = true;
            }
            if (isStopped) {
                isFinished = true;
            }
            if (rootFlags != 0L) {
                dirtyFlags |= isPendingStopped ? 512L : 256L;
            }
            if ((dirtyFlags & 0x2dL) != 0L) {
                if (isFinished) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                dirtyFlags |= isFinished ? 2147483648L : 1073741824L;
            }
            rootVisibility = isPendingStopped ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x2cL) != 0L && !isFinished) {
                stopIconVisibility = View.GONE;
            } else {
                stopIconVisibility = View.VISIBLE;
            }
        } else {
            rootVisibility = 0;
            stopIconVisibility = 0;
            isFinished = false;
        }
        // warningIcon shows for START_FAILED or INVALID. For example, START_FAILED sets isInvalid
        // to true without running the INVALID comparison.
        final long statusFlags = dirtyFlags & 0x2cL;
        int warningIconVisibility;
        if (statusFlags != 0L) {
            if (isStartFailed) {
                isInvalid = true;
            }
            if (statusFlags != 0L) {
                dirtyFlags |= isInvalid ? 134217728L : 67108864L;
            }
            if (!isInvalid) {
                warningIconVisibility = View.GONE;
            } else {
                warningIconVisibility = View.VISIBLE;
            }
        } else {
            warningIconVisibility = 0;
        }
        // With metrics in scope and no positive energy, the label falls back to noEnergyConsumed.
        // Outside this mask the energy text is discarded, since labelView is only written under
        // it.
        final long metricsTextFlags = 0x2aL & dirtyFlags;
        if (metricsTextFlags != 0L) {
            if (!hasConsumedEnergy) {
                energyText = this.labelView.getResources().getString(R.string.noEnergyConsumed);
            }
        } else {
            energyText = null;
        }
        String chargeCodeText;
        // 0x400000 means the session is not finished. The charge code is read only then, and a
        // null session formats a null code.
        if ((dirtyFlags & 0x400000L) != 0L) {
            final String chargeCode = session != null ? session.getChargeCode() : null;
            chargeCodeText = this.valueView.getResources()
                .getString(R.string.chargeCodeFormat, chargeCode);
        } else {
            chargeCodeText = null;
        }
        final long valueFlags = dirtyFlags & 0x2dL;
        // A finished session shows chargingFinished in valueView; otherwise the formatted charge
        // code is shown. Example: status COMPLETED with a session present gives chargingFinished.
        final String valueText = valueFlags != 0L
            ? isFinished ? this.valueView.getResources().getString(R.string.chargingFinished)
            : chargeCodeText
            : null;

        // Views that share a state: titleView and progressBar follow PENDING_START, subtitleView
        // and titleText follow START_FAILED, secondaryProgressBar and footerView follow
        // PENDING_STOPPED, and countView follows the stop icon.
        if ((dirtyFlags & 0x2cL) != 0L) {
            this.titleView.setVisibility(pendingStartVisibility);
            this.subtitleView.setVisibility(startFailedVisibility);
            this.startIcon.setVisibility(startedVisibility);
            this.stopIcon.setVisibility(stopIconVisibility);
            this.warningIcon.setVisibility(warningIconVisibility);
            this.progressBar.setVisibility(pendingStartVisibility);
            this.secondaryProgressBar.setVisibility(pendingStoppedVisibility);
            this.titleText.setVisibility(startFailedVisibility);
            this.labelView.setVisibility(startedLabelVisibility);
            this.countView.setVisibility(stopIconVisibility);
            this.footerView.setVisibility(pendingStoppedVisibility);
        }
        // Root visibility and value text also depend on the session, so they use the wider 0x2d
        // mask.
        if (valueFlags != 0L) {
            this.constraintRoot.setVisibility(rootVisibility);
            TextViewBindingAdapter.setText(this.valueView, valueText);
        }
        // Only a full rebind attaches the click listener, and later passes leave it in place.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.titleText.setOnClickListener(this.clickListener);
        }
        // The text of labelView and countView depends only on metrics, the model or a full rebind.
        if (metricsTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.labelView, energyText);
            TextViewBindingAdapter.setText(this.countView, costText);
        }
    }

}
