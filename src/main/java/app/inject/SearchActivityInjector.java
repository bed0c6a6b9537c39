package app.inject;

import app.api.ParkingApi;
import app.parking5.ParkingRepository;

import se.obtelix.pbolaget.android.SearchActivity;

/**
 * Setters for SearchActivity. injectParkingRepository takes a ParkingRepository and injectParkingApi
 * takes a ParkingApi.
 */
public abstract class SearchActivityInjector {
    public static void injectParkingRepository(SearchActivity target, ParkingRepository parkingRepository) {
        target.parkingRepository = parkingRepository;
    }

    public static void injectParkingApi(SearchActivity target, ParkingApi parkingApi) {
        target.parkingApi = parkingApi;
    }
}
