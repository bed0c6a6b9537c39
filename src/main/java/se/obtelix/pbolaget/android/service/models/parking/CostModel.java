/*
 * Holds a single float amount, which is zero until set or mapped.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public class CostModel {
    public float amount;
}
