/*
 * Holds one boxed authorization flag, which stays null when not set.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public class DesignatedParking {
    public Boolean isParkingCodeAuthorized;
}
