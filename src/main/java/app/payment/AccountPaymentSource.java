/*
 * Turns the account's non-deleted invoice recipients, read through AccountPaymentMethodSource,
 * into payment choices, one InvoiceItem per recipient; CombinedPaymentSource appends these after
 * the cards.
 */
package app.payment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import se.obtelix.pbolaget.android.service.models.payments.Invoicee;

/**
 * The account's invoice recipients as payment choices (InvoiceItem).
 */
public final class AccountPaymentSource {
    private final AccountPaymentMethodSource methodSource;

    public AccountPaymentSource(AccountPaymentMethodSource methodSource) {
        this.methodSource = methodSource;
    }

    public Single<List<PaymentItem>> createPaymentSource() {
        return methodSource.getInvoicees().map(invoicees -> {
            List<PaymentItem> items = new ArrayList<>();
            // Keeps the recipients' order; an empty recipient list gives an empty item list.
            for (Invoicee invoicee : invoicees) items.add(InvoiceItem.fromInvoicee(invoicee));
            return items;
        });
    }
}
