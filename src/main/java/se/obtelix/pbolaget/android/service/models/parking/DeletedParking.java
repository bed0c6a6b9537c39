/*
 * Holds a parking identifier and its modification date, both as strings.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public class DeletedParking {

    public String parkingId;
    public String modifiedDate;
}
