/*
 * Supplies the Gson from NetworkModule2 through the static proxy, which throws
 * NullPointerException if provideGson returns null.
 */
package app.di2;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkProvideGsonFactory implements Provider {
    private final NetworkModule2 networkModule;

    public NetworkProvideGsonFactory(NetworkModule2 paramNetworkModule) {
        this.networkModule = paramNetworkModule;
    }

    public static NetworkProvideGsonFactory create(NetworkModule2 paramNetworkModule) {
        return new NetworkProvideGsonFactory(paramNetworkModule);
    }

    public static Gson proxyProvideGson(NetworkModule2 paramNetworkModule) {
        return Preconditions.checkNotNullFromProvides(paramNetworkModule.provideGson());
    }

    @Override
    public Gson get() {
        // Each call yields a new Gson with the GeographicArea deserializer registered, since the
        // module builds one per call.
        return proxyProvideGson(this.networkModule);
    }
}
