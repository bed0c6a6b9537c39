/*
 * Drives the guest map screen end to end: it opens the activity, gets the GoogleMap through the
 * map fragment's async callback, centres the camera on one coordinate at zoom 17, and taps the
 * screen point the projection gives for it, which opens the area sheet. It then checks the peeking
 * sheet's layout, expands the sheet, reads its texts and opens the departures dialog from the stop
 * row. The helpers walk the view tree depth-first. idle() follows each step because the server's
 * answers come back on other threads and are posted to the main looper.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import se.obtelix.pbolaget.android.ui.GuestTabActivity;

/**
 * Job 4, area details: tapping an area's marker on the map and then its info window opens the sheet with the area's
 * vacancy, charging and nearest stop from the server; tapping the stop lists that stop's departures.
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AreaDetailsTest {

    @Test
    public void areaSheetShowsVacancyChargingStopAndDepartures() throws Exception {
        GuestTabActivity activity = Robolectric.buildActivity(GuestTabActivity.class).setup().get();
        idle();
        FindParkingsFragment mapScreen = (FindParkingsFragment) activity.getSupportFragmentManager().findFragmentByTag("find_parking");
        SupportMapFragment mapFragment = (SupportMapFragment) mapScreen.getChildFragmentManager().findFragmentById(R.id.map_container);
        // A one-element array lets the lambda hand the map out; it stays null until the next
        // idle() runs the posted callback.
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(m -> map[0] = m);
        idle();
        LatLng heden = new LatLng(57.7003, 11.9780);
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(heden, 17f));
        idle();
        // The projection turns the coordinate into pixels relative to the map view, and these are
        // the coordinates the touch events need.
        tap(mapFragment.getView(), map[0].getProjection().toScreenLocation(heden));
        idle();
        // the sheet as it first peeks: its buttons leave the free lots readable
        View peek = mapScreen.getChildFragmentManager().findFragmentByTag("parking_info").getView();
        // Takes the first visible text that starts with "Platser:" and finds its view; get()
        // throws if the sheet shows no such text.
        View lots = find(peek, texts(peek).stream().filter(t -> t.startsWith("Platser:")).findFirst().get());
        int[] l = new int[2], b = new int[2];
        lots.getLocationInWindow(l);
        find(peek, "Parkera här").getLocationInWindow(b);
        // Compares window y positions: the bottom of the lots text (top plus height) must not pass
        // below the top of the button. The message shows both tops when it fails.
        assertTrue(l[1] + " " + b[1], l[1] + lots.getHeight() <= b[1]);
        ViewGroup mapView = (ViewGroup) mapFragment.getView();
        ActiveParkingsTest.tap(mapView.getChildAt(mapView.getChildCount() - 1)); // the marker's info window expands the sheet
        idle();

        Fragment sheet = mapScreen.getChildFragmentManager().findFragmentByTag("parking_info");
        List<String> texts = texts(sheet.getView());
        assertTrue(texts.toString(), texts.contains("Heden"));
        // The regex accepts any count of free lots but requires a total of exactly 200.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("Platser: \\d+ lediga av 200")));
        assertTrue(texts.toString(), texts.contains("Laddning: 4,00 kr/kWh"));
        assertTrue(texts.toString(), texts.contains("Valand"));

        View stop = find(sheet.getView(), "Valand");
        while (!stop.hasOnClickListeners()) stop = (View) stop.getParent();
        ActiveParkingsTest.tap(stop);
        idle();
        // The dialog is looked up in the sheet fragment's child manager, so it is the sheet that
        // opened it, not the activity.
        DialogFragment departures = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("commuting_dialog");
        View dialog = departures.getDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("Valand"));
        RecyclerView list = findList(dialog);
        // Measures the list at exactly 720 px wide and at most 1200 px tall, then lays it out, so
        // it has child rows before getChildAt(0) is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        assertTrue(list.getAdapter().getItemCount() > 0);
        List<String> row = texts(list.getChildAt(0));
        // The first text of the first row must be one of three given values, and the row must show
        // exactly three texts.
        assertTrue(row.toString(), List.of("2", "3", "5").contains(row.get(0)));
        assertEquals(3, row.size());
    }

    /**
     * Returns the first RecyclerView in preorder, checking the view itself before its children, or
     * null if there is none.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Matches only the whole text, and it does not check visibility, unlike collect, so a hidden
     * view can be returned.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible is skipped together with its whole subtree, and empty texts
        // are left out.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Lets the network threads answer and the main looper run what they post. */
    static void idle() throws InterruptedException {
        // 15 rounds, each sleeping 100 ms of real time and then running 2 s of looper time: about
        // 1.5 s real and 30 s on the looper in all.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    /**
     * A down and an up at the same point with the same down time, 50 ms apart and with no move
     * between them, make a tap.
     */
    static void tap(View v, Point p) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }
}
