/*
 * A two-argument Kotlin function that ignores its string argument and returns the charging payment
 * result unchanged. The activity uses it to zip a parking payment, which carries no real value,
 * with a charging payment.
 */
package se.obtelix.pbolaget.android;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import se.obtelix.pbolaget.android.service.models.charging.ChargingPaymentResult;

final class ChargingResultSelector extends Lambda<ChargingPaymentResult>
    implements Function2<String, ChargingPaymentResult, ChargingPaymentResult> {

    public static final ChargingResultSelector INSTANCE = new ChargingResultSelector();

    ChargingResultSelector() {
        super(2);
    }

    @Override
    public ChargingPaymentResult invoke(String str, ChargingPaymentResult chargingPaymentResult) {
        return chargingPaymentResult;
    }
}
