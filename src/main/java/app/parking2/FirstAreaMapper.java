/*
 * Takes the first record from a list of cached parking areas and converts it to a GeographicArea.
 * ParkingAreaRepository.findArea uses the shared INSTANCE as the mapper for its cache query.
 */
package app.parking2;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.collections.CollectionsKt;

import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;

final class FirstAreaMapper extends Lambda implements Function1 {
    public static final FirstAreaMapper INSTANCE = new FirstAreaMapper();

    FirstAreaMapper() {
        super(1);
    }

    public final GeographicArea selectFirstArea(List<app.parking5.ParkingArea> parkings) {
        Intrinsics.checkNotNullParameter(parkings, "parkings");
        // Kotlin's first throws NoSuchElementException when the list is empty.
        return CollectionsKt.first(parkings).toGeographicArea();
    }

    @Override
    public Object invoke(Object p0) {
        return selectFirstArea((List) p0);
    }
}
