package app.parking4;

import app.service.ApiService;
import app.api.ParkingApi;
import auth.AccountStore;
import s9.a_2;

/**
 * Builds an AddVehicleViewModel from three providers, reading each provider on every get.
 */
public final class AddVehicleViewModelFactory implements a_2 {
    private final a_2 apiServiceProvider;
    private final a_2 parkingApiProvider;
    private final a_2 accountStoreProvider;

    public AddVehicleViewModelFactory(a_2 apiServiceProvider, a_2 parkingApiProvider, a_2 accountStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.parkingApiProvider = parkingApiProvider;
        this.accountStoreProvider = accountStoreProvider;
    }

    public static AddVehicleViewModelFactory create(a_2 apiServiceProvider, a_2 parkingApiProvider, a_2 accountStoreProvider) {
        return new AddVehicleViewModelFactory(apiServiceProvider, parkingApiProvider, accountStoreProvider);
    }

    /**
     * Static, so the view model can be built from plain dependencies. The argument order matches
     * the constructor.
     */
    public static AddVehicleViewModel newInstance(ApiService apiService, ParkingApi parkingApi, AccountStore accountStore) {
        return new AddVehicleViewModel(apiService, parkingApi, accountStore);
    }

    /**
     * Each call returns a new view model. A provider of the wrong type fails with a
     * ClassCastException.
     */
    @Override
    public AddVehicleViewModel get() {
        return newInstance((ApiService) this.apiServiceProvider.get(), (ParkingApi) this.parkingApiProvider.get(), (AccountStore) this.accountStoreProvider.get());
    }
}
