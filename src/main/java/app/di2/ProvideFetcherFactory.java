package app.di2;

import e8.d_2;
import nb.f_2;
import s9.a_2;

/**
 * Supplies the f_2.a_2 that ServiceFactory.createCredentialsBuilder returns.
 */
public final class ProvideFetcherFactory implements a_2 {
    private final ServiceFactory serviceFactory;

    public ProvideFetcherFactory(ServiceFactory paramServiceFactory) {
        this.serviceFactory = paramServiceFactory;
    }

    public static ProvideFetcherFactory create(ServiceFactory paramServiceFactory) {
        return new ProvideFetcherFactory(paramServiceFactory);
    }

    public static f_2.a_2 proxyProvideFetcher(ServiceFactory paramServiceFactory) {
        return (f_2.a_2)d_2.e(paramServiceFactory.createCredentialsBuilder());
    }

    @Override
    public f_2.a_2 get() {
        return proxyProvideFetcher(this.serviceFactory);
    }
}
