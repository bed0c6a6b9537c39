/*
 * Immutable update payload that pairs a list of rental ids and a list of vehicle ids with a
 * category string.
 */
package se.obtelix.pbolaget.android.service.models.rentals;

import java.util.List;

public class RentalUpdate {
    public final List<Integer> rentalIds;
    public final List<Integer>  vehicleIds;
    public final String category;

    public RentalUpdate(List<Integer>rentalIds, List<Integer> vehicleIds, String category) {
        this.rentalIds = rentalIds;
        this.vehicleIds = vehicleIds;
        this.category = category;
    }
}
