/*
 * One product on a ticket, with its traveller counts grouped by category.
 */
package se.obtelix.pbolaget.android.service.models;

import java.util.List;

public final class VtTicketProduct {
    public String productCategoryDescription;
    public String productId;
    public String productTitle;
    public List<VtTravellers> travellersPerCategories;
}
