/*
 * Plain data holder for a rental: lists of rental and vehicle ids, plus string fields for names,
 * validity dates and category.
 */
package se.obtelix.pbolaget.android.service.models.rentals;

import java.util.List;

public class Rental {
    public List<Integer> rentalIds;
    public List<Integer>  vehicleIds;
    public String companyName;
    public String rentalName;
    public String validFrom;
    public String validTo;
    public String rentalCategory;
    public String serverTime;
    public String parkingSpaceNumbers;
}
