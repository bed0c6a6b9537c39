/*
 * Gson-mapped geographic parking area with identifier, name, coordinates, cost bearer, vacancy
 * flag, charging details and visitor parking data, exposed through getters and setters. When
 * GeoAreaDeserializer reads it, area holds the geometry element as raw JSON text.
 */
package se.obtelix.pbolaget.android.service.models.parking;

import com.google.gson.annotations.SerializedName;

public final class GeographicArea {
    /**
     * GeoAreaDeserializer sets this after mapping, replacing whatever the area key held with the
     * geometry JSON string or null.
     */
    @SerializedName("area")
    private String area;
    /**
     * Boxed, so a missing key leaves null; id behaves the same way.
     */
    @SerializedName("costBearer")

    private Integer costBearer;
    /**
     * Mapped as a nested object, and null when the key is absent.
     */
    @SerializedName("electricVehicleCharging")
    private ElectricVehicleCharging electricVehicleCharging;
    /**
     * A primitive boolean, so an absent key reads as false.
     */
    @SerializedName("hasVacancyData")
    private boolean hasVacancyData;
    @SerializedName("id")
    private Integer id;
    /**
     * Starts at 0.0, so an object without a latitude key still yields a number; longitude works
     * the same way.
     */
    @SerializedName("latitude")
    private Double latitude = 0.0D;
    @SerializedName("longitude")
    private Double longitude = 0.0D;
    @SerializedName("name")
    private String name;
    @SerializedName("visitorParking")

    private VisitorParking visitorParking;

    public final String getArea() {
        return this.area;
    }

    public final Integer getCostBearer() {
        return this.costBearer;
    }

    public final ElectricVehicleCharging getElectricVehicleCharging() {
        return this.electricVehicleCharging;
    }

    public final boolean getHasVacancyData() {
        return this.hasVacancyData;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final VisitorParking getVisitorParking() {
        return this.visitorParking;
    }

    public final void setArea(String area) {
        this.area = area;
    }

    public final void setCostBearer(Integer costBearer) {
        this.costBearer = costBearer;
    }

    public final void setElectricVehicleCharging(ElectricVehicleCharging electricVehicleCharging) {
        this.electricVehicleCharging = electricVehicleCharging;
    }

    public final void setHasVacancyData(boolean hasVacancyData) {
        this.hasVacancyData = hasVacancyData;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setVisitorParking(VisitorParking visitorParking) {
        this.visitorParking = visitorParking;
    }
}
