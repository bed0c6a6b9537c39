/*
 * Gson-mapped visitor parking data: a list of ParkingCodes and a lot count under the JSON names
 * given by each SerializedName. Both are reference types, so either stays null when its key is
 * absent.
 */
package se.obtelix.pbolaget.android.service.models.parking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VisitorParking {

    @SerializedName("parkingCodes")
    private List<ParkingCodes> parkingCodes;

    @SerializedName("numberOfLots")
    private Integer numberOfLots;

    public final List<ParkingCodes> getParkingCodes() {
        return this.parkingCodes;
    }

    public final void setParkingCodes(List<ParkingCodes> parkingCodes) {
        this.parkingCodes = parkingCodes;
    }

    public final Integer getNumberOfLots() {
        return this.numberOfLots;
    }

    public final void setNumberOfLots(Integer numberOfLots) {
        this.numberOfLots = numberOfLots;
    }
}
