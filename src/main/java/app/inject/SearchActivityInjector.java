package app.inject;

import app.api.ParkingApi;
import parking.ParkingRepository;

import se.obtelix.pbolaget.android.SearchActivity;

/**
 * Setters for SearchActivity. parkingCache takes a ParkingRepository and searchRepository takes a
 * ParkingApi.
 */
public abstract class SearchActivityInjector {
    public static void injectParkingCache(SearchActivity target, ParkingRepository sharedInjected) {
        target.parkingCache = sharedInjected;
    }

    public static void injectSearchRepository(SearchActivity target, ParkingApi sharedInjected) {
        target.searchRepository = sharedInjected;
    }
}
