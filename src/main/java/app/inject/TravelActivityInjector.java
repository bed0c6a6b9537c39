package app.inject;

import ui.ViewModelFactory;

import se.obtelix.pbolaget.android.TravelActivity;

/**
 * Stores the given ViewModelFactory in the activity field without any check.
 */
public abstract class TravelActivityInjector {
    public static void inject(TravelActivity target, ViewModelFactory sharedInjected) {
        target.viewModelFactory = sharedInjected;
    }
}
