/*
 * List item wrapping a payment method. Its view type is chosen from the method's payment type, and
 * a separate flag tracks selection.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;

import app.payment.PaymentItem;
import se.obtelix.pbolaget.android.R;

public class PaymentItem2 implements ListItem {

    /**
     * Selection is kept per wrapper, outside the wrapped payment method.
     */
    public final ObservableBoolean isSelected = new ObservableBoolean();

    private final PaymentItem paymentMethod;

    public PaymentItem2(PaymentItem item) {
        paymentMethod = item;
    }

    public PaymentItem getPaymentMethod() {
        return paymentMethod;
    }

    @Override
    public int getType() {
        // The wrapped item and its payment key must be non-null, or reading the type fails before
        // the switch.
        switch(paymentMethod.getPaymentKey().paymentType) {
            case CREDIT_CARD:
                return R.layout.payment_credit_card;
            case INVOICE:
                return R.layout.payment_invoicee;
            default:
                // Only credit card and invoice are accepted. Any other type throws when the list
                // asks for a layout, so only those two should be wrapped.
                throw new IllegalArgumentException("Payment type not supported");
        }
    }
}
