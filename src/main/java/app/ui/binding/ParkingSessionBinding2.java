/*
 * Binds a ParkingChargingViewModel to a parking ticket layout: start time, session id, payment
 * comment, stop time of a deleted session, charging status, maximum parking time and a parking
 * item line, plus an included charging section that is bound through its own ActionItemBinding.
 * Four ObservableFields of the model are registered in slots 0 to 3, and their changes set bits
 * 0x1 to 0x8; setting the model sets 0x10, the presenter 0x20, and invalidateAll 0x40.
 * executeBindings takes and clears these bits under the lock, computes each value only when a bit
 * it depends on is set, and then writes each group of views under the same mask. Bits from 0x80
 * upward are set during that pass to record which branch of a condition was taken, and later steps
 * read some of them to choose a text.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.payment.PaymentItem;
import app.presenter.ParkingFormListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.parking.DeletedParkingSession;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.parking.VisitorParking;
import app.ui.util.DateFormatter;
import app.ui.util.ParkingViewBinders;
import app.parking4.ParkingChargingViewModel;

public class ParkingSessionBinding2 extends TextBinding  {

    /**
     * One include, hung off the root view at index 0, whose binding is stored at index 11 of the
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    static {
        INCLUDES.setIncludes( 0, new String[]{"ticket_charging_expanded_part"}, new int[]{11}, new int[]{R.layout.ticket_charging_expanded_part} );
    }
    // views
    private final LinearLayout chargingLayout;
    private final ActionItemBinding ticketChargingExpanded;
    private final LinearLayout visitorInfoLayout;
    private final TextView labelText;
    private final LinearLayout stopLayout;
    private final TextView startTimeText;
    private final TextView paymentCommentText;
    private final TextView stopTimeText;
    private final TextView maxTimeText;
    private final TextView detailText;
    private final LinearLayout infoLayout;
    // old state
    private DeletedParkingSession previousDeletedSession;
    // bits 0x1-0x8: observed fields, 0x10: view model, 0x20: presenter, 0x40: everything
    private long dirtyFlags = -1;

    public ParkingSessionBinding2(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: indexes 0 to 9 hold the layouts and text views, 10 holds the mText view
        // passed to TextBinding, and 11 holds the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS ));
    }
    private ParkingSessionBinding2( DataBindingComponent bindingComponent, View root, Object[] bindings ){
        // 4 is the number of observable field slots this binding registers, matching the four
        // cases in onFieldChange.
        super(bindingComponent, root, 4
                    , (TextView) bindings[10]
                );
        this.mText.setTag( null );
        this.chargingLayout = (LinearLayout) bindings[0];
        this.chargingLayout.setTag( null );
        this.ticketChargingExpanded = (ActionItemBinding) bindings[11];
        // Registers the included binding as a child of this one, so it is handled together with
        // this binding.
        this.setContainedBinding( this.ticketChargingExpanded );
        this.visitorInfoLayout = (LinearLayout) bindings[1];
        this.visitorInfoLayout.setTag( null );
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag( null );
        this.stopLayout = (LinearLayout) bindings[3];
        this.stopLayout.setTag( null );
        this.startTimeText = (TextView) bindings[4];
        this.startTimeText.setTag( null );
        this.paymentCommentText = (TextView) bindings[5];
        this.paymentCommentText.setTag( null );
        this.stopTimeText = (TextView) bindings[6];
        this.stopTimeText.setTag( null );
        this.maxTimeText = (TextView) bindings[7];
        this.maxTimeText.setTag( null );
        this.detailText = (TextView) bindings[8];
        this.detailText.setTag( null );
        this.infoLayout = (LinearLayout) bindings[9];
        this.infoLayout.setTag( null );
        this.setRootTag( root );
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 alone is enough, because every mask built from the low seven bits in
            // executeBindings includes 0x40.
            this.dirtyFlags = 0x40;
        }
        // The included charging section is invalidated too, so it also rebinds fully.
        this.ticketChargingExpanded.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if( this.dirtyFlags != 0 ) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if( this.ticketChargingExpanded.hasPendingBindings() ) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        // The ids are the slots passed to updateRegistration: 0 chargingSession, 1 chargeDescription,
        // 2 deletedSession, 3 parkingSession.
        switch( localFieldId ) {
            case 0 :
                return onChangeChargingSession( (ObservableField) object, fieldId );
            case 1 :
                return onChangeDisplayText( (ObservableField) object, fieldId );
            case 2 :
                return onChangeDeletedSession( (ObservableField) object, fieldId );
            case 3 :
                return onChangeParkingSession( (ObservableField) object, fieldId );
        }
        return false;
    }
    private boolean onChangeChargingSession( ObservableField ChargingSession_, int fieldId ) {
        // Only the BR._all notification marks the field dirty; any other property id is ignored
        // and the method returns false; the three handlers below follow the same rule for bits
        // 0x2, 0x4 and 0x8.
        if( fieldId == BR._all ) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisplayText( ObservableField DisplayText_, int fieldId ) {
        if( fieldId == BR._all ) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeletedSession( ObservableField DeletedSession_, int fieldId ) {
        if( fieldId == BR._all ) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingSession( ObservableField ParkingSession_, int fieldId ) {
        if( fieldId == BR._all ) {
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable( int variableId, Object variable ) {
        boolean variableSet = true;
        // Returns false for any id other than viewModel and presenter.
        if( BR.viewModel == variableId ) {
            this.setViewModel( (ParkingChargingViewModel) variable );
        }
        else if( BR.presenter == variableId ) {
            this.setPresenter( (ParkingFormListener) variable );
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter( ParkingFormListener presenter ) {
        this.mPresenter = presenter;
        // Bit 0x20 feeds only the listener of the included charging section, through the mask
        // 0x60.
        synchronized(this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged( BR.presenter );
        super.requestRebind();
    }
    @Override
    public void setViewModel( ParkingChargingViewModel viewModel ) {
        this.mViewModel = viewModel;
        // 0x10 appears in every value mask, so a new model causes all values to be recomputed and
        // all four fields to be re-registered against it.
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged( BR.viewModel );
        super.requestRebind();
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear in one locked step, so any change made after this point sets
            // fresh bits for the next pass.
            this.dirtyFlags = 0;
        }
        ParkingChargingViewModel viewModel = this.mViewModel;
        ParkingFormListener presenter = this.mPresenter;
        Spanned itemHtml = null;
        PaymentItem parkingItem;
        String subtitle;
        boolean hasSubtitle;
        String maxParkingTimeLimitation;
        boolean hasLimitation;
        boolean maxParkingTimeMissing;
        String chargingStatus;
        boolean hasChargingStatus;
        String maxParkingTime;
        Spanned startTimeHtml;
        Spanned sessionIdHtml;
        int sessionVisibility;
        boolean hasPaymentComment;
        String paymentComment;
        String stopTimeString;
        int chargingVisibility;
        DeletedParkingSession deletedSession;

        // 0x5f is bits 0x1 to 0x10 plus 0x40; a change to the presenter alone (0x20) skips all
        // value work.
        if( ( dirtyFlags & 0x5fL ) != 0 ) {
            long chargingDirty = dirtyFlags & 0x51L;
            // Starts as GONE and becomes VISIBLE only when a parking session is present.
            sessionVisibility = View.GONE;
            if( chargingDirty != 0 ) {
                ObservableField chargingSessionField;
                if( viewModel != null ) {
                    chargingSessionField = viewModel.chargingSession;
                }
                else {
                    chargingSessionField = null;
                }
                // Re-registering slot 0 on each pass ties case 0 of onFieldChange to the
                // chargingSession field of the current model.
                this.updateRegistration( 0, chargingSessionField );
                ChargingSession chargingSession = chargingSessionField != null ? (ChargingSession) chargingSessionField.get() : null;
                boolean hasChargingSession = chargingSession != null;
                if( chargingDirty != 0 ) {
                    // 0x10000 records that a charging session exists and 0x8000 that none does;
                    // the charging section is made VISIBLE only in the first case.
                    dirtyFlags |= hasChargingSession ? 0x10000L : 0x8000L;
                }
                chargingVisibility = hasChargingSession ? View.VISIBLE : View.GONE;
            }
            else {
                chargingVisibility = 0;
            }
            // 0x50 contains no field bit, so the area, the user profile and the parking codes are
            // refreshed only when the model is set or everything is invalidated.
            long areaDirty = dirtyFlags & 0x50L;
            if( areaDirty != 0 ) {
                GeographicArea geographicArea;
                if( viewModel != null ) {
                    geographicArea = viewModel.parkingArea;
                    parkingItem = viewModel.userProfile;
                }
                else {
                    geographicArea = null;
                    parkingItem = null;
                }
                VisitorParking visitorParking = geographicArea != null ? geographicArea.getVisitorParking() : null;
                subtitle = parkingItem != null ? parkingItem.getSubtitle() : null;
                List<ParkingCodes> parkingCodes = visitorParking != null ? visitorParking.getParkingCodes() : null;
                hasSubtitle = !TextUtils.isEmpty( subtitle );
                if( areaDirty != 0 ) {
                    if( hasSubtitle ) {
                        // 0x400000 (subtitle present) and 0x200000 (subtitle empty or null) decide
                        // which title text is built after this block.
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Only the first parking code entry supplies the maximum time and its limitation.
                ParkingCodes codes = parkingCodes != null ? ViewDataBinding.getFromList( parkingCodes, 0 ) : null;
                if( codes != null ) {
                    maxParkingTimeLimitation = codes.getMaxParkingTimeLimitation();
                    maxParkingTime = codes.getMaxParkingTime();
                }
                else {
                    maxParkingTime = null;
                    maxParkingTimeLimitation = null;
                }
                hasLimitation = maxParkingTimeLimitation != null;
                maxParkingTimeMissing = maxParkingTime == null;
                if( ( dirtyFlags & 0x50L ) != 0 ) {
                    if( hasLimitation ) {
                        // 0x100000 enables the limitation suffix, and 0x40000 later makes the
                        // maximum time fall back to a default string.
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if( ( dirtyFlags & 0x50L ) != 0 ) {
                    dirtyFlags |= maxParkingTimeMissing ? 0x40000L : 0x20000L;
                }
            }
            else {
                hasSubtitle = false;
                hasLimitation = false;
                maxParkingTimeMissing = false;
                maxParkingTime = null;
                subtitle = null;
                maxParkingTimeLimitation = null;
                parkingItem = null;
            }
            long statusDirty = dirtyFlags & 0x52L;
            if( statusDirty != 0 ) {
                ObservableField chargingStatusField;
                if( viewModel != null ) {
                    chargingStatusField = viewModel.chargeDescription;
                }
                else {
                    chargingStatusField = null;
                }
                this.updateRegistration( 1, chargingStatusField );
                // Objects.toString with a null default keeps a null field value as null instead of
                // the text "null", so that the default status text is used later.
                chargingStatus = chargingStatusField != null ? java.util.Objects.toString(chargingStatusField.get(), null) : null;
                hasChargingStatus = chargingStatus != null;
                if( statusDirty != 0 ) {
                    dirtyFlags |= hasChargingStatus ? 0x400L : 0x200L;
                }
            }
            else {
                chargingStatus = null;
                hasChargingStatus = false;
            }
            if( ( dirtyFlags & 0x54L ) != 0 ) {
                ObservableField deletedSessionField;
                if( viewModel != null ) {
                    deletedSessionField = viewModel.deletedSession;
                }
                else {
                    deletedSessionField = null;
                }
                this.updateRegistration( 2, deletedSessionField );
                deletedSession = deletedSessionField != null ? (DeletedParkingSession) deletedSessionField.get() : null;
                String stopTime = deletedSession != null ? deletedSession.stopTime : null;
                // With no deleted session the stop time is null, and the text still receives the
                // stop label plus the formatted null value.
                String formattedStopTime = DateFormatter.formatDayDateTime( this.getRoot().getContext(), stopTime );
                stopTimeString = this.stopTimeText.getResources().getString( R.string.stop_time_label ) + " " + formattedStopTime;
            }
            else {
                stopTimeString = null;
                deletedSession = null;
            }
            long sessionDirty = dirtyFlags & 0x58L;
            if( sessionDirty != 0 ) {
                ObservableField parkingSessionField;
                if( viewModel != null ) {
                    parkingSessionField = viewModel.parkingSession;
                }
                else {
                    parkingSessionField = null;
                }
                this.updateRegistration( 3, parkingSessionField );
                ParkingSession parkingSession = parkingSessionField != null ? (ParkingSession) parkingSessionField.get() : null;
                int parkingSessionId;
                String startTime;
                if( parkingSession != null ) {
                    paymentComment = parkingSession.paymentComment;
                    parkingSessionId = parkingSession.parkingSessionId;
                    startTime = parkingSession.startTime;
                }
                else {
                    startTime = null;
                    paymentComment = null;
                    // A missing session yields id 0, which is still formatted into the session id
                    // text, but sessionVisibility stays GONE.
                    parkingSessionId = 0;
                }
                boolean parkingSessionMissing = parkingSession == null;
                if( sessionDirty != 0 ) {
                    dirtyFlags |= parkingSessionMissing ? 0x100L : 0x80L;
                }
                boolean emptyPaymentComment = TextUtils.isEmpty( paymentComment );
                // Although the resources come from paymentCommentText, this is the session id
                // text, and paymentCommentText displays it; the payment comment itself goes to
                // mText.
                String sessionIdString = this.paymentCommentText.getResources().getString( R.string.parking_session_id_format, Integer.valueOf( parkingSessionId ) );
                String formattedStartTime = DateFormatter.formatDayDateTime( this.getRoot().getContext(), startTime );
                if( !parkingSessionMissing ) {
                    sessionVisibility = View.VISIBLE;
                }
                hasPaymentComment = !emptyPaymentComment;
                sessionIdHtml = Html.fromHtml( sessionIdString );
                String startTimeString = this.startTimeText.getResources().getString( R.string.start_time_format, formattedStartTime );
                if( ( dirtyFlags & 0x58L ) != 0 ) {
                    // 0x4000 records a non-empty payment comment and 0x2000 an empty or null one.
                    dirtyFlags |= hasPaymentComment ? 0x4000L : 0x2000L;
                }
                startTimeHtml = Html.fromHtml( startTimeString );
            }
            else {
                startTimeHtml = null;
                sessionIdHtml = null;
                paymentComment = null;
                // These defaults are never written to views, because the view writes use the same
                // 0x58 mask that was zero here.
                sessionVisibility = 0;
                hasPaymentComment = false;
            }
        }
        else {
            startTimeHtml = null;
            stopTimeString = null;
            sessionIdHtml = null;
            deletedSession = null;
            subtitle = null;
            maxParkingTimeLimitation = null;
            parkingItem = null;
            paymentComment = null;
            chargingStatus = null;
            maxParkingTime = null;
            sessionVisibility = 0;
            hasPaymentComment = false;
            chargingVisibility = 0;
            hasSubtitle = false;
            hasLimitation = false;
            maxParkingTimeMissing = false;
            hasChargingStatus = false;
        }
        boolean hasTypeName;
        String titleWithSubtitle;
        String typeName;
        String title;
        // Reached only when the area step above set 0x400000 or 0x200000, which happens only when
        // 0x50 matched.
        if( ( dirtyFlags & 0x600000L ) != 0 ) {
            if( viewModel != null ) {
                // Re-reads the user profile from the model, since parkingItem may not have been
                // set on this path.
                parkingItem = viewModel.userProfile;
            }
            long typeNameDirty = dirtyFlags & 0x200000L;
            if( typeNameDirty != 0 ) {
                typeName = parkingItem != null ? parkingItem.getTypeName() : null;
                hasTypeName = typeName != null;
                if( typeNameDirty != 0 ) {
                    if( hasTypeName ) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                typeName = null;
                hasTypeName = false;
            }
            if( ( dirtyFlags & 0x400000L ) != 0 ) {
                title = parkingItem != null ? parkingItem.getTitle() : null;
                // For example, title "A" and subtitle "B" give "A B".
                String titlePrefix = title + " ";
                titleWithSubtitle = titlePrefix + subtitle;
            }
            else {
                title = null;
                titleWithSubtitle = null;
            }
        }
        else {
            typeName = null;
            title = null;
            titleWithSubtitle = null;
            hasTypeName = false;
        }
        long statusTextDirty = dirtyFlags & 0x52L;
        Spanned chargingStatusHtml;
        if( statusTextDirty != 0 ) {
            if( !hasChargingStatus ) {
                // Falls back to the default status text when the chargeDescription field is null.
                chargingStatus = this.labelText.getResources().getString( R.string.charging_status_default );
            }
            // Bold label, then a space, then the status text, parsed as HTML into a Spanned.
            chargingStatusHtml = Html.fromHtml( "<b>" + this.labelText.getResources().getString( R.string.charging_status_label ) + "</b> " + chargingStatus );
        }
        else {
            chargingStatusHtml = null;
        }
        String limitationSuffix;
        if( ( dirtyFlags & 0x100000L ) != 0 ) {
            limitationSuffix = " " + maxParkingTimeLimitation;
        }
        else {
            limitationSuffix = null;
        }
        long commentDirty = dirtyFlags & 0x58L;
        // Shows the payment comment, or the no_payment_comment text when it is null or empty;
        // stays null, and is not written, when the session mask is clear.
        String paymentCommentString = commentDirty != 0 ? hasPaymentComment ? paymentComment : this.mText.getResources().getString( R.string.no_payment_comment ) : null;
        long areaTextDirty = dirtyFlags & 0x50L;
        String maxTimeString;
        if( areaTextDirty != 0 ) {
            if( maxParkingTimeMissing ) {
                maxParkingTime = this.maxTimeText.getResources().getString( R.string.max_parking_time_default );
            }
            maxTimeString = this.maxTimeText.getResources().getString( R.string.max_parking_time_label ) + " " + maxParkingTime;
        }
        else {
            maxTimeString = null;
        }
        // The limitation suffix is appended only when a limitation exists; for example, time "2 h"
        // with limitation "weekdays" gives the label, then " 2 h weekdays".
        Spanned maxTimeHtml = areaTextDirty != 0 ? Html.fromHtml( maxTimeString + ( hasLimitation ? limitationSuffix : "" ) ) : null;
        long typeNamePresentDirty = dirtyFlags & 0x1000L;
        String typeNamePrefix = typeNamePresentDirty != 0 ? typeName + " " : null;
        String typeNameWithTitle;
        // Bits 0x1800 are set only when the type name was evaluated, that is, when there was no
        // subtitle.
        if( ( dirtyFlags & 0x1800L ) != 0 ) {
            if( parkingItem != null ) {
                title = parkingItem.getTitle();
            }
            if( typeNamePresentDirty != 0 ) {
                typeNameWithTitle = typeNamePrefix + title;
            }
            else {
                typeNameWithTitle = null;
            }
        }
        else {
            typeNameWithTitle = null;
        }
        // Without a type name the title alone is used; for example, type "Car" with title "X1"
        // gives "Car X1", and no type gives "X1".
        if( ( dirtyFlags & 0x200000L ) != 0 ) {
            if( !hasTypeName ) {
                typeNameWithTitle = title;
            }
        }
        else {
            typeNameWithTitle = null;
        }
        if( areaTextDirty != 0 ) {
            // A subtitle selects the title-plus-subtitle text; otherwise the type-name variant is
            // used.
            String itemText = hasSubtitle ? titleWithSubtitle : typeNameWithTitle;
            itemHtml = Html.fromHtml( "<b>" + this.detailText.getResources().getString( R.string.parking_item_label ) + "</b> " + itemText );
        }
        if( commentDirty != 0 ) {
            TextViewBindingAdapter.setText( this.mText, paymentCommentString );
            // mText, the visitor info layout and the stop layout share one visibility: VISIBLE
            // only while a parking session exists.
            this.mText.setVisibility( sessionVisibility );
            this.visitorInfoLayout.setVisibility( sessionVisibility );
            this.stopLayout.setVisibility( sessionVisibility );
            TextViewBindingAdapter.setText( this.startTimeText, startTimeHtml );
            TextViewBindingAdapter.setText( this.paymentCommentText, sessionIdHtml );
        }
        if( areaTextDirty != 0 ) {
            // When both masks match, this runs after the setVisibility call on mText above.
            ParkingViewBinders.bindVisibility( this.mText, parkingItem );
            // The included charging section receives the same model as this binding.
            this.ticketChargingExpanded.setModel( viewModel );
            TextViewBindingAdapter.setText( this.maxTimeText, maxTimeHtml );
            TextViewBindingAdapter.setText( this.detailText, itemHtml );
            ParkingViewBinders.bindVisibility( this.infoLayout, parkingItem );
        }
        if( ( dirtyFlags & 0x51L ) != 0 ) {
            // The included section is shown only while a charging session exists.
            this.ticketChargingExpanded.getRoot().setVisibility( chargingVisibility );
        }
        if( ( dirtyFlags & 0x60L ) != 0 ) {
            // The listener is passed on when the presenter changes, and also when the model is set
            // or everything is invalidated (0x60).
            this.ticketChargingExpanded.setListener( presenter );
        }
        if( statusTextDirty != 0 ) {
            TextViewBindingAdapter.setText( this.labelText, chargingStatusHtml );
        }
        long deletedDirty = dirtyFlags & 0x54L;
        if( deletedDirty != 0 ) {
            TextViewBindingAdapter.setText( this.stopTimeText, stopTimeString );
            // fadeIn receives the deleted session from the previous pass and the current one;
            // previousDeletedSession is updated only afterwards, under the same mask.
            ParkingViewBinders.fadeIn( this.stopTimeText, this.previousDeletedSession, deletedSession );
        }
        if( deletedDirty != 0 ) {
            this.previousDeletedSession = deletedSession;
        }
        // Runs the included binding's pending work as part of this pass, after setModel and
        // setListener have given it its inputs.
        ViewDataBinding.executeBindingsOn( this.ticketChargingExpanded );
    }


}
