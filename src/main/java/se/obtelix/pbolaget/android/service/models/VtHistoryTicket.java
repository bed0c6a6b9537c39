/*
 * Ticket history entry. Products, fares, validity strings, ticket ids, card transaction and title
 * are public fields. parkingSessionId and issuedTicketId are private longs reached through getters
 * and setters, and both stay 0 until set.
 */
package se.obtelix.pbolaget.android.service.models;

import java.util.List;

public final class VtHistoryTicket {
    private long parkingSessionId;
    public List<VtTicketProduct> products;
    public List<VtFares> fares;
    public String validFrom;
    public String validTo;
    public List<String> ticketIds;
    public VtPaymentTransaction paymentCardTransaction;
    public String productSetTitle;
    private long issuedTicketId;

    public final long getIssuedTicketId() {
        return this.issuedTicketId;
    }

    public final long getParkingSessionId() {
        return this.parkingSessionId;
    }

    public final void setIssuedTicketId(long issuedTicketId) {
        this.issuedTicketId = issuedTicketId;
    }

    public final void setParkingSessionId(long parkingSessionId) {
        this.parkingSessionId = parkingSessionId;
    }
}
