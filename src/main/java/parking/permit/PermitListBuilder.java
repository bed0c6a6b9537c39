/*
 * Builds the displayed list from a pair of permit items and vehicles keyed by id. It sorts valid
 * permits ahead of invalid ones, attaches each permit's vehicle when one is found, and inserts one
 * header before the invalid group.
 */
package parking.permit;

import androidx.core.util.Pair;

import app.parking4.HeaderItem;
import app.parking4.PermitItemBase;
import app.parking4.TypedItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

final class PermitListBuilder extends Lambda implements Function1 {
    public static final PermitListBuilder INSTANCE = new PermitListBuilder();

    PermitListBuilder() {
        super(1);
    }

    public final List buildPermitList(Pair permitsAndVehicles) {
        Intrinsics.checkNotNullParameter(permitsAndVehicles, "permitsAndVehicles");
        List<TypedItem> permitListItems = new ArrayList<>();
        List<PermitItemBase> permits = (List<PermitItemBase>) permitsAndVehicles.first;
        Intrinsics.checkNotNull(permits);
        Map<Long, Vehicle> vehicles = (Map<Long, Vehicle>) permitsAndVehicles.second;
        Intrinsics.checkNotNull(vehicles);
        if (permits.size() > 0) {
            // Sorts the incoming list in place; Collections.sort is stable, so items with the same
            // validity keep their arrival order.
            Collections.sort(permits, PermitRepository.PermitSortComparator.getComparator(PermitRepository.SORT_COMPARATOR));
        }
        // a single header goes in front of the first invalid permit
        boolean headerAdded = false;
        for (PermitItemBase permit : permits) {
            // A vehicleId of 0 means no vehicle, and an id missing from the map also leaves the
            // permit's selection as it was.
            Vehicle vehicle = permit.getPermit().vehicleId != 0 ? vehicles.get(Long.valueOf(permit.getPermit().vehicleId)) : null;
            if (vehicle != null) {
                permit.selectVehicle(vehicle, false);
            }
            // Because of the sort, the first invalid permit starts the invalid group. Example:
            // valid A, invalid B, invalid C gives A, header, B, C; all valid gives no header; all
            // invalid puts the header first.
            if (!permit.isValid() && !headerAdded) {
                permitListItems.add(new HeaderItem());
                headerAdded = true;
            }
            Intrinsics.checkNotNullExpressionValue(permit, "permit");
            permitListItems.add(permit);
        }
        return permitListItems;
    }

    @Override
    public Object invoke(Object p1) {
        return buildPermitList((Pair) p1);
    }
}
