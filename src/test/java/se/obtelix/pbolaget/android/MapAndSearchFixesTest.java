package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Clock;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.account.binding.LoginFormBinding;
import app.charging.dialog.CommutingDeparturesFragment;
import app.parking5.ParkingArea;
import app.prefs.UserSettings;
import app.ui.binding.FormButtonsBinding;
import auth.SharedPrefsAccountStore;
import io.realm.Realm;
import se.obtelix.pbolaget.android.search.UserSearchActivity;
import se.obtelix.pbolaget.android.service.models.commuting.CommutingStopLocation;
import se.obtelix.pbolaget.android.ui.GuestTabActivity;
import stubs.server.Server;

/**
 * Mended faults on the map, search and log-in screens: the departures list's day header shows its day, the logged-in
 * search (opened by a tap on the map's search card) lists the recent areas for an empty query (a new account's says it
 * has none) and says when a query finds nothing, and the forgot-password prompt shows its two buttons, its cancel sending no reset.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapAndSearchFixesTest {

    @Test
    public void departuresAcrossMidnightGetADayHeader() throws Exception {
        // the stop's next hour of departures runs past midnight, so the list gets a header for the next day
        ZonedDateTime midnight = ZonedDateTime.now().plusDays(2).truncatedTo(ChronoUnit.DAYS);
        Server.clock = Clock.offset(Clock.systemUTC(), Duration.between(ZonedDateTime.now(), midnight.minusMinutes(20)));
        try {
            GuestTabActivity host = Robolectric.buildActivity(GuestTabActivity.class).setup().get();
            CommutingStopLocation stop = new CommutingStopLocation();
            stop.name = "Valand";
            stop.id = "9021014007220000";
            CommutingDeparturesFragment.newInstance(stop).show(host.getSupportFragmentManager(), "commuting_dialog");
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("commuting_dialog");
            RecyclerView list = find(dialog.getDialog().getWindow().getDecorView(), RecyclerView.class);
            waitFor(() -> list.getAdapter() != null);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
            int header = 0;
            while (list.getAdapter().getItemViewType(header) != 1) header++;
            TextView day = find(list.getChildAt(header), TextView.class);
            assertEquals(midnight.plusMinutes(1).toLocalDate().getDayOfMonth(), Integer.parseInt(day.getText().toString().split(" ")[0]));
        } finally {
            Server.clock = Clock.systemUTC();
        }
    }

    @Test
    public void emptySearchListsTheRecentAreas() throws Exception {
        // a new account has parked nowhere: its search screen says so as it opens
        AccountChangesTest.loggedInAs("new.search@example.com");
        UserSearchActivity fresh = Robolectric.buildActivity(UserSearchActivity.class, SearchTest.tapSearchCard(homeTabs())).setup().get();
        waitFor(() -> StartApp.texts(fresh).contains("Inga tidigare sökningar"));
        StartApp.logIn("demo@example.com", "demo1234");
        HomeTabActivity tabs = homeTabs();
        // a parking at Nordstaden ended just now: it is among the latest, whatever other tests parked before
        app.api.ParkingApi2 api = tabs.mParkingRepository;
        api.deleteParkingSession(api.startCreditCardParking(new se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking(null, 1010,
                api.getCreditCards(false).blockingFirst().get(0).creditCardId, api.getVehicles(false).blockingGet().get(0).vehicleId, null))
                .blockingGet().parkingSessionId).blockingGet();
        UserSearchActivity search = Robolectric.buildActivity(UserSearchActivity.class, SearchTest.tapSearchCard(tabs)).setup().get();
        waitFor(() -> StartApp.texts(search).contains("Nordstaden") && !StartApp.texts(search).contains("Inga tidigare sökningar"));
        // a query with no result says so; emptied, the field lists the recent areas again
        EditText field = SearchTest.searchField(search);
        field.setText("zzqy");
        waitFor(() -> StartApp.texts(search).contains("Inga parkeringar hittades") && !StartApp.texts(search).contains("Nordstaden"));
        field.setText("");
        waitFor(() -> StartApp.texts(search).contains("Nordstaden") && !StartApp.texts(search).contains("Inga parkeringar hittades"));
        // a new query typed before the last one's addresses came: they are not listed under it
        field.setText("korsvägen");
        Thread.sleep(450);
        field.setText("heden");
        Thread.sleep(450);
        waitFor(() -> StartApp.texts(search).contains("Heden") && StartApp.texts(search).contains("Inga adresser hittades"));
        StartApp.idleUntil(() -> StartApp.texts(search).contains("Korsvägen 1"), 10);
        assertTrue(!StartApp.texts(search).contains("Korsvägen 1"));
    }

    /** The logged-in tab screen (onboarding seen), once the map has stored the server's areas. */
    private static HomeTabActivity homeTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        waitFor(() -> Realm.getDefaultInstance().where(ParkingArea.class).findAll().size() > 0);
        return tabs;
    }

    @Test
    public void cancellingTheForgotPasswordPromptSendsNoReset() throws Exception {
        String before = BackendRunner.SERVER.lastMailTo("demo@example.com");
        LoginEmailPasswordActivity login = Robolectric.buildActivity(LoginEmailPasswordActivity.class).setup().get();
        LoginFormBinding form = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        ActiveParkingsTest.tap(form.signInButton);
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("reset_password") != null);
        View prompt = ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("reset_password")).getView();
        // the prompt shows its own two buttons, no others
        assertEquals(java.util.List.of("Skicka", "Avbryt"), shownButtons(prompt, new java.util.ArrayList<>()));
        find(prompt, EditText.class).setText("demo@example.com");
        ActiveParkingsTest.tap(((FormButtonsBinding) DataBindingUtil.getBinding(prompt)).cancelButton);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("reset_password"));
        assertEquals(before, BackendRunner.SERVER.lastMailTo("demo@example.com"));
    }

    /** The texts of the buttons the user sees (skipping hidden containers), in order. */
    static java.util.List<String> shownButtons(View v, java.util.List<String> into) {
        if (v.getVisibility() != View.VISIBLE) return into;
        if (v instanceof android.widget.Button) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shownButtons(((ViewGroup) v).getChildAt(i), into);
        return into;
    }

    /** The first view of the class in the tree. */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the app's background work and main-thread callbacks run until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
