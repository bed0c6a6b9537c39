package app.payment;

import java.util.ArrayList;
import java.util.List;

import app.api.ParkingApi2;
import auth.AccountStore;
import io.reactivex.Single;
import se.obtelix.pbolaget.android.service.models.payments.Invoicee;

/**
 * The invoice recipients the account may park on (deleted ones left out), read through the API
 * for the account in the account store.
 */
public final class AccountPaymentMethodSource {
    private final ParkingApi2 service;
    private final AccountStore accountStore;

    public AccountPaymentMethodSource(ParkingApi2 service, AccountStore accountStore) {
        this.service = service;
        this.accountStore = accountStore;
    }

    public Single<List<Invoicee>> getInvoicees() {
        return service.getInvoicees().firstOrError().map(invoicees -> {
            List<Invoicee> active = new ArrayList<>();
            for (Invoicee invoicee : invoicees) {
                if (!invoicee.deleted) active.add(invoicee);
            }
            return active;
        });
    }
}
