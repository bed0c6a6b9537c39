/*
 * Holds a single integer session id, which is zero until set or mapped.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public class ParkingSessionId {
    public int parkingSessionId;
}
