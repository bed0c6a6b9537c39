/*
 * Immutable order handle: an autoStartToken plus the orderRef matching the field in the collect
 * and cancel requests.
 */
package se.obtelix.pbolaget.android.service.models.auth;

public class BankIdOrder {
    public final String autoStartToken;

    public final String orderRef;

    public BankIdOrder(String autoStartToken, String orderRef) {
        this.autoStartToken = autoStartToken;
        this.orderRef = orderRef;
    }
}
