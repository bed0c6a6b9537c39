/*
 * Handles each emission of the parking-area stream for ParkingStartScreen. It keeps only areas
 * whose public flag is exactly Boolean.TRUE and turns them into geographic areas. The screen's
 * NearestAreaFinder then picks those near the location captured at construction, and the screen
 * stores and redraws that list.
 */
package app.parking3;

import android.location.Location;

import app.geo.NearestAreaFinder;
import app.parking5.ParkingArea;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ParkingAreaFilter
extends Lambda<Unit>
implements Function1<List<? extends ParkingArea>, Unit> {
    final Location $location;
    final ParkingStartScreen this$0;

    @Override
    public final Unit invoke(List<? extends ParkingArea> areas) {
        ArrayList arrayList = new ArrayList<>();
        for (ParkingArea parkingArea : areas) {
            // A null flag fails areEqual just as false does, so areas with no flag set are
            // dropped.
            if (!Intrinsics.areEqual((Object)parkingArea.getPublicFlag(), (Object)Boolean.TRUE)) continue;
            arrayList.add(parkingArea.toGeographicArea());
        }
        NearestAreaFinder nearestAreaFinder = this.this$0.getParkingFinder();
        Intrinsics.checkNotNull((Object)nearestAreaFinder);
        Location location = this.$location;
        // The last known location must be non-null. Otherwise checkNotNull throws inside the
        // RxJava subscriber, which passes the throwable to the stream's error handler.
        Intrinsics.checkNotNull((Object)location);
        List parkingSessions = nearestAreaFinder.getNearbyAreas(location, arrayList);
        ParkingStartScreen.access$showSessions(this.this$0, parkingSessions);
        return Unit.INSTANCE;
    }

    ParkingAreaFilter(ParkingStartScreen parkingStartScreen, Location location) {
        super(1);
        this.this$0 = parkingStartScreen;
        this.$location = location;
    }
}
