/*
 * Gson-mapped pairing of a geographic area id with a parking code; both are boxed Integers that
 * stay null when their JSON key is absent.
 */
package se.obtelix.pbolaget.android.service.models.parking;

import com.google.gson.annotations.SerializedName;

public final class RestrictedArea {
    @SerializedName("geographicAreaId")
    private Integer geographicAreaId;
    @SerializedName("parkingCode")
    private Integer parkingCode;

    /**
     * Returns the boxed value, so unboxing a missing id throws NullPointerException.
     */
    public final Integer getGeographicAreaId() {
        return this.geographicAreaId;
    }

    public final Integer getParkingCode() {
        return this.parkingCode;
    }

    public final void setGeographicAreaId(Integer geographicAreaId) {
        this.geographicAreaId = geographicAreaId;
    }

    public final void setParkingCode(Integer parkingCode) {
        this.parkingCode = parkingCode;
    }
}
