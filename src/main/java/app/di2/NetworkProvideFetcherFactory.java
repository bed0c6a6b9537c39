package app.di2;

import e7.e_2;
import e8.d_2;
import nb.f_2;
import s9.a_2;

/**
 * Supplies the fetcher from NetworkModule2, built around an e_2 taken from gsonProvider.
 */
public final class NetworkProvideFetcherFactory implements a_2 {
    private final NetworkModule2 networkModule;

    private final a_2<e_2> gsonProvider;

    public NetworkProvideFetcherFactory(NetworkModule2 paramNetworkModule, a_2<e_2> param1Provider) {
        this.networkModule = paramNetworkModule;
        this.gsonProvider = param1Provider;
    }

    public static NetworkProvideFetcherFactory create(NetworkModule2 paramNetworkModule, a_2<e_2> param1Provider) {
        return new NetworkProvideFetcherFactory(paramNetworkModule, param1Provider);
    }

    public static f_2.a_2 proxyProvideFetcher(NetworkModule2 paramNetworkModule, e_2 paramGsonClient) {
        return (f_2.a_2)d_2.e(paramNetworkModule.provideFetcher(paramGsonClient));
    }

    @Override
    public f_2.a_2 get() {
        return proxyProvideFetcher(this.networkModule, (e_2)this.gsonProvider.get());
    }
}
