package se.obtelix.pbolaget.android.service.models.parking;

import f7.c_2;

/**
 * Every field is boxed and may be null, so unboxing getPublic or getRestricted in a condition can
 * throw.
 */
public final class ParkingCodes {
    @c_2("id")
    private Integer id;
    @c_2("maxParkingTime")
    private String maxParkingTime;
    @c_2("maxParkingTimeLimitation")
    private String maxParkingTimeLimitation;
    @c_2("parkingId")
    private String parkingId;
    @c_2("price")
    private String price;
    /**
     * The trailing underscore exists because public is a Java keyword. The accessors use the plain
     * name.
     */
    @c_2("public")
    private Boolean public_;
    @c_2("restricted")
    private Boolean restricted;

    public final Integer getId() {
        return this.id;
    }

    public final String getMaxParkingTime() {
        return this.maxParkingTime;
    }

    public final String getMaxParkingTimeLimitation() {
        return this.maxParkingTimeLimitation;
    }

    public final String getParkingId() {
        return this.parkingId;
    }

    public final String getPrice() {
        return this.price;
    }

    public final Boolean getPublic() {
        return this.public_;
    }

    public final Boolean getRestricted() {
        return this.restricted;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setMaxParkingTime(String maxParkingTime) {
        this.maxParkingTime = maxParkingTime;
    }

    public final void setMaxParkingTimeLimitation(String maxParkingTimeLimitation) {
        this.maxParkingTimeLimitation = maxParkingTimeLimitation;
    }

    public final void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setPublic(Boolean public_) {
        this.public_ = public_;
    }

    public final void setRestricted(Boolean restricted) {
        this.restricted = restricted;
    }
}
