/*
 * Turns fetched payment options into list rows for PaymentListActivity, which uses the single
 * shared instance as a Function1. Each option is wrapped in an app.parking4.PaymentItem in input
 * order, gets its zero-based position as quantity and starts unselected; an empty list gives an
 * empty result.
 */
package se.obtelix.pbolaget.android;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.payment.PaymentItem;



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

    public final List map(List paymentOptions) {
        List paymentListItems = new ArrayList<>();
        int quantity = 0;

        for (PaymentItem paymentOption : (List<PaymentItem>) paymentOptions) {
            app.parking4.PaymentItem paymentOptionViewModel = new app.parking4.PaymentItem(paymentOption);
            // Example: three options get quantity 0, 1 and 2.
            paymentOptionViewModel.quantity = quantity;
            paymentOptionViewModel.selected.set(false);
            paymentListItems.add(paymentOptionViewModel);
            ++quantity;
        }

        return paymentListItems;
    }
}
