/*
 * Pairs a credit card id with its custom name after a rename.
 */
package se.obtelix.pbolaget.android.service.models.payments;

public class CreditCardUpdated {
    public long creditCardId;
    public String customCreditCardName;
}
