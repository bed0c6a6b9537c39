/*
 * Supplies the RxJava2 call adapter factory from NetworkModule2: get forwards to the static proxy,
 * which calls provideCallAdapterFactory and throws NullPointerException if it returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import retrofit2.CallAdapter;
import javax.inject.Provider;

public final class NetworkProvideCallAdapterFactory implements Provider {
    private final NetworkModule2 networkModule;

    public NetworkProvideCallAdapterFactory(NetworkModule2 paramNetworkModule) {
        this.networkModule = paramNetworkModule;
    }

    public static NetworkProvideCallAdapterFactory create(NetworkModule2 paramNetworkModule) {
        return new NetworkProvideCallAdapterFactory(paramNetworkModule);
    }

    public static CallAdapter.Factory proxyProvideCallAdapterFactory(NetworkModule2 paramNetworkModule) {
        return Preconditions.checkNotNullFromProvides(paramNetworkModule.provideCallAdapterFactory());
    }

    @Override
    public CallAdapter.Factory get() {
        // No caching here; every get asks the module again, which calls
        // RxJava2CallAdapterFactory.create each time.
        return proxyProvideCallAdapterFactory(this.networkModule);
    }
}
