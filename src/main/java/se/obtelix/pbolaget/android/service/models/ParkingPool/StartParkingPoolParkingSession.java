/*
 * Result of starting a pool parking: the active parking id, end time and its texts, permit id and
 * limit flag.
 */
package se.obtelix.pbolaget.android.service.models.ParkingPool;

public class StartParkingPoolParkingSession {
    /**
     * Package-private, so code outside this package cannot call it.
     */
    StartParkingPoolParkingSession(){}

    public int activeParkingId;

    public String endTime;

    public String endTimeHeading;

    public String endTimeText;

    public long permitId;

    public boolean isLimited;


}
