/*
 * Each get first draws a Gson from gsonProvider, then passes it with the stored module to the
 * static proxy, which calls provideFetcher and throws NullPointerException if the result is null.
 * Whether the Gson is shared depends on gsonProvider; NetworkModule2.provideGson itself builds a
 * new one per call.
 */
package app.di2;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import retrofit2.Converter;
import javax.inject.Provider;

/**
 * Supplies the fetcher from NetworkModule2, built around an Gson taken from gsonProvider.
 */
public final class NetworkProvideFetcherFactory implements Provider {
    private final NetworkModule2 networkModule;

    /**
     * Bound to whatever Provider of Gson create received, and read on every get.
     */
    private final Provider<Gson> gsonProvider;

    public NetworkProvideFetcherFactory(NetworkModule2 paramNetworkModule, Provider<Gson> param1Provider) {
        this.networkModule = paramNetworkModule;
        this.gsonProvider = param1Provider;
    }

    public static NetworkProvideFetcherFactory create(NetworkModule2 paramNetworkModule, Provider<Gson> param1Provider) {
        return new NetworkProvideFetcherFactory(paramNetworkModule, param1Provider);
    }

    public static Converter.Factory proxyProvideFetcher(NetworkModule2 paramNetworkModule, Gson paramGsonClient) {
        return Preconditions.checkNotNullFromProvides(paramNetworkModule.provideFetcher(paramGsonClient));
    }

    @Override
    public Converter.Factory get() {
        return proxyProvideFetcher(this.networkModule, this.gsonProvider.get());
    }
}
