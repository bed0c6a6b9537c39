package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import se.obtelix.pbolaget.android.service.models.account.ReminderInvervall;

/**
 * Job 6, reminders: the screen shows the server's reminders; the reminder before the end time and the repeat interval
 * picked in their lists are saved to the server; the end-time reminder's switch turns it off and on (20 minutes).
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RemindersTest {

    @Test
    public void pickedRemindersAreSavedToTheServer() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        ParkingStartTest.settle();
        View screen = activity.getWindow().getDecorView();
        assertTrue(StartApp.texts(activity).toString(), StartApp.texts(activity).contains("15 minuter före"));

        tap(AreaDetailsTest.find(screen, "15 minuter före")); // the end-time reminder's row
        pick(activity, "select_end_time_reminder_dialog", "30 minuter");
        tap(AreaDetailsTest.find(screen, "Av")); // the repeated reminder's row
        pick(activity, "select_reminder_dialog", "5 minuter");
        assertEquals(Integer.valueOf(30), saved(activity).get(4));
        assertEquals(Integer.valueOf(5), saved(activity).get(3));
        assertTrue(StartApp.texts(activity).contains("30 minuter före"));

        // The end-time reminder's switch, off and on again: the server keeps 20 minutes and the row says so.
        tap(AreaDetailsTest.find(screen, activity.getString(R.string.endTimeReminderTitle)));
        ParkingStartTest.settle();
        assertEquals(Integer.valueOf(0), saved(activity).get(4));
        tap(AreaDetailsTest.find(screen, activity.getString(R.string.endTimeReminderTitle)));
        ParkingStartTest.settle();
        assertEquals(Integer.valueOf(20), saved(activity).get(4));
        assertTrue(StartApp.texts(activity).toString(), StartApp.texts(activity).contains("20 minuter före"));
    }

    private static Map<Integer, Integer> saved(NotificationSettingsActivity activity) {
        Map<Integer, Integer> saved = new HashMap<>();
        for (ReminderInvervall r : activity.reminderService.getReminderIntervalls().blockingGet()) saved.put(r.reminderType, r.minutes);
        return saved;
    }

    /** Taps the row the text stands in. */
    private static void tap(View text) {
        View v = text;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        ActiveParkingsTest.tap(v);
    }

    private static void pick(NotificationSettingsActivity activity, String tag, String label) throws Exception {
        ParkingStartTest.settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView list = ActiveParkingsTest.find(dialog.getView(), RecyclerView.class);
        tap(AreaDetailsTest.find(list, label));
        ParkingStartTest.settle();
    }
}
