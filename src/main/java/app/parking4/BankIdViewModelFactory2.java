/*
 * A javax.inject Provider that builds a new BankIdViewModel2 on every get. It calls each of five
 * injected providers once per get. The providers are raw types, so each value is cast to the
 * parameter type the view model expects, and a provider bound to another type fails with
 * ClassCastException when get runs. create wraps the constructor and newInstance wraps the view
 * model's constructor, so callers can use either static entry point.
 */
package app.parking4;

import android.app.Application;

import app.api.AuthApi;
import app.api.ParkingApi;
import app.service.ApiService;

import auth.AccountStore;

import javax.inject.Provider;

public final class BankIdViewModelFactory2 implements Provider {
    /**
     * These field names match the view model's parameters. authRepositoryProvider yields the
     * ApiService and schedulersProvider yields the ParkingApi.
     */
    private final Provider authRepositoryProvider;

    private final Provider loginRepositoryProvider;

    private final Provider tokenStoreProvider;

    private final Provider schedulersProvider;

    private final Provider applicationProvider;

    public BankIdViewModelFactory2(
            Provider authRepositoryProvider,
            Provider loginRepositoryProvider,
            Provider tokenStoreProvider,
            Provider schedulersProvider,
            Provider applicationProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.schedulersProvider = schedulersProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each get calls every provider again. Whether the dependencies are shared between view models
     * therefore depends on how those providers are scoped.
     */
    @Override
    public BankIdViewModel2 get() {
        return newInstance(
                (ApiService) authRepositoryProvider.get(),
                (AuthApi) loginRepositoryProvider.get(),
                (AccountStore) tokenStoreProvider.get(),
                (ParkingApi) schedulersProvider.get(),
                (Application) applicationProvider.get());
    }

    public static BankIdViewModelFactory2 create(
            Provider authRepositoryProvider,
            Provider loginRepositoryProvider,
            Provider tokenStoreProvider,
            Provider schedulersProvider,
            Provider applicationProvider) {
        return new BankIdViewModelFactory2(
                authRepositoryProvider,
                loginRepositoryProvider,
                tokenStoreProvider,
                schedulersProvider,
                applicationProvider);
    }

    /**
     * The argument order matches BankIdViewModel2's constructor, so a change to one needs the same
     * change in the other.
     */
    public static BankIdViewModel2 newInstance(
            ApiService authRepository,
            AuthApi loginRepository,
            AccountStore tokenStore,
            ParkingApi schedulers,
            Application application) {
        return new BankIdViewModel2(
                authRepository, loginRepository, tokenStore, schedulers, application);
    }
}
