package app.di2;

import e8.d_2;
import nb.c_2;
import s9.a_2;

/**
 * Exposes NetworkModule2.provideCallAdapterFactory, whose value feeds the first argument of
 * provideApi.
 */
public final class NetworkProvideCallAdapterFactory implements a_2 {
    private final NetworkModule2 networkModule;

    public NetworkProvideCallAdapterFactory(NetworkModule2 paramNetworkModule) {
        this.networkModule = paramNetworkModule;
    }

    public static NetworkProvideCallAdapterFactory create(NetworkModule2 paramNetworkModule) {
        return new NetworkProvideCallAdapterFactory(paramNetworkModule);
    }

    public static c_2.a_2 proxyProvideCallAdapterFactory(NetworkModule2 paramNetworkModule) {
        return (c_2.a_2)d_2.e(paramNetworkModule.provideCallAdapterFactory());
    }

    @Override
    public c_2.a_2 get() {
        return proxyProvideCallAdapterFactory(this.networkModule);
    }
}
