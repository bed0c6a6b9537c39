package app.di2;

import app.api.ParkingApi;
import e8.d_2;
import nb.z_2;
import s9.a_2;

/**
 * Supplies ParkingApi by passing a z_2 client from apiClientProvider to ParkingApiModule.
 */
public final class ProvideParkingApiFactory implements a_2 {
    private final ParkingApiModule parkingApiModule;

    private final a_2<z_2> apiClientProvider;

    public ProvideParkingApiFactory(ParkingApiModule param1ParkingApiModule, a_2<z_2> param1Provider) {
        this.parkingApiModule = param1ParkingApiModule;
        this.apiClientProvider = param1Provider;
    }

    public static ProvideParkingApiFactory create(ParkingApiModule param1ParkingApiModule, a_2<z_2> param1Provider) {
        return new ProvideParkingApiFactory(param1ParkingApiModule, param1Provider);
    }

    /**
     * Static form for callers that already hold a client.
     */
    public static ParkingApi proxyProvideParkingApi(ParkingApiModule param1ParkingApiModule, z_2 param1ApiClient) {
        return (ParkingApi)d_2.e(param1ParkingApiModule.provideParkingApi(param1ApiClient));
    }

    @Override
    public ParkingApi get() {
        return proxyProvideParkingApi(this.parkingApiModule, (z_2)this.apiClientProvider.get());
    }
}
