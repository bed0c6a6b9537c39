package app.payment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import se.obtelix.pbolaget.android.service.models.payments.CreditCard;

/**
 * The account's cards as payment choices (CreditCardItem): the card
 * picker asks it for createPaymentSource, CombinedPaymentSource for the card part.
 */
public final class CreditCardPaymentSource {
    private final CreditCardSource cardSource;

    public CreditCardPaymentSource(CreditCardSource cardSource) {
        this.cardSource = cardSource;
    }

    public Single<List<PaymentItem>> createPaymentSource() {
        return cardSource.getCreditCards().map(cards -> {
            List<PaymentItem> items = new ArrayList<>();
            for (CreditCard card : cards) items.add(CreditCardItem.fromCreditCard(card));
            return items;
        });
    }
}
