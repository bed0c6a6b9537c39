/*
 * Gson model of a visitor-parking link that holds the id, the parking code and the vehicle id as
 * boxed Longs, each null when its key is absent.
 */
package se.obtelix.pbolaget.android.service.models.charging;

import com.google.gson.annotations.SerializedName;

public class AssociatedVisitorParkingInfo {

    @SerializedName("id")
    private Long mId;

    @SerializedName("parkingCode")
    private Long mParkingCode;

    @SerializedName("vehicleId")
    private Long mVehicleId;

    public int getId() {
        // A null id throws NullPointerException here. Values beyond int range keep only their low
        // 32 bits.
        return this.mId.intValue();
    }

    public Long getParkingCode() {
        return mParkingCode;
    }

    public Long getVehicleId() {
        return mVehicleId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public void setParkingCode(Long parkingCode) {
        mParkingCode = parkingCode;
    }

    public void setVehicleId(Long vehicleId) {
        mVehicleId = vehicleId;
    }
}
