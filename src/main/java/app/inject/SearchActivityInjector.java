package app.inject;

import app.api.ParkingApi;
import app.parking5.ParkingRepository;

import se.obtelix.pbolaget.android.SearchActivity;

/**
 * Setters for SearchActivity. parkingCache takes a ParkingRepository and searchRepository takes a
 * ParkingApi.
 */
public abstract class SearchActivityInjector {
    public static void injectParkingCache(SearchActivity target, ParkingRepository parkingRepository) {
        target.parkingRepository = parkingRepository;
    }

    public static void injectSearchRepository(SearchActivity target, ParkingApi parkingApi) {
        target.parkingApi = parkingApi;
    }
}
