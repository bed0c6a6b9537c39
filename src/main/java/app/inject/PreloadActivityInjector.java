/*
 * Stores the given ViewModelFactory in the viewModelFactory field of a PreloadActivity, replacing
 * any earlier value.
 */
package app.inject;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.PreloadActivity;

public abstract  class PreloadActivityInjector {
    public static void injectViewModelFactory(PreloadActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
