/*
 * Three setters fill the login handler, view model factory and marker manager of a
 * FindParkingsFragment. FormInjector writes markerManager and viewModelFactory on the same
 * fragment too, so whichever call runs last wins.
 */
package app.inject;

import app.map.MapCallbacks;

import app.navigation.Navigator;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.FindParkingsFragment;

public abstract class ShareTargetInjector {
    public static void setLoginHandler(FindParkingsFragment target, Navigator loginDescriptor) {
        target.loginHandler = loginDescriptor;
    }

    public static void setViewModelFactory(FindParkingsFragment target, ViewModelFactory provider) {
        target.viewModelFactory = provider;
    }

    public static void setMarkerManager(FindParkingsFragment target, MapCallbacks locationSelector) {
        target.markerManager = locationSelector;
    }
}
