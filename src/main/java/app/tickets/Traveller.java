/*
 * Realm object counting the travellers of one category for a ticket product. Ticket.fromModel
 * builds one per category entry, and TicketDisplay reads the category through i and the count
 * through h0.
 */
package app.tickets;

import io.realm.RealmObject;
import io.realm.app_tickets_TravellerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Traveller extends RealmObject implements app_tickets_TravellerRealmProxyInterface
{
	public String category;
	public int numberOfTravellers;

	public Traveller() {
		// Realm proxies attach their object context here.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * Stores both values through U and p so that a proxy subclass can intercept them.
	 */
	public Traveller(String category, int numberOfTravellers)
	{
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		this.U(category);
		this.p(numberOfTravellers);
	}

	public void U(String category) {this.category=category;}

	public int h0() {return numberOfTravellers;}

	public String i() {
		return category;}

	public void p(int numberOfTravellers) {
		this.numberOfTravellers=numberOfTravellers;}
}
