/*
 * Mutable request body: session id, ordered products and paymentCardId.
 */
package se.obtelix.pbolaget.android.service.models;

import java.util.List;

public final class VtIssueTicketModel {
    public long parkingSessionId;
    public List<VtProductOrder> products;
    public long paymentCardId;
}
