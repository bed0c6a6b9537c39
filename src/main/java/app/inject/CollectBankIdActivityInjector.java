/*
 * Stores the injected ViewModelFactory in the activity's viewModelFactory field by direct
 * assignment.
 */
package app.inject;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.CollectBankIdActivity;

public abstract class CollectBankIdActivityInjector {
    public static void injectViewModelFactory(CollectBankIdActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
