/*
 * Collects the state of a ticket purchase from its screen. setSession stores the chosen product
 * and refreshes its title, header and validity texts, setVehicle stores the payment card and
 * setParkingSessionId the parking. issueTicket then builds one order from those three values and
 * marks the model issued once the repository's Completable completes. Both the session and the
 * card must be set before issueTicket is called, as it dereferences both.
 */
package app.parking4;

import android.content.Context;

import java.util.Collections;

import app.api.ParkingApi2;
import app.payment.CreditCardItem;
import app.res.BR;
import app.service.ApiService;
import auth.AccountStore;
import io.reactivex.Completable;
import melvenor.data.CardState;
import melvenor.data.TicketRepository;
import se.obtelix.pbolaget.android.service.models.VtIssueTicketModel;
import se.obtelix.pbolaget.android.service.models.VtProductOrder;

/**
 * The ticket checkout: the chosen product, the card it is paid with, the parking it belongs to,
 * and whether the ticket has been issued.
 */
public class IssueTicketViewModel extends ObservableViewModel {
    private final ParkingApi2 parkingApi;
    private final TicketRepository ticketRepository;
    private final Context context;
    private final AccountStore accountStore;
    private final ApiService apiService;

    /**
     * The chosen product; the three text getters return null until it is set.
     */
    private CardState session;
    private CreditCardItem vehicle;
    /**
     * Long.MIN_VALUE is sent as 0 by issueTicket; any other value, the default 0 included, is sent
     * as it is.
     */
    private long parkingSessionId;
    private boolean issued;

    public IssueTicketViewModel(ParkingApi2 parkingApi, TicketRepository ticketRepository, Context context, AccountStore accountStore, ApiService apiService) {
        this.parkingApi = parkingApi;
        this.ticketRepository = ticketRepository;
        this.context = context;
        this.accountStore = accountStore;
        this.apiService = apiService;
    }

    public CardState getSession() {
        return session;
    }

    /**
     * getSession and getSessionItem both return this field, so the sessionItem property and the
     * three text properties are all signalled together.
     */
    public void setSession(CardState session) {
        this.session = session;
        notifyPropertyChanged(BR.sessionItem);
        notifyPropertyChanged(BR.titleText);
        notifyPropertyChanged(BR.headerText);
        notifyPropertyChanged(BR.summary);
    }

    public CardState getSessionItem() {
        return session;
    }

    public void setParkingSessionId(long parkingSessionId) {
        this.parkingSessionId = parkingSessionId;
    }

    public CreditCardItem getVehicle() {
        return vehicle;
    }

    /**
     * The card the ticket is paid with.
     */
    public void setVehicle(CreditCardItem vehicle) {
        this.vehicle = vehicle;
        notifyPropertyChanged(BR.vehicle);
    }

    public boolean isIssued() {
        return issued;
    }

    /**
     * Private: a completed issueTicket is the only caller, and it always passes true.
     */
    private void setIssued(boolean issued) {
        this.issued = issued;
        notifyPropertyChanged(BR.issued);
    }

    public String getTitleText() {
        return session != null ? session.getTitle() : null;
    }

    public String getHeaderText() {
        return session != null ? session.getCategoryDescription() : null;
    }

    public String getSummary() {
        return session != null ? session.getValidityPeriod() : null;
    }

    /**
     * Buys one of the chosen product with the chosen card, tied to the parking when there is one.
     */
    public Completable issueTicket() {
        VtIssueTicketModel order = new VtIssueTicketModel();
        // The order always holds a single product line, built from the session's id.
        order.products = Collections.singletonList(new VtProductOrder(session.getId()));
        order.paymentCardId = vehicle.getPaymentKey().paymentId;
        // Example: a parking id of 42 is sent as 42, while Long.MIN_VALUE is sent as 0.
        order.parkingSessionId = parkingSessionId == Long.MIN_VALUE ? 0L : parkingSessionId;
        // setIssued runs on completion only, not on error, and only once the returned Completable
        // has been subscribed.
        return ticketRepository.issueTicket(order).doOnComplete(() -> setIssued(true));
    }
}
