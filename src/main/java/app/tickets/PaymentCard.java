/*
 * Realm object holding a payment card's description and type, created by Ticket.fromModel from the
 * model's card transaction. The full constructor stores both values through n0 and v, so a proxy
 * subclass sees the writes.
 */
package app.tickets;

import io.realm.RealmObject;
import io.realm.app_tickets_PaymentCardRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PaymentCard extends RealmObject implements app_tickets_PaymentCardRealmProxyInterface
{
	public String description;
	public String type;
	public PaymentCard()
	{
		// Realm proxies attach their object context here.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}
	public PaymentCard(String description, String type)
	{
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		this.n0(description);
		this.v(type);
	}
	public String D() {return description;}

	public String L() {return type;}

	public void n0(String description) {
		this.description=description;}

	public void v(String type) {
		this.type=type;}
}
