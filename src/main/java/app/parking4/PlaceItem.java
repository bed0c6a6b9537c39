/*
 * Immutable place value holding a name, address parts and a map coordinate. The fields are stored
 * as given.
 */
package app.parking4;

import com.google.android.gms.maps.model.LatLng;

public class PlaceItem {

    public final String name;
    public final String street;
    public final String postalCode;
    public final LatLng location;

    public PlaceItem(String name, String street, String postalCode, LatLng location) {
        this.name = name;
        this.street = street;
        this.postalCode = postalCode;
        this.location = location;
    }

}
