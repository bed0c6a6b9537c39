package app.payment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.ParkingApi2;
import auth.AccountStore;
import io.reactivex.Single;
import se.obtelix.pbolaget.android.service.models.payments.CreditCard;

/**
 * The signed-in account's registered cards, as the server lists them (deleted ones left out),
 * ordered by card id, read through the API for the account in the account store.
 */
public final class CreditCardSource {
    private final ParkingApi2 service;
    private final AccountStore accountStore;

    public CreditCardSource(ParkingApi2 service, AccountStore accountStore) {
        this.service = service;
        this.accountStore = accountStore;
    }

    public Single<List<CreditCard>> getCreditCards() {
        return service.getCreditCards(false).firstOrError().map(cards -> {
            List<CreditCard> active = new ArrayList<>();
            for (CreditCard card : cards) {
                if (!card.deleted) active.add(card);
            }
            Collections.sort(active, CreditCard.getIdComparator());
            return active;
        });
    }
}
