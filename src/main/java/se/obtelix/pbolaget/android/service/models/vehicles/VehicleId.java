/*
 * Plain holder for a single integer vehicle id.
 */
package se.obtelix.pbolaget.android.service.models.vehicles;

public class VehicleId {
    public int vehicleId;
}
