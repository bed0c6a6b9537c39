/*
 * Flat record of one parking location: identifiers, code, type, lot counts, time limits,
 * coordinates, visibility and info text, held in public fields with no behaviour.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public class Parking {

    public String parkingId;
    public boolean restricted;
    public String area;
    public String name;
    public String keyword;
    public int parkingCode;
    public String parkingType;
    public String vehicleType;
    public int numberOfLots;
    public int numberOfChargingLots;
    public String maxParkingTime;
    public String maxParkingTimeInfo;
    public double latitude;
    public double longitude;
    public boolean visible;
    public String info;
    public int areaNumber;
    public String modifiedDate;

}
