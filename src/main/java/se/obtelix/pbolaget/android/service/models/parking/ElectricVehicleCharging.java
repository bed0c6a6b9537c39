package se.obtelix.pbolaget.android.service.models.parking;

import f7.c_2;

import java.util.List;

/**
 * Every field is boxed or a list and may be null. Getters and setters pass the list references
 * through as they are, so a caller's changes to a list show up here.
 */
public final class ElectricVehicleCharging {
    @c_2("chargingPower")
    private List<String> chargingPower;
    @c_2("numberOfLots")
    private Integer numberOfLots;
    @c_2("price")
    private String price;
    @c_2("typeOfPlugs")
    private List<String> typeOfPlugs;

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
