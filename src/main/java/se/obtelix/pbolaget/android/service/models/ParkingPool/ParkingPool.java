/*
 * Plain data holder for one parking pool: its name, company and product, permit counts, the
 * vehicle and active parking linked to it, and display texts.
 */
package se.obtelix.pbolaget.android.service.models.ParkingPool;

public class ParkingPool {

    public String name;

    public String companyName;

    public String productName;

    public Boolean isActive;

    public Integer permitId;

    public Integer vehicleId;

    /**
     * Boxed, so it can be null, unlike permitsAvailable and permitsTotal, which are primitive
     * ints.
     */
    public Integer activeParkingId;

    public String activeParkingStartTime;

    public String activeParkingEndTime;

    public int permitsAvailable;

    public int permitsTotal;

    public String maxTimeText;

    public String notActiveText;

    public String poolValidityText;

    public Integer id;

    public String productValidityText;

    public String productParkingCode;

}
