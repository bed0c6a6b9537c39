/*
 * get pulls a call adapter factory, converter factory, OkHttpClient and HttpUrl from its four
 * providers, left to right, and hands them to the static proxy, which calls
 * SecondaryNetworkModule.provideApi and throws NullPointerException if it returns null. Each get
 * builds a new Retrofit client, since the module makes one per call; which base URL and HTTP
 * client it uses depends entirely on the providers passed to create.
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
 * Builds the secondary Retrofit client from four sources, as NetworkProvideApiFactory does, but through
 * SecondaryNetworkModule.
 */
public final class SecondaryProvideApiFactory implements Provider {
    private final SecondaryNetworkModule secondaryNetworkModule;

    /**
     * Named config, but it holds the CallAdapter.Factory call adapter factory, not a HttpUrl.
     */
    private final Provider<CallAdapter.Factory> configProvider;

    /**
     * Supplies the converter factory added to the builder, read once per get.
     */
    private final Provider<Converter.Factory> fetcherProvider;

    private final Provider<OkHttpClient> httpClientProvider;

    /**
     * Supplies the base URL; this class holds no URL of its own, so the secondary client targets
     * whatever this provider yields.
     */
    private final Provider<HttpUrl> apiSettingsProvider;

    public SecondaryProvideApiFactory(SecondaryNetworkModule paramSecondaryNetworkModule, Provider<CallAdapter.Factory> param1Provider, Provider<Converter.Factory> param1Provider1, Provider<OkHttpClient> param1Provider2, Provider<HttpUrl> param1Provider3) {
        this.secondaryNetworkModule = paramSecondaryNetworkModule;
        this.configProvider = param1Provider;
        this.fetcherProvider = param1Provider1;
        this.httpClientProvider = param1Provider2;
        this.apiSettingsProvider = param1Provider3;
    }

    public static SecondaryProvideApiFactory create(SecondaryNetworkModule paramSecondaryNetworkModule, Provider<CallAdapter.Factory> param1Provider, Provider<Converter.Factory> param1Provider1, Provider<OkHttpClient> param1Provider2, Provider<HttpUrl> param1Provider3) {
        return new SecondaryProvideApiFactory(paramSecondaryNetworkModule, param1Provider, param1Provider1, param1Provider2, param1Provider3);
    }

    public static Retrofit proxyProvideApi(SecondaryNetworkModule paramSecondaryNetworkModule, CallAdapter.Factory paramConfig, Converter.Factory paramFetcher, OkHttpClient paramHttpClient, HttpUrl paramApiSettings) {
        // Static form of get for callers that already hold the four parts.
        return Preconditions.checkNotNullFromProvides(paramSecondaryNetworkModule.provideApi(paramConfig, paramFetcher, paramHttpClient, paramApiSettings));
    }

    @Override
    public Retrofit get() {
        return proxyProvideApi(this.secondaryNetworkModule, this.configProvider.get(), this.fetcherProvider.get(), this.httpClientProvider.get(), this.apiSettingsProvider.get());
    }
}
