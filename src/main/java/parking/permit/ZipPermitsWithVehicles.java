/*
 * Pairs the permit list with the vehicle map so the zipped Single can pass both to
 * PermitListBuilder as one value; first holds the permits and second the vehicles, the order
 * PermitListBuilder reads them in. Null arguments throw before pairing.
 */
package parking.permit;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

final class ZipPermitsWithVehicles extends Lambda implements Function2 {
    public static final ZipPermitsWithVehicles INSTANCE = new ZipPermitsWithVehicles();

    ZipPermitsWithVehicles() {
        super(2);
    }

    public final Pair combine(List permits, Map vehicles) {
        Intrinsics.checkNotNullParameter(permits, "permits");
        Intrinsics.checkNotNullParameter(vehicles, "vehicles");
        return Pair.create(permits, vehicles);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return combine((List) p1, (Map) p2);
    }
}
