/*
 * Summary of an area's charging offer, either built empty or copied from an
 * ElectricVehicleCharging.
 */
package se.obtelix.pbolaget.android.service.models.charging;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.parking.ElectricVehicleCharging;

public class ChargingInfo {
    public int numberOfChargingLots;
    public String maxChargingPower;
    public String price;
    public List<String> typeOfPlugs;

    /**
     * Neither constructor sets areaNumber, so it stays 0 until a caller assigns it.
     */
    public int areaNumber = 0;

    public ChargingInfo() {
        this.numberOfChargingLots = 0;
        this.price = null;
        this.maxChargingPower = null;
        this.typeOfPlugs = null;
    }

    public ChargingInfo(ElectricVehicleCharging electricVehicleCharging) {
        this.numberOfChargingLots = electricVehicleCharging.getNumberOfLots();
        this.price = electricVehicleCharging.getPrice();
        // Takes the first charging-power entry, or "" when there is none. For ["22 kW", "50 kW"]
        // the result is "22 kW".
        this.maxChargingPower = electricVehicleCharging.getChargingPower().stream().findFirst().orElse("");
        this.typeOfPlugs = electricVehicleCharging.getTypeOfPlugs();
    }
}
