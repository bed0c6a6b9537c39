/*
 * Serves as the zip function in ParkingScreen.observeSelection. It receives the payment list and
 * the vehicle, throws if either is null, and returns a Pair with the vehicle first and the
 * payments second, the order the screen's handler reads.
 */
package app.parking3;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

final class PaymentVehicleCombiner extends Lambda implements Function2 {
    public static final PaymentVehicleCombiner INSTANCE = new PaymentVehicleCombiner();

    PaymentVehicleCombiner() {
        super(2);
    }

    public final Pair combine(List payment, Vehicle vehicle) {
        Intrinsics.checkNotNullParameter(payment, "payment");
        Intrinsics.checkNotNullParameter(vehicle, "vehicle");
        return Pair.create(vehicle, payment);
    }

    @Override
    public Object invoke(Object payment, Object vehicle) {
        return combine((List) payment, (Vehicle) vehicle);
    }
}
