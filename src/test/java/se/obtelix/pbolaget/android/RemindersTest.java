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
import org.robolectric.annotation.GraphicsMode;

import se.obtelix.pbolaget.android.service.models.account.ReminderInvervall;

/**
 * Job 6, reminders: the screen shows the server's reminders; the reminder before the end time and the repeat interval
 * picked in their lists are saved to the server.
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemindersTest {

    @Test
    public void pickedRemindersAreSavedToTheServer() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        ParkingStartTest.settle();
        assertTrue(StartApp.texts(activity).toString(), StartApp.texts(activity).contains("15 minuter före"));

        activity.onClickEndTimeReminder(activity.getWindow().getDecorView());
        pick(activity, "select_end_time_reminder_dialog", 3); // 30 minutes
        activity.onClickReminder(activity.getWindow().getDecorView());
        pick(activity, "select_reminder_dialog", 1); // every 5 minutes

        Map<Integer, Integer> saved = new HashMap<>();
        for (ReminderInvervall r : activity.reminderService.getReminderIntervalls().blockingGet()) saved.put(r.reminderType, r.minutes);
        assertEquals(Integer.valueOf(30), saved.get(4));
        assertEquals(Integer.valueOf(5), saved.get(3));
        assertTrue(StartApp.texts(activity).contains("30 minuter före"));
    }

    private static void pick(NotificationSettingsActivity activity, String tag, int row) throws Exception {
        ParkingStartTest.settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView list = ActiveParkingsTest.find(dialog.getView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        ActiveParkingsTest.clickable(list.getChildAt(row)).performClick();
        ParkingStartTest.settle();
    }
}
