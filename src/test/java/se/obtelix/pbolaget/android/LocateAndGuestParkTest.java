/*
 * Tests the guest map screen with the device position set near Heden. Setup grants fine location,
 * starts GuestTabActivity, finds the map screen by its tag and captures the GoogleMap from
 * getMapAsync. The tests move the camera, then tap with touch events dispatched on the window's
 * decor view, so the views' own hit testing decides which view gets the touch. A tap on a view
 * fails if the view is hidden or sits under the bottom tab bar. The location property is cleared
 * after each test.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import se.obtelix.pbolaget.android.ui.GuestTabActivity;

/**
 * Job 3, parking map: with the device a few metres from Heden, the map names Heden as the area you are in; "locate
 * me" brings the camera back to the device; a guest who starts parking at an area is sent to log in.
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocateAndGuestParkTest {
    private GuestTabActivity activity;
    private FindParkingsFragment mapScreen;
    private GoogleMap map;

    @Before
    public void startNearHeden() throws Exception {
        // The same coordinates are expected as the camera target once locate-me is tapped.
        System.setProperty("device.location", "57.7004,11.9782");
        // Granted before the activity is built, so the screen has the permission from its start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(GuestTabActivity.class).setup().get();
        AreaDetailsTest.idle();
        mapScreen = (FindParkingsFragment) activity.getSupportFragmentManager().findFragmentByTag("find_parking");
        // A one-element array lets the lambda store the map; ready[0] stays null if the callback
        // has not run by the time it is read.
        GoogleMap[] ready = new GoogleMap[1];
        ((SupportMapFragment) mapScreen.getChildFragmentManager().findFragmentById(R.id.map_container)).getMapAsync(m -> ready[0] = m);
        AreaDetailsTest.idle();
        map = ready[0];
    }

    @After
    public void clearLocation() {
        System.clearProperty("device.location");
    }

    @Test
    public void locateMeNamesTheNearestAreaAndReturnsToTheDevice() throws Exception {
        assertTrue(AreaDetailsTest.texts(mapScreen.getView()).contains("1020 Heden"));

        // The camera moves away from the device first, so that a return to it can be seen.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(57.66, 11.84)));
        AreaDetailsTest.idle();
        tap(((app.databinding.MainBinding) DataBindingUtil.findBinding(mapScreen.getView())).fab);
        // The 1e-6 degree tolerance allows for floating-point error in the camera position.
        assertEquals(57.7004, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(11.9782, map.getCameraPosition().target.longitude, 1e-6);
    }

    @Test
    public void guestWhoStartsParkingIsSentToLogIn() throws Exception {
        // Nordstaden has no charging line: its sheet's route row lies at the peek's bottom, where the buttons are.
        LatLng nordstaden = new LatLng(57.7089, 11.9698);
        // Zoom 17 brings the area close enough for its marker to be tapped.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(nordstaden, 17f));
        AreaDetailsTest.idle();
        View mapView = ((SupportMapFragment) mapScreen.getChildFragmentManager().findFragmentById(R.id.map_container)).getView();
        int[] at = new int[2];
        // The map view's offset in the window. Added to the projection's point, which is relative
        // to the map view, it gives window coordinates: an offset of (0, 150) and a marker at
        // (360, 400) give a tap at (360, 550).
        mapView.getLocationInWindow(at);
        android.graphics.Point marker = map.getProjection().toScreenLocation(nordstaden);
        tap(at[0] + marker.x, at[1] + marker.y);
        View sheet = mapScreen.getChildFragmentManager().findFragmentByTag("parking_info").getView();
        assertTrue(AreaDetailsTest.texts(sheet).toString(), AreaDetailsTest.texts(sheet).contains("Nordstaden"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the onboarding
        // Taps the first text on the sheet that starts with "Taxa".
        tap(AreaDetailsTest.find(sheet, AreaDetailsTest.texts(sheet).stream().filter(t -> t.startsWith("Taxa")).findFirst().get()));
        tap(AreaDetailsTest.find(sheet, "Parkera här")); // out of reach once a finger on the sheet's text closed it
        // The onboarding screens were drained above, so the next started activity is the one that
        // "Parkera här" opened.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A finger on the middle of the view where it shows on the screen. */
    private void tap(View v) throws Exception {
        int[] at = new int[2], tabBar = new int[2];
        v.getLocationInWindow(at);
        activity.findViewById(R.id.bottom_navigation).getLocationInWindow(tabBar);
        int y = at[1] + v.getHeight() / 2;
        android.graphics.Rect shown = new android.graphics.Rect();
        // Fails when the view has no visible part, or when its centre is at or below the top of
        // the tab bar, where a real finger would hit the bar instead.
        assertTrue("out of reach at " + y, v.getGlobalVisibleRect(shown) && shown.height() > 0 && y < tabBar[1]);
        tap(at[0] + v.getWidth() / 2, y);
    }

    private void tap(int x, int y) throws Exception {
        View window = activity.getWindow().getDecorView();
        // Both events share the same down time; the up comes 50 ms after the down at the same
        // point, which the views treat as a tap.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AreaDetailsTest.idle();
    }
}
