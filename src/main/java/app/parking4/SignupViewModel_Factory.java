/*
 * Provider that creates a new SignupViewModel on each get from three injected providers.
 */
package app.parking4;

import javax.inject.Provider;

import app.service.ApiService;
import app.api.ParkingApi;
import app.validation.Validator;

public final class SignupViewModel_Factory implements Provider {
    /**
     * repositoryProvider must yield the ApiService used for schedulers, accountProvider a
     * ParkingApi and validatorProvider a Validator, matching the casts in get.
     */
    private final Provider repositoryProvider;
    private final Provider accountProvider;
    private final Provider validatorProvider;

    public SignupViewModel_Factory(Provider repositoryProvider, Provider accountProvider,
                                   Provider validatorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.accountProvider = accountProvider;
        this.validatorProvider = validatorProvider;
    }

    /**
     * All three providers are queried on every call; a mismatched type fails here with
     * ClassCastException.
     */
    @Override
    public SignupViewModel get() {
        return provideInstance((ApiService)repositoryProvider.get(), (ParkingApi)accountProvider.get(), (Validator)validatorProvider.get());
    }

    public static SignupViewModel_Factory create(Provider repositoryProvider, Provider accountProvider,
                                                      Provider validatorProvider) {
        return new SignupViewModel_Factory(repositoryProvider, accountProvider, validatorProvider);
    }

    /**
     * Builds the view model directly from resolved dependencies, in the constructor's argument
     * order.
     */
    public static SignupViewModel provideInstance(ApiService schedulers, ParkingApi accountService,
                                                  Validator passwordValidator) {
        return new SignupViewModel(schedulers, accountService, passwordValidator);
    }
}
