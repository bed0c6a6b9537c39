/*
 * Builds a new BankIdAuthenticator on every get() call, taking the API and ApiService from two
 * untyped providers. The static create method skips the providers entirely.
 */
package app.history;

import app.service.ApiService;

import app.api.ParkingApi;

public final class BankIdAuthenticatorProvider implements javax.inject.Provider<BankIdAuthenticator> {
    private final javax.inject.Provider apiProvider;

    private final javax.inject.Provider schedulerProvider;

    public BankIdAuthenticatorProvider(javax.inject.Provider api, javax.inject.Provider scheduler) {
        this.apiProvider = api;
        this.schedulerProvider = scheduler;
    }

    public static BankIdAuthenticatorProvider of(javax.inject.Provider api, javax.inject.Provider scheduler) {
        return new BankIdAuthenticatorProvider(api, scheduler);
    }

    public static BankIdAuthenticator create(ParkingApi mService, ApiService apiService) {
        return new BankIdAuthenticator(mService, apiService);
    }

    @Override
    public BankIdAuthenticator get() {
        // The casts are unchecked, so a provider returning another type throws ClassCastException
        // here.
        return create((ParkingApi) apiProvider.get(),(ApiService) schedulerProvider.get());
    }
}
