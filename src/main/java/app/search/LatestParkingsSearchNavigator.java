package app.search;

import android.content.Context;
import android.content.Intent;

import ea.l_2;

import fa.k_2;

import app.history.LatestParkingRepository;

import h8.t_2;
import h8.x_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.api.ParkingApi;
import app.api.UserService;

import se.obtelix.pbolaget.android.SearchActivity;
import se.obtelix.pbolaget.android.SearchLocationsLatestActivity;
import se.obtelix.pbolaget.android.service.models.UsedParking;

import app.res.ResourceIdsGroup;

import app.parking5.ParkingRepository;

/**
 * Search navigator for the latest-parkings screen. It turns the user's used parkings into list
 * items via the parkings cache.
 */
public final class LatestParkingsSearchNavigator implements SearchNavigator {

    private final LatestParkingRepository latestParkingsRepository;
    private final ParkingRepository parkingsCache;
    private final Context context;
    private final UserService userService;

    /**
     * The UserService argument is stored as userService, despite its parameter name.
     */
    public LatestParkingsSearchNavigator(LatestParkingRepository latestParkingRepository, Context context, UserService parkingRepository, ParkingRepository parkingsCache) {
        k_2.f(latestParkingRepository, "mLatestParkingsRepository");
        k_2.f(context, "mContext");
        k_2.f(parkingRepository, "mUserService");
        k_2.f(parkingsCache, "mParkingsCache");

        this.latestParkingsRepository = latestParkingRepository;
        this.context = context;
        this.userService = parkingRepository;

        this.parkingsCache = parkingsCache;

    }

    @Override
    public t_2 loadLatestParkings(ParkingApi parkingsFactory) {
        k_2.f(parkingsFactory, "service");

        // A null from the repository makes this return null, matching the interface's "not
        // supported" result.
        t_2 latestParkings = this.latestParkingsRepository.getLatestParkings();
        if (latestParkings != null) {
            l_2 parkingIdsMapper = new ParkingIdsMapper();
            // First step: used parkings become the cached parkings with the same ids. The inner
            // mapper needs this instance's parkingsCache.
            final t_2 mParkingsCache = latestParkings.n(value -> applyFunction(parkingIdsMapper, value));

            if (mParkingsCache != null) {
                l_2 parkingItemMapper = ParkingItemMapper.INSTANCE;
                // Second step: the cached parkings become ParkingItems for the list.
                return mParkingsCache.t(value -> applyListFunction(parkingItemMapper, value));
            }
        }
        return null;

    }

    @Override
    public Intent createLatestParkingsIntent() {
        return new Intent(this.context, SearchLocationsLatestActivity.class);
    }

    @Override
    public void applyTheme(SearchActivity searchActivity) {
        k_2.f(searchActivity, "searchActivity");
        searchActivity.setTheme(ResourceIdsGroup.search_latest);
    }

    private static x_2 applyFunction(l_2 function, Object value) {
        return (x_2) function.j(value);
    }

    private static List applyListFunction(l_2 function, Object value) {
        return (List) function.j(value);
    }


    /**
     * Maps the used parkings to the cached parkings with the same ids.
     */
    final class ParkingIdsMapper extends fa.l_2 implements l_2 {
        ParkingIdsMapper() {
            super(1);
        }

        /**
         * Ids keep the order of the used parkings, and duplicates are passed on as they are.
         */
        public final x_2 mapUsedParkings(List usedParkings) {
            k_2.f(usedParkings, "usedParkings");
            ArrayList parkingIds = new ArrayList();
            Iterator iterator = usedParkings.iterator();

            while(iterator.hasNext()) {
                UsedParking usedParking = (UsedParking)iterator.next();
                String id = usedParking.realmGet$parkingId();
                k_2.c(id);
                parkingIds.add(id);
            }

            return parkingsCache.findParkingsByIds(parkingIds);
        }

        @Override
        public Object j(Object value) {
            return this.mapUsedParkings((List)value);
        }
    }



}
