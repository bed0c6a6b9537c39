/*
 * Checks the home screen's services tab against the server: it logs in, opens the tab, then
 * compares the rows' texts and the tab badge with counts fetched directly through the same
 * ParkingApi2 the activity holds, and taps each row to check the intent it starts. servicesTab()
 * is the setup both tests call first. rows() and tap() find and press rows, using helpers from
 * ActiveParkingsTest, MyPageTest and StartApp. Each wait is bounded by StartApp.idleUntil, which
 * runs rounds of 50 ms.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.ParkingApi2;
import app.prefs.UserSettings;
import auth.SharedPrefsAccountStore;
import se.obtelix.pbolaget.android.service.models.permit.Permit;

/** Job 1, the services tab: the server's counts of rentals, permits, pools and tickets, and the screens its rows open. */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServicesTabTest {

    /**
     * The log-in comes before the activity is built, so the screen starts with saved tokens. The
     * onboarding flag is set to true for the stored user id, also before the build.
     */
    static HomeTabActivity servicesTab() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // The condition is never true, so all 10 rounds run (about half a second). This lets early
        // answers land before the tab is tapped.
        StartApp.idleUntil(() -> false, 10);
        ActiveParkingsTest.tap(activity.findViewById(R.id.action_services)); // the bottom bar's tab
        // Waits up to 40 rounds for both permit rows, private and business, to be shown. The tests
        // index them as 0 and 1.
        StartApp.idleUntil(() -> rows(activity.getWindow().getDecorView(), "Parkeringstillstånd").size() == 2, 40);
        return activity;
    }

    /** The clickable rows showing the text, in screen order. */
    static List<View> rows(View v, String text) {
        List<View> out = new ArrayList<>();
        // A text view matches only on exact text and only while it is shown. MyPageTest.row turns
        // it into its row. The depth-first walk keeps matches in view-tree order.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) out.add(MyPageTest.row(v, text));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(rows(((ViewGroup) v).getChildAt(i), text));
        return out;
    }

    /** A finger taps the row where it shows; the intent it started. */
    static Intent tap(Activity a, View row) throws InterruptedException {
        ActiveParkingsTest.tap(row);
        // Four rounds (about 200 ms) let the click reach its handler before the started intent is
        // read. The result is null if nothing started.
        StartApp.idleUntil(() -> false, 4);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Builds the tickets row's text from the server's ticket count; for example, 3 tickets gives
     * "3 färdbevis för kollektivtrafiken". Both tests find that row by this text.
     */
    static String tickets(ParkingApi2 api) {
        return api.getVtTickets().blockingFirst().size() + " färdbevis för kollektivtrafiken";
    }

    @Test
    public void showsTheServersCounts() throws Exception {
        HomeTabActivity activity = servicesTab();
        ParkingApi2 api = activity.mParkingRepository;
        int business = 0, withoutVehicle = 0;
        // Business-category permits give the business row's count. Permits with vehicleId 0 give
        // the badge number.
        for (Permit p : api.getPermits().blockingFirst()) {
            if ("Business".equals(p.category)) business++;
            if (p.vehicleId == 0) withoutVehicle++;
        }
        int tickets = api.getVtTickets().blockingFirst().size();
        List<String> texts = StartApp.texts(activity);
        // The demo's rentals (one of each kind) are valid now; of its two private permits one has expired. A row
        // shows its count beside the text while it has any.
        List<String> expected = new ArrayList<>(Arrays.asList("Privat", "1", "Aktiva hyrda platser", "1", "Parkeringstillstånd",
                "Företag", "1", "Aktiva hyrda platser", String.valueOf(business), "Parkeringstillstånd", "Parkeringspooler"));
        // The ticket count shows beside the row only when it is above zero, so it is expected only
        // then.
        if (tickets > 0) expected.add(String.valueOf(tickets));
        expected.addAll(Arrays.asList(tickets(api), "Betygsätt appen"));
        // Compares the visible texts from "Privat" through "Betygsätt appen", inclusive.
        assertEquals(expected, texts.subList(texts.indexOf("Privat"), texts.indexOf("Betygsätt appen") + 1));
        // The tab's badge: the permits that still need a vehicle.
        BottomNavigationView tabs = ActiveParkingsTest.find(activity.getWindow().getDecorView(), BottomNavigationView.class);
        BadgeDrawable badge = tabs.getBadge(R.id.action_services);
        // A missing badge counts as 0, so a demo where every permit has a vehicle passes whether
        // or not the badge exists.
        assertEquals(withoutVehicle, badge == null ? 0 : badge.getNumber());
    }

    @Test
    public void rowsOpenTheirScreensWithTheRightExtras() throws Exception {
        HomeTabActivity activity = servicesTab();
        View screen = activity.getWindow().getDecorView();
        // Each entry holds the row, its target activity and the one boolean extra that must be
        // true. For pools that extra is null, so all four flags must be false.
        Object[][] expected = {
                {rows(screen, "Aktiva hyrda platser").get(0), ".RentalListActivity", "show_private_rentals"},
                {rows(screen, "Aktiva hyrda platser").get(1), ".RentalListActivity", "show_business_rentals"},
                {rows(screen, "Parkeringstillstånd").get(0), ".PermitListActivity", "show_private_permits"},
                {rows(screen, "Parkeringstillstånd").get(1), ".PermitListActivity", "show_business_permits"},
                {MyPageTest.row(screen, "Parkeringspooler"), ".ParkingPoolActivity", null},
        };
        for (Object[] e : expected) {
            Intent intent = tap(activity, (View) e[0]);
            assertEquals(e[1], MyPageTest.target(intent));
            // Each list is asked for its one kind only.
            for (String key : new String[]{"show_private_rentals", "show_business_rentals", "show_private_permits", "show_business_permits"}) {
                // When e[2] is null, key.equals gives false for every key. The message names the
                // key that failed.
                assertEquals(key, key.equals(e[2]), intent.getBooleanExtra(key, false));
            }
        }
        assertEquals(".TravelActivity", MyPageTest.target(tap(activity, MyPageTest.row(screen, tickets(activity.mParkingRepository)))));
        // Not installed here: the bike app and this app's rating open their Play Store pages.
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=de.nextbike",
                MyPageTest.target(tap(activity, MyPageTest.row(screen, "Hyr en cykel"))));
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                MyPageTest.target(tap(activity, MyPageTest.row(screen, "Betygsätt appen"))));
    }
}
