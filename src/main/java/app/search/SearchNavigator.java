package app.search;

import android.content.Intent;

import app.api.ParkingApi;

import io.reactivex.Single;
import java.util.List;

import se.obtelix.pbolaget.android.SearchActivity;

/**
 * Supplies what differs between search screens: the theme of the {@link SearchActivity} and, where supported, the
 * latest parkings and the intent that shows them.
 */
public interface SearchNavigator {

    /**
     * Loads the list of latest parking areas that the user has previously used.
     *
     * @param service The parking API.
     * @return The latest parkings, or {@code null} when not supported.
     */
    Single<List<app.parking4.ParkingItem>> loadLatestParkings(ParkingApi service);

    /**
     * Creates the intent that opens the screen with the latest parkings.
     *
     * @return The intent, or {@code null} when not supported.
     */
    Intent createLatestParkingsIntent();

    /**
     * Applies the theme to the search screen that depends on the specialization for this implementation.
     *
     * @param searchActivity The activity of the search screen.
     */
    void applyTheme(SearchActivity searchActivity);
}
