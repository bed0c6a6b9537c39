/*
 * Wraps an array of boxed parking codes; the no-argument constructor leaves the array null.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public class ParkingCodeList {
    public Integer[] parkingCodeList;

    public ParkingCodeList(Integer[] parkingCodeList) {
        this.parkingCodeList = parkingCodeList;
    }

    public ParkingCodeList(){

    }
}
