/*
 * Stores the given ParkingsViewModelFactory in the repository field of a
 * SearchLocationsLatestActivity, replacing any earlier value there.
 */
package app.inject;

import app.data.model.ParkingsViewModelFactory;

import se.obtelix.pbolaget.android.SearchLocationsLatestActivity;

public abstract  class SearchLocationsLatestActivityInjector {
    public static void injectLatestLocationsSource(SearchLocationsLatestActivity target, ParkingsViewModelFactory parkingsViewModelFactory) {
        target.repository = parkingsViewModelFactory;
    }
}
