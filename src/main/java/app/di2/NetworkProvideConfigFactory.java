package app.di2;

import e8.d_2;
import s9.a_2;
import va.v_2;

/**
 * Exposes the v_2 made from the baseUrl of NetworkModule2.
 */
public final class NetworkProvideConfigFactory implements a_2 {
    private final NetworkModule2 networkModule;

    public NetworkProvideConfigFactory(NetworkModule2 paramNetworkModule) {
        this.networkModule = paramNetworkModule;
    }

    public static NetworkProvideConfigFactory create(NetworkModule2 paramNetworkModule) {
        return new NetworkProvideConfigFactory(paramNetworkModule);
    }

    /**
     * Every result comes from the single baseUrl fixed when NetworkModule2 was built.
     */
    public static v_2 proxyProvideConfig(NetworkModule2 paramNetworkModule) {
        return (v_2)d_2.e(paramNetworkModule.provideConfig());
    }

    @Override
    public v_2 get() {
        return proxyProvideConfig(this.networkModule);
    }
}
