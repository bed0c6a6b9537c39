package app.parking4;

import android.app.Application;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.geo.NearestAreaFinder;
import app.location.LocationUpdater;
import app.parking2.ParkingRepository;

import parking.permit.PermitRepository;

/**
 * Builds ParkingMapViewModel2 from seven providers, asking every provider again on each get call,
 * so each call opens a new Realm instance.
 */
public final class ParkingMapViewModelFactory implements s9.a_2 {
    private final s9.a_2 appProvider;
    private final s9.a_2 parkingRepoProvider;
    private final s9.a_2 geoProvider;
    private final s9.a_2 apiProvider;
    private final s9.a_2 locationProvider;
    private final s9.a_2 restrictionsProvider;
    private final s9.a_2 settingsProvider;

    public ParkingMapViewModelFactory(s9.a_2 appProvider,
                                      s9.a_2 parkingRepoProvider,
                                      s9.a_2 geoProvider,
                                      s9.a_2 apiProvider,
                                      s9.a_2 locationProvider,
                                      s9.a_2 restrictionsProvider,
                                      s9.a_2 settingsProvider) {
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
        // Order must match the ParkingMapViewModel2 constructor: app, repository, finder,
        // ParkingApi, updater, PermitRepository, ParkingApi2. settingsProvider must yield the
        // ParkingApi2.
        return newInstance((Application) this.appProvider.get(),
                (ParkingRepository) this.parkingRepoProvider.get(),
                (NearestAreaFinder) this.geoProvider.get(),
                (ParkingApi) this.apiProvider.get(),
                (LocationUpdater) this.locationProvider.get(),
                (PermitRepository) this.restrictionsProvider.get(),
                (ParkingApi2) this.settingsProvider.get());
    }

    /**
     * Parameter names differ from the field names but map to them one to one in order;
     * zoneRepository supplies the PermitRepository.
     */
    public static ParkingMapViewModelFactory create(s9.a_2 app,
                                                    s9.a_2 parkingRepository,
                                                    s9.a_2 nearestAreaFinder,
                                                    s9.a_2 parkingApi,
                                                    s9.a_2 locationUpdater,
                                                    s9.a_2 zoneRepository,
                                                    s9.a_2 parkingApi2) {
        return new ParkingMapViewModelFactory(app, parkingRepository, nearestAreaFinder,
                parkingApi, locationUpdater, zoneRepository, parkingApi2);
    }

    /**
     * Creates the view model directly; the Realm it opens is closed only in onCleared.
     */
    public static ParkingMapViewModel2 newInstance(Application app,
                                                   ParkingRepository parkingRepository,
                                                   NearestAreaFinder nearestAreaFinder,
                                                   ParkingApi parkingApi,
                                                   LocationUpdater locationUpdater,
                                                   PermitRepository zoneRepository,
                                                   ParkingApi2 parkingApi2) {
        return new ParkingMapViewModel2(app, parkingRepository, nearestAreaFinder,
                parkingApi, locationUpdater, zoneRepository, parkingApi2);
    }
}
