/*
 * Product listing: id, title, validity period, zone names and its list of fares.
 */
package se.obtelix.pbolaget.android.service.models;

import java.util.List;

public final class VtProduct {
    public List<VtFares> fares;
    public String productId;
    public String productTitle;
    public String validityPeriod;
    public List<String> zoneNames;
}
