/*
 * Dependency-injection provider for ParkingMapViewModel2 that keeps seven untyped providers, one
 * per constructor argument. get() resolves every provider again and casts each result, so each
 * call produces a new view model with its own Realm instance, which is closed when that view model
 * is cleared. create and newInstance are static entry points that keep the constructor's argument
 * order.
 */
package app.parking4;

import android.app.Application;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.geo.NearestAreaFinder;
import app.location.LocationUpdater;
import app.parking2.ParkingsRepository;

import parking.permit.PermitRepository;

public final class ParkingMapViewModelFactory implements javax.inject.Provider {
    /**
     * Fields follow constructor order: application, parking repository, nearest-area finder,
     * parking API, location updater, permit repository, settings API.
     */
    private final javax.inject.Provider appProvider;
    private final javax.inject.Provider parkingRepoProvider;
    private final javax.inject.Provider geoProvider;
    private final javax.inject.Provider apiProvider;
    private final javax.inject.Provider locationProvider;
    private final javax.inject.Provider restrictionsProvider;
    private final javax.inject.Provider settingsProvider;

    public ParkingMapViewModelFactory(javax.inject.Provider appProvider,
                                      javax.inject.Provider parkingRepoProvider,
                                      javax.inject.Provider geoProvider,
                                      javax.inject.Provider apiProvider,
                                      javax.inject.Provider locationProvider,
                                      javax.inject.Provider restrictionsProvider,
                                      javax.inject.Provider settingsProvider) {
        this.appProvider = appProvider;
        this.parkingRepoProvider = parkingRepoProvider;
        this.geoProvider = geoProvider;
        this.apiProvider = apiProvider;
        this.locationProvider = locationProvider;
        this.restrictionsProvider = restrictionsProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ParkingMapViewModel2 get() {
        // Casts follow the view model constructor's order; a provider bound to another type throws
        // ClassCastException here.
        return newInstance((Application) this.appProvider.get(),
                (ParkingsRepository) this.parkingRepoProvider.get(),
                (NearestAreaFinder) this.geoProvider.get(),
                (ParkingApi) this.apiProvider.get(),
                (LocationUpdater) this.locationProvider.get(),
                (PermitRepository) this.restrictionsProvider.get(),
                (ParkingApi2) this.settingsProvider.get());
    }

    public static ParkingMapViewModelFactory create(javax.inject.Provider app,
                                                    javax.inject.Provider parkingRepository,
                                                    javax.inject.Provider nearestAreaFinder,
                                                    javax.inject.Provider parkingApi,
                                                    javax.inject.Provider locationUpdater,
                                                    javax.inject.Provider zoneRepository,
                                                    javax.inject.Provider parkingApi2) {
        // The zoneRepository provider feeds the restrictions slot and parkingApi2 the settings
        // slot of the view model.
        return new ParkingMapViewModelFactory(app, parkingRepository, nearestAreaFinder,
                parkingApi, locationUpdater, zoneRepository, parkingApi2);
    }

    public static ParkingMapViewModel2 newInstance(Application app,
                                                   ParkingsRepository parkingRepository,
                                                   NearestAreaFinder nearestAreaFinder,
                                                   ParkingApi parkingApi,
                                                   LocationUpdater locationUpdater,
                                                   PermitRepository zoneRepository,
                                                   ParkingApi2 parkingApi2) {
        // Builds the view model directly without providers, for callers that already hold the
        // dependencies.
        return new ParkingMapViewModel2(app, parkingRepository, nearestAreaFinder,
                parkingApi, locationUpdater, zoneRepository, parkingApi2);
    }
}
