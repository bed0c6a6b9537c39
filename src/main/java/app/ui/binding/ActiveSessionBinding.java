/*
 * Keeps a parking-session row in step with a ParkingChargingViewModel. The card, a progress bar,
 * the title text and its container follow the row state's deleted-session, busy, has-end-time and
 * parking-session observables. A click on the card hands the row state to the ParkingFormListener.
 * Each setter or observable change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits in one locked step and recomputes only the
 * views whose inputs changed. It re-registers the observables in four numbered slots on each pass,
 * and onFieldChange maps a slot back to its bit.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.ui.util.DateFormatter;
import app.parking4.ParkingChargingViewModel;
import app.presenter.ParkingFormListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.parking.DeletedParkingSession;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;

/**
 * Bits 0x1 to 0x8 track the four observable slots, 0x10 the row state, 0x20 the listener and 0x40
 * a full refresh. Bits from 0x80 upward are set only inside executeBindings, to record which
 * branch a value took during that pass.
 */
public class ActiveSessionBinding extends RowBinding implements ClickHandler.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no bound expression to their index in the bindings array.
     * Indices 0 to 3 are the views this class sets values on.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cardIcon, 4);
        sViewsWithIds.put(R.id.cardCaption, 5);
        sViewsWithIds.put(R.id.cardArrow, 6);
    }
    // views
    private final MaterialCardView mboundView0;
    private final ProgressBar mboundView1;

    // listeners
    private final View.OnClickListener mCallback14;

    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows the flags to the full-refresh bit.
     */
    private long mDirtyFlags = -1;

    public ActiveSessionBinding(DataBindingComponent bindingComponent, View root) {
        // Seven views are found in the layout; mapBindings fills indices 0 to 3 by tag and 4 to 6
        // by the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActiveSessionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 4
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[5]
        );
        this.mboundView0 = (MaterialCardView) bindings[0];
        // mapBindings located these views by their tags; each tag is cleared once the view is held
        // in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mTitleView.setTag(null);
        this.mContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new ClickHandler(this, 1);
        // Marks the whole row dirty so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x40, which every view mask in executeBindings
            // contains, so the next pass recomputes everything and attaches the click listener.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 deleted session, 1 busy, 2 has-end-time, 3
        // parking session. An unknown slot returns false, so no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onDeletedSession((ObservableField) object, fieldId);
            case 1 :
                return onActive((ObservableBoolean) object, fieldId);
            case 2 :
                return onCancelled((ObservableBoolean) object, fieldId);
            case 3 :
                return onSession((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onDeletedSession(ObservableField DeletedSession, int dataFieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty; other field ids return false
        // and leave the views as they are.
        if (dataFieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onActive(ObservableBoolean Active, int dataFieldId) {
        if (dataFieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCancelled(ObservableBoolean Cancelled, int dataFieldId) {
        // Slot 2 holds rowState.hasEndTime, so bit 0x4 reaches the title text through mask 0x5c.
        if (dataFieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSession(ObservableField Session, int dataFieldId) {
        if (dataFieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // Both fields are read when the click happens, not when bound, so the latest row state and
        // listener are used. With no listener the click does nothing.
        ParkingChargingViewModel rowState = mRowState;
        boolean rowModelJavaLangObjectNull = false;
        ParkingFormListener rowModel = this.mRowModel;

        rowModelJavaLangObjectNull = (rowModel) != (null);
        if (rowModelJavaLangObjectNull) {
            rowModel.onZoneChecked(rowState);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than item or listener, so the caller can tell the
        // variable is not part of this layout. A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setRowState((ParkingChargingViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setRowModel((ParkingFormListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRowModel(ParkingFormListener RowModel) {
        this.mRowModel = RowModel;
        synchronized (this) {
            // Bit 0x20 is in none of the view masks, so a new listener only schedules a pass;
            // onClick reads the field directly.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setRowState(ParkingChargingViewModel RowState) {
        this.mRowState = RowState;
        synchronized (this) {
            // Bit 0x10 is in every value mask (0x5f, 0x51, 0x52, 0x5c, 0x58), so a new row state
            // recomputes every view except the click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during binding sets fresh
        // bits for the following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingChargingViewModel rowState = mRowState;
        Spanned titleTextEmpty = null;
        int cardDeletedVisibility = 0;
        int rowStateBusyGetViewVisibleViewGone = 0;
        int rowStateBusyGetViewGoneViewVisible = 0;
        boolean hasEndTimeNotSet = false;
        String titlePrefix = null;
        ObservableField rowStateParkingSession = null;
        ParkingSession rowStateParkingSessionGet = null;
        boolean rowStateParkingSessionJavaLangObjectNull = false;

        // 0x5f is every input bit except the listener's. Each inner block reads one observable and
        // re-registers it in its slot so that later changes reach onFieldChange.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableField rowStateDeletedSession = null;
                if (rowState != null) {
                    rowStateDeletedSession = rowState.deletedSession;
                }
                // Registering on every pass keeps slot 0 tied to the current row state's
                // observable after setRowState swaps the row state.
                updateRegistration(0, rowStateDeletedSession);
                boolean rowStateDeletedSessionGetJavaLangObjectNull = (rowStateDeletedSession != null ? (DeletedParkingSession) rowStateDeletedSession.get() : null) == null;
                if (rowStateDeletedSessionGetJavaLangObjectNull) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
                // A missing deleted session keeps the title VISIBLE. A present one makes it
                // INVISIBLE, which still keeps its space in the layout.
                cardDeletedVisibility = rowStateDeletedSessionGetJavaLangObjectNull ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                ObservableBoolean rowStateBusy = null;
                if (rowState != null) {
                    rowStateBusy = rowState.getBusy();
                }
                updateRegistration(1, rowStateBusy);
                boolean rowStateBusyGet = false;
                if (rowStateBusy != null) {
                    rowStateBusyGet = rowStateBusy.get();
                }
                if (rowStateBusyGet) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x80000L;
                }
                // progress shows while busy, the content otherwise
                rowStateBusyGetViewVisibleViewGone = rowStateBusyGet ? View.VISIBLE : View.GONE;
                rowStateBusyGetViewGoneViewVisible = rowStateBusyGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x5cL) != 0) {
                ObservableBoolean rowStateHasEndTime = null;
                if (rowState != null) {
                    rowStateHasEndTime = rowState.hasEndTime;
                }
                updateRegistration(2, rowStateHasEndTime);
                boolean rowStateHasEndTimeGet = false;
                if (rowStateHasEndTime != null) {
                    rowStateHasEndTimeGet = rowStateHasEndTime.get();
                }
                if (rowStateHasEndTimeGet) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
                hasEndTimeNotSet = !rowStateHasEndTimeGet;
                // With an end time, the title is prefixed by the active label and a space. Without
                // one, the prefix is empty and the inactive label is used later.
                titlePrefix = rowStateHasEndTimeGet ? mTitleView.getResources().getString(R.string.activeLabel) + " " : "";
                if (hasEndTimeNotSet) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                if (rowState != null) {
                    rowStateParkingSession = rowState.parkingSession;
                }
                updateRegistration(3, rowStateParkingSession);
                if (rowStateParkingSession != null) {
                    rowStateParkingSessionGet = (ParkingSession) rowStateParkingSession.get();
                }
                // Bit 0x40000 (session present) is what later allows the user-profile check;
                // 0x20000 records its absence.
                rowStateParkingSessionJavaLangObjectNull = rowStateParkingSessionGet != null;
                if (rowStateParkingSessionJavaLangObjectNull) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }

        boolean rowStateUserProfileJavaLangObjectNull = false;
        String textRowStateParkingSessionGetEndTime = null;
        boolean endTimeJavaLangObjectNull = false;
        // Runs when a session is present (0x40000) or an end time is set (0x2000). The profile
        // test needs both the session bit and a non-null userProfile.
        if ((dirtyFlags & 0x42000L) != 0) {
            rowStateUserProfileJavaLangObjectNull = (dirtyFlags & 0x40000L) != 0 && (rowState != null ? rowState.userProfile : null) != null;
            if ((dirtyFlags & 0x2000L) != 0) {
                // The session is read again here because a change to has-end-time alone sets only
                // 0x4. That skips the 0x58 block above and leaves rowStateParkingSessionGet unset.
                if (rowState != null) {
                    rowStateParkingSession = rowState.parkingSession;
                }
                updateRegistration(3, rowStateParkingSession);
                if (rowStateParkingSession != null) {
                    rowStateParkingSessionGet = (ParkingSession) rowStateParkingSession.get();
                }
                if (rowStateParkingSessionGet != null) {
                    textRowStateParkingSessionGetEndTime = rowStateParkingSessionGet.endTime;
                }
                // A null endTime is handled the same as an empty one below.
                endTimeJavaLangObjectNull = textRowStateParkingSessionGetEndTime == null;
                if (endTimeJavaLangObjectNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        // the card is shown only for a parking session with a user profile
        int cardViewVisibility = 0;
        if ((dirtyFlags & 0x58L) != 0) {
            // A missing session forces the result to false, whatever the profile check gave.
            if (!rowStateParkingSessionJavaLangObjectNull) {
                rowStateUserProfileJavaLangObjectNull = false;
            }
            if (rowStateUserProfileJavaLangObjectNull) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
            cardViewVisibility = rowStateUserProfileJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }

        boolean endTimeIsEmpty = false;
        if ((dirtyFlags & 0x2000L) != 0) {
            // Null and "" both count as empty. For example, a null endTime becomes "", equals("")
            // is true, bit 0x10000 is set and the unavailable text is chosen.
            String endTimeOrEmpty = endTimeJavaLangObjectNull ? "" : textRowStateParkingSessionGetEndTime;
            endTimeIsEmpty = (endTimeOrEmpty != null) ? endTimeOrEmpty.equals("") : false;
            if (endTimeIsEmpty) {
                dirtyFlags |= 0x10000L;
            }
            else {
                dirtyFlags |= 0x8000L;
            }
        }

        String endTimeText = null;
        if ((dirtyFlags & 0x8000L) != 0) {
            // Only a non-empty end time reaches formatRelativeTime, whose result is placed into
            // the endTimeFormat string.
            endTimeText = mTitleView.getResources().getString(R.string.endTimeFormat, DateFormatter.formatRelativeTime(getRoot().getContext(), textRowStateParkingSessionGetEndTime));
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if (endTimeIsEmpty) {
                endTimeText = mTitleView.getResources().getString(R.string.endTimeUnavailable);
            }
        }
        else {
            // Without an end time this text is unused, since the title shows the inactive label
            // instead.
            endTimeText = null;
        }

        if ((dirtyFlags & 0x5cL) != 0) {
            // Example: hasEndTime true with a non-empty endTime gives the active label, a space
            // and the formatted end time. hasEndTime false gives just the inactive label. The
            // result is parsed as HTML, so markup in the strings is rendered rather than shown.
            titleTextEmpty = Html.fromHtml(titlePrefix + (hasEndTimeNotSet ? mTitleView.getResources().getString(R.string.inactiveLabel) : endTimeText));
        }

        if ((dirtyFlags & 0x58L) != 0) {
            this.mboundView0.setVisibility(cardViewVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Only a full refresh attaches the listener; since it is the same object every time,
            // setting it once is enough.
            this.mboundView0.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.mboundView1.setVisibility(rowStateBusyGetViewVisibleViewGone);
            this.mContainer.setVisibility(rowStateBusyGetViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x5cL) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, titleTextEmpty);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.mTitleView.setVisibility(cardDeletedVisibility);
        }
    }
}
