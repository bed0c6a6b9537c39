package app.payment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Every payment choice of the account: its cards first, then its invoice recipients. Written
 * from its callers (history, receipts, payment list, the default-payment sheet, Android Auto),
 * which all read getPaymentOptions / createPaymentSource.
 */
public final class CombinedPaymentSource {
    private final CreditCardPaymentSource cards;
    private final AccountPaymentSource invoices;

    public CombinedPaymentSource(CreditCardPaymentSource cards, AccountPaymentSource invoices) {
        this.cards = cards;
        this.invoices = invoices;
    }

    public Single<List<PaymentItem>> getPaymentOptions() {
        return Single.zip(cards.createPaymentSource(), invoices.createPaymentSource(), (cardItems, invoiceItems) -> {
            List<PaymentItem> all = new ArrayList<>(cardItems);
            all.addAll(invoiceItems);
            return all;
        });
    }

    public Single<List<PaymentItem>> createPaymentSource() {
        return getPaymentOptions();
    }
}
