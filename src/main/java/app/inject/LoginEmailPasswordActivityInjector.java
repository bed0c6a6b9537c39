/*
 * Stores the given ViewModelFactory in the viewModelFactory field of a LoginEmailPasswordActivity,
 * replacing any earlier value.
 */
package app.inject;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.LoginEmailPasswordActivity;

public abstract  class LoginEmailPasswordActivityInjector {
    public static void injectViewModelFactory(LoginEmailPasswordActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
