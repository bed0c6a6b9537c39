/*
 * Stores the given Navigator in the presenter field of a StartActivity.
 */
package app.inject;

import app.navigation.Navigator;

import se.obtelix.pbolaget.android.StartActivity;

public abstract  class StartActivityInjector {
    public static void injectNavigator(StartActivity target, Navigator navigator) {
        target.presenter = navigator;
    }
}
