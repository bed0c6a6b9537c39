package app.di2;

import api.SecondaryApi;
import e8.d_2;
import nb.z_2;
import s9.a_2;

/**
 * Supplies SecondaryApi from a z_2 client taken from apiClientProvider, whatever source is bound
 * there.
 */
public final class ProvideSecondaryApiFactory implements a_2 {
    private final SecondaryNetworkModule secondaryNetworkModule;

    private final a_2<z_2> apiClientProvider;

    public ProvideSecondaryApiFactory(SecondaryNetworkModule paramSecondaryNetworkModule, a_2<z_2> param1Provider) {
        this.secondaryNetworkModule = paramSecondaryNetworkModule;
        this.apiClientProvider = param1Provider;
    }

    public static ProvideSecondaryApiFactory create(SecondaryNetworkModule paramSecondaryNetworkModule, a_2<z_2> param1Provider) {
        return new ProvideSecondaryApiFactory(paramSecondaryNetworkModule, param1Provider);
    }

    public static SecondaryApi proxyProvideSecondaryApi(SecondaryNetworkModule paramSecondaryNetworkModule, z_2 paramApiClient) {
        return (SecondaryApi)d_2.e(paramSecondaryNetworkModule.provideSecondaryApi(paramApiClient));
    }

    @Override
    public SecondaryApi get() {
        return proxyProvideSecondaryApi(this.secondaryNetworkModule, (z_2)this.apiClientProvider.get());
    }
}
