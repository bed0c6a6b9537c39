/*
 * Plain holder of one permit location: its coordinates, area number, validity text and name.
 */
package se.obtelix.pbolaget.android.service.models.permit;

public class PermitLocation {
    public long id;
    public double latitude;
    public double longitude;
    public long areaNumber;
    public String valid;
    public String locationName;
}
