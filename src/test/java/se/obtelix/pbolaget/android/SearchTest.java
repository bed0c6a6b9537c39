package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.parking5.ParkingArea;
import io.realm.Realm;
import se.obtelix.pbolaget.android.ui.GuestTabActivity;

/**
 * Job 5, search: from the map's search card, SearchActivity finds the server's areas by name or by visitor code
 * (ParkingSearchFilter), addresses through the Places stand-in; an empty query runs no search and clears the results.
 */
@RunWith(BackendRunner.class)
public class SearchTest {

    @Test
    public void findsAreasByNameCodeAndAddress() throws Exception {
        GuestTabActivity tabs = Robolectric.buildActivity(GuestTabActivity.class).setup().get();
        // the map tab stores the server's areas (on a thread of its own) for the search screen to read
        Thread.sleep(1000);
        waitFor(() -> Realm.getDefaultInstance().where(ParkingArea.class).findAll().size() > 0);
        tabs.findViewById(R.id.search_card).performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        SearchView field = search.findViewById(R.id.searchView);

        field.setQuery("heden", false);
        waitFor(() -> shows(search, "Heden"));
        assertFalse(shows(search, "Nordstaden"));

        field.setQuery("1040", false);
        waitFor(() -> shows(search, "Liseberg"));
        assertFalse(shows(search, "Heden"));

        field.setQuery("korsvägen", false);
        waitFor(() -> shows(search, "Korsvägen 1"));

        field.setQuery("", false);
        waitFor(() -> !shows(search, "Korsvägen 1"));
    }

    private static boolean shows(Activity a, String text) {
        return StartApp.texts(a).stream().anyMatch(t -> t.contains(text));
    }

    /** Lets the app's background work and main-thread callbacks run until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
