package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.ParkingApi2;
import app.parking5.ParkingArea;
import app.prefs.UserSettings;
import app.search.ParkingMarker;
import auth.SharedPrefsAccountStore;
import io.realm.Realm;
import se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking;

/**
 * Job 5, the latest parkings list: it pages through the server's parking history (first load 30 entries, then pages
 * of 15), showing the areas the map stored for those entries; picking a row returns that area.
 */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LatestParkingsTest {

    @Test
    public void pagesThroughTheServersHistory() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // the map tab stores the server's areas, which the list turns the history entries into
        waitFor(() -> Realm.getDefaultInstance().where(ParkingArea.class).findAll().size() > 0);

        // 30 parkings at Liseberg fill the first load; the demo account's older ones (Nordstaden, Heden) come after
        ParkingApi2 api = tabs.mParkingRepository;
        long card = api.getCreditCards(false).blockingFirst().get(0).creditCardId;
        long vehicle = api.getVehicles(false).blockingGet().get(0).vehicleId;
        for (int i = 0; i < 30; i++) {
            int id = api.startCreditCardParking(new StartCreditCardParking(null, 1040, card, vehicle, null)).blockingGet().parkingSessionId;
            api.deleteParkingSession(id).blockingGet();
        }

        SearchLocationsLatestActivity latest = Robolectric.buildActivity(SearchLocationsLatestActivity.class).setup().get();
        // other tests' parkings (at Heden too) may come between: the list pages on until both older areas are shown
        waitFor(() -> row(latest.getWindow().getDecorView(), "Heden") != null && row(latest.getWindow().getDecorView(), "Nordstaden") != null);
        assertTrue(row(latest.getWindow().getDecorView(), "Liseberg") != null);

        tap(latest.getWindow().getDecorView(), "Heden");
        assertTrue(latest.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(latest).getResultCode());
        ParkingMarker picked = shadowOf(latest).getResultIntent().getParcelableExtra("marker_item");
        assertEquals("Heden", picked.name);
    }

    /** The list row (the clickable view) showing the text, or null. */
    private static View row(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger taps the row showing the text where it shows, the list scrolled to it as a fling would. */
    private static void tap(View window, String text) throws InterruptedException {
        for (View v = row(window, text); v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) ((RecyclerView) v.getParent()).scrollToPosition(((RecyclerView) v.getParent()).getChildAdapterPosition(v));
        }
        StartApp.idleUntil(() -> false, 2);
        ActiveParkingsTest.tap(row(window, text));
        shadowOf(Looper.getMainLooper()).idle();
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
