package app.parking2;

import cache.ParkingsCache;

import service.ParkingService;
import service.UserService;

import s9.a_2;

/**
 * Supplies ParkingsRepository instances built from three other providers.
 */
public final class ParkingRepositoryFactory implements a_2 {

    private final a_2 mParkingServiceProvider;

    private final a_2 mUserServiceProvider;

    private final a_2 mParkingsCacheProvider;

    public ParkingRepositoryFactory(a_2 mParkingServiceProvider, a_2 mUserServiceProvider, a_2 mParkingsCacheProvider) {
        this.mParkingServiceProvider = mParkingServiceProvider;
        this.mUserServiceProvider = mUserServiceProvider;
        this.mParkingsCacheProvider = mParkingsCacheProvider;
    }

    public static ParkingRepositoryFactory create(a_2 mParkingServiceProvider, a_2 mUserServiceProvider, a_2 mParkingsCacheProvider) {
        return new ParkingRepositoryFactory(mParkingServiceProvider, mUserServiceProvider, mParkingsCacheProvider);
    }

    public static ParkingsRepository newRepository(ParkingService mParkingService, UserService mUserService, ParkingsCache mParkingsCache) {
        return new ParkingsRepository(mParkingService, mUserService, mParkingsCache);
    }

    /**
     * Each call resolves all three providers again and builds a new repository, since no instance
     * is kept here. A provider that yields the wrong type fails its cast at this point.
     */
    @Override
    public ParkingsRepository get() {
        return newRepository((ParkingService) this.mParkingServiceProvider.get(), (UserService) this.mUserServiceProvider.get(), (ParkingsCache) this.mParkingsCacheProvider.get());
    }
}
