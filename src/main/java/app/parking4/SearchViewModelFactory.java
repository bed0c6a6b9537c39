/*
 * A javax.inject Provider that builds a new ParkingMapViewModel on every get. It pulls an
 * Application, a ParkingAreaRepository, a NearestAreaFinder, a ParkingApi and a LocationUpdater
 * from five injected providers. The raw provider values are cast to those types, so a provider
 * bound to another type fails with ClassCastException at get time. The static create builds the
 * factory and newInstance builds the view model directly, so either can be used without the other.
 */
package app.parking4;

import android.app.Application;

import app.api.ParkingApi;
import app.geo.NearestAreaFinder;
import app.location.LocationUpdater;
import app.parking2.ParkingAreaRepository;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Provider {
    private final Provider applicationProvider;

    private final Provider parkingAreaRepositoryProvider;

    private final Provider nearestAreaFinderProvider;

    private final Provider parkingApiProvider;

    private final Provider locationUpdaterProvider;

    public SearchViewModelFactory(
            Provider applicationProvider,
            Provider parkingAreaRepositoryProvider,
            Provider nearestAreaFinderProvider,
            Provider parkingApiProvider,
            Provider locationUpdaterProvider) {
        this.applicationProvider = applicationProvider;
        this.parkingAreaRepositoryProvider = parkingAreaRepositoryProvider;
        this.nearestAreaFinderProvider = nearestAreaFinderProvider;
        this.parkingApiProvider = parkingApiProvider;
        this.locationUpdaterProvider = locationUpdaterProvider;
    }

    /**
     * Each call asks all five providers again. Whether the view models share dependencies depends
     * on those providers' scoping.
     */
    @Override
    public ParkingMapViewModel get() {
        return newInstance(
                (Application) applicationProvider.get(),
                (ParkingAreaRepository) parkingAreaRepositoryProvider.get(),
                (NearestAreaFinder) nearestAreaFinderProvider.get(),
                (ParkingApi) parkingApiProvider.get(),
                (LocationUpdater) locationUpdaterProvider.get());
    }

    /**
     * Returns a new factory that holds the same five providers, in the constructor's order.
     */
    public static SearchViewModelFactory create(
            Provider applicationProvider,
            Provider parkingAreaRepositoryProvider,
            Provider nearestAreaFinderProvider,
            Provider parkingApiProvider,
            Provider locationUpdaterProvider) {
        return new SearchViewModelFactory(
                applicationProvider,
                parkingAreaRepositoryProvider,
                nearestAreaFinderProvider,
                parkingApiProvider,
                locationUpdaterProvider);
    }

    /**
     * The argument order matches ParkingMapViewModel's constructor, so a change to either
     * signature needs the same change in the other.
     */
    public static ParkingMapViewModel newInstance(
            Application application,
            ParkingAreaRepository parkingAreaRepository,
            NearestAreaFinder nearestAreaFinder,
            ParkingApi parkingApi,
            LocationUpdater locationUpdater) {
        return new ParkingMapViewModel(
                application, parkingAreaRepository, nearestAreaFinder, parkingApi, locationUpdater);
    }
}
