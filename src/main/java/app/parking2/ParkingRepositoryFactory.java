/*
 * Supplies ParkingsRepository instances through the javax.inject Provider interface. It holds
 * providers for the two API services and the cache, and resolves them only when get is called.
 */
package app.parking2;

import app.parking5.ParkingRepository;

import app.api.ParkingApi;
import app.api.ParkingApi2;

import javax.inject.Provider;

public final class ParkingRepositoryFactory implements Provider {

    private final Provider mParkingServiceProvider;

    private final Provider mUserServiceProvider;

    private final Provider mParkingsCacheProvider;

    public ParkingRepositoryFactory(Provider mParkingServiceProvider, Provider mUserServiceProvider, Provider mParkingsCacheProvider) {
        this.mParkingServiceProvider = mParkingServiceProvider;
        this.mUserServiceProvider = mUserServiceProvider;
        this.mParkingsCacheProvider = mParkingsCacheProvider;
    }

    public static ParkingRepositoryFactory create(Provider mParkingServiceProvider, Provider mUserServiceProvider, Provider mParkingsCacheProvider) {
        return new ParkingRepositoryFactory(mParkingServiceProvider, mUserServiceProvider, mParkingsCacheProvider);
    }

    /**
     * Builds a repository from dependencies that are already resolved; get calls this after
     * unwrapping each provider.
     */
    public static ParkingsRepository newRepository(ParkingApi mParkingService, ParkingApi2 mUserService, ParkingRepository mParkingsCache) {
        return new ParkingsRepository(mParkingService, mUserService, mParkingsCache);
    }

    @Override
    public ParkingsRepository get() {
        // Each call asks all three providers again and builds a new repository, so no instance is
        // kept here. A provider that yields an unexpected type fails at its cast.
        return newRepository((ParkingApi) this.mParkingServiceProvider.get(), (ParkingApi2) this.mUserServiceProvider.get(), (ParkingRepository) this.mParkingsCacheProvider.get());
    }
}
