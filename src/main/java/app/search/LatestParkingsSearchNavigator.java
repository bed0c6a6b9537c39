/*
 * Search navigator for the latest-parkings screen: it loads the parkings the user has used before,
 * opens the screen that lists them and applies its own theme. Loading is a reactive chain. The
 * history repository emits the used parkings, ParkingIdsMapper turns them into ids and looks up
 * the matching areas in the parking cache, and ParkingItemMapper converts those areas into list
 * items.
 */
package app.search;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.history.LatestParkingRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.api.ParkingApi;

import se.obtelix.pbolaget.android.SearchActivity;
import se.obtelix.pbolaget.android.SearchLocationsLatestActivity;
import se.obtelix.pbolaget.android.service.models.UsedParking;

import se.obtelix.pbolaget.android.R;

import app.parking5.ParkingRepository;

public final class LatestParkingsSearchNavigator implements SearchNavigator {

    private final LatestParkingRepository latestParkingsRepository;
    /**
     * The inner ParkingIdsMapper reads this field, which is why that mapper is a non-static inner
     * class.
     */
    private final ParkingRepository parkingsCache;
    private final Context context;
    private final app.api.ParkingApi2 userService;

    /**
     * The ParkingApi argument is stored as userService, despite its parameter name.
     */
    public LatestParkingsSearchNavigator(LatestParkingRepository latestParkingRepository, Context context, app.api.ParkingApi2 parkingRepository, ParkingRepository parkingsCache) {
        Intrinsics.checkNotNullParameter(latestParkingRepository, "mLatestParkingsRepository");
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(parkingRepository, "mUserService");
        Intrinsics.checkNotNullParameter(parkingsCache, "mParkingsCache");

        this.latestParkingsRepository = latestParkingRepository;
        this.context = context;
        this.userService = parkingRepository;

        this.parkingsCache = parkingsCache;

    }

    @Override
    public Single<List<app.parking4.ParkingItem>> loadLatestParkings(ParkingApi parkingsFactory) {
        Intrinsics.checkNotNullParameter(parkingsFactory, "service");

        // Nothing runs until the returned Single is subscribed; this method only assembles the
        // chain.
        Single latestParkings = this.latestParkingsRepository.getLatestParkings();
        if (latestParkings != null) {
            Function1 parkingIdsMapper = new ParkingIdsMapper();
            // flatMap waits for the cache lookup to finish, so the list emitted downstream holds
            // parking areas rather than used-parking records.
            final Single mParkingsCache = latestParkings.flatMap(value -> applyFunction(parkingIdsMapper, value));

            if (mParkingsCache != null) {
                Function1 parkingItemMapper = ParkingItemMapper.INSTANCE;
                return mParkingsCache.map(value -> applyListFunction(parkingItemMapper, value));
            }
        }
        // A null Single from the repository yields null here, the same result the interface
        // documents for an unsupported navigator.
        return null;

    }

    @Override
    public Intent createLatestParkingsIntent() {
        return new Intent(this.context, SearchLocationsLatestActivity.class);
    }

    @Override
    public void applyTheme(SearchActivity searchActivity) {
        Intrinsics.checkNotNullParameter(searchActivity, "searchActivity");
        searchActivity.setTheme(R.style.search_latest);
    }

    /**
     * The untyped Function1 result is cast so the lambda matches the SingleSource that flatMap
     * expects; any other return type would fail with ClassCastException at run time.
     */
    private static SingleSource applyFunction(Function1 function, Object value) {
        return (SingleSource) function.invoke(value);
    }

    private static List applyListFunction(Function1 function, Object value) {
        return (List) function.invoke(value);
    }


    /**
     * Maps the used parkings to the cached parkings with the same ids.
     */
    final class ParkingIdsMapper extends kotlin.jvm.internal.Lambda implements Function1 {
        ParkingIdsMapper() {
            super(1);
        }

        public final SingleSource mapUsedParkings(List usedParkings) {
            Intrinsics.checkNotNullParameter(usedParkings, "usedParkings");
            ArrayList parkingIds = new ArrayList();
            Iterator iterator = usedParkings.iterator();

            while(iterator.hasNext()) {
                UsedParking usedParking = (UsedParking)iterator.next();
                String id = usedParking.parkingId;
                // A used parking without an id throws, which ends the Single with an error.
                Intrinsics.checkNotNull(id);
                parkingIds.add(id);
            }

            // The ids keep the order of the used-parking list, and duplicates are passed on
            // unchanged.
            return parkingsCache.findParkingsByIds(parkingIds);
        }

        @Override
        public Object invoke(Object value) {
            return this.mapUsedParkings((List)value);
        }
    }



}
