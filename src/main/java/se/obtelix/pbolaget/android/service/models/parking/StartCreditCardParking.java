/*
 * Mutable holder of the values needed to start a parking session paid with a stored credit card;
 * the full constructor fills every public field.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public final class StartCreditCardParking {

    public String parkingId;
    public int parkingCode;
    public long creditCardId;
    public long vehicleId;
    public String automaticEndTime;

    public StartCreditCardParking(String parkingId, int parkingCode, long creditCardId, long vehicleId, String automaticEndTime) {
        super();
        this.parkingId = parkingId;
        this.parkingCode = parkingCode;
        this.creditCardId = creditCardId;
        this.vehicleId = vehicleId;
        this.automaticEndTime = automaticEndTime;
    }

    /**
     * Leaves the strings null and the numbers zero until the public fields are assigned.
     */
    public StartCreditCardParking() {}
}
