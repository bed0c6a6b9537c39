/*
 * Loads the most recent parking sessions as a plain list. It always requests page 0 with PAGE_SIZE
 * items from ParkingRemoteSource and maps the response through ParkingsExtractor to its parkings
 * list.
 */
package app.history;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import io.reactivex.Single;

public final class LatestParkingRepository {
    public static final Companion Companion = new Companion(null);
    /**
     * Sets how many sessions the single fetched page holds; no later pages are ever requested.
     */
    private static final int PAGE_SIZE = 10;
    private final ParkingRemoteSource repository;

    public LatestParkingRepository(ParkingRemoteSource mLatestRepository) {
        Intrinsics.checkNotNullParameter(mLatestRepository, "mLatestRepository");
        this.repository = mLatestRepository;
    }

    private static final List mapParkings(Function1 mapper, Object o0) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (List) mapper.invoke(o0);
    }

    public final Single getLatestParkings() {
        // Returns null instead of a Single when the source returns null.
        Single single = this.repository.fetchLatestParkings(0, PAGE_SIZE);
        Single map;
        if (single != null) {
            Function1 extractor = ParkingsExtractor.INSTANCE;
            // If the extractor yields null, the Single fails, because RxJava map does not accept
            // null results.
            map = single.map(o -> mapParkings(extractor, o));
        } else {
            map = null;
        }
        return map;
    }

    /**
     * Has no members beyond its constructors; it only exists as the static Companion instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
