/*
 * Plain data holder for a new vehicle's registration, name, icon and colour.
 */
package se.obtelix.pbolaget.android.service.models.vehicles;

public class NewVehicle {
    public String regNumber;
    public String name;
    public int iconId;
    public String hexColor;
}
