/*
 * Drives the account screen under Robolectric against the BackendRunner server. One test logs in
 * the demo account, checks its e-mail shows without the BankID banner, then logs out through the
 * confirmation dialog and checks that the tokens are cleared and the guest tabs are started. The
 * other test checks that the banner appears for a password-only account. Both wait with a fixed
 * idle loop, not on a condition, and find buttons only in the visible part of the view tree.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import java.time.Duration;

import auth.SharedPrefsAccountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import se.obtelix.pbolaget.android.ui.GuestTabActivity;

/** Job 7 on the screen: the account page shows the logged-in account; log out clears the tokens and opens the guest tabs. */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountPageTest {

    /**
     * Each of the 20 rounds advances the main looper's clock by 50 ms and sleeps 50 ms of real
     * time so background requests can answer, about 1 s of each clock in total; an answer slower
     * than that makes the following assertions fail.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The button showing the text. */
    private static View button(View v, CharSequence text) {
        // Hidden subtrees are skipped, so a button with the same text inside a gone or invisible
        // view is never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only Button instances count, with text compared as plain strings.
        if (v instanceof Button && text.toString().equals(((Button) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = button(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void showsTheAccountAndLogsOut() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        idle();
        assertTrue(StartApp.texts(activity).contains("demo@example.com"));
        // The demo account must not show the banner, so it must already be connected to BankID.
        assertTrue(StartApp.texts(activity).toString(), !StartApp.texts(activity).contains("Ditt konto är inte kopplat till BankID."));

        // The search starts from the decor view, so the whole window is searched and not just the
        // content layout.
        ActiveParkingsTest.tap(button(activity.getWindow().getDecorView(), activity.getString(R.string.logoutButton)));
        idle();
        // findFragmentByTag gives null if the tap opened no dialog, and requireView then fails.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("log_out");
        ActiveParkingsTest.tap(button(dialog.requireView(), activity.getString(R.string.logoutConfirm)));
        idle();
        assertNull(new SharedPrefsAccountStore(RuntimeEnvironment.getApplication()).getAuthorizationHeader());
        // The queue is the application's, so the guest tabs are found whichever context started
        // them.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuestTabActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The banner shows while BankID is not connected (a password account) and says so. */
    @Test
    public void theBannerSaysBankIdIsNotConnected() throws Exception {
        // loggedInAs in AccountChangesTest provides the logged-in password account without BankID.
        AccountChangesTest.loggedInAs("no.bankid@example.com");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        idle();
        assertTrue(StartApp.texts(activity).toString(), StartApp.texts(activity).contains("Ditt konto är inte kopplat till BankID."));
    }
}
