/*
 * Provider that assembles the main Retrofit client on demand: get pulls one value from each of
 * four providers and passes them, with the stored NetworkModule2, to the static proxyProvideApi,
 * which calls provideApi and rejects a null result. Nothing is cached here, and provideApi uses a
 * new builder, so each get yields a new client.
 */
package app.di2;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import javax.inject.Provider;
import okhttp3.HttpUrl;

/**
 * Builds the main Retrofit client from four sources: the call adapter factory, the fetcher, the OkHttpClient
 * client and the HttpUrl settings.
 */
public final class NetworkProvideApiFactory implements Provider {
    private final NetworkModule2 networkModule;

    /**
     * Named config, but it holds the CallAdapter.Factory call adapter factory, not the HttpUrl from provideConfig.
     */
    private final Provider<CallAdapter.Factory> configProvider;

    private final Provider<Converter.Factory> fetcherProvider;

    private final Provider<OkHttpClient> httpClientProvider;

    private final Provider<HttpUrl> apiSettingsProvider;

    public NetworkProvideApiFactory(NetworkModule2 paramNetworkModule, Provider<CallAdapter.Factory> param1Provider, Provider<Converter.Factory> param1Provider1, Provider<OkHttpClient> param1Provider2, Provider<HttpUrl> param1Provider3) {
        this.networkModule = paramNetworkModule;
        this.configProvider = param1Provider;
        this.fetcherProvider = param1Provider1;
        this.httpClientProvider = param1Provider2;
        this.apiSettingsProvider = param1Provider3;
    }

    /**
     * Same as calling the constructor; it only forwards the five arguments.
     */
    public static NetworkProvideApiFactory create(NetworkModule2 paramNetworkModule, Provider<CallAdapter.Factory> param1Provider, Provider<Converter.Factory> param1Provider1, Provider<OkHttpClient> param1Provider2, Provider<HttpUrl> param1Provider3) {
        return new NetworkProvideApiFactory(paramNetworkModule, param1Provider, param1Provider1, param1Provider2, param1Provider3);
    }

    /**
     * Static entry usable without an instance; Preconditions.checkNotNullFromProvides throws
     * NullPointerException if provideApi returns null.
     */
    public static Retrofit proxyProvideApi(NetworkModule2 paramNetworkModule, CallAdapter.Factory paramConfig, Converter.Factory paramFetcher, OkHttpClient paramHttpClient, HttpUrl paramApiSettings) {
        return Preconditions.checkNotNullFromProvides(paramNetworkModule.provideApi(paramConfig, paramFetcher, paramHttpClient, paramApiSettings));
    }

    @Override
    public Retrofit get() {
        // The four providers are queried left to right, each once per get, and their values go to
        // provideApi in the same positions.
        return proxyProvideApi(this.networkModule, this.configProvider.get(), this.fetcherProvider.get(), this.httpClientProvider.get(), this.apiSettingsProvider.get());
    }
}
