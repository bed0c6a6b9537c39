/*
 * Stores the injected ViewModelFactory in the activity's viewModelFactory field by direct
 * assignment.
 */
package app.inject;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.TravelActivity;

public abstract class TravelActivityInjector {
    public static void injectViewModelFactory(TravelActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
