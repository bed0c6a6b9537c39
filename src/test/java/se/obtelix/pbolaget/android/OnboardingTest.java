package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import se.obtelix.pbolaget.android.onboarding.ActivityOnboarding;

/**
 * Job 6: after the first log-in the tab screen opens the onboarding once, its buttons page it and close it; on the map tab the
 * location dialog explains and asks for the permission: a denial asks nothing more, a grant leads on to the
 * notification dialog, which explains and asks in turn.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingTest {

    @Test
    public void opensOnceAfterFirstLogInAndItsButtonsPageIt() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ActivityOnboarding.class.getName(), intent.getComponent().getClassName());
        ActivityOnboarding onboarding = Robolectric.buildActivity(ActivityOnboarding.class, intent).setup().get();
        ViewPager2 pager = onboarding.findViewById(R.id.pager);
        Button next = onboarding.findViewById(R.id.firstButton);
        StartApp.idleUntil(() -> next.isShown() && next.getHeight() > 0 && pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE, 400);   // laid out, its first page shown
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(onboarding.getString(R.string.onboardingFunctionNext), next.getText().toString());

        assertTrue(next.isShown());
        ActiveParkingsTest.tap(next);       // the next button turns to the second page
        StartApp.idleUntil(() -> onboarding.getString(R.string.onboardingFunctionPrevious).equals(next.getText().toString()), 400);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(onboarding.getString(R.string.onboardingFunctionPrevious), next.getText().toString());
        ActiveParkingsTest.tap(next);       // on the last page of these two the button steps back
        StartApp.idleUntil(() -> onboarding.getString(R.string.onboardingFunctionNext).equals(next.getText().toString()), 400);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(onboarding.getString(R.string.onboardingFunctionNext), next.getText().toString());
        StartApp.idleUntil(() -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE, 400);   // the page has turned back
        ActiveParkingsTest.tap(onboarding.findViewById(R.id.secondButton));   // the close button
        StartApp.idleUntil(onboarding::isFinishing, 400);
        assertTrue(onboarding.isFinishing());

        HomeTabActivity again = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        Intent second = shadowOf(again).getNextStartedActivity();
        assertTrue(second == null || !ActivityOnboarding.class.getName().equals(second.getComponent().getClassName()));
    }

    @Test
    public void permissionDialogsExplainAndAsk() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        // denied: nothing more is asked
        HomeTabActivity tabs = mapTab(false);
        ask(tabs, "reminder_dialog", R.string.permission_location_explain, Manifest.permission.ACCESS_FINE_LOCATION, false);
        for (int i = 0; i < 50; i++) {   // as long as the grant below is given to show its dialog
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertNull(find(tabs, "notify_dialog"));
        }

        // after a denial the system wants a rationale, so the map explains again; granted, notifications are asked next
        tabs = mapTab(true);
        ask(tabs, "reminder_dialog", R.string.permission_location_explain, Manifest.permission.ACCESS_FINE_LOCATION, true);
        ask(tabs, "notify_dialog", R.string.permission_notification_explain, Manifest.permission.POST_NOTIFICATIONS, true);
    }

    private static HomeTabActivity mapTab(boolean rationale) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, rationale);
        return Robolectric.buildActivity(HomeTabActivity.class).setup().get();
    }

    /** Waits for the dialog, checks its explanation, taps its allow button and answers the permission request. */
    private static void ask(HomeTabActivity tabs, String tag, int explanation, String permission, boolean grant) throws Exception {
        StartApp.idleUntil(() -> { // the dialog shows, laid out
            DialogFragment shown = (DialogFragment) find(tabs, tag);
            View allow = shown == null || shown.getDialog() == null ? null : withText(shown.getDialog().getWindow().getDecorView(), tabs.getString(R.string.permission_allow));
            return allow != null && allow.isShown() && allow.getHeight() > 0;
        }, 400);
        DialogFragment dialog = (DialogFragment) find(tabs, tag);
        assertNotNull(tag, dialog);
        View root = dialog.getDialog().getWindow().getDecorView();
        assertNotNull(withText(root, tabs.getString(explanation)));
        ActiveParkingsTest.tap(withText(root, tabs.getString(R.string.permission_allow)));
        StartApp.idleUntil(() -> shadowOf(tabs).getLastRequestedPermission() != null && permission.equals(shadowOf(tabs).getLastRequestedPermission().requestedPermissions[0]), 400);
        ShadowActivity.PermissionsRequest request = shadowOf(tabs).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        tabs.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog the map tab shows under this tag, or null. */
    private static Fragment find(HomeTabActivity tabs, String tag) {
        Fragment map = tabs.getSupportFragmentManager().findFragmentByTag("find_parking");
        return map == null ? null : map.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
