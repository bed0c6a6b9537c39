/*
 * Matches the payment options loaded by HistoryDetailActivity against the payment ids of its
 * parking and charging sessions. Each match goes into the activity's view model: paymentMethod for
 * parking, sessionDetails for charging.
 */
package se.obtelix.pbolaget.android.history;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import app.payment.PaymentItem;

final class PaymentOptionsHandler extends Lambda implements Function1 {

    final HistoryDetailActivity activity;
    final long parkingPaymentId;
    final Long chargingPaymentId;

    PaymentOptionsHandler(long parkingPaymentId, HistoryDetailActivity activity, Long chargingPaymentId) {
        super(1);
        this.parkingPaymentId = parkingPaymentId;
        this.activity = activity;
        this.chargingPaymentId = chargingPaymentId;
    }

    public final void applyPaymentOptions(List paymentOptions) {
        Iterator iterator = paymentOptions.iterator();
        while (iterator.hasNext()) {
            Object currentPaymentItem = iterator.next();
            PaymentItem paymentItem = (PaymentItem) currentPaymentItem;
            // Every option is tested against both ids, and a later match overwrites an earlier
            // one. With no parking session loaded the id is 0, so an option whose id is 0 would be
            // taken.
            if (paymentItem.getPaymentKey().paymentId == parkingPaymentId) {
                HistoryDetailActivity.access$getMModel$p(activity).paymentMethod.set(paymentItem);
            }
            // A null charging id skips the charging match.
            if (chargingPaymentId != null && paymentItem.getPaymentKey().paymentId == chargingPaymentId.longValue()) {
                HistoryDetailActivity.access$getMModel$p(activity).sessionDetails.set(paymentItem);
            }
        }
    }

    @Override
    public Object invoke(Object p1) {
        applyPaymentOptions((List) p1);
        return Unit.INSTANCE;
    }
}
