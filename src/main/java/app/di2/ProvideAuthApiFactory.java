package app.di2;

import app.api.AuthApi;
import e8.d_2;
import nb.z_2;
import s9.a_2;

/**
 * Supplies AuthApi from AuthApiModule, using a z_2 client taken from apiClientProvider.
 */
public final class ProvideAuthApiFactory implements a_2 {
    private final AuthApiModule authApiModule;

    private final a_2<z_2> apiClientProvider;

    public ProvideAuthApiFactory(AuthApiModule paramAuthApiModule, a_2<z_2> param1Provider) {
        this.authApiModule = paramAuthApiModule;
        this.apiClientProvider = param1Provider;
    }

    public static ProvideAuthApiFactory create(AuthApiModule paramAuthApiModule, a_2<z_2> param1Provider) {
        return new ProvideAuthApiFactory(paramAuthApiModule, param1Provider);
    }

    public static AuthApi proxyProvideAuthApi(AuthApiModule paramAuthApiModule, z_2 paramApiClient) {
        return (AuthApi)d_2.e(paramAuthApiModule.provideAuthApi(paramApiClient));
    }

    @Override
    public AuthApi get() {
        return proxyProvideAuthApi(this.authApiModule, (z_2)this.apiClientProvider.get());
    }
}
