package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.annotation.GraphicsMode;

import app.api.ParkingApi2;
import app.parking4.TintedIcon;
import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

/**
 * Jobs 7-9: a parking pool takes a vehicle and starts and stops its parking; permits are listed valid first (by
 * the server's time) and take a vehicle; a rental takes a vehicle (replacing the one of a non-private rental).
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PoolsPermitsRentalsTest {

    @Before
    public void logIn() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StartApp.idleUntil(() -> rows(activity).size() > 0, 100);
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

    static TintedIcon icon(Vehicle v) {
        return new TintedIcon(v.vehicleId, v.name, false, v.regNumber, v.iconId, v.hexColor);
    }

    @Test
    public void poolTakesAVehicleAndStartsAndStopsParking() throws Exception {
        ParkingPoolActivity activity = open(ParkingPoolActivity.class, new Intent());
        ParkingApi2 api = activity.parkingApi;
        ViewDataBinding row = DataBindingUtil.getBinding(rows(activity).get(0));
        ParkingPool shown = api.getParkingPools().blockingFirst().get(0); // the free permits of all, as the row words them
        assertEquals(shown.permitsAvailable + " av " + shown.permitsTotal, ActiveParkingsTest.bindingIn(row.getRoot(), app.ui.binding.ParkingPoolBinding3.class).firstLabel.getText().toString());

        View vehicleRow = ActiveParkingsTest.bindingIn(row.getRoot(), app.ui.binding.ParkingPoolBinding4.class).getRoot();
        ActiveParkingsTest.clickable(vehicleRow).performClick();
        Vehicle jobbet = api.getVehicles(false).blockingGet().get(1);
        ParkingStartTest.tapRow(activity.getSupportFragmentManager(), "select_vehicle_rental", jobbet.name);
        assertEquals(Integer.valueOf((int) jobbet.vehicleId), api.getParkingPools().blockingFirst().get(0).vehicleId);

        ActiveParkingsTest.drag(shownSlider(rows(activity).get(0))); // slid on: start
        ParkingStartTest.settle();
        ParkingPool started = api.getParkingPools().blockingFirst().get(0);
        assertTrue(started.activeParkingId != null && started.activeParkingId != 0);

        ActiveParkingsTest.drag(shownSlider(rows(activity).get(0))); // slid back: stop
        ParkingStartTest.settle();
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
        PermitListActivity activity = open(PermitListActivity.class, intent);
        List<View> rows = rows(activity);
        List<String> texts = new ArrayList<>();
        for (View row : rows) texts.add(String.join("|", AreaDetailsTest.texts(row)));
        int valid = indexOf(texts, "Boendeparkering Lindholmen");
        int expired = indexOf(texts, "Boendeparkering Heden"); // ended before the server's time
        assertTrue(texts.toString(), valid >= 0 && expired > valid);
        // A private permit's end is a date ("15 Nov 2027"), a company permit's also has the time.
        assertTrue(texts.get(valid), texts.get(valid).matches(".*\\|Giltigt till \\d\\d \\w+ \\d{4}\\|.*"));

        app.parking4.ResidentPermitItem permit = (app.parking4.ResidentPermitItem) field(DataBindingUtil.getBinding(rows.get(valid)),
                app.ui.binding.ListStateBinding.class, "listState");
        activity.onSlotRemoved(permit);
        ParkingStartTest.settle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("select_vehicle_permit")).dismiss();
        Vehicle jobbet = activity.apiService.getVehicles(false).blockingGet().get(1);
        activity.onVehicleChosen(icon(jobbet));
        ParkingStartTest.settle();
        assertTrue(activity.apiService.getPermits().blockingFirst().stream()
                .anyMatch(p -> "Boendeparkering Lindholmen".equals(p.permitName) && p.vehicleId == jobbet.vehicleId));

        activity.onSlotChanged(permit);
        ParkingStartTest.settle();
        DialogFragment locations = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permit_locations_dialog");
        List<String> shown = AreaDetailsTest.texts(locations.getDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Lindholmen")));
    }

    @Test
    public void nonPrivateRentalHoldsOneVehicle() throws Exception {
        Intent intent = new Intent().putExtra("show_private_rentals", true).putExtra("show_business_rentals", true);
        RentalListActivity activity = open(RentalListActivity.class, intent);
        app.parking4.RentalViewModel business = null;
        for (View row : rows(activity)) {
            ViewDataBinding b = DataBindingUtil.getBinding(row);
            if (b instanceof app.ui.binding.BaseItemBinding) {
                app.parking4.RentalViewModel r = (app.parking4.RentalViewModel) field(b, app.ui.binding.BaseItemBinding.class, "mItem");
                if ("Förhyrda platser Heden".equals(r.name.get())) business = r;
            }
        }
        assertNotNull(business);
        ParkingApi2 api = (ParkingApi2) field(activity.rentalRepository, app.rentals.RentalRepository.class, "parkingService");
        List<Vehicle> cars = api.getVehicles(false).blockingGet();
        for (Vehicle car : cars) { // attach one, then the other: it replaces the first
            activity.onVehicleEdited(business);
            ParkingStartTest.settle();
            ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("select_vehicle_rental")).dismiss();
            activity.onVehicleChosen(icon(car));
            ParkingStartTest.settle();
        }
        assertEquals(List.of((int) cars.get(1).vehicleId), heden(api).vehicleIds);

        activity.onVehicleSaved(business, cars.get(1)); // detach
        ParkingStartTest.settle();
        assertTrue(heden(api).vehicleIds.isEmpty());
    }

    private static se.obtelix.pbolaget.android.service.models.rentals.Rental heden(ParkingApi2 api) {
        return api.getRentals().blockingFirst().stream().filter(r -> "Förhyrda platser Heden".equals(r.rentalName)).findFirst().get();
    }

    private static int indexOf(List<String> rows, String text) {
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(text)) return i;
        return -1;
    }
}
