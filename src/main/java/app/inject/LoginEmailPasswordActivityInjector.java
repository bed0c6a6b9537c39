package app.inject;

import ui.ViewModelFactory;

import se.obtelix.pbolaget.android.LoginEmailPasswordActivity;

public abstract  class LoginEmailPasswordActivityInjector {
    /**
     * Stores the factory as passed. The target field must stay public.
     */
    public static void setViewModelFactory(LoginEmailPasswordActivity target, ViewModelFactory logService) {
        target.viewModelFactory = logService;
    }
}
