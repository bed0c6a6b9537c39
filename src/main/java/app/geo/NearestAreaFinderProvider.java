package app.geo;

/**
 * Builds a new NearestAreaFinder on every get(), taking a SelectionGeoFactory from the wrapped
 * provider each time.
 */
public final class NearestAreaFinderProvider implements s9.a_2 {
    private final s9.a_2 provider;

    public NearestAreaFinderProvider(s9.a_2 factoryProvider) {
        provider = factoryProvider;
    }

    @Override
    public NearestAreaFinder get() {
        return create((SelectionGeoFactory) provider.get());
    }

    public static NearestAreaFinderProvider of(s9.a_2 factoryProvider) {
        return new NearestAreaFinderProvider(factoryProvider);
    }

    public static NearestAreaFinder create(SelectionGeoFactory geoFactory) {
        NearestAreaFinder areaFinder = new NearestAreaFinder(geoFactory);
        return areaFinder;
    }
}
