/*
 * Wraps a permit without multiple locations, together with the locations fetched for it, into a
 * ResidentPermitItem; PermitRepository maps a location Single through it. The permit is fixed at
 * construction, and each call builds a new item.
 */
package parking.permit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.permit.Permit;

import app.parking4.PermitItemBase;
import app.parking4.ResidentPermitItem;

final class SingleLocationPermitMapper extends Lambda implements Function1 {
    final Permit permit;

    SingleLocationPermitMapper(Permit permit) {
        super(1);
        this.permit = permit;
    }

    public final PermitItemBase createSingleLocationPermit(List permitLocations) {
        Intrinsics.checkNotNullParameter(permitLocations, "permitLocations");
        return new ResidentPermitItem(this.permit, permitLocations);
    }

    @Override
    public Object invoke(Object p1) {
        return createSingleLocationPermit((List) p1);
    }
}
