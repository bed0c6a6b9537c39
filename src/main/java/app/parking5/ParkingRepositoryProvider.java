/*
 * Supplies ParkingRepository through the javax.inject Provider contract. The provider itself is
 * one lazily created shared instance, but each get and createRepository call builds a new
 * repository; ParkingRepository has no fields, so these behave alike.
 */
package app.parking5;

public final class ParkingRepositoryProvider implements javax.inject.Provider {
    public static ParkingRepositoryProvider getInstance() {
        ParkingRepositoryProvider instance = SingletonHolder.getInstance();
        return instance;
    }

    public static ParkingRepository createRepository() {
        return new ParkingRepository();
    }

    @Override
    public ParkingRepository get() {
        return createRepository();
    }

    private abstract static class SingletonHolder {
        private static final ParkingRepositoryProvider INSTANCE = new ParkingRepositoryProvider();

        static ParkingRepositoryProvider getInstance() {
            return INSTANCE;
        }
    }
}
