package se.obtelix.pbolaget.android.service.models.refund;

/**
 * Holds the amount suggested for refund on one parking session.
 */
public class CalculatedCostModel {

    /**
     * The amount of the ParkingSession that is suggested for refund.
     */
    public float amount;

}
