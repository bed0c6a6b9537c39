/*
 * Bundles the observable pieces of a ticket form: ticket number, date and amount fields, a
 * category number, paid, valid, expired and completed flags, and several label-visibility flags,
 * so a bound layout redraws each part as it changes. The parcel state passed in is shared with the
 * caller, so changes made through either reference are seen by both.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Observable state for a parking form view. Every field except repository is created here empty
 * or false; repository comes from the caller and is kept as the same instance.
 */
public class ParkingFormState {

    public final ObservableField ticketNumber;

    public final ObservableField ticketDate;

    public final ObservableBoolean zoneLabel;

    public final ObservableBoolean vehicleLabel;

    public final ObservableBoolean ticketPaid;

    public final ObservableField ticketAmount;

    /**
     * selection is the only non-final field, so it can be swapped for a new ObservableField; code
     * that kept the old instance keeps reading and writing that old one.
     */
    public ObservableField selection;

    public final ObservableInt ticketCategory;

    public final ObservableBoolean ticketValid;

    public final ObservableBoolean endLabel;

    public final ObservableBoolean ticketExpired;

    public final ObservableBoolean startLabel;

    public final ObservableBoolean priceLabel;

    public final ObservableBoolean completed;

    public final ObservableParcelState repository;

    public ParkingFormState(ObservableParcelState parcelState) {
        this.ticketNumber = new ObservableField();
        this.ticketDate = new ObservableField();
        this.zoneLabel = new ObservableBoolean();
        this.vehicleLabel = new ObservableBoolean();
        this.ticketPaid = new ObservableBoolean();
        this.ticketAmount = new ObservableField();
        this.selection = new ObservableField();
        // ObservableInt starts at 0, so ticketCategory reads 0 until a category is set.
        this.ticketCategory = new ObservableInt();
        this.ticketValid = new ObservableBoolean();
        this.endLabel = new ObservableBoolean();
        this.ticketExpired = new ObservableBoolean();
        this.startLabel = new ObservableBoolean();
        this.priceLabel = new ObservableBoolean();
        this.completed = new ObservableBoolean();
        this.repository = parcelState;
    }
}
