/*
 * Carries only the new custom name when a stored credit card is renamed.
 */
package se.obtelix.pbolaget.android.service.models.payments;

public class CreditCardUpdate {
    public String customCreditCardName;
}
