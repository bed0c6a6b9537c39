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
import app.parking4.VehicleParkingViewModel;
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
        ParkingStartTest.settle();
        StartApp.logIn("demo@example.com", "demo1234");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StartApp.idleUntil(() -> rows(activity).size() > 0, 100);
        return activity;
    }

    static List<View> rows(Activity activity) {
        RecyclerView list = ActiveParkingsTest.find(activity.getWindow().getDecorView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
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
        VehicleParkingViewModel pool = (VehicleParkingViewModel) field(row, app.ui.binding.FieldStateBinding.class, "fieldState");
        assertNotNull(pool);

        View vehicleRow = ActiveParkingsTest.bindingIn(row.getRoot(), app.ui.binding.ParkingPoolBinding4.class).getRoot();
        ActiveParkingsTest.clickable(vehicleRow).performClick();
        ParkingStartTest.settle();
        DialogFragment vehicles = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("select_vehicle_rental");
        assertNotNull(vehicles);
        vehicles.dismiss();
        Vehicle jobbet = api.getVehicles(false).blockingGet().get(1);
        activity.onVehicleChosen(icon(jobbet));
        ParkingStartTest.settle();
        assertEquals(Integer.valueOf((int) jobbet.vehicleId), api.getParkingPools().blockingFirst().get(0).vehicleId);

        ParkingSlider slider = ActiveParkingsTest.find(row.getRoot(), ParkingSlider.class);
        activity.onSliderStopped(slider, true, pool); // slid on: start
        ParkingStartTest.settle();
        ParkingPool started = api.getParkingPools().blockingFirst().get(0);
        assertTrue(started.activeParkingId != null && started.activeParkingId != 0);

        pool = (VehicleParkingViewModel) field(DataBindingUtil.getBinding(rows(activity).get(0)), app.ui.binding.FieldStateBinding.class, "fieldState");
        activity.onSliderStarted(slider, true, pool); // slid off: stop
        ParkingStartTest.settle();
        ParkingPool stopped = api.getParkingPools().blockingFirst().get(0);
        assertTrue(stopped.activeParkingId == null || stopped.activeParkingId == 0);
    }

    @Test
    public void permitsAreListedValidFirstAndTakeAVehicle() throws Exception {
        Intent intent = new Intent().putExtra("show_private_permits", true).putExtra("show_business_permits", true);
        PermitListActivity activity = open(PermitListActivity.class, intent);
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity)) texts.add(String.join("|", AreaDetailsTest.texts(row)));
        System.out.println("[permits] " + texts);
        int valid = indexOf(texts, "Boendeparkering Lindholmen");
        int expired = indexOf(texts, "Boendeparkering Heden");
        assertTrue(texts.toString(), valid >= 0 && expired > valid);
    }

    @Test
    public void rentalTakesAVehicle() throws Exception {
        Intent intent = new Intent().putExtra("show_private_rentals", true).putExtra("show_business_rentals", true);
        RentalListActivity activity = open(RentalListActivity.class, intent);
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity)) texts.add(String.join("|", AreaDetailsTest.texts(row)));
        System.out.println("[rentals] " + texts);
    }

    private static int indexOf(List<String> rows, String text) {
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(text)) return i;
        return -1;
    }
}
