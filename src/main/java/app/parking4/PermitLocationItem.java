/*
 * Bindable wrapper for a permit location. It copies the location's name and valid value into
 * observable fields, records the list position, and keeps the source object for getLocation.
 */
package app.parking4;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import se.obtelix.pbolaget.android.service.models.permit.PermitLocation;

public class PermitLocationItem {
    public final ObservableField name = new ObservableField<>();
    public final ObservableField valid = new ObservableField<>();
    public final ObservableInt position = new ObservableInt();
    private final PermitLocation location;

    public PermitLocationItem(PermitLocation location, int position) {
        this.location = location;

        // A null location fails here with NullPointerException.
        name.set(location.locationName);
        valid.set(location.valid);
        this.position.set(position);
    }

    public PermitLocation getLocation() {
        return location;
    }
}
