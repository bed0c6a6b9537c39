/*
 * Dependency-injection provider that builds a ParkingAreaRepository from a parking API provider
 * and a parking cache provider.
 */
package app.parking2;

import app.api.ParkingApi;

import app.parking5.ParkingRepository;

import javax.inject.Provider;

public final class ParkingAreaRepositoryFactory implements Provider {
    private final Provider cacheProvider;
    private final Provider serviceProvider;

    public ParkingAreaRepositoryFactory(Provider serviceProvider, Provider cacheProvider) {
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public ParkingAreaRepository get() {
        // Each get pulls new values from both providers and builds a new repository; nothing is
        // kept here. The casts fail if a provider yields another type.
        ParkingAreaRepository result = newRepository((ParkingApi) serviceProvider.get(), (ParkingRepository) cacheProvider.get());
        return result;
    }

    public static ParkingAreaRepositoryFactory create(Provider serviceProvider, Provider cacheProvider) {
        ParkingAreaRepositoryFactory factory = new ParkingAreaRepositoryFactory(serviceProvider, cacheProvider);
        return factory;
    }

    public static ParkingAreaRepository newRepository(ParkingApi parkingService, ParkingRepository cache) {
        return new ParkingAreaRepository(parkingService, cache);
    }
}
