/*
 * Binds a charging-session panel, made of a support message and two included confirm-arrow rows,
 * to a ParkingChargingViewModel and a ParkingFormListener. Setters and the four observed fields
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object lock and recomputes only the values whose inputs are marked dirty. It then
 * pushes those values to the views and runs the three included bindings. Which arrow row shows
 * depends on the deleted session, the stopped session and the charging status together, so some of
 * them are read in more than one branch. Clicks on the two arrow rows come back through onClick
 * and go to the handler.
 */
package app.ui.binding;




import bindings.IncludeConfirmMessageArrowBinding;
import bindings.IncludeSupportMessageBinding;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import charging.ChargingSessionStatus;
import app.presenter.ParkingFormListener;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.charging.StoppedChargingSession;
import se.obtelix.pbolaget.android.service.models.parking.DeletedParkingSession;
import app.ui.util.DateFormatter;
import app.parking4.ParkingChargingViewModel;

public class ChargingSessionBinding4 extends ProgressTextBinding implements ClickHandler.ClickCallback  {

    /**
     * Seven bound slots in all: the layouts included under the view in slot 0 land in slots 3, 4
     * and 5, and the progress bar is found by id into slot 6; mapBindings fills the array that the
     * private constructor casts from.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_support_message", "include_confirm_message_arrow", "include_confirm_message_arrow"},
                        new int[]{3, 4, 5},
                        new int[]{R.layout.include_support_message, R.layout.include_confirm_message_arrow, R.layout.include_confirm_message_arrow});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 6);
    }
    private final LinearLayout container;
    private final IncludeSupportMessageBinding supportMessageBinding;
    private final IncludeConfirmMessageArrowBinding stopArrowBinding;
    private final IncludeConfirmMessageArrowBinding cancelArrowBinding;
    private final ConstraintLayout rootLayout;
    /**
     * Click listeners built once, with ids 1 and 2; onClick switches on those ids, and
     * executeBindings attaches the id 1 listener to the stop arrow row and the id 2 listener to
     * the cancel arrow row.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    // 0x1-0x8: observed fields, 0x10: view model, 0x20: handler, 0x40: everything
    private long mDirtyFlags = -1L;

    public ChargingSessionBinding4(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the seven views and included bindings from the inflated root into
        // an array ordered by the slots declared in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChargingSessionBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed fields this binding registers, matching the local ids 0 to 3
        // handled in onFieldChange; slots 6 and 2 become the inherited progress bar and
        // messageView.
        super(bindingComponent, root, 4
            , (ProgressBar) bindings[6]
            , (TextView) bindings[2]
            );
        this.container = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        this.container.setTag(null);
        this.supportMessageBinding = (IncludeSupportMessageBinding) bindings[3];
        // Links each included binding to this one as its container; executeBindings runs their
        // pending work at the end of each pass through executeBindingsOn.
        setContainedBinding(this.supportMessageBinding);
        this.stopArrowBinding = (IncludeConfirmMessageArrowBinding) bindings[4];
        setContainedBinding(this.stopArrowBinding);
        this.cancelArrowBinding = (IncludeConfirmMessageArrowBinding) bindings[5];
        setContainedBinding(this.cancelArrowBinding);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        mCallback5 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 2);
        // Marks everything dirty, so the first executeBindings fills all views, including the
        // fixed titles and the click listeners that are only set under the 0x40 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of ORing them: 0x40 is in every mask executeBindings tests,
        // so this one bit forces a full recompute. The included bindings keep their own flags, so
        // they are invalidated separately.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        supportMessageBinding.invalidateAll();
        stopArrowBinding.invalidateAll();
        cancelArrowBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (supportMessageBinding.hasPendingBindings()) {
            return true;
        }
        if (stopArrowBinding.hasPendingBindings()) {
            return true;
        }
        if (cancelArrowBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings: 0 is the
        // charging session, 1 the deleted session, 2 the charging status and 3 the stopped
        // session; each maps to one dirty bit from 0x1 to 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeSupportState((ObservableField) object, fieldId);
            case 1 :
                return onChangeCancelState((ObservableField) object, fieldId);
            case 2 :
                return onChangeConfirmState((ObservableField) object, fieldId);
            case 3 :
                return onChangeStopState((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSupportState(ObservableField SupportState, int fieldId) {
        // Only a change reported for the whole field (BR._all) marks it dirty; returning true
        // makes the framework schedule a rebind, while false makes it ignore the event.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCancelState(ObservableField CancelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmState(ObservableField ConfirmState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStopState(ObservableField StopState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                ParkingFormListener listener = handler;
                boolean listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.onFavoriteToggled(false);
                }
                break;
            }
            case 2: {
                ParkingFormListener listener = handler;
                boolean listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.onFavoriteToggled(true);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ParkingChargingViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ParkingFormListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(ParkingFormListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ParkingChargingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a setter called during this pass marks
        // a fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingChargingViewModel viewModel = this.viewModel;
        boolean showCancel = true;
        String chargingEndText;
        boolean noDeletedSession;
        boolean hasDeletedSession;
        String deletedStopText;
        ObservableField chargingStatusField;
        ChargingSessionStatus chargingStatus;
        boolean pendingStopped;
        int pendingStoppedVisibility;

        // 0x5f covers any of the four fields, the view model or a full invalidation; with only the
        // handler bit set, nothing below is recomputed.
        if ((dirtyFlags & 0x5fL) != 0) {
            // 0x51 covers the charging session: its end time goes through DateFormatter into the
            // chargingEndedAt string used as the cancel row subtitle. A null view model, field or
            // session passes null to formatTime.
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableField chargingSessionField;
                if (viewModel != null) {
                    chargingSessionField = viewModel.chargingSession;
                } else {
                    chargingSessionField = null;
                }
                // Observes this field under local id 0, replacing any earlier one, so a later
                // change arrives in onFieldChange as case 0; a null field drops the observation.
                updateRegistration(0, chargingSessionField);
                ChargingSession chargingSession;
                if (chargingSessionField != null) {
                    chargingSession = (ChargingSession) chargingSessionField.get();
                } else {
                    chargingSession = null;
                }
                Object[] endArgs = {DateFormatter.formatTime(chargingSession != null ? chargingSession.getEnd() : null)};
                chargingEndText = getRoot().getResources().getString(R.string.chargingEndedAt, endArgs);
            } else {
                chargingEndText = null;
            }
            // 0x5e covers the deleted session, the charging status and the stopped session,
            // because the cancel row depends on all three.
            long deletedFlags = dirtyFlags & 0x5eL;
            if (deletedFlags != 0) {
                ObservableField deletedSessionField;
                if (viewModel != null) {
                    deletedSessionField = viewModel.deletedSession;
                } else {
                    deletedSessionField = null;
                }
                updateRegistration(1, deletedSessionField);
                DeletedParkingSession deletedSession;
                if (deletedSessionField != null) {
                    deletedSession = (DeletedParkingSession) deletedSessionField.get();
                } else {
                    deletedSession = null;
                }
                noDeletedSession = deletedSession == null;
                if (deletedFlags != 0) {
                    if (noDeletedSession) {
                        // 0x100 marks that no deleted session exists, which is the only case where
                        // the stopped session is read below; 0x80 marks the opposite case and is
                        // not tested again.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // 0x56 (deleted session or status) governs the stop row; 0x100000 marks that a
                // deleted session exists, so the status is read again further down for it.
                long stopFlags = dirtyFlags & 0x56L;
                if (stopFlags != 0) {
                    hasDeletedSession = deletedSession != null;
                    if (stopFlags != 0) {
                        if (hasDeletedSession) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                } else {
                    hasDeletedSession = false;
                }
                // 0x52: the stop row subtitle puts the deleted session's stopTime into
                // parkingStoppedAt, and it is formatted even when the session is null.
                if ((dirtyFlags & 0x52L) != 0) {
                    Object[] stopArgs = {DateFormatter.formatTime(deletedSession != null ? deletedSession.stopTime : null)};
                    deletedStopText = getRoot().getResources().getString(R.string.parkingStoppedAt, stopArgs);
                } else {
                    deletedStopText = null;
                }
            } else {
                deletedStopText = null;
                noDeletedSession = false;
                hasDeletedSession = false;
            }
            // 0x54: the status alone decides the support message; PENDING_STOPPED shows it and the
            // other views gated with it, and any other status or null hides them.
            long statusFlags = dirtyFlags & 0x54L;
            if (statusFlags != 0) {
                if (viewModel != null) {
                    chargingStatusField = viewModel.chargingStatus;
                } else {
                    chargingStatusField = null;
                }
                updateRegistration(2, chargingStatusField);
                if (chargingStatusField != null) {
                    chargingStatus = (ChargingSessionStatus) chargingStatusField.get();
                } else {
                    chargingStatus = null;
                }
                if (chargingStatus != null) {
                    pendingStopped = chargingStatus.equals(ChargingSessionStatus.PENDING_STOPPED);
                } else {
                    pendingStopped = false;
                }
                if (statusFlags != 0) {
                    if (pendingStopped) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                pendingStoppedVisibility = pendingStopped ? View.VISIBLE : View.GONE;
            } else {
                chargingStatusField = null;
                chargingStatus = null;
                pendingStoppedVisibility = 0;
                pendingStopped = false;
            }
        } else {
            chargingEndText = null;
            deletedStopText = null;
            chargingStatusField = null;
            chargingStatus = null;
            pendingStoppedVisibility = 0;
            pendingStopped = false;
            noDeletedSession = false;
            hasDeletedSession = false;
        }

        boolean notPendingStopped;
        boolean stoppedSessionShown;
        // Second stage, run only when a branch marker from above asks for it. Example: if only the
        // deleted session changed (0x2), 0x54 is clear, so the status was not read above; the
        // 0x100000 path reads it here to decide whether the stop row may show.
        if ((dirtyFlags & 0x100100L) != 0) {
            if ((dirtyFlags & 0x100000L) != 0) {
                if (viewModel != null) {
                    chargingStatusField = viewModel.chargingStatus;
                }
                updateRegistration(2, chargingStatusField);
                if (chargingStatusField != null) {
                    chargingStatus = (ChargingSessionStatus) chargingStatusField.get();
                }
                if (chargingStatus != null) {
                    pendingStopped = chargingStatus.equals(ChargingSessionStatus.PENDING_STOPPED);
                }
                if ((dirtyFlags & 0x54L) != 0) {
                    dirtyFlags |= pendingStopped ? 0x400L : 0x200L;
                }
                notPendingStopped = !pendingStopped;
            } else {
                notPendingStopped = false;
            }
            // With no deleted session, the stopped session field is observed under id 3, and only
            // whether it holds a session matters.
            if ((dirtyFlags & 0x100L) != 0) {
                ObservableField stoppedSessionField;
                if (viewModel != null) {
                    stoppedSessionField = viewModel.stoppedSession;
                } else {
                    stoppedSessionField = null;
                }
                updateRegistration(3, stoppedSessionField);
                stoppedSessionShown = (stoppedSessionField != null ? (StoppedChargingSession) stoppedSessionField.get() : null) != null;
            } else {
                stoppedSessionShown = false;
            }
        } else {
            notPendingStopped = false;
            stoppedSessionShown = false;
        }

        // After this step, stoppedSessionShown is true only when there is no deleted session and a
        // stopped session exists; 0x10000 then asks for the status check below.
        long deletedFlags = dirtyFlags & 0x5eL;
        if (deletedFlags != 0) {
            if (!noDeletedSession) {
                stoppedSessionShown = false;
            }
            if (deletedFlags != 0) {
                if (stoppedSessionShown) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            stoppedSessionShown = false;
        }

        // The stop row shows only when a deleted session exists and the status is not
        // PENDING_STOPPED; without a deleted session, notPendingStopped is forced false.
        long stopFlags = dirtyFlags & 0x56L;
        int stopArrowVisibility;
        if (stopFlags != 0) {
            if (!hasDeletedSession) {
                notPendingStopped = false;
            }
            if (stopFlags != 0) {
                dirtyFlags |= notPendingStopped ? 0x1000L : 0x800L;
            }
            stopArrowVisibility = notPendingStopped ? View.VISIBLE : View.GONE;
        } else {
            stopArrowVisibility = 0;
        }

        // The status is read when the cancel row might show, to test for STOPPED; 0x20000 marks
        // the not-stopped case, which then also tests for COMPLETED.
        long stoppedFlags = dirtyFlags & 0x10000L;
        boolean statusStopped;
        if (stoppedFlags != 0) {
            if (viewModel != null) {
                chargingStatusField = viewModel.chargingStatus;
            }
            updateRegistration(2, chargingStatusField);
            if (chargingStatusField != null) {
                chargingStatus = (ChargingSessionStatus) chargingStatusField.get();
            }
            if (chargingStatus != null) {
                statusStopped = chargingStatus.equals(ChargingSessionStatus.STOPPED);
            } else {
                statusStopped = false;
            }
            if (stoppedFlags != 0) {
                if (statusStopped) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            statusStopped = false;
        }
        boolean statusCompleted = (dirtyFlags & 0x20000L) != 0 && chargingStatus != null ? chargingStatus.equals(ChargingSessionStatus.COMPLETED) : false;
        // showCancel starts true, so a STOPPED status keeps it; any other status makes it whether
        // the status is COMPLETED. Without the 0x10000 marker the row is hidden.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (!statusStopped) {
                showCancel = statusCompleted;
            }
        } else {
            showCancel = false;
        }

        // The cancel row ends up visible only with no deleted session, a stopped session present,
        // and a status of STOPPED or COMPLETED. Example: deleted session null, stopped session set
        // and status COMPLETED gives VISIBLE; the same with a deleted session set gives GONE.
        long cancelFlags = dirtyFlags & 0x5eL;
        int cancelArrowVisibility;
        if (cancelFlags != 0) {
            if (!stoppedSessionShown) {
                showCancel = false;
            }
            if (cancelFlags != 0) {
                dirtyFlags |= showCancel ? 0x4000L : 0x2000L;
            }
            cancelArrowVisibility = showCancel ? View.VISIBLE : View.GONE;
        } else {
            cancelArrowVisibility = 0;
        }

        // Each value is applied under the same mask that computed it, so the 0 defaults from
        // skipped branches, which equal View.VISIBLE, are never written to a view.
        if ((dirtyFlags & 0x54L) != 0) {
            this.supportMessageBinding.getRoot().setVisibility(pendingStoppedVisibility);
            this.rootLayout.setVisibility(pendingStoppedVisibility);
            this.messageView.setVisibility(pendingStoppedVisibility);
        }
        // The fixed texts and the click listeners are only set on a full invalidation, which the
        // constructor triggers once.
        if ((dirtyFlags & 0x40L) != 0) {
            this.supportMessageBinding.setMessage("Det tar några sekunder innan laddningen har stoppats.");
            this.supportMessageBinding.setTitle("Avslutar");
            this.stopArrowBinding.getRoot().setOnClickListener(mCallback5);
            this.stopArrowBinding.setTitle(getRoot().getResources().getString(R.string.arrowTitle));
            this.cancelArrowBinding.getRoot().setOnClickListener(mCallback4);
            this.cancelArrowBinding.setTitle(getRoot().getResources().getString(R.string.arrowTitle));
        }
        if ((dirtyFlags & 0x56L) != 0) {
            this.stopArrowBinding.getRoot().setVisibility(stopArrowVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.stopArrowBinding.setSubtitle(deletedStopText);
        }
        if ((dirtyFlags & 0x5eL) != 0) {
            this.cancelArrowBinding.getRoot().setVisibility(cancelArrowVisibility);
        }
        // Only the charging session bit (with the view model or a full refresh) touches this
        // subtitle, so a change to the charging session alone updates just this line.
        if ((dirtyFlags & 0x51L) != 0) {
            this.cancelArrowBinding.setSubtitle(chargingEndText);
        }
        // Runs the included bindings now, so the titles, subtitles and visibilities set above show
        // in the same pass.
        ViewDataBinding.executeBindingsOn(this.supportMessageBinding);
        ViewDataBinding.executeBindingsOn(this.stopArrowBinding);
        ViewDataBinding.executeBindingsOn(this.cancelArrowBinding);
    }
}
