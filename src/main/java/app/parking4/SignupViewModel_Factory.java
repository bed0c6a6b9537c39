package app.parking4;

import s9.a_2;

import app.service.ApiService;
import app.api.ParkingApi;
import validation.Validator;

public final class SignupViewModel_Factory implements a_2 {
    private final a_2 repositoryProvider;
    private final a_2 accountProvider;
    private final a_2 validatorProvider;

    public SignupViewModel_Factory(a_2 repositoryProvider, a_2 accountProvider,
                                   a_2 validatorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.accountProvider = accountProvider;
        this.validatorProvider = validatorProvider;
    }

    @Override
    public SignupViewModel get() {
        return provideInstance((ApiService)repositoryProvider.get(), (ParkingApi)accountProvider.get(), (Validator)validatorProvider.get());
    }

    public static SignupViewModel_Factory newInstance(a_2 repositoryProvider, a_2 accountProvider,
                                                      a_2 validatorProvider) {
        return new SignupViewModel_Factory(repositoryProvider, accountProvider, validatorProvider);
    }

    public static SignupViewModel provideInstance(ApiService schedulers, ParkingApi accountService,
                                                  Validator passwordValidator) {
        return new SignupViewModel(schedulers, accountService, passwordValidator);
    }
}
