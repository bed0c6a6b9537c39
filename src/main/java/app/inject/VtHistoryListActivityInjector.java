package app.inject;

import ui.ViewModelFactory;

import se.obtelix.pbolaget.android.VtHistoryListActivity;

public abstract  class VtHistoryListActivityInjector {
    /**
     * Stores the factory as passed. The target field must stay public.
     */
    public static void setViewModelFactory(VtHistoryListActivity target, ViewModelFactory sessionProvider) {
        target.viewModelFactory = sessionProvider;
    }
}
