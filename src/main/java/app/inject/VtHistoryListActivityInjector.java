/*
 * Stores the given ViewModelFactory in the viewModelFactory field of a VtHistoryListActivity,
 * replacing any earlier value.
 */
package app.inject;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.VtHistoryListActivity;

public abstract  class VtHistoryListActivityInjector {
    public static void injectViewModelFactory(VtHistoryListActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
