/*
 * Realm object for one product on a ticket: its id, title, category description and a list of
 * Traveller entries. Ticket.fromModel builds one per product, and TicketDisplay reads the category
 * through N and the first traveller through C.
 */
package app.tickets;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.app_tickets_TicketProductRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TicketProduct extends RealmObject implements app_tickets_TicketProductRealmProxyInterface
{
	public String productId;
	public String productTitle;
	public RealmList travellers;
	public String categoryDescription;

	public TicketProduct()
	{
		// Realm proxies attach their object context here.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}
	/**
	 * The values pass through Y, w, c and Z rather than the fields, so a proxy subclass can
	 * intercept each write.
	 */
	public TicketProduct(String productId, String productTitle, RealmList travellerPerCategories, String categoryDescription)
	{
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		this.Y(productId);
		this.w(productTitle);
		this.c(travellerPerCategories);
		this.Z(categoryDescription);
	}
	public RealmList C() {return travellers;}

	public String N() {return categoryDescription;}

	public void Y(String productId) {this.productId=productId;}

	public void Z(String categoryDescription) {
		this.categoryDescription=categoryDescription;}

	public void c(RealmList travellers)
	{
		this.travellers=travellers;
	}

	public String v0() {
		return productTitle;}

	public void w(String productTitle) {
		this.productTitle=productTitle;
	}

	public String x() {
		return productId;}

}
