/*
 * Immutable record of a removed parking session with its times, area, vehicle registration and
 * summed amount.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public class DeletedParkingSession {

    public final int areaCode;
    public final String areaString;
    public final String startTime;
    public final String stopTime;
    public final String vehicleRegistrationNo;
    public final float sum;

    /**
     * The arguments come in a different order from the fields: both times first, then area code
     * and area string.
     */
    public DeletedParkingSession(String startTime, String stopTime, int areaCode, String areaString, String vehicleRegistrationNo, float sum) {
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.areaCode = areaCode;
        this.areaString = areaString;
        this.vehicleRegistrationNo = vehicleRegistrationNo;
        this.sum = sum;
    }
}
