/*
 * Plain mutable permit record; the validity bounds and server time stay raw Strings, and
 * monthlyFee is text rather than a number.
 */
package se.obtelix.pbolaget.android.service.models.permit;

public class Permit {

    public long id;
    public long vehicleId;
    public boolean legacy;
    public String category;
    public String monthlyFee;
    public String companyName;
    public boolean hasMultipleLocations;
    public String validFrom;
    public String validTo;
    public String permitName;
    public String serverTime;
}
