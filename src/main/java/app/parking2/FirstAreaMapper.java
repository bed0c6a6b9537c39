package app.parking2;

import cache.CachedParking;

import functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

import java.util.List;

import maps.ListUtils;

import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;

final class FirstAreaMapper extends Lambda implements Function1 {
    public static final FirstAreaMapper INSTANCE = new FirstAreaMapper();

    FirstAreaMapper() {
        super(1);
    }

    /**
     * Uses only the first cached entry, so the list is assumed non-empty. Any further entries
     * under the same id are ignored.
     */
    public final GeographicArea selectFirstArea(List<CachedParking> parkings) {
        Intrinsics.checkParameter(parkings, "parkings");
        return ((CachedParking) ListUtils.first(parkings)).toGeographicArea();
    }

    @Override
    public Object invoke(Object p0) {
        return selectFirstArea((List) p0);
    }
}
