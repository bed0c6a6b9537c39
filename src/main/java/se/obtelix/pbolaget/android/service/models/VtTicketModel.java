/*
 * Issued ticket: its validity window as strings, ticket ids, product set texts, products and
 * fares, and the card payment.
 */
package se.obtelix.pbolaget.android.service.models;

import java.util.List;

public final class VtTicketModel {
    public List<VtFares> fares;
    public long issuedTicketId;
    public String mtb;
    public long parkingSessionId;
    public VtPaymentTransaction paymentCardTransaction;
    public String productSetDescription;
    public String productSetTitle;
    public List<VtTicketProduct> products;
    public List<String> ticketIds;
    public String validFrom;
    public String validTo;
}
