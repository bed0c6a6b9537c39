/*
 * Plain data holder for a vehicle's editable fields: registration, name, icon and colour.
 */
package se.obtelix.pbolaget.android.service.models.vehicles;

public class VehicleUpdate {
    public String regNumber;
    public String name;
    public int iconId;
    public String hexColor;
}
