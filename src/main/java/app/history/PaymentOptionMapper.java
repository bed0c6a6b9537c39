/*
 * Turns a list of PaymentItem into a HashMap keyed by each item's payment key. Sessions then find
 * their payment by building a PaymentKey.
 */
package app.history;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.payment.PaymentItem;

final class PaymentOptionMapper extends Lambda implements Function1 {
    public static final PaymentOptionMapper INSTANCE = new PaymentOptionMapper();

    PaymentOptionMapper() {
        super(1);
    }

    public final Map invoke(List paymentOptions) {
        Intrinsics.checkNotNullParameter(paymentOptions, "paymentOptions");
        Map paymentOptionMap = new HashMap();
        Iterator<Object> it = paymentOptions.iterator();
        while (it.hasNext()) {
            PaymentItem paymentItem = (PaymentItem) it.next();
            // With duplicate keys, the later item replaces the earlier one, so the last item in
            // the list wins.
            paymentOptionMap.put(paymentItem.getPaymentKey(), paymentItem);
        }
        return paymentOptionMap;
    }

    @Override
    public Object invoke(Object paymentOptions) {
        return invoke((List) paymentOptions);
    }
}
