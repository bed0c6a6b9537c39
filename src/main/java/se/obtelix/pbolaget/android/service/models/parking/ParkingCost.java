/*
 * Holds a single float cost, which is zero when built without arguments.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public class ParkingCost {
    public float cost;

    public ParkingCost(float cost) {
        this.cost = cost;
    }

    public ParkingCost() {
    }
}
