package app.di2;

import e7.e_2;
import e8.d_2;
import s9.a_2;

/**
 * Exposes NetworkModule2.provideGson, which carries the GeographicArea deserializer.
 */
public final class NetworkProvideGsonFactory implements a_2 {
    private final NetworkModule2 networkModule;

    public NetworkProvideGsonFactory(NetworkModule2 paramNetworkModule) {
        this.networkModule = paramNetworkModule;
    }

    public static NetworkProvideGsonFactory create(NetworkModule2 paramNetworkModule) {
        return new NetworkProvideGsonFactory(paramNetworkModule);
    }

    public static e_2 proxyProvideGson(NetworkModule2 paramNetworkModule) {
        return (e_2)d_2.e(paramNetworkModule.provideGson());
    }

    @Override
    public e_2 get() {
        return proxyProvideGson(this.networkModule);
    }
}
