/*
 * Shared base for permit list items. The constructor copies display values from a Permit into
 * bindable fields, picks a date format from the permit category, and computes whether the permit
 * is valid now or expired from its server time. Subclasses choose the view type and fill the
 * related-items list through getItems. Vehicle selection and charging areas are set later by
 * callers.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import se.obtelix.pbolaget.android.service.models.charging.ChargingCapableAreas;
import se.obtelix.pbolaget.android.service.models.permit.Permit;
import se.obtelix.pbolaget.android.service.models.permit.PermitType;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public abstract class PermitItemBase implements TypedItem {
    
    // The original model
    private final Permit permit;
    
    /**
     * A raw list that subclasses fill through getItems(). Its element type is not fixed here.
     */
    private List items = new ArrayList();
    
    private ObservableBoolean expanded = new ObservableBoolean();

    public final ObservableBoolean getShowDetails() {
        return showDetails;
    }

    public final ObservableBoolean getShowWarning() {
        return showWarning;
    }

    private final ObservableBoolean showWarning = new ObservableBoolean();

    public final ChargingCapableAreas getChargingAreas() {
        return chargingAreas;
    }

    public final ObservableBoolean getSelected() {
        return selected;
    }

    private ObservableBoolean selected = new ObservableBoolean(false);

    public ObservableField vehicle = new ObservableField();

    public final ObservableField chargingSession = new ObservableField();
    
    public ObservableField permitType = new ObservableField();
    
    private ObservableBoolean showDetails = new ObservableBoolean();
    
    public ObservableBoolean hasMultipleLocations = new ObservableBoolean();
    
    private ObservableBoolean isValidNow = new ObservableBoolean();
    
    private ObservableBoolean isExpired = new ObservableBoolean();
    
    private ChargingCapableAreas chargingAreas;
    
    /**
     * This is set either by selectVehicle, from its force argument, or by setVehicleSelected.
     */
    private boolean vehicleSelected;

    public PermitItemBase(Permit permit) {
        this.permit = permit;
        
        // permitName and the other data-model fields are declared further down, but field
        // initializers run before the constructor body, so they already exist here.
        permitName.set(permit.permitName);
        hasMultipleLocations.set(permit.hasMultipleLocations);
        
        // Only null and the exact strings "0" and "0.0" count as no fee and become "". For
        // example, "0.00" or "150" is stored as is.
        if (permit.monthlyFee != null
            && !permit.monthlyFee.equals("0.0")
            && !permit.monthlyFee.equals("0")) {
            monthlyFee.set(permit.monthlyFee);
        } else {
            monthlyFee.set("");
        }
        
        // This must come before formatDates, which reads permitType to choose its pattern.
        permitType.set(PermitType.fromTypeString(permit.category));

        // Dates are formatted before validity is computed, and neither step depends on the other's
        // result.
        formatDates(permit);
        updateValidity();
    }
    
    private void updateValidity() {
        // A missing end date counts as open-ended, so the end check always passes.
        long validTo = Long.MAX_VALUE;
        if (permit.validTo != null) {
            validTo = new DateTime(permit.validTo, DateTimeZone.UTC).getMillis();
        }
        long validFrom = new DateTime(permit.validFrom, DateTimeZone.UTC).getMillis();
        long serverTime = new DateTime(permit.serverTime, DateTimeZone.UTC).getMillis();

        // A permit is valid only strictly after validFrom (at least 1 ms later) and strictly
        // before validTo. Example: with from=1000, to=5000 and server time 5000, the end check
        // fails and the code falls to the else branch.
        if (validFrom + 1 <= serverTime && serverTime < validTo) {
            isValidNow.set(true);
        } else {
            // A permit is expired only when validTo is before the server time. A permit not yet
            // started, or one exactly at its end, is neither valid nor expired. For example,
            // to=5000 and server time 5000 gives isExpired false.
            isExpired.set(validTo < serverTime);
            isValidNow.set(false);
        }
    }
    
    private void formatDates(Permit permit) {
        // COMPANY permits show hours and minutes as well as the date. Every other category shows
        // the date only.
        String timeFormat = this.permitType.get() == PermitType.COMPANY ?
        "dd MMM yyyy HH:mm" : "dd MMM yyyy";
        
        // Without a start date, neither text is set, even when validTo exists.
        if (permit.validFrom == null) return;
        
        DateTime validFrom = new DateTime(permit.validFrom);
        validFromText.set(validFrom.toString(timeFormat));
        
        if (permit.validTo != null) {
            DateTime validTo = new DateTime(permit.validTo);
            validToText.set(validTo.toString(timeFormat));
        }
    }
    
    public final Permit getPermit() {
        return permit;
    }
    
    /**
     * This returns the live list, not a copy, so changes made through it change the item.
     */
    public final List getItems() {
        return items;
    }
    
    public final ObservableBoolean getExpanded() {
        return expanded;
    }
    
    public final boolean isValid() {
        return isValidNow.get();
    }
    
    public final boolean isExpired() {
        return isExpired.get();
    }
    
    public final void setChargingAreas(ChargingCapableAreas areas) {
        this.chargingAreas = areas;
    }

    /**
     * The force argument, not whether v is null, decides the selected flag.
     */
    public final void selectVehicle(Vehicle v, boolean force) {
        vehicleSelected = force;
        vehicle.set(v);
    }

    public final void setVehicleSelected(boolean selected) {
        this.vehicleSelected = selected;
    }
    
    // Data model
    public ObservableField permitName = new ObservableField();
    public ObservableField monthlyFee = new ObservableField();
    public ObservableField validToText = new ObservableField();
    public ObservableField validFromText = new ObservableField();
    public ObservableField statusText = new ObservableField();
    public ObservableField categoryName = new ObservableField();
    public ObservableField totalParkingTime = new ObservableField();
    public ObservableField payment = new ObservableField();
    
    
    /**
     * An empty holder, reached through this static field.
     */
    public final static Companion Companion = new Companion();
    
    public static final class Companion {
        private Companion() {}
    }
}
