/*
 * Stateless function object, shared through INSTANCE, that converts a list of ParkingArea into
 * ParkingItem entries. It makes one entry per area, in the same order, and marks an entry as
 * having charging when the area reports at least one charging lot.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.parking4.ParkingItem;
import app.parking5.ParkingArea;

final class ParkingItemMapper extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final ParkingItemMapper INSTANCE = new ParkingItemMapper();

    ParkingItemMapper() {
        super(1);
    }

    public final List mapToItems(List parkings) {
        List parkingItems = (List)(new ArrayList());
        // A null list, or an area without a name, throws NullPointerException.
        Intrinsics.checkNotNull(parkings);
        Iterator iterator = parkings.iterator();

        while(iterator.hasNext()) {
            ParkingArea parking = (ParkingArea)iterator.next();
            String name = parking.getName();
            Intrinsics.checkNotNull(name);
            Integer chargingLots = parking.getChargingLots();

            // A null lot count counts as zero, so such an area is marked as having no charging.
            parkingItems.add(new ParkingItem(parking, name, true, (chargingLots != null ? chargingLots : 0) > 0));
        }

        return parkingItems;
    }

    @Override
    public Object invoke(Object value) {
        return this.mapToItems((List)value);
    }
}
