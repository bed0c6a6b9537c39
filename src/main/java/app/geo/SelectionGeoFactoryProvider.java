/*
 * Injection provider that returns a new SelectionGeoFactory on every get, while the provider
 * itself is one shared instance.
 */
package app.geo;

public final class SelectionGeoFactoryProvider implements javax.inject.Provider {
    @Override
    public SelectionGeoFactory get() {
        return createFactory();
    }

    public static SelectionGeoFactoryProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static SelectionGeoFactory createFactory() {
        SelectionGeoFactory geoFactory = new SelectionGeoFactory();
        return geoFactory;
    }

    /**
     * The holder class is initialised on the first call to getInstance, and the JVM runs that
     * initialisation only once, even across threads.
     */
    private static abstract class InstanceHolder {
        private static final SelectionGeoFactoryProvider instance = new SelectionGeoFactoryProvider();

        static SelectionGeoFactoryProvider getInstance() {
            return instance;
        }
    }
}
