/*
 * Drives the app's push handling end to end through Robolectric: messages built as FCM bundles are
 * fed to FcmService and the notifications it posts are read back from the shadow
 * NotificationManager. Other tests log in against the BackendRunner server and check push-token
 * registration and its removal at logout, a refused registration being left for WorkManager to
 * retry, the vacancy list being stored by CacheService and read back when the server cannot be
 * reached, and the map locating again after the activity is stopped and resumed. Each test logs in
 * or builds its activities itself, so the tests share no state.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.api.ParkingApi;
import app.prefs.UserSettings;
import auth.SharedPrefsAccountStore;
import push.Registration;
import se.obtelix.pbolaget.android.parking.CacheService;
import se.obtelix.pbolaget.android.service.models.parking.ParkingVacancy;
import se.obtelix.pbolaget.android.service.push.reg.FcmService;
import se.obtelix.pbolaget.android.ui.GuestTabActivity;

/** Push part: push notifications, push-token registration, the vacancy cache and the background broadcast. */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushTest {

    /**
     * Builds an FCM message; a non-null title adds the notification keys, with "gcm.n.e" set to
     * "1" and a fixed body "ABC123" that the tests compare against. With a null title only data
     * keys remain, as in the "PaymentFailed" case that must show nothing.
     */
    private static RemoteMessage message(String eventType, String title, String clickAction) {
        Bundle b = new Bundle();
        if (title != null) {
            b.putString("gcm.n.e", "1");
            b.putString("gcm.n.title", title);
            b.putString("gcm.n.body", "ABC123");
        }
        if (clickAction != null) b.putString("gcm.n.click_action", clickAction);
        b.putString("event_type", eventType);
        return new RemoteMessage(b);
    }

    /**
     * Sets the onboarding flag for the logged-in user's id before the activity is built, then runs
     * the activity through setup(). Takes null when no launch intent is needed.
     */
    private static HomeTabActivity homeTabs(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        return Robolectric.buildActivity(HomeTabActivity.class, intent).setup().get();
    }

    /** Job 1: each type shows on its own channel; a tap opens the tab screen, or the message's action (reminder_action: the parkings tab). */
    @Test
    public void eachPushTypeShowsOnItsChannelAndTheTapOpensTheTabs() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        service.onMessageReceived(message("PaymentFailed", null, null)); // data only: nothing shows
        assertEquals(0, shadowOf(manager).size());
        // One message for every NotificationType: its channel id must equal the string of the
        // type's nameResId, and the tap intent must name HomeTabActivity and carry the event type
        // as an extra.
        for (FcmService.NotificationType type : FcmService.NotificationType.values()) {
            service.onMessageReceived(message(type.eventType, "Title " + type.eventType, null));
            Notification shown = shadowOf(manager).getAllNotifications().get(0);
            assertEquals(app.getString(type.nameResId), shown.getChannelId());
            assertEquals("Title " + type.eventType, shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("ABC123", shown.extras.getString(Notification.EXTRA_TEXT));
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(HomeTabActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(type.eventType, tap.getStringExtra("event_type"));
        }
        assertEquals(app.getString(R.string.chargingChannelDescription),
                manager.getNotificationChannel(app.getString(R.string.chargingChannelName)).getDescription());

        // With a click_action the tap intent has no component, so the activity is found by
        // resolving the action; that activity, launched with the intent, must select the parkings
        // tab.
        service.onMessageReceived(message("ParkingSessionReminder", "Reminder", "reminder_action"));
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("reminder_action", tap.getAction());
        String target = app.getPackageManager().resolveActivity(tap, 0).activityInfo.name;
        assertEquals(HomeTabActivity.class.getName(), target);
        HomeTabActivity tabs = homeTabs(new Intent(tap).setClassName(app, target));
        assertEquals(R.id.action_parkings, ((BottomNavigationView) tabs.findViewById(R.id.bottomNavigation)).getSelectedItemId());
    }

    /** Job 2: the logged-in tab screen has the token registered with the server; logging out removes it there. */
    /** A push whose body key this version has no text for, and no key arguments: the body it carries shows. */
    @Test
    public void aPushWithABodyKeyUnknownHereShowsItsBody() throws Exception {
        // The body_loc_key names a key with no string here, so the notification text has to fall
        // back to the plain body "ABC123".
        StartApp.logIn("demo@example.com", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", "Title");
        b.putString("gcm.n.body", "ABC123");
        b.putString("gcm.n.body_loc_key", "parking_message_of_a_later_version");
        b.putString("event_type", "ParkingSessionReminder");
        service.onMessageReceived(new RemoteMessage(b));
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("ABC123", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void theTokenIsRegisteredAfterLogInAndRemovedAtLogOut() throws Exception {
        // Starts the device setup, logs in and builds the tab screen, which starts registration.
        // The token FirebaseMessaging hands out must then be in the server's list for the account.
        StartApp.likeADevice();
        StartApp.logIn("demo@example.com", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        homeTabs(null);
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // A fresh Registration over the same account store reads the state the tab screen's
        // registration left behind, and the test polls it for up to 100 rounds.
        Registration registration = new Registration(app, new SharedPrefsAccountStore(app));
        StartApp.idleUntil(registration::isRegistered, 100);
        assertTrue(BackendRunner.SERVER.pushTokens("demo@example.com").contains(token));

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Logging out takes two taps: the logout button, then the confirm button in the "log_out"
        // dialog. The server's token list is then polled until it is empty.
        ActiveParkingsTest.tap(button(account.getWindow().getDecorView(), account.getString(R.string.logoutButton)));
        AreaDetailsTest.idle();
        DialogFragment dialog = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("log_out");
        ActiveParkingsTest.tap(button(dialog.requireView(), account.getString(R.string.logoutConfirm)));
        StartApp.idleUntil(() -> BackendRunner.SERVER.pushTokens("demo@example.com").isEmpty(), 200);
        assertTrue(BackendRunner.SERVER.pushTokens("demo@example.com").isEmpty());
    }

    /** Job 2's mistake case: a token the server refuses is not reported as registered; the work is retried. */
    @Test
    public void aRefusedTokenIsRetriedAndNotMarkedRegistered() throws Exception {
        StartApp.likeADevice();
        StartApp.logIn("demo@example.com", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        Registration registration = new Registration(app, new SharedPrefsAccountStore(app));
        // Passes an empty string as the token and then watches the worker queued under the
        // PushRegWorker tag.
        registration.register("");
        WorkInfo[] work = new WorkInfo[1];
        StartApp.idleUntil(() -> {
            try {
                // WorkManager's future is read inside the polling lambda; its checked exceptions
                // are rethrown unchecked, because the condition cannot throw them.
                List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(
                        "se.obtelix.pbolaget.android.service.push.reg.PushRegWorker").get();
                work[0] = infos.isEmpty() ? null : infos.get(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Waits until the worker has run at least once and is no longer running, so the checks
            // below see the state it settled in.
            return work[0] != null && work[0].getRunAttemptCount() > 0 && work[0].getState() != WorkInfo.State.RUNNING;
        }, 200);
        // Exactly one attempt and ENQUEUED means the work asked to be retried rather than failing
        // or succeeding, and Registration must not report the token as registered.
        assertEquals(1, work[0].getRunAttemptCount());
        assertEquals(WorkInfo.State.ENQUEUED, work[0].getState());
        assertFalse(registration.isRegistered());
    }

    /** Job 3: the server's vacancy list goes through CacheService into the local store; without the server the map reads it there. */
    @Test
    public void theVacancyListIsStoredAndReadWhenTheServerIsGone() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        ParkingApi api = homeTabs(null).mParkingApi;
        // Takes the first parking's id and reads its vacancy from the live server, keeping it to
        // compare with what is read back from storage.
        Integer[] ids = {api.getParkings().blockingGet().get(0).getId()};
        ParkingVacancy fromServer = cd.ParkingQueries.getParkingsByIds(app, api, ids).blockingGet().get(ids[0]);

        Intent cache;
        // Skips the services the app has started until the CacheService intent comes up, then runs
        // that service with the same intent so it writes the list to storage.
        while ((cache = shadowOf(app).getNextStartedService()) != null
                && !CacheService.class.getName().equals(cache.getComponent().getClassName())) ;
        Robolectric.buildService(CacheService.class, cache).create().startCommand(0, 1);
        // A client built against a "gone/" path under the server's base URL, so its requests
        // cannot be answered and the lookup has to use the stored copy.
        app.di2.ServiceFactory gone = new app.di2.ServiceFactory(BackendRunner.SERVER.url() + "gone/");
        ParkingApi offline = gone.createService(gone.createFactory(), new okhttp3.OkHttpClient()).create(ParkingApi.class);
        HashMap<Integer, ParkingVacancy>[] read = new HashMap[1];
        // The read throws until the service has written the data; a RuntimeException counts as not
        // stored yet and the poll tries again.
        StartApp.idleUntil(() -> {
            try {
                read[0] = cd.ParkingQueries.getParkingsByIds(app, offline, ids).blockingGet();
                return true;
            } catch (RuntimeException notStoredYet) {
                return false;
            }
        }, 100);
        // Free lots and fill ratio read from storage must match the server's values for the same
        // id.
        assertEquals(fromServer.freeLots, read[0].get(ids[0]).freeLots);
        assertEquals(fromServer.fillRatio, read[0].get(ids[0]).fillRatio);
    }

    /** Job 4: going to the background resets the map's location handling, so the next fix finds the nearest area again. */
    @Test
    public void theBackgroundBroadcastMakesTheMapLocateAgain() throws Exception {
        // The simulated device position is a system property; the finally block clears it so other
        // tests do not see it.
        System.setProperty("device.location", "57.7004,11.9782");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            ActivityController<GuestTabActivity> controller = Robolectric.buildActivity(GuestTabActivity.class).setup();
            AreaDetailsTest.idle();
            FindParkingsFragment mapScreen = (FindParkingsFragment) controller.get().getSupportFragmentManager().findFragmentByTag("find_parking");
            GoogleMap[] map = new GoogleMap[1];
            ((SupportMapFragment) mapScreen.getChildFragmentManager().findFragmentById(R.id.map_container)).getMapAsync(m -> map[0] = m);
            StartApp.idleUntil(() -> map[0] != null, 40);
            // Moves the camera well away from the device position, then waits with a condition
            // that never holds so the full limit passes before the activity goes to the
            // background.
            map[0].moveCamera(CameraUpdateFactory.newLatLng(new LatLng(57.66, 11.84)));
            StartApp.idleUntil(() -> false, 20);

            // Stopping and starting the activity is what makes the app go to the background and
            // come back. The camera must then move back to the device position, within 0.01
            // degrees of latitude.
            controller.pause().stop();
            controller.start().resume();
            StartApp.idleUntil(() -> Math.abs(map[0].getCameraPosition().target.latitude - 57.7004) < 0.01, 200);
            assertEquals(57.7004, map[0].getCameraPosition().target.latitude, 0.01);
        } finally {
            System.clearProperty("device.location");
        }
    }

    /**
     * Searches the tree depth first and returns the first shown Button whose text equals the given
     * text, or null if none matches, so a hidden button with the same text is passed over.
     */
    private static View button(View v, CharSequence text) {
        if (v instanceof Button && v.isShown() && text.toString().equals(((Button) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = button(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
