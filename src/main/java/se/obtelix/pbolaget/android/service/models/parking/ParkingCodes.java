/*
 * Gson-mapped parking code entry: numeric id, parking id, price, maximum time and its limitation
 * text, and public and restricted flags, with plain getters and setters.
 */
package se.obtelix.pbolaget.android.service.models.parking;

import com.google.gson.annotations.SerializedName;

public final class ParkingCodes {
    /**
     * Every field is boxed, so any key missing from the JSON leaves null rather than zero or
     * false, and unboxing that getter result throws NullPointerException.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("maxParkingTime")
    private String maxParkingTime;
    /**
     * A separate string from maxParkingTime, kept exactly as the JSON sent it.
     */
    @SerializedName("maxParkingTimeLimitation")
    private String maxParkingTimeLimitation;
    @SerializedName("parkingId")
    private String parkingId;
    @SerializedName("price")
    private String price;
    /**
     * public is a Java keyword, so the field is named public_ and the annotation maps it to the
     * JSON key public; getPublic and setPublic wrap it.
     */
    @SerializedName("public")
    private Boolean public_;
    @SerializedName("restricted")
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
