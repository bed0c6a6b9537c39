/*
 * Builds an AddVehicleViewModel for javax.inject. The three Providers are stored, and each get
 * call asks every provider for a value, casts it to the expected type and passes it through
 * newInstance to the view-model constructor.
 */
package app.parking4;

import app.service.ApiService;
import app.api.ParkingApi;
import auth.AccountStore;
import javax.inject.Provider;

public final class AddVehicleViewModelFactory implements Provider {
    private final Provider apiServiceProvider;
    private final Provider parkingApiProvider;
    private final Provider accountStoreProvider;

    public AddVehicleViewModelFactory(Provider apiServiceProvider, Provider parkingApiProvider, Provider accountStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.parkingApiProvider = parkingApiProvider;
        this.accountStoreProvider = accountStoreProvider;
    }

    public static AddVehicleViewModelFactory create(Provider apiServiceProvider, Provider parkingApiProvider, Provider accountStoreProvider) {
        return new AddVehicleViewModelFactory(apiServiceProvider, parkingApiProvider, accountStoreProvider);
    }

    public static AddVehicleViewModel newInstance(ApiService apiService, ParkingApi parkingApi, AccountStore accountStore) {
        return new AddVehicleViewModel(apiService, parkingApi, accountStore);
    }

    @Override
    public AddVehicleViewModel get() {
        // The raw Provider fields return Object, so a provider bound to the wrong type fails here
        // with a ClassCastException. A new view model is built on every call and none is cached.
        return newInstance((ApiService) this.apiServiceProvider.get(), (ParkingApi) this.parkingApiProvider.get(), (AccountStore) this.accountStoreProvider.get());
    }
}
