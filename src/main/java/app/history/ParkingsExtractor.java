/*
 * Function used by LatestParkingRepository to turn a LatestParkingsResponse into its parkings
 * list. It is shared through a single INSTANCE.
 */
package app.history;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.LatestParkingsResponse;

final class ParkingsExtractor extends Lambda implements Function1 {
    public static final ParkingsExtractor INSTANCE = new ParkingsExtractor();

    ParkingsExtractor() {
        super(1);
    }

    public final List extractParkings(LatestParkingsResponse response) {
        // A null response gives null rather than an empty list.
        return response != null ? response.getParkings() : null;
    }

    @Override
    public Object invoke(Object p1) {
        return extractParkings((LatestParkingsResponse) p1);
    }
}
