package app.inject;

import ui.ViewModelFactory;

import se.obtelix.pbolaget.android.BankIdConvertActivity;

public abstract  class BankIdConvertActivityInjector {
    /**
     * Stores the factory as passed. The target field must stay public.
     */
    public static void setPresenter(BankIdConvertActivity target, ViewModelFactory bankIdService) {
        target.presenter = bankIdService;
    }
}
