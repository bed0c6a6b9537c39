package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.api.ParkingApi2;
import app.charging.dialog.ParkingTimeSheet;
import app.prefs.UserSettings;
import app.ui.binding.ParkingDetailsBinding;
import auth.SharedPrefsAccountStore;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

/**
 * Job 1: a logged-in user taps an area on the map; the sheet is the parking form for it. Without a vehicle or payment
 * the form is incomplete and the slider stays off; with a vehicle, card or invoice picked on their sheets and an end
 * time from the time sheet, dragging the slider starts the parking on the server and the parkings tab opens.
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ParkingStartTest {

    /** Logs in, opens the tabs and taps Heden's marker; returns the parking form under the map. */
    static ParkingInfoFragment openForm(HomeTabActivity[] out) throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        out[0] = activity;
        AreaDetailsTest.idle();
        FindParkingsFragment mapScreen = (FindParkingsFragment) activity.getSupportFragmentManager().findFragmentByTag("find_parking");
        SupportMapFragment mapFragment = (SupportMapFragment) mapScreen.getChildFragmentManager().findFragmentById(R.id.map_container);
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(m -> map[0] = m);
        AreaDetailsTest.idle();
        LatLng heden = new LatLng(57.7003, 11.9780);
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(heden, 17f));
        AreaDetailsTest.idle();
        AreaDetailsTest.tap(mapFragment.getView(), map[0].getProjection().toScreenLocation(heden));
        AreaDetailsTest.idle();
        return (ParkingInfoFragment) mapScreen.getChildFragmentManager().findFragmentByTag("parking_info");
    }

    /**
     * Runs the looper for about a second of network answers. The form's slider and the time sheet's binding ask for a
     * new frame on each frame; BackendRunner paces such frames.
     */
    static void settle() throws InterruptedException {
        StartApp.idleUntil(() -> false, 20);
    }

    @Test
    public void parkHereOpensTheFormAndStartsTheParking() throws Exception {
        HomeTabActivity[] activity = new HomeTabActivity[1];
        ParkingInfoFragment form = openForm(activity);
        ParkingDetailsBinding binding = DataBindingUtil.findBinding(form.getView());
        assertTrue(AreaDetailsTest.texts(form.getView()).toString(), AreaDetailsTest.texts(form.getView()).contains("Heden"));
        ParkingApi2 api = activity[0].mParkingRepository;
        Vehicle car = api.getVehicles(false).blockingGet().get(0);
        ActiveParkingsTest.tap(binding.thirdCard.getRoot());
        tapRow(form.getParentFragmentManager(), "select_vehicle", car.name);
        assertTrue(AreaDetailsTest.texts(binding.thirdCard.getRoot()).toString(), AreaDetailsTest.texts(binding.thirdCard.getRoot()).contains(car.name));
        // A finger drags the sheet up: the payment card and the slider show above the tab bar.
        dragUp((View) form.getView().getParent());
        int[] tabBar = new int[2];
        activity[0].findViewById(R.id.bottomNavigation).getLocationInWindow(tabBar);
        for (View v : List.of(binding.sliderItem.getRoot(), binding.slider)) {
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(shown + " " + tabBar[1], v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight() && shown.bottom <= tabBar[1]);
        }
        // Without a payment the form is incomplete: sliding starts nothing.
        ActiveParkingsTest.drag(binding.slider);
        settle();
        assertTrue(api.getActiveParkingSessions().blockingGet().stream().noneMatch(s -> s.vehicleId == car.vehicleId));

        // The payment sheet: the card's row, then the invoice's row.
        ActiveParkingsTest.tap(binding.sliderItem.getRoot());
        settle(); // the add-card row says its job and counts the cards listed (the invoice is none) of the most allowed; the switch says what it keeps
        View payments = ((DialogFragment) form.getParentFragmentManager().findFragmentByTag("select_payment")).getDialog().getWindow().getDecorView();
        assertTrue(AreaDetailsTest.texts(payments).toString(), AreaDetailsTest.texts(payments).containsAll(List.of("Lägg till betalkort", "1 av 4", "Kom ihåg betalsättet")));
        for (String label : List.of("Lägg till betalkort", "Kom ihåg betalsättet")) ActiveParkingsTest.shown(AreaDetailsTest.find(payments, label));
        tapRow(form.getParentFragmentManager(), "select_payment", "Privatkortet");
        assertTrue(AreaDetailsTest.texts(binding.sliderItem.getRoot()).toString(), AreaDetailsTest.texts(binding.sliderItem.getRoot()).contains("Privatkortet"));
        ActiveParkingsTest.tap(binding.sliderItem.getRoot());
        tapRow(form.getParentFragmentManager(), "select_payment", "Exempelbolaget AB");
        // an invoice has no card type: its name heads the card and its reference goes under it
        assertTrue(AreaDetailsTest.texts(binding.sliderItem.getRoot()).toString(), AreaDetailsTest.texts(binding.sliderItem.getRoot()).containsAll(List.of("Exempelbolaget AB", "Kostnadsställe 42")));

        // The end-time sheet for Heden's code (1020): as it opens, before a wheel turns, it reads the server's cost for the
        // time its wheels show, with no retry; the finger turns the day wheel four days on (a weekday's paid hours within
        // them), the sheet shows the cost for that time, Spara keeps it on the form, and reopened the wheels show it.
        ActiveParkingsTest.tap(binding.secondCard.getRoot());
        settle();
        ParkingTimeSheet sheet = (ParkingTimeSheet) form.getParentFragmentManager().findFragmentByTag("parking_time");
        assertTrue(AreaDetailsTest.texts(sheet.getView()).toString(), AreaDetailsTest.texts(sheet.getView()).stream().anyMatch(t -> t.startsWith("Maxtid: Ingen maxtid")));
        com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker wheels = ActiveParkingsTest.find(sheet.getView(),
                com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker.class);
        ActiveParkingsTest.shown(wheels);
        StartApp.idleUntil(() -> notPriced(form, sheet, wheels) == null, 40);
        String opened = notPriced(form, sheet, wheels);
        assertTrue(opened, opened == null);
        for (int day = 0; day < 4; day++) HistoryTest.drag((android.widget.NumberPicker) wheels.getChildAt(0), false);
        settle();
        org.joda.time.DateTime chosen = new org.joda.time.DateTime(wheels.getDate());
        double cost = form.parkingApi.calculateCost(1020, chosen.toString()).blockingGet().amount;
        String shown = AreaDetailsTest.texts(sheet.getView()).stream().filter(t -> t.startsWith("Beräknad kostnad: ")).findFirst().orElse("");
        assertTrue(shown + " for " + chosen, cost > 0 && shown.matches("Beräknad kostnad: \\d+ kr") && Math.abs(Integer.parseInt(shown.replaceAll("\\D", "")) - cost) <= 1);
        ActiveParkingsTest.tap(AreaDetailsTest.find(sheet.getView(), "Spara"));
        settle();
        assertTrue(AreaDetailsTest.texts(binding.secondCard.getRoot()).toString(), AreaDetailsTest.texts(binding.secondCard.getRoot()).stream().anyMatch(t -> t.contains(chosen.toString("d MMM HH:mm"))));
        ActiveParkingsTest.tap(binding.secondCard.getRoot());
        settle();
        ParkingTimeSheet again = (ParkingTimeSheet) form.getParentFragmentManager().findFragmentByTag("parking_time");
        com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker kept = ActiveParkingsTest.find(again.getView(),
                com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker.class);
        StartApp.idleUntil(() -> notPriced(form, again, kept) == null, 40);
        assertEquals(chosen.toString(), new org.joda.time.DateTime(kept.getDate()).toString());
        String reopened = notPriced(form, again, kept);
        assertTrue(reopened, reopened == null);
        ActiveParkingsTest.tap(AreaDetailsTest.find(again.getView(), "Avbryt"));
        settle();
        assertTrue(AreaDetailsTest.texts(binding.secondCard.getRoot()).toString(), AreaDetailsTest.texts(binding.secondCard.getRoot()).stream().anyMatch(t -> t.contains(chosen.toString("d MMM HH:mm"))));

        ActiveParkingsTest.drag(binding.slider);
        settle();
        List<ParkingSession> active = api.getActiveParkingSessions().blockingGet();
        ParkingSession started = active.stream().filter(s -> s.vehicleId == car.vehicleId).findFirst().orElse(null);
        assertNotNull(started);
        assertEquals("Heden", started.areaName);
        assertEquals(chosen.getMillis(), new org.joda.time.DateTime(started.automaticEndTime).getMillis());
        assertEquals(R.id.action_parkings, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                activity[0].findViewById(R.id.bottomNavigation)).getSelectedItemId());
        api.deleteParkingSession(started.parkingSessionId).blockingGet();
    }

    /**
     * Null when the time sheet reads the server's cost for the time its wheels show ("Beräknad kostnad: N kr", N the whole
     * kronor of it, give or take one) and shows no retry; else what it reads.
     */
    static String notPriced(ParkingInfoFragment form, ParkingTimeSheet sheet, com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker wheels) {
        org.joda.time.DateTime at = new org.joda.time.DateTime(wheels.getDate());
        // The wheels show whole minutes: the one shown a minute on from the sheet's opening may have begun by now, where the
        // sheet priced its end within that minute.
        double cost = form.parkingApi.calculateCost(1020, (at.isAfterNow() ? at : at.plusMinutes(1)).toString()).blockingGet().amount;
        List<String> texts = AreaDetailsTest.texts(sheet.getView());
        String shown = texts.stream().filter(t -> t.startsWith("Beräknad kostnad: ")).findFirst().orElse("");
        boolean priced = shown.matches("Beräknad kostnad: \\d+ kr") && Math.abs(Integer.parseInt(shown.replaceAll("\\D", "")) - cost) <= 1;
        return priced && texts.stream().noneMatch(t -> t.equalsIgnoreCase("Försök igen")) ? null : texts + " for " + at + " at " + cost + " kr";
    }

    /** A finger drags the sheet under the map upwards. */
    static void dragUp(View sheet) throws Exception {
        View parent = (View) sheet.getParent();
        float x = sheet.getWidth() / 2f, y = sheet.getTop() + 20;
        long t = android.os.SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            parent.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        parent.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 336, android.view.MotionEvent.ACTION_UP, x, y - 1200, 0));
        settle();
    }

    /** A finger taps the dialog's row where its text shows on the screen, once the sheet shows it; the sheet then closes. */
    static void tapRow(androidx.fragment.app.FragmentManager fragments, String dialog, String text) throws Exception {
        View[] window = {null}, shown = {null};
        android.graphics.Point p = new android.graphics.Point();
        StartApp.idleUntil(() -> { // the sheet opens, its rows come from the server and it settles where it shows them
            DialogFragment sheet = (DialogFragment) fragments.findFragmentByTag(dialog);
            if (sheet == null || sheet.getDialog() == null) return false;
            // a sheet still moving takes the finger as a drag, and a list still changing takes the row off the window
            if (sheet.getDialog() instanceof com.google.android.material.bottomsheet.BottomSheetDialog
                    && ((com.google.android.material.bottomsheet.BottomSheetDialog) sheet.getDialog()).getBehavior().getState() == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING) return false;
            window[0] = sheet.getDialog().getWindow().getDecorView();
            androidx.recyclerview.widget.RecyclerView list = ActiveParkingsTest.find(window[0], androidx.recyclerview.widget.RecyclerView.class);
            if (list != null && (list.hasPendingAdapterUpdates() || list.isAnimating() || list.isLayoutRequested())) return false;
            for (View t : ChargingTest.textViews(window[0])) if (t.isShown() && ((android.widget.TextView) t).getText().toString().contains(text)) shown[0] = t;
            if (shown[0] == null) return false;
            int[] at = new int[2];
            shown[0].getLocationInWindow(at);
            p.set(at[0] + shown[0].getWidth() / 2, at[1] + shown[0].getHeight() / 2);
            return shown[0].getHeight() > 0 && p.y > 0 && p.y < window[0].getHeight() && p.x > 0 && p.x < window[0].getWidth();
        }, 400);
        if (window[0] == null) throw new AssertionError(dialog + " not shown");
        if (shown[0] == null) throw new AssertionError(text + " not in " + AreaDetailsTest.texts(window[0]));
        assertTrue(text + " out of reach at " + p, shown[0].getHeight() > 0 && p.y > 0 && p.y < window[0].getHeight() && p.x > 0 && p.x < window[0].getWidth());
        AreaDetailsTest.tap(window[0], p);
        StartApp.idleUntil(() -> fragments.findFragmentByTag(dialog) == null, 400);
        settle();
    }
}
