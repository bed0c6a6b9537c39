/*
 * Mutable holder for one plug's area, price, type, power, charge code, description and
 * availability, with no defaults or checks.
 */
package se.obtelix.pbolaget.android.service.models.charging;

public class ChargingPlug {
    public String areaName;
    public int areaNumber;
    public int price;
    public String typeOfPlug;
    public String chargingPower;
    public String chargeCode;
    public String description;
    public boolean available;
}
