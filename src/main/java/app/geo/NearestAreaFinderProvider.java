/*
 * Injection provider that builds a new NearestAreaFinder on every get, pulling a
 * SelectionGeoFactory from the wrapped provider each time.
 */
package app.geo;

public final class NearestAreaFinderProvider implements javax.inject.Provider {
    private final javax.inject.Provider provider;

    public NearestAreaFinderProvider(javax.inject.Provider factoryProvider) {
        provider = factoryProvider;
    }

    @Override
    public NearestAreaFinder get() {
        return create((SelectionGeoFactory) provider.get());
    }

    public static NearestAreaFinderProvider of(javax.inject.Provider factoryProvider) {
        return new NearestAreaFinderProvider(factoryProvider);
    }

    /**
     * Builds a finder directly, without going through any provider.
     */
    public static NearestAreaFinder create(SelectionGeoFactory geoFactory) {
        NearestAreaFinder areaFinder = new NearestAreaFinder(geoFactory);
        return areaFinder;
    }
}
