/*
 * Stores the injected ViewModelFactory in the activity's viewModelFactory field by direct
 * assignment.
 */
package app.inject;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.NewPasswordAccountActivity;

public abstract class NewPasswordAccountActivityInjector {
    public static void inject(NewPasswordAccountActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
