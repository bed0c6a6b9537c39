/*
 * Stores the given ViewModelFactory in the viewModelFactory field of a BankIdConvertActivity,
 * replacing any earlier value.
 */
package app.inject;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.BankIdConvertActivity;

public abstract  class BankIdConvertActivityInjector {
    public static void injectViewModelFactory(BankIdConvertActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
