package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import auth.AccountStore;
import auth.SharedPrefsAccountStore;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.server.Server;

/**
 * A signed-in screen's call whose access token has expired (the account page, through the app's graph): the client
 * refreshes the token once and repeats the call; when the refresh is refused the account is logged out with its broadcast.
 */
@RunWith(BackendRunner.class)
public class TokenRefreshTest {

    @After
    public void tearDown() {
        Server.clock = Clock.systemUTC();
    }

    /** Opens the account page, which asks the server for the account, and waits until done holds (at most 20 s). */
    private static AccountActivity accountPage(java.util.function.Predicate<AccountActivity> done) throws Exception {
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class).setup().get();
        StartApp.idleUntil(() -> done.test(page), 400);
        return page;
    }

    /** The page shows the account as loaded: its e-mail, neither the progress bar nor the retry, and its binding drawn. */
    private static boolean loaded(AccountActivity p) {
        return !StartApp.bindingOf(p).hasPendingBindings() && StartApp.texts(p).contains("demo@example.com") && !StartApp.texts(p).contains("Försök igen")
                && !ActiveParkingsTest.find(p.getWindow().getDecorView(), android.widget.ProgressBar.class).isShown();
    }

    @Test
    public void expiredAccessTokenIsRefreshedOnceAndTheCallRepeated() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        AccountStore store = new SharedPrefsAccountStore(RuntimeEnvironment.getApplication());
        String oldHeader = store.getAuthorizationHeader();
        // The page, loaded, is left; back on it two hours later it asks for the account again (one call: opened with an
        // expired token, its onCreate call is cancelled by its onResume call, which on a slow start interrupts the refresh)
        org.robolectric.android.controller.ActivityController<AccountActivity> left = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity page = left.get();
        StartApp.idleUntil(() -> loaded(page), 400);
        left.pause().stop();
        Server.clock = Clock.offset(Clock.systemUTC(), Duration.ofHours(2));
        left.restart().start().resume();

        StartApp.idleUntil(() -> !oldHeader.equals(store.getAuthorizationHeader()) && loaded(page), 400);
        assertTrue(StartApp.texts(page).toString(), loaded(page));
        String newHeader = store.getAuthorizationHeader();
        assertNotEquals(oldHeader, newHeader);
        // The new token serves the next screen's call as it is.
        AccountActivity next = accountPage(TokenRefreshTest::loaded);
        assertTrue(StartApp.texts(next).contains("demo@example.com"));
        assertEquals(newHeader, store.getAuthorizationHeader());
    }

    @Test
    public void refusedRefreshLogsOut() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        AccountStore store = new SharedPrefsAccountStore(RuntimeEnvironment.getApplication());
        List<String> reasons = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reasons.add(intent.getStringExtra("se.obtelix.pbolaget.android.EXTRA_LOGOUT_REASON"));
            }
        }, new IntentFilter("se.obtelix.pbolaget.android.BROADCAST_LOGOUT"));
        String access = store.getAuthorizationHeader().substring("bearer ".length());
        store.saveTokens(store.getUserId(), access, "a-refresh-token-the-server-never-issued", null, null, store.getEmail(), store.getPhone(), null);
        Server.clock = Clock.offset(Clock.systemUTC(), Duration.ofHours(2));

        AccountActivity page = accountPage(p -> !reasons.isEmpty() && StartApp.texts(p).contains("Försök igen"));
        assertEquals(List.of("400"), reasons);
        assertNull(store.getAuthorizationHeader());
        assertTrue(!StartApp.texts(page).contains("demo@example.com"));
    }
}
