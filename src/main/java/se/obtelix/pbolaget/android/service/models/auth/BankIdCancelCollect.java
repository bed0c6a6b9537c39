/*
 * Identifies, by orderRef, the order whose collection is to be cancelled.
 */
package se.obtelix.pbolaget.android.service.models.auth;

public class BankIdCancelCollect {
    public final String orderRef;

    public BankIdCancelCollect(String orderRef) {
        this.orderRef = orderRef;
    }
}
