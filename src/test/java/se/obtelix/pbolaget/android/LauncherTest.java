package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import se.obtelix.pbolaget.android.ui.GuestTabActivity;

/** The launcher path: Splash, Preload, then the tab screen that fits whether a token is stored. */
@RunWith(BackendRunner.class)
public class LauncherTest {

    @Test
    public void guestReachesTheGuestTabs() throws Exception {
        Activity shown = StartApp.run(StartApp.launchIntent("", ""));
        assertEquals(GuestTabActivity.class, shown.getClass());
    }

    @Test
    public void storedTokenReachesTheHomeTabs() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        Activity shown = StartApp.run(StartApp.launchIntent("", ""));
        assertEquals(HomeTabActivity.class, shown.getClass());
    }
}
