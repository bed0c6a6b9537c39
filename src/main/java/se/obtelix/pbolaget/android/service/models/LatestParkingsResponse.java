/*
 * Immutable page of used parkings, plus a total count held separately from the list.
 */
package se.obtelix.pbolaget.android.service.models;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LatestParkingsResponse {
    private final List<UsedParking> parkings;
    private final int totalNum;

    public LatestParkingsResponse(List<? extends UsedParking> parkings, int totalNum) {
        // A null list throws here, so getParkings never returns null.
        Intrinsics.checkNotNullParameter(parkings, "parkings");
        // Unchecked cast of the wildcard list. The list is stored as given, so later changes the
        // caller makes to it show through.
        this.parkings = (List<UsedParking>) parkings;
        this.totalNum = totalNum;
    }

    public final List<UsedParking> getParkings() {
        return this.parkings;
    }

    public final int getTotalNum() {
        return this.totalNum;
    }
}
