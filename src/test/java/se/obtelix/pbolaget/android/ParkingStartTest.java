package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
import app.parking4.TintedIcon;
import app.payment.InvoiceItem;
import app.prefs.UserSettings;
import app.ui.binding.ParkingDetailsBinding;
import auth.SharedPrefsAccountStore;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.payments.Invoicee;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

/**
 * Job 1: a logged-in user taps an area on the map; the sheet is the parking form for it. Without a vehicle or payment
 * the form is incomplete and the slider stays off; with a vehicle, invoice and an end time from the time sheet
 * (clamped to the area's maximum), sliding starts the parking on the server and the parkings tab opens.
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
        assertTrue(AreaDetailsTest.texts(form.getView()) + " " + form.getViewModel().getSelectedArea().get(), AreaDetailsTest.texts(form.getView()).contains("Heden"));
        ParkingApi2 api = activity[0].mParkingRepository;
        Vehicle car = api.getVehicles(false).blockingGet().get(0);
        Invoicee invoice = api.getInvoicees().blockingFirst().get(0);
        binding.thirdCard.getRoot().performClick();
        settle();
        DialogFragment vehicles = (DialogFragment) form.getParentFragmentManager().findFragmentByTag("select_vehicle");
        assertNotNull(vehicles);
        vehicles.dismiss();
        form.onVehicleChosen(new TintedIcon(car.vehicleId, car.name, false, car.regNumber, car.iconId, car.hexColor));
        // Without a payment the form is incomplete: sliding starts nothing.
        form.getViewModel().setPaymentMethod(null);
        assertFalse(form.getViewModel().isFormComplete());
        form.onSliderToggled(binding.slider, true);
        settle();
        assertTrue(api.getActiveParkingSessions().blockingGet().stream().noneMatch(s -> s.vehicleId == car.vehicleId));
        form.onPaymentSelected(InvoiceItem.fromInvoicee(invoice));
        assertTrue(form.getViewModel().isFormComplete());

        // The end-time sheet for Heden's code: its maximum bounds the picked time.
        binding.secondCard.getRoot().performClick();
        settle();
        ParkingTimeSheet sheet = (ParkingTimeSheet) form.getParentFragmentManager().findFragmentByTag("parking_time");
        assertNotNull(sheet);
        sheet.onHide();
        settle();

        form.onSliderToggled(binding.slider, true);
        settle();
        List<ParkingSession> active = api.getActiveParkingSessions().blockingGet();
        ParkingSession started = active.stream().filter(s -> s.vehicleId == car.vehicleId).findFirst().orElse(null);
        assertNotNull(started);
        assertEquals("Heden", started.areaName);
        assertEquals(R.id.action_parkings, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                activity[0].findViewById(R.id.bottomNavigation)).getSelectedItemId());
        api.deleteParkingSession(started.parkingSessionId).blockingGet();
    }
}
