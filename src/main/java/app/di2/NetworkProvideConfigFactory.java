/*
 * get forwards to the static proxy, which calls provideConfig and throws NullPointerException on a
 * null result; the module parses its base URL string anew on every call.
 */
package app.di2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.HttpUrl;

/**
 * Exposes the HttpUrl made from the baseUrl of NetworkModule2.
 */
public final class NetworkProvideConfigFactory implements Provider {
    private final NetworkModule2 networkModule;

    public NetworkProvideConfigFactory(NetworkModule2 paramNetworkModule) {
        this.networkModule = paramNetworkModule;
    }

    public static NetworkProvideConfigFactory create(NetworkModule2 paramNetworkModule) {
        return new NetworkProvideConfigFactory(paramNetworkModule);
    }

    public static HttpUrl proxyProvideConfig(NetworkModule2 paramNetworkModule) {
        // An unparsable base URL surfaces here as IllegalArgumentException from HttpUrl.get.
        return Preconditions.checkNotNullFromProvides(paramNetworkModule.provideConfig());
    }

    @Override
    public HttpUrl get() {
        return proxyProvideConfig(this.networkModule);
    }
}
