/*
 * Tests the parkings tab of the home screen with live API calls against the BackendRunner server.
 * Setup logs in, starts a credit-card parking through the activity's own repository and opens the
 * tab; each test then acts on the list through real touch events routed through the window, and
 * checks the result through the API. The fields api, sessionId and second are shared by setup, the
 * tests and teardown, which deletes only the sessions this class started. The static helpers for
 * tapping, dragging, sliding and view lookup are also called from the other tests in this package.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.api.ParkingApi2;
import app.charging.dialog.EndTimePickerDialogFragment;
import app.prefs.UserSettings;
import app.ui.binding.ActiveSessionBinding;
import app.ui.binding.ParkingSessionCardBinding;
import auth.SharedPrefsAccountStore;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking;
import se.obtelix.pbolaget.android.service.models.payments.CreditCard;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

/**
 * Jobs 2-5, the parkings tab: an active session is listed with its cost; its end time changes (clamped to the
 * area's maximum); a comment is saved; sliding the row ends it and it leaves the list.
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActiveParkingsTest {
    /**
     * This is the screen's own repository, so tests and screen use the same client and login.
     */
    private ParkingApi2 api;
    /**
     * second stays 0 unless a test starts a second parking; teardown compares against both ids.
     */
    private int sessionId, second;
    private ActiveParkingsFragment tab;
    private HomeTabActivity activity;
    /**
     * The controller is kept so pause().resume() can make the tab read its list again.
     */
    private org.robolectric.android.controller.ActivityController<HomeTabActivity> controller;

    @Before
    public void startParkingAndOpenTab() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        // The setting is keyed by the logged-in user's id, so it must come after log in.
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        controller = Robolectric.buildActivity(HomeTabActivity.class).setup();
        activity = controller.get();
        AreaDetailsTest.idle();
        api = activity.mParkingRepository;
        CreditCard card = api.getCreditCards(false).blockingFirst().get(0);
        // Setup parks vehicle 1; twoParkingsShowWithoutScrolling parks vehicle 0, so its two
        // sessions use different vehicles.
        long vehicle = api.getVehicles(false).blockingGet().get(1).vehicleId;
        // Parking code 1040 has a maximum time of 3 hours; the parking ends in 30 minutes.
        sessionId = api.startCreditCardParking(new StartCreditCardParking(null, 1040, card.creditCardId, vehicle,
                Instant.now().plus(Duration.ofMinutes(30)).toString())).blockingGet().parkingSessionId;
        tap(activity.findViewById(R.id.action_parkings));
        controller.pause().resume(); // back on the screen, the list is read again
        tab = (ActiveParkingsFragment) activity.getSupportFragmentManager().findFragmentByTag("tickets");
        // The wait ends once the list has laid out a first row.
        StartApp.idleUntil(() -> row() != null, 100);
    }

    @After
    public void stopLeftOver() {
        for (ParkingSession s : api.getActiveParkingSessions().blockingGet()) {
            // Only the sessions this class started are deleted; any other active session is left
            // untouched.
            if (s.parkingSessionId == sessionId || s.parkingSessionId == second) api.deleteParkingSession(s.parkingSessionId).blockingGet();
        }
    }

    private View row() {
        RecyclerView list = find(tab.getView(), RecyclerView.class);
        // Measuring at exactly 720 px wide (360 dp at xhdpi's factor of 2) and at most 4000 px
        // high lets the RecyclerView create its rows; no children means an empty list.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.getChildCount() == 0 ? null : list.getChildAt(0);
    }

    @Test
    public void sessionIsListedWithItsCost() throws Exception {
        ParkingSession server = active();
        List<String> texts = AreaDetailsTest.texts(row());
        assertTrue(texts.toString(), texts.contains("Liseberg"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Slutar "))); // its end, in 30 minutes
        // The row's cost, read from its card state through the binding, must equal the server's
        // currentAmount within 0.001.
        assertEquals(server.currentAmount, ((app.ui.binding.CardItemBinding2) DataBindingUtil.getBinding(row())).getCardState().cost.get(), 0.001);
    }

    @Test
    public void twoParkingsShowWithoutScrolling() throws Exception {
        CreditCard card = api.getCreditCards(false).blockingFirst().get(0);
        second = api.startCreditCardParking(new StartCreditCardParking(null, 1040, card.creditCardId, api.getVehicles(false).blockingGet().get(0).vehicleId,
                Instant.now().plus(Duration.ofMinutes(30)).toString())).blockingGet().parkingSessionId;
        controller.pause().resume();
        // Unlike row(), the list is not measured again here, so the check uses its real layout on
        // the screen.
        RecyclerView list = find(tab.getView(), RecyclerView.class); // as laid out on the 360x640 dp screen
        StartApp.idleUntil(() -> list.getChildCount() == 2, 100);
        assertEquals(2, list.getChildCount());
        // The second row's top lying above the list's height means it shows without scrolling.
        assertTrue(list.getChildAt(1).getTop() + " of " + list.getHeight(), list.getChildAt(1).getTop() < list.getHeight());
    }

    @Test
    public void endTimePastTheMaximumIsClamped() throws Exception {
        tap(bindingIn(row(), ActiveSessionBinding.class).getRoot());
        ParkingStartTest.settle();
        EndTimePickerDialogFragment picker = (EndTimePickerDialogFragment) tab.getParentFragmentManager().findFragmentByTag("edit_end_time_dialog");
        SingleDateAndTimePicker wheel = find(picker.getView(), SingleDateAndTimePicker.class);
        // The user turns the day wheel to its last day, then the hour wheel and the minute wheel on until they stop: at the
        // area's maximum of 3 hours (a wheel at its last value is not turned round to its first, an earlier moment).
        android.widget.NumberPicker days = (android.widget.NumberPicker) wheel.getChildAt(0);
        // The wheel must show whole before any drag, or the check fails here.
        shown(wheel);
        // The day wheel is dragged up to 200 times, stopping once it reaches its last value.
        for (int turns = 0; turns < 200 && days.getValue() != days.getMaxValue(); turns++) HistoryTest.drag(days, false);
        for (int w = 1; w <= 2; w++) {
            android.widget.NumberPicker turned = (android.widget.NumberPicker) wheel.getChildAt(w);
            // The hour and minute wheels are children 1 and 2; each stops after 60 drags, when a
            // drag leaves the value unchanged, or at its maximum, and before starts at -1 so the
            // first drag always runs.
            for (int turns = 0, before = -1; turns < 60 && turned.getValue() != before && turned.getValue() < turned.getMaxValue(); turns++) {
                before = turned.getValue();
                HistoryTest.drag(turned, false);
            }
        }
        ParkingStartTest.settle();
        List<String> shown = AreaDetailsTest.texts(picker.getView());
        // A whole-number cost such as "45 kr" must show for the chosen end.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("\\d+ kr"))); // the new end time's cost
        tap(AreaDetailsTest.find(picker.getView(), "Spara"));
        ParkingStartTest.settle();
        ParkingSession changed = active();
        // Both times are cut to whole minutes by integer division by 60000, so a clamped end equal
        // to the maximum passes despite differing seconds.
        assertEquals(new org.joda.time.DateTime(changed.maxEndTime).getMillis() / 60000, new org.joda.time.DateTime(changed.automaticEndTime).getMillis() / 60000);
    }

    @Test
    public void commentIsSaved() throws Exception {
        View part = bindingIn(row(), ParkingSessionCardBinding.class).getRoot();
        // The comment dialog opens from the first view in the card with a click listener.
        tap(clickable(part));
        ParkingStartTest.settle();
        // The comment dialog is taken as the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), TextInputEditText.class).setText("Besök hos kund");
        tap(dialog.findViewById(R.id.formPrimaryButton));
        ParkingStartTest.settle();
        assertEquals("Besök hos kund", active().paymentComment);
    }

    @Test
    public void slidingEndsTheSessionAndItLeavesTheList() throws Exception {
        drag(find(row(), ParkingSlider.class)); // the slide back is the stop's confirmation
        ParkingStartTest.settle();
        // The server must no longer list the session as active.
        assertTrue(api.getActiveParkingSessions().blockingGet().stream().noneMatch(s -> s.parkingSessionId == sessionId));
        List<String> texts = AreaDetailsTest.texts(row());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Avslutad "))); // the row shows the parking ended ...
        controller.pause().resume();
        // The list is read again after the resume, and the wait ends when no first row remains.
        StartApp.idleUntil(() -> row() == null, 100);
        assertNull(row()); // ... and is gone when the list is read again
    }

    private ParkingSession active() {
        // get() throws if the session is no longer active, failing the calling test.
        return api.getActiveParkingSessions().blockingGet().stream().filter(s -> s.parkingSessionId == sessionId).findFirst().get();
    }

    /** A finger drags the slider's knob to the slider's other end and lifts. */
    static void drag(ParkingSlider slider) {
        View knob = slider.findViewById(R.id.slider_knob);
        // The finger starts at the knob's centre, at mid-height.
        float y = knob.getTop() + knob.getHeight() / 2f, from = knob.getLeft() + knob.getWidth() / 2f;
        // A knob centred in the left half is dragged to the right edge, otherwise to 0.
        float to = from < slider.getWidth() / 2f ? slider.getWidth() : 0; // the finger runs to the slider's end
        long t = android.os.SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 16 ms apart split the path evenly; from x 40 to 600, the first move lands
            // at 40 + 560 × 1 / 10 = 96.
            slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        // The finger lifts at the end 176 ms after going down, 16 ms after the last move.
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, to, y, 0));
    }

    /** A finger taps the middle of the view where it shows on the 360x640 dp screen, through its window. */
    static void tap(View v) {
        android.graphics.Rect shown = shown(v);
        // The tap goes to the root view at the window coordinates of the view's centre, so
        // anything covering the view would receive it instead.
        AreaDetailsTest.tap(v.getRootView(), new android.graphics.Point(shown.centerX(), shown.centerY()));
    }

    /** Where the view shows in its window; it must show whole on the 360x640 dp screen. */
    static android.graphics.Rect shown(View v) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // The visible rectangle must match the view's full size, and its bottom must lie within
        // 1280 px, which is 640 dp at xhdpi.
        assertTrue(v + " shows as " + shown, v.isShown() && v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight() && shown.width() == v.getWidth() && shown.bottom <= 1280);
        return shown;
    }

    static View clickable(View v) {
        // The view itself is checked before its children, so the first view with a click listener
        // in depth-first order wins.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = clickable(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    static <T extends ViewDataBinding> T bindingIn(View v, Class<T> type) {
        // getBinding returns a binding only for a binding's root view, so nested bindings are
        // found by descending.
        ViewDataBinding b = DataBindingUtil.getBinding(v);
        if (type.isInstance(b)) return type.cast(b);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T r = bindingIn(((ViewGroup) v).getChildAt(i), type);
            if (r != null) return r;
        }
        return null;
    }

    static <T> T find(View v, Class<T> type) {
        // The first instance in depth-first order is returned, possibly v itself; null means none.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T r = find(((ViewGroup) v).getChildAt(i), type);
            if (r != null) return r;
        }
        return null;
    }
}
