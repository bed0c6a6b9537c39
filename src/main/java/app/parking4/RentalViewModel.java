/*
 * Wraps a Rental as a list row for data binding. The constructor copies the rental's fields into
 * observable fields, formats the validity dates by rental type and computes active and expired
 * from the rental's server time. The vehicle list is managed afterwards through setVehicles,
 * addVehicle and removeVehicle, whose behavior depends on the rental type.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import se.obtelix.pbolaget.android.service.models.rentals.Rental;
import se.obtelix.pbolaget.android.service.models.rentals.RentalType;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import se.obtelix.pbolaget.android.R;

/**
 * Rows report the view_rental layout as their type, which the list uses to choose a layout.
 */
public final class RentalViewModel implements TypedItem2 {
    public static final Companion Companion = new Companion(null);

    public ObservableField name;

    public ObservableField parkingSpaceNumbers;

    /**
     * Private, so the rental ids are held here but not exposed for binding.
     */
    private ObservableField rentalIds;

    public ObservableField validTo;

    public ObservableField validFrom;

    public ObservableField vehicles;

    public ObservableField rentalType;

    public ObservableField companyName;

    public ObservableBoolean selected;

    public ObservableBoolean hasMultipleSpaces;

    /**
     * available and price start false and null; the constructor never sets them.
     */
    public final ObservableBoolean available = new ObservableBoolean();

    public final ObservableField price = new ObservableField();

    private boolean editMode;

    private final Rental rental;

    private boolean active;

    private boolean expired;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Order matters: rentalType must be set before formatDates, which reads it to pick the date
     * pattern, and the raw validFrom and validTo strings set here are then replaced by formatted
     * text.
     */
    public RentalViewModel(Rental rental) {
        Intrinsics.checkNotNullParameter(rental, "rental");
        this.rental = rental;
        this.name = new ObservableField();
        this.parkingSpaceNumbers = new ObservableField();
        this.rentalIds = new ObservableField();
        this.validTo = new ObservableField();
        this.validFrom = new ObservableField();
        this.vehicles = new ObservableField();
        this.rentalType = new ObservableField();
        this.companyName = new ObservableField();
        this.selected = new ObservableBoolean();
        this.hasMultipleSpaces = new ObservableBoolean();
        this.name.set(rental.rentalName);
        this.parkingSpaceNumbers.set(rental.parkingSpaceNumbers);
        this.rentalIds.set(rental.rentalIds);
        this.validFrom.set(rental.validFrom);
        this.validTo.set(rental.validTo);
        this.rentalType.set(RentalType.fromTypeString(rental.rentalCategory));
        this.selected.set(false);
        this.companyName.set(rental.companyName);
        // A comma anywhere in the space numbers marks the rental as covering several spaces; for
        // example "12,14" gives true and "12" gives false.
        String spaces = rental.parkingSpaceNumbers;
        if (spaces != null) {
            this.hasMultipleSpaces.set(kotlin.text.StringsKt.contains(spaces, ",", false));
        } else {
            this.hasMultipleSpaces.set(false);
        }
        formatDates(rental);
        updateStatus();
    }

    /**
     * Company rentals show date and time and other types show the date only; for example an
     * instant at 08:30 on the first of a month renders with " 08:30" appended for COMPANY and
     * without it otherwise.
     */
    private final void formatDates(Rental rental) {
        String str;
        if (this.rentalType.get() == RentalType.COMPANY) {
            str = "yyyy-MM-dd HH:mm";
        } else {
            str = "yyyy-MM-dd";
        }
        // validFrom is parsed without a null check, so a rental without a start date fails here;
        // validTo is optional and stays null when absent.
        DateTime dateTime = new DateTime(rental.validFrom);
        this.validFrom.set(dateTime.toString(str));
        String validToText = rental.validTo;
        if (validToText != null) {
            DateTime dateTime2 = new DateTime(validToText);
            this.validTo.set(dateTime2.toString(str));
        }
    }

    // Active while the server time lies after validFrom and before validTo; otherwise expired once validTo has passed.
    private final void updateStatus() {
        // A missing validTo becomes Long.MAX_VALUE, so an open-ended rental never expires and
        // stays active once its start has passed.
        long validToMillis;
        String validToText = this.rental.validTo;
        if (validToText != null) {
            validToMillis = new DateTime(validToText, DateTimeZone.UTC).getMillis();
        } else {
            validToMillis = Long.MAX_VALUE;
        }
        long validFromMillis = new DateTime(this.rental.validFrom, DateTimeZone.UTC).getMillis();
        long serverMillis = new DateTime(this.rental.serverTime, DateTimeZone.UTC).getMillis();
        // Adding 1 makes the start bound strict. Example: validFrom at 1000 ms and validTo at 5000
        // ms give active for a server time of 1001 to 4999, expired for 5001 and later, and
        // neither at exactly 5000 or at 1000 and earlier.
        if (validFromMillis + 1 <= serverMillis && serverMillis < validToMillis) {
            this.active = true;
        } else {
            // expired is only ever set in this branch, so an active rental keeps the default
            // false.
            this.expired = validToMillis < serverMillis;
            this.active = false;
        }
    }

    public final Rental getRental() {
        return this.rental;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isExpired() {
        return this.expired;
    }

    /**
     * vehicles must already hold a list, otherwise checkNotNull throws. The list is changed in
     * place and set back as the same object, so notifyChange is called explicitly to refresh bound
     * views.
     */
    public final void removeVehicle(Vehicle vehicle, boolean editMode) {
        Intrinsics.checkNotNullParameter(vehicle, "vehicle");
        this.editMode = editMode;
        Object current = this.vehicles.get();
        Intrinsics.checkNotNull(current);
        List list = (List) current;
        list.remove(vehicle);
        this.vehicles.set(list);
        this.vehicles.notifyChange();
    }

    /**
     * Private rentals append to the existing list, which must already be set; any other type
     * replaces the list with a new one holding only this vehicle.
     */
    public final void addVehicle(Vehicle vehicle, boolean editMode) {
        Intrinsics.checkNotNullParameter(vehicle, "vehicle");
        this.editMode = editMode;
        List list = new ArrayList();
        if (this.rentalType.get() == RentalType.PRIVATE) {
            Object current = this.vehicles.get();
            Intrinsics.checkNotNull(current);
            list = (List) current;
        }
        list.add(vehicle);
        this.vehicles.set(list);
        this.vehicles.notifyChange();
    }

    @Override
    public int getType() {
        return R.layout.view_rental;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Replaces the list reference, which notifies bound views through the field's own set; a later
     * removeVehicle or addVehicle for a private rental changes this same list object.
     */
    public final void setVehicles(List<Vehicle> vehicles, boolean editMode) {
        Intrinsics.checkNotNullParameter(vehicles, "vehicles");
        this.editMode = editMode;
        this.vehicles.set(vehicles);
    }
}
