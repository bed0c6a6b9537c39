/*
 * Request to collect an order's state: the orderRef plus a purpose string.
 */
package se.obtelix.pbolaget.android.service.models.auth;

public class BankIdCollect {
    public final String purpose;

    public final String orderRef;

    public BankIdCollect(String purpose, String orderRef) {
        this.purpose = purpose;
        this.orderRef = orderRef;
    }
}
