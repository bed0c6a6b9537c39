/*
 * Supplies BankIdSignupViewModel instances to dependency injection by pulling the API service,
 * parking API and validator from three untyped providers. get() resolves all three again on each
 * call, so every call builds a new view model with fresh lookups.
 */
package app.parking4;

import app.validation.Validator;

import app.service.ApiService;

import app.api.ParkingApi;

public final class BankIdSignupViewModelFactory implements javax.inject.Provider {
    private final javax.inject.Provider apiProvider;
    private final javax.inject.Provider parkingApiProvider;
    private final javax.inject.Provider validatorProvider;

    public BankIdSignupViewModelFactory(javax.inject.Provider apiProvider, javax.inject.Provider parkingApiProvider, javax.inject.Provider validatorProvider) {
        this.apiProvider = apiProvider;
        this.parkingApiProvider = parkingApiProvider;
        this.validatorProvider = validatorProvider;
    }

    @Override
    public BankIdSignupViewModel get() {
        // The raw providers return Object, so each result is cast; a provider bound to the wrong
        // type fails here with ClassCastException.
        return newInstance((ApiService) this.apiProvider.get(),
                (ParkingApi) this.parkingApiProvider.get(),
                (Validator) this.validatorProvider.get());
    }

    public static BankIdSignupViewModelFactory create(javax.inject.Provider apiService,
                                                       javax.inject.Provider parkingApi,
                                                       javax.inject.Provider validator) {
        return new BankIdSignupViewModelFactory(apiService, parkingApi, validator);
    }

    public static BankIdSignupViewModel newInstance(ApiService apiService, ParkingApi parkingApi, Validator validator) {
        return new BankIdSignupViewModel(apiService, parkingApi, validator);
    }
}
