/*
 * Stores the given ViewModelFactory in the viewModelFactory field of a LoginWithBankIdActivity,
 * replacing any earlier value.
 */
package app.inject;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.LoginWithBankIdActivity;

public abstract  class LoginWithBankIdActivityInjector {
    public static void injectViewModelFactory(LoginWithBankIdActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
