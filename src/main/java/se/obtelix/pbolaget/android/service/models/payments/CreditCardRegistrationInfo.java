/*
 * Plain data holder of registration parameters, each kept as a String, including numeric-looking
 * values such as amount and the test and preauth flags.
 */
package se.obtelix.pbolaget.android.service.models.payments;

public class CreditCardRegistrationInfo {
	public String lang;
	public String currency;
	public String test;
	public String cancelUrl;
	public String md5key;
	public String merchant;
	public String callbackUrl;
	public String userId;
	public String senderId;
	public String acceptUrl;
	public String orderId;
	public String ordertext;
	public String amount;
	public String preauth;
	public String customerId;
	public String cardRegistrationUrl;
}
