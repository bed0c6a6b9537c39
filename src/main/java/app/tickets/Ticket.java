/*
 * Persists a purchased ticket as a Realm object graph: ticket ids, title and description, validity
 * strings, the mtb value, fares, products with their travellers, the payment card and the linked
 * parking session. fromModel converts the service model, wrapping each plain value in its own
 * Realm object before calling the full constructor. That constructor stores every field through
 * accessor methods, and TicketDisplay reads the values back through matching getters such as k0,
 * T, G0 and H0.
 */
package app.tickets;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.app_tickets_TicketRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import se.obtelix.pbolaget.android.service.models.VtFares;
import se.obtelix.pbolaget.android.service.models.VtTicketModel;
import se.obtelix.pbolaget.android.service.models.VtTicketProduct;
import se.obtelix.pbolaget.android.service.models.VtTravellers;

public class Ticket extends RealmObject implements app_tickets_TicketRealmProxyInterface
{
    public long issuedTicketId;
    /**
     * Holds TicketId wrappers, one for each id in the source model.
     */
    public RealmList ticketIds;
    public String productSetTitle;
    public String productSetDescription;
    public String validFrom;
    public String validTo;
    public String mtb;
    /**
     * Holds Fare objects in the model's order.
     */
    public RealmList fares;
    /**
     * Holds TicketProduct objects, each with its own Traveller list.
     */
    public RealmList products;
    public PaymentCard paymentCard;
    public long parkingSessionId;

    public Ticket() {
        // Realm proxies attach their object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds new, unmanaged lists and objects that mirror the model one to one, keeping the
     * model's order in every list. The model must have a payment card transaction and non-null id,
     * fare and product lists, since each is dereferenced without a check.
     */
    public static Ticket fromModel(VtTicketModel model)
    {
        RealmList ticketIds = new RealmList();

        for(String ticketId: model.ticketIds)
        {
            ticketIds.add(new TicketId(ticketId));
        }

        RealmList fares = new RealmList();

        for(VtFares fare: model.fares)
        {
            fares.add(new Fare(fare.amount, fare.currency, fare.vatAmount, fare.vatPercent, fare.amountIncVat));
        }

        RealmList products = new RealmList();

        for(VtTicketProduct product: model.products)
        {
            RealmList travellers = new RealmList();

            for(VtTravellers traveller: product.travellersPerCategories)
            {
                travellers.add(new Traveller(traveller.category, traveller.numberOfTravellers));
            }

            products.add(new TicketProduct(product.productId, product.productTitle, travellers, product.productCategoryDescription));
        }

        PaymentCard paymentCard = new PaymentCard(model.paymentCardTransaction.paymentCardDescription, model.paymentCardTransaction.paymentCardType);

        // The parking session id comes before the issued ticket id, matching the constructor's
        // parameter order.
        return new Ticket(ticketIds, model.productSetTitle, model.productSetDescription, model.validFrom, model.validTo, model.mtb, fares, products, model.parkingSessionId, model.issuedTicketId, paymentCard);
    }

    /**
     * Each value goes through its accessor rather than a direct field write, so a proxy subclass
     * can route it: z0 for ids, M0 for fares, M for products, P for the parking session id, g for
     * the issued ticket id and C0 for the card.
     */
    public Ticket(RealmList ticketIds, String productSetTitle, String productSetDescription, String validFrom, String validTo, String mtb, RealmList fares, RealmList products, long parkingSessionId, long issuedTicketId, PaymentCard paymentCard)
    {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.z0(ticketIds);
        this.V(productSetTitle);
        this.s0(productSetDescription);
        this.e0(validFrom);
        this.n(validTo);
        this.r(mtb);
        this.M0(fares);
        this.M(products);
        this.P(parkingSessionId);
        this.g(issuedTicketId);
        this.C0(paymentCard);
    }

    /**
     * The getters pair with the setters: A0 returns the issued id, G0 the title, H0 validTo, Q the
     * ids, T the card, b the description, f validFrom, f0 the session id, k0 the products, p0 mtb
     * and y the fares.
     */
    public long A0() {
        return issuedTicketId;
    }
    public void C0(PaymentCard paymentCard) {
        this.paymentCard=paymentCard;}

    public String G0() {
        return productSetTitle;}

    public String H0() {
        return validTo;
    }
    public void M(RealmList products) {
        this.products=products;}

    public void M0(RealmList fares) {this.fares=fares;}

    public void P(long parkingSessionId) {
        this.parkingSessionId=parkingSessionId;
    }

    public RealmList Q() {
        return this.ticketIds;}

    public PaymentCard T() {
        return paymentCard;}

    public void V(String productSetTitle) {
        this.productSetTitle=productSetTitle;}

    public String b() {
        return productSetDescription;}

    public void e0(String validFrom) {this.validFrom=validFrom;}

    public String f() {return validFrom;}

    public long f0() {return this.parkingSessionId;}

    public void g(long issuedTicketId) {this.issuedTicketId=issuedTicketId;
    }
    public RealmList k0() {return products;}

    public void n(String validTo) {this.validTo=validTo;}

    public String p0() {return mtb;}

    public void r(String mtb) {this.mtb=mtb;}

    public void s0(String productSetDescription) {
        this.productSetDescription=productSetDescription;}

    public RealmList y()
    {
        return fares;}

    public void z0(RealmList ticketIds)
    {
        this.ticketIds = ticketIds;
    }
}
