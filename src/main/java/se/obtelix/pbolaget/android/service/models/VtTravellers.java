/*
 * Number of travellers in one named category of a ticket product.
 */
package se.obtelix.pbolaget.android.service.models;

public final class VtTravellers {
    public String category;
    public int numberOfTravellers;
}
