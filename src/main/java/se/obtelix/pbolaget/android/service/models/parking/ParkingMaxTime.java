/*
 * Holds an end date and a reason type, both as strings.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public class ParkingMaxTime {
    public String endDate;
    public String reasonType;
}
