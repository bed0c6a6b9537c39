package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.api.ParkingApi2;
import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

/**
 * Jobs 7-9: a parking pool takes a vehicle and starts and stops its parking; permits are listed valid first (by
 * the server's time) and take a vehicle; a rental takes a vehicle (replacing the one of a non-private rental).
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PoolsPermitsRentalsTest {

    @Before
    public void logIn() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
    }

    /** Opens the screen and waits until its list has been loaded the given number of times (a load takes a tapped row off the window). */
    static <T extends Activity> T open(Class<T> type, Intent intent, int loads) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        int[] loaded = {0};
        ActiveParkingsTest.find(activity.getWindow().getDecorView(), RecyclerView.class).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loaded[0]++;
            }
        });
        StartApp.idleUntil(() -> rows(activity).size() > 0 && loaded[0] >= loads, 400);
        return activity;
    }

    static List<View> rows(Activity activity) {
        RecyclerView list = ActiveParkingsTest.find(activity.getWindow().getDecorView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    static Object field(Object o, Class<?> declaring, String name) throws Exception {
        java.lang.reflect.Field f = declaring.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void poolTakesAVehicleAndStartsAndStopsParking() throws Exception {
        ParkingPoolActivity activity = open(ParkingPoolActivity.class, new Intent(), 2); // the pools, then again with their charging
        TicketsTest.light((android.widget.TextView) AreaDetailsTest.find(activity.getWindow().getDecorView(), "Mina parkeringar")); // the title light on the blue bar
        ParkingApi2 api = activity.parkingApi;
        ViewDataBinding row = DataBindingUtil.getBinding(rows(activity).get(0));
        ParkingPool shown = api.getParkingPools().blockingFirst().get(0); // the free permits of all, as the row words them
        assertEquals(shown.permitsAvailable + " av " + shown.permitsTotal, ActiveParkingsTest.bindingIn(row.getRoot(), app.ui.binding.ParkingPoolBinding3.class).firstLabel.getText().toString());

        View vehicleRow = ActiveParkingsTest.bindingIn(row.getRoot(), app.ui.binding.ParkingPoolBinding4.class).getRoot();
        ActiveParkingsTest.tap(ActiveParkingsTest.clickable(vehicleRow));
        Vehicle jobbet = api.getVehicles(false).blockingGet().get(1);
        ParkingStartTest.tapRow(activity.getSupportFragmentManager(), "select_vehicle_rental", jobbet.name);
        StartApp.idleUntil(() -> Integer.valueOf((int) jobbet.vehicleId).equals(api.getParkingPools().blockingFirst().get(0).vehicleId), 400); // the app's save answered
        assertEquals(activity.getSupportFragmentManager().getFragments().toString(), Integer.valueOf((int) jobbet.vehicleId), api.getParkingPools().blockingFirst().get(0).vehicleId);

        // the row rebinds with the vehicle; the slider it then shows is the one the finger drags (each rows() lays the list out anew)
        ParkingSlider[] slider = {null};
        StartApp.idleUntil(() -> !rows(activity).isEmpty() && (slider[0] = shownSlider(rows(activity).get(0))) != null, 400);
        ActiveParkingsTest.drag(slider[0]); // slid on: start
        StartApp.idleUntil(() -> api.getParkingPools().blockingFirst().get(0).activeParkingId != null, 400);
        ParkingPool started = api.getParkingPools().blockingFirst().get(0);
        assertTrue(started.activeParkingId != null && started.activeParkingId != 0);

        // the list reloads with the parking: the row shows its stop slider (its binding's first, shown while the pool parks)
        StartApp.idleUntil(() -> !rows(activity).isEmpty() && (slider[0] = shownSlider(rows(activity).get(0))) == ActiveParkingsTest.bindingIn(rows(activity).get(0), app.ui.binding.ParkingSlidersBinding.class).mFirstSlider, 400);
        ActiveParkingsTest.drag(slider[0]); // slid back: stop
        StartApp.idleUntil(() -> api.getParkingPools().blockingFirst().get(0).activeParkingId == null, 400);
        ParkingPool stopped = api.getParkingPools().blockingFirst().get(0);
        assertTrue(stopped.activeParkingId == null || stopped.activeParkingId == 0);
    }

    /** The row's slider on the screen (a pool row holds a start and a stop slider, one shown). */
    static ParkingSlider shownSlider(View v) {
        if (v instanceof ParkingSlider && v.getVisibility() == View.VISIBLE) return (ParkingSlider) v;
        if (v instanceof android.view.ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ParkingSlider r = shownSlider(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void permitsAreListedValidFirstAndTakeAVehicleAndShowLocations() throws Exception {
        Intent intent = new Intent().putExtra("show_private_permits", true).putExtra("show_business_permits", true);
        PermitListActivity activity = open(PermitListActivity.class, intent, 1);
        List<View> rows = rows(activity);
        List<String> texts = new ArrayList<>();
        for (View row : rows) texts.add(String.join("|", AreaDetailsTest.texts(row)));
        int valid = indexOf(texts, "Boendeparkering Lindholmen");
        int expired = indexOf(texts, "Boendeparkering Heden"); // ended before the server's time
        assertTrue(texts.toString(), valid >= 0 && expired > valid);
        // A private permit's end is a date ("15 Nov 2027"), a company permit's also has the time.
        assertTrue(texts.get(valid), texts.get(valid).matches(".*\\|Giltigt till \\d\\d \\w+ \\d{4}\\|.*"));

        // the vehicle, picked in the sheet the row's vehicle part opens: the row shows it
        Vehicle jobbet = activity.apiService.getVehicles(false).blockingGet().get(1);
        assertTrue(texts.get(valid), !texts.get(valid).contains(jobbet.name));
        ActiveParkingsTest.tap(ChargingTest.clickable(ChargingTest.find(rows.get(valid), app.ui.binding.ChargingSessionItemBinding.class)));
        ChargingTest.tapRowIn(activity, "select_vehicle_permit", jobbet.name);
        StartApp.idleUntil(() -> AreaDetailsTest.texts(rows(activity).get(valid)).contains(jobbet.name), 100);
        assertTrue(AreaDetailsTest.texts(rows(activity).get(valid)).contains(jobbet.name));

        // "Visa platser" tapped: the permit's locations
        ActiveParkingsTest.tap(AreaDetailsTest.find(rows(activity).get(valid), "Visa platser"));
        StartApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("permit_locations_dialog") != null, 40);
        DialogFragment locations = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permit_locations_dialog");
        StartApp.idleUntil(() -> StartApp.texts(locations.getDialog()).stream().anyMatch(t -> t.contains("Lindholmen")), 100);
        List<String> shown = StartApp.texts(locations.getDialog());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Lindholmen")));
    }

    @Test
    public void nonPrivateRentalHoldsOneVehicle() throws Exception {
        Intent intent = new Intent().putExtra("show_private_rentals", true).putExtra("show_business_rentals", true);
        RentalListActivity activity = open(RentalListActivity.class, intent, 1);
        TicketsTest.light((android.widget.TextView) AreaDetailsTest.find(activity.getWindow().getDecorView(), "Mina parkeringar")); // the title light on the blue bar
        ParkingApi2 api = (ParkingApi2) field(activity.rentalRepository, app.rentals.RentalRepository.class, "parkingService");
        List<Vehicle> cars = api.getVehicles(false).blockingGet();
        for (Vehicle car : cars) { // attach one, then the other: it replaces the first
            View add = AreaDetailsTest.find(heden(activity), "Lägg till fordon");
            scrollTo(activity, add);
            ActiveParkingsTest.tap(add);
            ChargingTest.tapRowIn(activity, "select_vehicle_rental", car.name);
            StartApp.idleUntil(() -> AreaDetailsTest.texts(heden(activity)).contains(car.name), 100);
        }
        List<String> shown = AreaDetailsTest.texts(heden(activity));
        assertTrue(shown.toString(), shown.contains("1 fordon") && shown.contains(cars.get(1).regNumber) && !shown.contains(cars.get(0).name));

        // the vehicle's remove badge tapped: detached
        View remove = ChargingTest.clickable(ChargingTest.find(heden(activity), app.ui.binding.VehicleItemBinding.class));
        assertTrue(((android.widget.ImageView) remove).getDrawable() != null && "Ta bort".contentEquals(remove.getContentDescription())); // the badge shows and says what it does
        scrollTo(activity, remove);
        ActiveParkingsTest.tap(remove);
        StartApp.idleUntil(() -> AreaDetailsTest.texts(heden(activity)).contains("0 fordon"), 100);
        assertTrue(AreaDetailsTest.texts(heden(activity)).toString(), AreaDetailsTest.texts(heden(activity)).contains("Inga fordon kopplade"));
    }

    /** The list as the screen lays it out; a finger drags it up, slowly, until the view shows whole above the list's bottom. */
    static void scrollTo(Activity activity, View v) throws Exception {
        RecyclerView list = ActiveParkingsTest.find(activity.getWindow().getDecorView(), RecyclerView.class);
        list.requestLayout();
        ChargingTest.drawn(activity);
        int[] at = new int[2], shown = new int[2];
        v.getLocationInWindow(at);
        list.getLocationInWindow(shown);
        int dy = at[1] + v.getHeight() + 40 - shown[1] - list.getHeight(); // how far below the list's shown bottom
        if (dy <= 0) return;
        float x = list.getWidth() / 2f, y = list.getHeight() - 20;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100 * i, android.view.MotionEvent.ACTION_MOVE, x, y - 20 - dy * i / 10f, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1500, android.view.MotionEvent.ACTION_MOVE, x, y - 20 - dy, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1600, android.view.MotionEvent.ACTION_UP, x, y - 20 - dy, 0));
        ParkingStartTest.settle();
    }

    private static View heden(RentalListActivity activity) {
        for (View row : rows(activity)) if (AreaDetailsTest.texts(row).contains("Förhyrda platser Heden")) return row;
        throw new AssertionError("no Heden");
    }

    private static int indexOf(List<String> rows, String text) {
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(text)) return i;
        return -1;
    }
}
