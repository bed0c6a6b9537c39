/*
 * Shows a parking session and a charging session from a ParkingChargingViewModel in two panels.
 * executeBindings() registers the model's chargingSession and parkingSession observable fields in
 * slots 0 and 1, so replacing either value marks a dirty bit and triggers a new pass. With a
 * parking session, its area name and code fill two texts and the inner right panel is visible.
 * Without one, that panel is GONE, and the left panel shows only if a charging session exists. The
 * model's userProfile PaymentItem sets the title text color through ParkingViewBinders.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;

import app.parking4.ParkingChargingViewModel;
import app.payment.PaymentItem;
import app.res.BR;
import app.ui.util.ParkingViewBinders;

public class SessionInfoBinding extends SplitPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rightPanel;
    private final TextView chargeAreaText;
    private final TextView chargingAreaText;
    /**
     * Dirty bits are 0x1 charging session, 0x2 parking session, 0x4 item and 0x8 full rebind.
     * Higher bits record branch results inside executeBindings().
     */
    private long mDirtyFlags = -1L;

    public SessionInfoBinding(DataBindingComponent bindingComponent, View root) {
        // There are six slots, all holding bound views, and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SessionInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots. Slot 2 is the title text, slot 1 the inner right panel
        // and slot 4 the left panel.
        super(bindingComponent, root, 2, (TextView) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[4]);
        // This class's rightPanel shadows the superclass field of the same name. Here it is the
        // root view in slot 0, while super.rightPanel is slot 1, so the code writes
        // super.rightPanel wherever the inner panel is meant.
        this.rightPanel = (LinearLayout) bindings[0];
        this.rightPanel.setTag(null);
        this.chargeAreaText = (TextView) bindings[3];
        this.chargeAreaText.setTag(null);
        this.chargingAreaText = (TextView) bindings[5];
        this.chargingAreaText.setTag(null);
        this.titleView.setTag(null);
        super.rightPanel.setTag(null);
        this.leftPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the pending bits under the lock before reading any value.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingChargingViewModel item = this.mItem;
        String areaName = null;
        ObservableField itemChargingSession = null;
        int parkingInfoLeftVisibility = 0;
        ChargingSession chargingSession = null;
        boolean parkingSessionNull = false;
        int sessionInfoVisibility = 0;
        PaymentItem itemPaymentItem = null;
        String parkingCodeText = null;
        String chargeAreaName = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the charging field, the item and full rebind; a change to the parking
            // session alone skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    itemChargingSession = item.chargingSession;
                }
                updateRegistration(0, itemChargingSession);
                if (itemChargingSession != null) {
                    chargingSession = (ChargingSession) itemChargingSession.get();
                }
                chargeAreaName = chargingSession != null ? chargingSession.getChargeAreaName() : null;
            }
            if ((dirtyFlags & 0xcL) != 0 && item != null) {
                itemPaymentItem = item.userProfile;
            }
            // The parking field is registered and read on every pass, because its null test
            // decides both panels.
            ObservableField itemParkingSession = null;
            if (item != null) {
                itemParkingSession = item.parkingSession;
            }
            updateRegistration(1, itemParkingSession);
            ParkingSession parkingSession = null;
            if (itemParkingSession != null) {
                parkingSession = (ParkingSession) itemParkingSession.get();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // A missing session leaves the code at 0, so the title shows "0"; a code of 1234
                // shows "1234".
                int parkingCode = 0;
                if (parkingSession != null) {
                    areaName = parkingSession.areaName;
                    parkingCode = parkingSession.parkingCode;
                }
                parkingCodeText = String.valueOf(parkingCode);
            }
            // Branch bits 32 or 16 record the right panel's test, and 512 or 256 record the left
            // panel's test.
            parkingSessionNull = parkingSession == null;
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= parkingSessionNull ? 32L : 16L;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= parkingSessionNull ? 512L : 256L;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                sessionInfoVisibility = parkingSessionNull ? View.GONE : View.VISIBLE;
            }
        }
        boolean chargingSessionNonNull = false;
        // 0x200 is set only when there is no parking session. The charging field is read again
        // because on a parking-only change (0x2) the 0xd block did not read it, so
        // itemChargingSession is still null.
        if ((dirtyFlags & 0x200L) != 0) {
            if (item != null) {
                itemChargingSession = item.chargingSession;
            }
            updateRegistration(0, itemChargingSession);
            chargingSessionNonNull = (itemChargingSession != null ? (ChargingSession) itemChargingSession.get() : chargingSession) != null;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // the charging panel is shown only without a parking session
            if (!parkingSessionNull) {
                chargingSessionNonNull = false;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= chargingSessionNonNull ? 128L : 64L;
            }
            // Left panel: a parking session present gives GONE; no parking session and a charging
            // session gives VISIBLE; neither session gives GONE.
            parkingInfoLeftVisibility = chargingSessionNonNull ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // chargeAreaText takes the parking area name, titleView the parking code and the inner
            // right panel the parking visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargeAreaText, areaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, parkingCodeText);
            super.rightPanel.setVisibility(sessionInfoVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargingAreaText, chargeAreaName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // This runs only on the item or full-rebind bits, because userProfile is a plain field
            // and is not observed.
            ParkingViewBinders.bindTextColor(this.titleView, itemPaymentItem);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.leftPanel.setVisibility(parkingInfoLeftVisibility);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside every mask tested in executeBindings(), so the first pass binds every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the charging field (bit 0x1) and slot 1 the parking field (bit 0x2); only
        // BR._all notifications mark a bit.
        switch (localFieldId) {
            case 0 :
                return onSessionChanged((ObservableField) object, fieldId);
            case 1 :
                return onParkingChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onSessionChanged(ObservableField session, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onParkingChanged(ObservableField parking, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false.
        if (BR.item == variableId) {
            setItem((ParkingChargingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setItem(ParkingChargingViewModel Item) {
        // The item itself is not registered as observable, so only another call to setItem() marks
        // 0x4; its two fields report through slots 0 and 1.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
