package se.obtelix.pbolaget.android;

import java.util.ArrayList;
import java.util.List;

import ea.Function1;

import fa.Lambda;

import model.PaymentOption;

import viewmodel.PaymentItem;

/**
 * Turns payment options into list rows, keeping the input order.
 */
final class PaymentOptionMapper
        extends Lambda
        implements Function1 {
    public static final PaymentOptionMapper instance = new PaymentOptionMapper();

    PaymentOptionMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object paymentOptions) {
        return this.map((List) paymentOptions);
    }

    /**
     * Each row gets its index as position and starts unselected. For example, three options give
     * positions 0, 1 and 2. An empty input gives an empty list.
     */
    public final List map(List paymentOptions) {
        List paymentListItems = new ArrayList<>();
        int quantity = 0;

        for (PaymentOption paymentOption : (List<PaymentOption>) paymentOptions) {
            PaymentItem paymentOptionViewModel = new PaymentItem(paymentOption);
            paymentOptionViewModel.position = quantity;
            paymentOptionViewModel.selected.set(false);
            paymentListItems.add(paymentOptionViewModel);
            ++quantity;
        }

        return paymentListItems;
    }
}
