/*
 * get draws the Retrofit client first, then the static proxy calls provideParkingApi, which runs
 * Retrofit.create, and throws NullPointerException if the result is null.
 */
package app.di2;

import app.api.ParkingApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Supplies ParkingApi by passing a Retrofit client from apiClientProvider to ParkingApiModule.
 */
public final class ProvideParkingApiFactory implements Provider {
    private final ParkingApiModule parkingApiModule;

    /**
     * Queried on every get; nothing here keeps the client or the ParkingApi between calls.
     */
    private final Provider<Retrofit> apiClientProvider;

    /**
     * Only stores both references; the module and provider are first used in get.
     */
    public ProvideParkingApiFactory(ParkingApiModule param1ParkingApiModule, Provider<Retrofit> param1Provider) {
        this.parkingApiModule = param1ParkingApiModule;
        this.apiClientProvider = param1Provider;
    }

    public static ProvideParkingApiFactory create(ParkingApiModule param1ParkingApiModule, Provider<Retrofit> param1Provider) {
        return new ProvideParkingApiFactory(param1ParkingApiModule, param1Provider);
    }

    public static ParkingApi proxyProvideParkingApi(ParkingApiModule param1ParkingApiModule, Retrofit param1ApiClient) {
        // Retrofit.create throws IllegalArgumentException unless ParkingApi is an interface.
        return Preconditions.checkNotNullFromProvides(param1ParkingApiModule.provideParkingApi(param1ApiClient));
    }

    @Override
    public ParkingApi get() {
        return proxyProvideParkingApi(this.parkingApiModule, this.apiClientProvider.get());
    }
}
