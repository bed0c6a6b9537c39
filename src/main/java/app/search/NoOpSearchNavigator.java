/*
 * Default search navigator that applies only the default search theme and offers no
 * latest-parkings list or intent.
 */
package app.search;

import android.content.Intent;

import se.obtelix.pbolaget.android.R;

import app.api.ParkingApi;

import io.reactivex.Single;

import se.obtelix.pbolaget.android.SearchActivity;

/**
 * A basic {@link SearchNavigator} that has no extra functions to perform when navigating.
 */
public class NoOpSearchNavigator implements SearchNavigator {

    @Override
    public Single<java.util.List<app.parking4.ParkingItem>> loadLatestParkings(ParkingApi service) {
        return null;
    }

    @Override
    public Intent createLatestParkingsIntent() {
        return null;
    }

    @Override
    public void applyTheme(SearchActivity searchActivity) {
        // Unlike the latest-parkings navigator, this one picks the default search style.
        searchActivity.setTheme(R.style.search_default);
    }
}
