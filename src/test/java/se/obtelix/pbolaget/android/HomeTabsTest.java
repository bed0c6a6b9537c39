/*
 * Drives the logged-in tab screen against the backend that the runner provides. It logs in, marks
 * onboarding as seen and posts a server message, then checks three things: the message dialog
 * appears, each bottom tab shows exactly one tagged fragment, and an unpaid parking (made by
 * moving the server clock ahead) turns into a pending count and a badge on the parkings tab. The
 * shared server state is reset afterwards: the message is emptied in the @After method, and the
 * parking is paid in a finally block.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Clock;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.api.ParkingApi2;
import app.prefs.UserSettings;
import app.util2.FeatureFlags;
import auth.SharedPrefsAccountStore;
import se.obtelix.pbolaget.android.service.models.Pay;
import se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking;
import se.obtelix.pbolaget.android.service.models.parking.StartedParkingSession;
import se.obtelix.pbolaget.android.service.models.payments.CreditCard;
import se.obtelix.pbolaget.android.service.models.payments.UnpaidSummary;
import stubs.server.Server;

/**
 * Job 2, logged-in tab screen: each bottom tab shows its screen alone, the server's message pops up, and an unpaid
 * parking on the server puts the unpaid marker on the parkings tab.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabsTest {

    /** The server's message stays current for a day: an empty newest one, as when there is none, keeps the next tests' tab screens free of it. */
    @After
    public void withdrawTheMessage() {
        // JUnit runs this even when the test fails, so a failed assertion does not leave the
        // message posted for later tests.
        BackendRunner.SERVER.postMessage("", "");
    }

    @Test
    public void eachTabShowsItsScreenAndTheUnpaidBadgeFollowsTheServer() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        // The user id comes from the account store that the log-in above fills, so the log-in must
        // come first.
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        // Posted before the activity is built, because the dialog is awaited right after setup.
        BackendRunner.SERVER.postMessage("Driftinfo", "Appen uppdateras i natt.");
        // setup() takes the activity through create, start and resume.
        ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class).setup();
        HomeTabActivity activity = controller.get();
        // Advances the paused main looper's clock by 5 s, running the tasks that fall due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the message comes back on a network thread
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 100);

        Dialog message = ShadowDialog.getLatestDialog();
        assertNotNull(message);
        assertTrue(message.isShowing());

        FragmentManager fragments = activity.getSupportFragmentManager();
        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigation);
        assertShown(fragments, "find_parking", FindParkingsFragment.class);
        assertEquals(R.id.action_home, bar.getSelectedItemId());
        // The three arrays are parallel. For example, i = 0 taps action_parkings and expects tag
        // "tickets" with ActiveParkingsFragment. action_home comes last, so the loop ends back on
        // the map screen.
        int[] tabs = {R.id.action_parkings, R.id.action_services, R.id.action_my_page, R.id.action_help, R.id.action_home};
        String[] tags = {"tickets", "services", "my_page", "help", "find_parking"};
        Class<?>[] screens = {ActiveParkingsFragment.class, ServicesFragment.class, SettingsFragment.class,
                ContactFragment2.class, FindParkingsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ActiveParkingsTest.tap(bar.findViewById(tabs[i]));
            // Idling lets the fragment transaction that the tap started commit before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], bar.getSelectedItemId());
            assertShown(fragments, tags[i], screens[i]);
        }

        // A card parking that the server ends after the card has expired stays unpaid there.
        ParkingApi2 api = activity.mParkingRepository;
        // blockingFirst and blockingGet wait on this thread; the test uses the account's first
        // card and first vehicle.
        CreditCard card = api.getCreditCards(false).blockingFirst().get(0);
        long vehicle = api.getVehicles(false).blockingGet().get(0).vehicleId;
        // The end time is 30 minutes from now, written as an ISO-8601 Instant string.
        StartedParkingSession started = api.startCreditCardParking(
                new StartCreditCardParking(null, 1010, card.creditCardId, vehicle,
                        java.time.Instant.now().plus(Duration.ofMinutes(30)).toString())).blockingGet();
        // 3 * 366 = 1098 days, at least three years ahead whatever the leap years.
        Server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(3 * 366));
        try {
            StartApp.logIn("demo@example.com", "demo1234");
            api.getUnpaidSummary().blockingGet();
        } finally {
            // Restored in finally so that a throwing call cannot leave later tests on the shifted
            // server clock.
            Server.clock = Clock.systemUTC();
        }
        try {
            UnpaidSummary summary = api.getUnpaidSummary().blockingGet();
            // The badge count is compared against this sum of both kinds of unpaid session.
            int unpaid = summary.getUnpaidParkingSessions() + summary.getUnpaidChargingSessions();
            assertTrue(unpaid > 0);

            // Coming back to the screen, the parkings tab re-reads the summary and the badge follows it.
            controller.pause().resume();
            // The summary comes back on a network thread: wait for it (at most 10 s).
            for (int i = 0; i < 100 && FeatureFlags.Companion.getInstance().getPendingCount() != unpaid; i++) {
                // Up to 100 rounds of 100 ms: the sleep lets the network thread answer, and the
                // idle runs the callback it posted.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(unpaid, FeatureFlags.Companion.getInstance().getPendingCount());
            assertNotNull(bar.getBadge(R.id.action_parkings));
        } finally {
            // Paying in finally clears the unpaid parking from the server even when an assertion
            // above fails.
            api.payParkingWithCreditCard(new Pay(card.creditCardId, started.parkingSessionId)).blockingAwait();
        }
    }

    /**
     * Every fragment with a tag is checked. The one carrying the tag must be of the expected
     * class, visible, and have a shown view; every other tagged fragment must not be visible.
     */
    private static void assertShown(FragmentManager fragments, String tag, Class<?> screen) {
        int found = 0;
        for (Fragment f : fragments.getFragments()) {
            // Untagged fragments take no part in the check.
            if (f.getTag() == null) continue;
            boolean shown = tag.equals(f.getTag());
            if (shown) assertEquals(screen, f.getClass());
            // The fragment's tag is the failure message, so a failure names the fragment whose
            // visibility was wrong.
            assertEquals(f.getTag(), shown, f.isVisible());
            if (shown) assertTrue(f.getView().isShown());
            if (shown) found++;
        }
        // A count of 0 means the tab's fragment is missing; 2 or more means the tag is duplicated.
        assertEquals(tag, 1, found);
    }
}
