/*
 * Writes the charging areas from a capability check onto one captured permit item and returns that
 * same item, so a Single.map over the check emits the updated permit instead of the raw areas. A
 * null argument throws before the permit is touched.
 */
package parking.permit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import se.obtelix.pbolaget.android.service.models.charging.ChargingCapableAreas;

import app.parking4.PermitItemBase;

final class ChargingCapabilityApplier extends Lambda implements Function1 {
    final PermitItemBase permit;

    ChargingCapabilityApplier(PermitItemBase permitItemBase) {
        super(1);
        permit = permitItemBase;
    }

    public final PermitItemBase applyChargingCapability(ChargingCapableAreas chargingCapability) {
        Intrinsics.checkNotNullParameter(chargingCapability, "chargingCapability");
        permit.setChargingAreas(chargingCapability);
        return permit;
    }

    @Override
    public Object invoke(Object p1) {
        return applyChargingCapability((ChargingCapableAreas) p1);
    }
}
