/*
 * Holds the one address used to register a credit card.
 */
package se.obtelix.pbolaget.android.service.models.payments;

public class CreditCardRedirect {
	public String creditCardRegistrationUrl;
}
