package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import se.obtelix.pbolaget.android.ui.ContactHelpFragment;
import se.obtelix.pbolaget.android.ui.GuestAccountFragment;
import se.obtelix.pbolaget.android.ui.GuestStandardFragment;
import se.obtelix.pbolaget.android.ui.GuestTabActivity;

/** Job 1, guest tab screen: it opens on the map, the server's message pops up, and tapping each bottom tab shows that tab's screen alone. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(BackendRunner.class)
public class GuestTabsTest {

    /** The server's message stays current for a day: an empty newest one, as when there is none, keeps the next tests' tab screens free of it. */
    @After
    public void withdrawTheMessage() {
        BackendRunner.SERVER.postMessage("", "");
    }

    @Test
    public void eachBottomTabShowsItsScreen() throws Exception {
        BackendRunner.SERVER.postMessage("Underhåll", "Betalning med kort är nere i kväll.");
        GuestTabActivity activity = Robolectric.buildActivity(GuestTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String body = "Betalning med kort är nere i kväll.";
        boolean shown = false;
        for (int i = 0; i < 50 && !shown; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) shown |= d.isShowing() && StartApp.texts(d).contains(body);
        }
        assertTrue(shown);
        // the map shows no area's code before one is picked, and its empty state stays hidden while areas are shown
        java.util.List<String> texts = StartApp.texts(activity);
        assertTrue(texts.toString(), !texts.contains("null") && !texts.contains(activity.getString(R.string.empty_title)));
        FragmentManager fragments = activity.getSupportFragmentManager();
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);
        assertShown(fragments, "find_parking", FindParkingsFragment.class);
        assertEquals(R.id.action_find_parking, bar.getSelectedItemId());

        int[] tabs = {R.id.tickets, R.id.my_page, R.id.help, R.id.services, R.id.action_find_parking};
        String[] tags = {"tickets", "my_page", "help", "services", "find_parking"};
        Class<?>[] screens = {GuestStandardFragment.class, GuestStandardFragment.class, ContactHelpFragment.class,
                GuestAccountFragment.class, FindParkingsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ActiveParkingsTest.tap(bar.findViewById(tabs[i]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], bar.getSelectedItemId());
            assertShown(fragments, tags[i], screens[i]);
        }
    }

    private static void assertShown(FragmentManager fragments, String tag, Class<?> screen) {
        int found = 0;
        for (Fragment f : fragments.getFragments()) {
            boolean shown = tag.equals(f.getTag());
            if (shown) assertEquals(screen, f.getClass());
            assertEquals(f.getTag(), shown, f.isVisible());
            if (shown) assertTrue(f.getView().isShown());
            if (shown) found++;
        }
        assertEquals(tag, 1, found);
    }
}
