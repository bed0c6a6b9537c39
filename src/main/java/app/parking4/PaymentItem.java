/*
 * A list entry that wraps an app.payment.PaymentItem. Its view type is the layout chosen by the
 * payment's type, and it has an observable selection flag.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;

import se.obtelix.pbolaget.android.R;

/**
 * List item wrapper for payment item.
 */
public class PaymentItem implements ListItem {
    public final ObservableBoolean selected = new ObservableBoolean();

    private final app.payment.PaymentItem payment;
    /**
     * quantity is public and mutable. The constructor does not set it, so it starts at 0.
     */
    public int quantity;

    public app.payment.PaymentItem getPayment() {
        return payment;
    }

    /**
     * Credit card and invoice payments map to their own layouts. Any other payment type throws
     * IllegalArgumentException, so only those two types can be shown in the list.
     */
    @Override
    public int getType() {
        switch (payment.getPaymentKey().paymentType) {
            case CREDIT_CARD:
                return R.layout.payment_list_credit_card;
            case INVOICE:
                return R.layout.payment_list_invoicee;
            default:
                throw new IllegalArgumentException("Payment type not supported");
        }
    }

    /**
     * Create a new payment item.
     *
     * @param payment the payment.
     */
    public PaymentItem(app.payment.PaymentItem payment) {
        this.payment = payment;
    }
}
