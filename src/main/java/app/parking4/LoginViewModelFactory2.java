/*
 * A javax.inject Provider that builds a new BankIdLoginViewModel on every get from five injected
 * providers. The raw provider values are cast to ParkingApi2, ApiService, Application, AuthApi and
 * AccountStore in that order, and a provider of the wrong type fails with ClassCastException at
 * get time. The static create and newInstance methods mirror the two constructors for callers that
 * do not hold an instance.
 */
package app.parking4;

import android.app.Application;

import app.api.AuthApi;
import app.api.ParkingApi2;
import app.service.ApiService;

import auth.AccountStore;

import javax.inject.Provider;

public final class LoginViewModelFactory2 implements Provider {
    private final Provider loginRepositoryProvider;

    private final Provider schedulersProvider;

    private final Provider applicationProvider;

    private final Provider authRepositoryProvider;

    private final Provider tokenStoreProvider;

    public LoginViewModelFactory2(
            Provider loginRepositoryProvider,
            Provider schedulersProvider,
            Provider applicationProvider,
            Provider authRepositoryProvider,
            Provider tokenStoreProvider) {
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
        this.applicationProvider = applicationProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.tokenStoreProvider = tokenStoreProvider;
    }

    /**
     * Every call asks each provider again. Shared or fresh dependencies therefore follow those
     * providers' scoping, not this factory.
     */
    @Override
    public BankIdLoginViewModel get() {
        return newInstance(
                (ParkingApi2) loginRepositoryProvider.get(),
                (ApiService) schedulersProvider.get(),
                (Application) applicationProvider.get(),
                (AuthApi) authRepositoryProvider.get(),
                (AccountStore) tokenStoreProvider.get());
    }

    /**
     * Returns a new factory around the same five providers.
     */
    public static LoginViewModelFactory2 create(
            Provider loginRepositoryProvider,
            Provider schedulersProvider,
            Provider applicationProvider,
            Provider authRepositoryProvider,
            Provider tokenStoreProvider) {
        return new LoginViewModelFactory2(
                loginRepositoryProvider,
                schedulersProvider,
                applicationProvider,
                authRepositoryProvider,
                tokenStoreProvider);
    }

    /**
     * The argument order follows BankIdLoginViewModel's constructor, where the ApiService comes
     * second and the Application third.
     */
    public static BankIdLoginViewModel newInstance(
            ParkingApi2 loginRepository,
            ApiService schedulers,
            Application application,
            AuthApi authRepository,
            AccountStore tokenStore) {
        return new BankIdLoginViewModel(
                loginRepository, schedulers, application, authRepository, tokenStore);
    }
}
