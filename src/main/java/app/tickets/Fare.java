/*
 * Stores one fare line of a ticket as a Realm object: the net amount, currency, VAT amount, VAT
 * percentage and the total including VAT. Ticket.fromModel creates one Fare for each fare in the
 * incoming model. The full constructor writes every value through the accessor methods rather than
 * the fields, so a Realm proxy subclass can intercept the writes.
 */
package app.tickets;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_tickets_FareRealmProxyInterface;

public class Fare extends RealmObject implements app_tickets_FareRealmProxyInterface
{
	public float amount;
	public String currency;
	public float vatAmount;
	public float vatPercent;
	public float amountIncVat;

	public  Fare()
	{
		// Realm proxies attach their object context here.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}
	public Fare(float amount, String currency, float vatAmount, float vatPercent, float amountIncVat)
	{
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// c0 sets the amount, a0 the currency, b0 the VAT amount, l0 the VAT percent and X the
		// total including VAT; h, m, K0, A and a read them back.
		this.c0(amount);
		this.a0(currency);
		this.b0(vatAmount);
		this.l0(vatPercent);
		this.X(amountIncVat);
	}
	public float A() {
		return vatPercent;
	}
	public float K0() {
		return vatAmount;
	}

	public void X(float amountIncVat) {this.amountIncVat=amountIncVat;}

	public float a() {return amountIncVat;}
	public void a0(String currency) {this.currency=currency;}

	public void b0(float vatAmount) {this.vatAmount=vatAmount;}

	public void c0(float amount) {this.amount=amount;}

	public float h() {return amount;}

	public void l0(float vatPercent) {this.vatPercent=vatPercent;}

	public String m() {return currency;}
}
