/*
 * Realm object wrapping a single ticket id string so that ids can sit in a Ticket's RealmList; the
 * id is stored through F and read with B0.
 */
package app.tickets;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_tickets_TicketIdRealmProxyInterface;

public class TicketId extends RealmObject implements app_tickets_TicketIdRealmProxyInterface
{
    private String ticketId;
    public TicketId() {
        // Realm proxies attach their object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    public TicketId(String id) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.F(id);}
    public String B0() {return ticketId;}

    public void F(String ticketId) {
        this.ticketId=ticketId;}

}
