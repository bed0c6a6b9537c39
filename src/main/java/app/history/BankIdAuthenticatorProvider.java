package app.history;

import app.service.ApiService;

import app.api.ParkingApi;

/**
 * Each get builds a new BankIdAuthenticator from the current provider values, so instances are not
 * shared between calls.
 */
public final class BankIdAuthenticatorProvider implements s9.a_2 {
    private final s9.a_2 apiProvider;

    private final s9.a_2 schedulerProvider;

    public BankIdAuthenticatorProvider(s9.a_2 api, s9.a_2 scheduler) {
        this.apiProvider = api;
        this.schedulerProvider = scheduler;
    }

    public static BankIdAuthenticatorProvider of(s9.a_2 api, s9.a_2 scheduler) {
        return new BankIdAuthenticatorProvider(api, scheduler);
    }

    /**
     * Static so that callers holding the dependencies can build one without a provider.
     */
    public static BankIdAuthenticator create(ParkingApi mService, ApiService apiService) {
        return new BankIdAuthenticator(mService, apiService);
    }

    @Override
    public BankIdAuthenticator get() {
        return create((ParkingApi) apiProvider.get(),(ApiService) schedulerProvider.get());
    }
}
