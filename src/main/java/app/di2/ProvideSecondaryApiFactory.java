/*
 * get draws a Retrofit client from apiClientProvider, then the static proxy passes it to
 * SecondaryNetworkModule.provideSecondaryApi, which calls Retrofit.create, and throws
 * NullPointerException if that returns null.
 */
package app.di2;

import api.SecondaryApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Supplies SecondaryApi from a Retrofit client taken from apiClientProvider, whatever source is bound
 * there.
 */
public final class ProvideSecondaryApiFactory implements Provider {
    private final SecondaryNetworkModule secondaryNetworkModule;

    /**
     * Nothing ties this to SecondaryProvideApiFactory; the client used is whatever Provider of
     * Retrofit create received.
     */
    private final Provider<Retrofit> apiClientProvider;

    public ProvideSecondaryApiFactory(SecondaryNetworkModule paramSecondaryNetworkModule, Provider<Retrofit> param1Provider) {
        this.secondaryNetworkModule = paramSecondaryNetworkModule;
        this.apiClientProvider = param1Provider;
    }

    public static ProvideSecondaryApiFactory create(SecondaryNetworkModule paramSecondaryNetworkModule, Provider<Retrofit> param1Provider) {
        return new ProvideSecondaryApiFactory(paramSecondaryNetworkModule, param1Provider);
    }

    public static SecondaryApi proxyProvideSecondaryApi(SecondaryNetworkModule paramSecondaryNetworkModule, Retrofit paramApiClient) {
        // Retrofit.create throws IllegalArgumentException unless SecondaryApi is an interface.
        return Preconditions.checkNotNullFromProvides(paramSecondaryNetworkModule.provideSecondaryApi(paramApiClient));
    }

    @Override
    public SecondaryApi get() {
        // The client is fetched anew on each get and the API object is not kept.
        return proxyProvideSecondaryApi(this.secondaryNetworkModule, this.apiClientProvider.get());
    }
}
