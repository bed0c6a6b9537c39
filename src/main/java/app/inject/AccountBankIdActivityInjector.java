/*
 * Gives an AccountBankIdActivity its view model factory and its Navigator by plain field
 * assignment. The two setters are independent, and each overwrites whatever the field held before.
 */
package app.inject;

import app.navigation.Navigator;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.AccountBankIdActivity;

public abstract  class AccountBankIdActivityInjector {
    public static void injectViewModelFactory(AccountBankIdActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(AccountBankIdActivity target, Navigator navigator) {
        target.bankIdHandler = navigator;
    }
}
