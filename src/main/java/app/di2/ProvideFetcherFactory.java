/*
 * get forwards to the static proxy, which calls createFactory on the stored ServiceFactory and
 * throws NullPointerException if it returns null; no value is cached, so each get calls
 * createFactory again.
 */
package app.di2;

import dagger.internal.Preconditions;
import retrofit2.Converter;
import javax.inject.Provider;

/**
 * Supplies the Converter.Factory that ServiceFactory.createFactory returns.
 */
public final class ProvideFetcherFactory implements Provider {
    private final ServiceFactory serviceFactory;

    public ProvideFetcherFactory(ServiceFactory paramServiceFactory) {
        this.serviceFactory = paramServiceFactory;
    }

    public static ProvideFetcherFactory create(ServiceFactory paramServiceFactory) {
        return new ProvideFetcherFactory(paramServiceFactory);
    }

    /**
     * Usable on its own when a ServiceFactory is at hand, without building this provider.
     */
    public static Converter.Factory proxyProvideFetcher(ServiceFactory paramServiceFactory) {
        return Preconditions.checkNotNullFromProvides(paramServiceFactory.createFactory());
    }

    @Override
    public Converter.Factory get() {
        return proxyProvideFetcher(this.serviceFactory);
    }
}
