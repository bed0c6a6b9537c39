/*
 * Gson-mapped charging details of an area: power ratings and plug types as string lists, plus lot
 * count and price, with plain accessors.
 */
package se.obtelix.pbolaget.android.service.models.parking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ElectricVehicleCharging {
    @SerializedName("chargingPower")
    private List<String> chargingPower;
    /**
     * Boxed, so a missing numberOfLots key leaves null rather than zero.
     */
    @SerializedName("numberOfLots")
    private Integer numberOfLots;
    @SerializedName("price")
    private String price;
    @SerializedName("typeOfPlugs")
    private List<String> typeOfPlugs;

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object;
     * getTypeOfPlugs works the same way.
     */
    public final List<String> getChargingPower() {
        return this.chargingPower;
    }

    public final Integer getNumberOfLots() {
        return this.numberOfLots;
    }

    public final String getPrice() {
        return this.price;
    }

    public final List<String> getTypeOfPlugs() {
        return this.typeOfPlugs;
    }

    public final void setChargingPower(List<String> chargingPower) {
        this.chargingPower = chargingPower;
    }

    public final void setNumberOfLots(Integer numberOfLots) {
        this.numberOfLots = numberOfLots;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setTypeOfPlugs(List<String> typeOfPlugs) {
        this.typeOfPlugs = typeOfPlugs;
    }
}
