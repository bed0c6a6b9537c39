package app.inject;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.NewBankIDAccountActivity;

public abstract  class NewBankIDAccountActivityInjector {
    /**
     * Stores the factory as passed. The target field must stay public.
     */
    public static void injectViewModelFactory(NewBankIDAccountActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
