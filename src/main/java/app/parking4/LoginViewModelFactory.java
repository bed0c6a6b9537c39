/*
 * Creates LoginViewModel instances from five untyped providers. get pulls one value from each,
 * casts it to the constructor's parameter type and hands them to newInstance, so every call yields
 * a new view model. create wraps the constructor, while newInstance builds a view model directly
 * from values the caller already holds.
 */
package app.parking4;

import app.api.AuthApi;
import app.api.ParkingApi;
import app.service.ApiService;
import app.validation.Validator;

import auth.AccountStore;

import javax.inject.Provider;

/**
 * Builds a LoginViewModel from its five providers, in the constructor's order.
 */
public final class LoginViewModelFactory implements Provider<LoginViewModel> {
    /**
     * Untyped; nothing is fetched until get, which calls each provider again every time.
     */
    private final Provider schedulersProvider;
    private final Provider accountServiceProvider;
    private final Provider validatorProvider;
    private final Provider authApiProvider;
    private final Provider tokenStoreProvider;

    public LoginViewModelFactory(Provider schedulersProvider, Provider accountServiceProvider, Provider validatorProvider,
                                 Provider authApiProvider, Provider tokenStoreProvider) {
        this.schedulersProvider = schedulersProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.validatorProvider = validatorProvider;
        this.authApiProvider = authApiProvider;
        this.tokenStoreProvider = tokenStoreProvider;
    }

    @Override
    public LoginViewModel get() {
        // A provider yielding the wrong type fails here with a ClassCastException, not when the
        // factory is built.
        return newInstance((ApiService) schedulersProvider.get(), (ParkingApi) accountServiceProvider.get(),
                (Validator) validatorProvider.get(), (AuthApi) authApiProvider.get(), (AccountStore) tokenStoreProvider.get());
    }

    /**
     * Static shorthand for the constructor, taking the providers in the same order.
     */
    public static LoginViewModelFactory create(Provider schedulersProvider, Provider accountServiceProvider,
                                               Provider validatorProvider, Provider authApiProvider,
                                               Provider tokenStoreProvider) {
        return new LoginViewModelFactory(schedulersProvider, accountServiceProvider, validatorProvider, authApiProvider,
                tokenStoreProvider);
    }

    /**
     * Builds the view model without any providers; get also goes through it, so both paths
     * construct it the same way.
     */
    public static LoginViewModel newInstance(ApiService schedulers, ParkingApi accountService, Validator validator,
                                             AuthApi authApi, AccountStore tokenStore) {
        return new LoginViewModel(schedulers, accountService, validator, authApi, tokenStore);
    }
}
