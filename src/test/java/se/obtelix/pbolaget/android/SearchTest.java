package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.parking5.ParkingArea;
import io.realm.Realm;
import se.obtelix.pbolaget.android.ui.GuestTabActivity;

/**
 * Job 5, search: a tap on the map's search card (where it shows) opens SearchActivity, whose field finds the server's
 * areas by name or by visitor code (ParkingSearchFilter), addresses through the Places stand-in; a query with no
 * result says so; an empty query runs no search and clears the results.
 */
@RunWith(BackendRunner.class)
public class SearchTest {

    @Test
    public void findsAreasByNameCodeAndAddress() throws Exception {
        GuestTabActivity tabs = Robolectric.buildActivity(GuestTabActivity.class).setup().get();
        // the map tab stores the server's areas (on a thread of its own) for the search screen to read
        Thread.sleep(1000);
        waitFor(() -> Realm.getDefaultInstance().where(ParkingArea.class).findAll().size() > 0);
        Intent intent = tapSearchCard(tabs);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText field = searchField(search);

        field.setText("heden");
        waitFor(() -> shows(search, "Heden"));
        assertFalse(shows(search, "Nordstaden"));

        // a code no area has: the screen says what it did not find
        field.setText("9999");
        waitFor(() -> shows(search, "Inga parkeringar hittades"));
        assertTrue(shows(search, "Inga adresser hittades"));
        assertFalse(shows(search, "Heden"));

        field.setText("1040");
        waitFor(() -> shows(search, "Liseberg"));
        assertFalse(shows(search, "Heden") || shows(search, "Inga parkeringar hittades"));

        // words nothing matches
        field.setText("zzqy");
        waitFor(() -> shows(search, "Inga parkeringar hittades") && shows(search, "Inga adresser hittades"));
        assertFalse(shows(search, "Liseberg"));

        field.setText("korsvägen");
        waitFor(() -> shows(search, "Korsvägen 1"));

        field.setText("");
        waitFor(() -> !shows(search, "Korsvägen 1") && !shows(search, "Inga parkeringar hittades"));

        // a new query typed before the last one's addresses came: they are not listed under it
        field.setText("korsvägen");
        Thread.sleep(450);
        field.setText("heden");
        Thread.sleep(450);
        waitFor(() -> shows(search, "Heden") && shows(search, "Inga adresser hittades"));
        StartApp.idleUntil(() -> shows(search, "Korsvägen 1"), 10);
        assertFalse(shows(search, "Korsvägen 1"));
    }

    /** Taps the map's search card by a touch at its middle, as a finger does, and returns the screen it starts. */
    static Intent tapSearchCard(Activity tabs) {
        View card = tabs.findViewById(R.id.search_card);
        View window = tabs.getWindow().getDecorView();
        int[] at = new int[2];
        card.getLocationInWindow(at);
        float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight() / 2f;
        assertTrue("the search card is out of reach at " + at[1], card.isShown() && card.getHeight() > 0
                && at[1] >= 0 && y < window.getHeight() && x > 0 && x < window.getWidth());
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(tabs).getNextStartedActivity();
    }

    /** The search screen's text field, shown as the screen opens. */
    static EditText searchField(Activity search) {
        EditText field = search.findViewById(androidx.appcompat.R.id.search_src_text);
        assertTrue(field.isShown());
        return field;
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
