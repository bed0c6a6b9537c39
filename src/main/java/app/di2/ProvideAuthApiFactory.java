/*
 * get draws a Retrofit client from apiClientProvider, then the static proxy passes it to
 * AuthApiModule.provideAuthApi, which calls Retrofit.create, and throws NullPointerException on a
 * null result.
 */
package app.di2;

import app.api.AuthApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Supplies AuthApi from AuthApiModule, using a Retrofit client taken from apiClientProvider.
 */
public final class ProvideAuthApiFactory implements Provider {
    private final AuthApiModule authApiModule;

    /**
     * Read on every get, so the AuthApi is bound to whichever Retrofit client this provider
     * returns at the time.
     */
    private final Provider<Retrofit> apiClientProvider;

    public ProvideAuthApiFactory(AuthApiModule paramAuthApiModule, Provider<Retrofit> param1Provider) {
        this.authApiModule = paramAuthApiModule;
        this.apiClientProvider = param1Provider;
    }

    public static ProvideAuthApiFactory create(AuthApiModule paramAuthApiModule, Provider<Retrofit> param1Provider) {
        return new ProvideAuthApiFactory(paramAuthApiModule, param1Provider);
    }

    public static AuthApi proxyProvideAuthApi(AuthApiModule paramAuthApiModule, Retrofit paramApiClient) {
        // Retrofit.create throws IllegalArgumentException unless AuthApi is an interface.
        return Preconditions.checkNotNullFromProvides(paramAuthApiModule.provideAuthApi(paramApiClient));
    }

    @Override
    public AuthApi get() {
        return proxyProvideAuthApi(this.authApiModule, this.apiClientProvider.get());
    }
}
