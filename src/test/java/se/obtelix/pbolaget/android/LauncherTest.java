package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.UserSettings;
import auth.SharedPrefsAccountStore;

import se.obtelix.pbolaget.android.ui.GuestTabActivity;

/** The launcher path: Splash, Preload, then the tab screen that fits whether a token is stored. */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void guestReachesTheGuestTabs() throws Exception {
        Activity shown = StartApp.run(StartApp.launchIntent("", ""));
        assertEquals(GuestTabActivity.class, shown.getClass());
    }

    @Test
    public void storedTokenReachesTheHomeTabs() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        // A returning user: the one-time onboarding was shown on an earlier start.
        Application app = RuntimeEnvironment.getApplication();
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        Activity shown = StartApp.run(StartApp.launchIntent("", ""));
        assertEquals(HomeTabActivity.class, shown.getClass());
    }
}
