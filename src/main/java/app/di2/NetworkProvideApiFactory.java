package app.di2;

import e8.d_2;
import nb.c_2;
import nb.f_2;
import nb.z_2;
import s9.a_2;
import va.v_2;

/**
 * Builds the main z_2 client from four sources: the call adapter factory, the fetcher, the va.z_2
 * client and the v_2 settings.
 */
public final class NetworkProvideApiFactory implements a_2 {
    private final NetworkModule2 networkModule;

    /**
     * Named config, but it holds the c_2.a_2 call adapter factory, not the v_2 from provideConfig.
     */
    private final a_2<c_2.a_2> configProvider;

    private final a_2<f_2.a_2> fetcherProvider;

    private final a_2<va.z_2> httpClientProvider;

    private final a_2<v_2> apiSettingsProvider;

    public NetworkProvideApiFactory(NetworkModule2 paramNetworkModule, a_2<c_2.a_2> param1Provider, a_2<f_2.a_2> param1Provider1, a_2<va.z_2> param1Provider2, a_2<v_2> param1Provider3) {
        this.networkModule = paramNetworkModule;
        this.configProvider = param1Provider;
        this.fetcherProvider = param1Provider1;
        this.httpClientProvider = param1Provider2;
        this.apiSettingsProvider = param1Provider3;
    }

    public static NetworkProvideApiFactory create(NetworkModule2 paramNetworkModule, a_2<c_2.a_2> param1Provider, a_2<f_2.a_2> param1Provider1, a_2<va.z_2> param1Provider2, a_2<v_2> param1Provider3) {
        return new NetworkProvideApiFactory(paramNetworkModule, param1Provider, param1Provider1, param1Provider2, param1Provider3);
    }

    /**
     * Arguments must follow the order of NetworkModule2.provideApi, and each has a distinct type,
     * so a swap does not compile.
     */
    public static z_2 proxyProvideApi(NetworkModule2 paramNetworkModule, c_2.a_2 paramConfig, f_2.a_2 paramFetcher, va.z_2 paramHttpClient, v_2 paramApiSettings) {
        return (z_2)d_2.e(paramNetworkModule.provideApi(paramConfig, paramFetcher, paramHttpClient, paramApiSettings));
    }

    @Override
    public z_2 get() {
        return proxyProvideApi(this.networkModule, (c_2.a_2)this.configProvider.get(), (f_2.a_2)this.fetcherProvider.get(), (va.z_2)this.httpClientProvider.get(), (v_2)this.apiSettingsProvider.get());
    }
}
