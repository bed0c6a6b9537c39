/*
 * Tests the my page tab against the backend. It logs in, opens the tab and checks that the card
 * and vehicle counts shown match what the activity's own repository returns. Each row is tapped in
 * turn, and the started intent is checked. The location row is then driven through three states:
 * no permission, permission without a device position, and a position set. Last, the dark theme is
 * picked, and the test checks that the activity is recreated in night mode and that the page names
 * the theme. The static helpers `row`, `tap` and `target` find rows by their text and reduce
 * started intents to comparable strings.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ParkingApi2;
import app.prefs.UserSettings;
import app.util2.ThemeMode;
import auth.SharedPrefsAccountStore;

/** Job 1, my page: the server's counts, the rows' links, location permission and settings, the theme. */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyPageTest {

    /** The clickable row showing the text, or null when none is shown. */
    static View row(View v, String text) {
        // Depth-first search in child order, so the first shown view with exactly this text wins.
        // From there it climbs parents until one has a click listener, because the label itself is
        // usually not the clickable row.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v;
        }
        // Non-groups that did not match fall through to null.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row showing the text where it shows and returns the intent it started. */
    static Intent tap(Activity a, String text) throws InterruptedException {
        // Taps the clickable row that `row` found in the decor view.
        ActiveParkingsTest.tap(row(a.getWindow().getDecorView(), text));
        // The condition never holds, so this waits out the whole allowance of 4 before the started
        // intent is read.
        StartApp.idleUntil(() -> false, 4);
        // Null when the tap started nothing. Reading the intent also removes it, so each tap sees
        // only its own.
        return shadowOf(a).getNextStartedActivity();
    }

    static String target(Intent intent) {
        // Explicit intents reduce to names like ".PaymentListActivity". Implicit ones become their
        // action plus data, for example a settings action followed by the app's package URI.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getData();
    }

    static HomeTabActivity homeTab(ActivityController<HomeTabActivity> c, int tab) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is keyed by the id in the account store, so it must be set after `logIn` and
        // before `setup()` creates the activity.
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        HomeTabActivity activity = c.setup().get();
        StartApp.idleUntil(() -> false, 10);
        // Switches to the requested bottom-navigation tab, then waits for its content to load.
        ActiveParkingsTest.tap(activity.findViewById(tab));
        StartApp.idleUntil(() -> false, 20);
        return activity;
    }

    @Test
    public void showsTheServersCountsOpensItsRowsAndAppliesLocationAndTheme() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class);
        HomeTabActivity activity = homeTab(controller, R.id.action_my_page);
        ParkingApi2 api = activity.mParkingRepository;
        java.util.List<String> texts = StartApp.texts(activity);
        // The expected "N av 4" text is computed from the same repository the activity uses, so it
        // holds whatever the server has stored.
        assertTrue(texts.contains(api.getCreditCards(false).blockingFirst().size() + " av 4"));
        assertTrue(texts.contains(api.getVehicles(false).blockingGet().size() + " av 10"));
        assertTrue(texts.contains("demo@example.com"));
        // No location permission has been granted yet, so the page reports location as off.
        assertTrue(texts.contains("Platstjänster är avstängda."));
        String[][] rows = {{"Betalkort", ".PaymentListActivity"}, {"Fordon", ".VehicleListActivity"}, {"Konto", ".AccountActivity"},
                {"Notiser", ".NotificationSettingsActivity"}, {"Om appen", ".AboutAppActivity"}};
        // Each pair is a label and the expected `target`. For example, tapping "Betalkort" must
        // start ".PaymentListActivity".
        for (String[] r : rows) assertEquals(r[1], target(tap(activity, r[0])));

        // No permission: the location row sends the user to the app's system settings.
        assertNull(tap(activity, "Platstjänster"));
        assertTrue(StartApp.texts(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.open_settings)));
        // Cancelling closes the dialog without starting the settings screen.
        ActiveParkingsTest.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE)); // Avbryt
        // Permission granted but location off on the device: the row stays and says so.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Pausing and resuming sends the activity through its resume path, as a user returning
        // from settings would.
        controller.pause().resume();
        StartApp.idleUntil(() -> false, 4);
        tap(activity, "Platstjänster");
        // With permission granted but no device position, tapping the row shows a toast instead of
        // starting an activity.
        assertEquals(activity.getString(R.string.location_settings_unavailable), ShadowToast.getTextOfLatestToast());
        // This property gives the device a position. The `finally` block clears it so later tests
        // start without one.
        System.setProperty("device.location", "57.70,11.97");
        try {
            controller.pause().resume();
            StartApp.idleUntil(() -> false, 4);
            // Once the permission is granted and a position is present, the row is no longer shown
            // at all.
            assertNull(row(activity.getWindow().getDecorView(), "Platstjänster"));
        } finally {
            System.clearProperty("device.location");
        }

        tap(activity, "Tema");
        AlertDialog themes = (AlertDialog) ShadowDialog.getLatestDialog();
        // The test depends on the second entry of the theme list being dark, as the night-mode
        // check below asserts.
        ActiveParkingsTest.tap(themes.getListView().getChildAt(1));
        // The screen is drawn anew in the dark theme; my page's theme row names it.
        StartApp.idleUntil(() -> false, 10);
        // After recreation the controller holds the new instance, so `get()` differs from the old
        // activity.
        HomeTabActivity redrawn = controller.get();
        assertTrue(redrawn != activity && !redrawn.isFinishing());
        // The mask keeps only the night bits of `uiMode`.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, redrawn.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        ActiveParkingsTest.tap(redrawn.findViewById(R.id.action_my_page));
        StartApp.idleUntil(() -> false, 4);
        // The first argument prints every text on the page when the check fails.
        assertTrue(StartApp.texts(redrawn).toString(), StartApp.texts(redrawn).contains(redrawn.getString(ThemeMode.DARK.getLabelRes())));
    }
}
