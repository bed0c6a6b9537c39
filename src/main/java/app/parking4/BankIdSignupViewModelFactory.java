package app.parking4;

import app.validation.Validator;

import app.service.ApiService;

import app.api.ParkingApi;

/**
 * Builds BankIdSignupViewModel and asks each provider again on every get call.
 */
public final class BankIdSignupViewModelFactory implements s9.a_2 {
    private final s9.a_2 apiProvider;
    private final s9.a_2 parkingApiProvider;
    private final s9.a_2 validatorProvider;

    public BankIdSignupViewModelFactory(s9.a_2 apiProvider, s9.a_2 parkingApiProvider, s9.a_2 validatorProvider) {
        this.apiProvider = apiProvider;
        this.parkingApiProvider = parkingApiProvider;
        this.validatorProvider = validatorProvider;
    }

    @Override
    public BankIdSignupViewModel get() {
        // Each cast throws ClassCastException if its provider yields another type.
        return newInstance((ApiService) this.apiProvider.get(),
                (ParkingApi) this.parkingApiProvider.get(),
                (Validator) this.validatorProvider.get());
    }

    public static BankIdSignupViewModelFactory create(s9.a_2 apiService,
                                                       s9.a_2 parkingApi,
                                                       s9.a_2 validator) {
        return new BankIdSignupViewModelFactory(apiService, parkingApi, validator);
    }

    /**
     * For callers that already hold the dependencies; the providers are not used.
     */
    public static BankIdSignupViewModel newInstance(ApiService apiService, ParkingApi parkingApi, Validator validator) {
        return new BankIdSignupViewModel(apiService, parkingApi, validator);
    }
}
