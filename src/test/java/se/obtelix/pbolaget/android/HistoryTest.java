package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.ParkingApi2;
import app.network.ApiClients;
import se.obtelix.pbolaget.android.history.HistoryDetailActivity;
import se.obtelix.pbolaget.android.service.models.charging.StartChargingSession;
import se.obtelix.pbolaget.android.service.models.parking.SessionComment;
import se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking;
import se.obtelix.pbolaget.android.service.models.parking.StartInvoiceParking;
import org.robolectric.shadows.ShadowDialog;

/** Receipts (parking and charging lists), a receipt's detail, the receipt a notification opens, refunds. */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryTest {

    /** The app's REST client for the logged-in demo account, as the screens get it injected. */
    private static ParkingApi2 logIn() {
        StartApp.logIn("demo@example.com", "demo1234");
        return api();
    }

    private static ParkingApi2 api() {
        ReceiptsActivity holder = new ReceiptsActivity();
        ApiClients.getAuthApi(RuntimeEnvironment.getApplication()).inject(holder);
        return holder.repository;
    }

    /** A parking on the code (paid by card or by the company's invoice) with a charge on the charge point, both ended now; returns the parking's id. */
    private static int parkAndCharge(ParkingApi2 api, int code, String chargePoint, boolean invoice) {
        long card = api.getCreditCards(false).blockingFirst().get(0).creditCardId;
        long vehicle = api.getVehicles(false).blockingGet().get(0).vehicleId;
        int id = (invoice ? api.startInvoiceParking(new StartInvoiceParking(null, code, api.getInvoicees().blockingFirst().get(0).invoiceId, vehicle, null))
                : api.startCreditCardParking(new StartCreditCardParking(null, code, card, vehicle, null))).blockingGet().parkingSessionId;
        api.startChargingSessionForParking(String.valueOf(id), new StartChargingSession(chargePoint, card)).blockingGet();
        api.deleteParkingSession(id).blockingGet();
        return id;
    }

    @Test
    public void receiptsListParkingAndChargingHistoryNewestFirst() throws Exception {
        ParkingApi2 api = logIn();
        parkAndCharge(api, 1040, "2041", false);
        ReceiptsActivity receipts = Robolectric.buildActivity(ReceiptsActivity.class).setup().get();
        assertEquals("Kvitton", find(receipts.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class).getTitle().toString());
        View parking = receipts.findViewById(R.id.receipts_fragment);
        // the month header, then the parking the server has as the latest ended (date and amount, code and area)
        se.obtelix.pbolaget.android.service.models.HistorySession newest = api.getParkingHistory(0, 1).blockingGet().getSessions().get(0);
        StartApp.idleUntil(() -> AreaDetailsTest.texts(parking).size() > 2, 200);
        assertEquals(newest.parkingCode + ", " + newest.areaName, AreaDetailsTest.texts(parking).get(2));
        assertTrue(AreaDetailsTest.texts(parking).get(1).endsWith(String.format(receipts.getResources().getConfiguration().getLocales().get(0), "| %.2f kr", newest.amount)));
        // ended at its time, today (or, a parking another test let end half an hour on by moving the server's clock, tomorrow after 23:30): the day by this test's clock
        org.joda.time.DateTime end = new org.joda.time.DateTime(newest.endTime);
        assertTrue(AreaDetailsTest.texts(parking).get(1), AreaDetailsTest.texts(parking).get(1).startsWith((end.toLocalDate().equals(org.joda.time.LocalDate.now()) ? "idag " : "imorgon ") + end.toString("HH:mm")));

        ActiveParkingsTest.tap(StartApp.<app.ui.binding.ToolbarTabsBinding>bindingOf(receipts).tabs.getTabAt(1).view);
        View charging = receipts.findViewById(R.id.charging_receipts_fragment);
        StartApp.idleUntil(() -> charging.isShown() && AreaDetailsTest.texts(charging).size() > 1, 200);
        String area = api.getChargingHistory(0, 1).blockingGet().getChargingSessions().get(0).getChargeAreaName();
        assertTrue(String.join("|", AreaDetailsTest.texts(charging)).contains(area));
    }

    /** The receipt the list's first row showing the text opens (the activity it starts). */
    static HistoryDetailActivity openRow(Activity list, View fragment, String row) throws Exception {
        androidx.recyclerview.widget.RecyclerView rv = find(fragment, androidx.recyclerview.widget.RecyclerView.class);
        StartApp.idleUntil(() -> rv.getChildCount() > 1, 200);
        for (int i = 0; i < 100 && findText(fragment, row) == null; i++) {
            rv.scrollBy(0, 100);
            StartApp.idleUntil(() -> false, 1);
        }
        ActiveParkingsTest.tap(clickable(findText(fragment, row)));
        StartApp.idleUntil(() -> false, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, next).setup().get();
        StartApp.idleUntil(() -> false, 40);
        return detail;
    }

    @Test
    public void receiptDetailsOfAParkingAndACharge() throws Exception {
        ParkingApi2 api = logIn();
        int id = parkAndCharge(api, 1040, "2041", true); // the comment row shows for the invoice
        api.updateSessionComment(id, new SessionComment("Kundbesök")).blockingAwait();
        ReceiptsActivity receipts = Robolectric.buildActivity(ReceiptsActivity.class).setup().get();
        HistoryDetailActivity parking = openRow(receipts, receipts.findViewById(R.id.receipts_fragment), "1040, Liseberg");
        barOnTop(parking);
        assertTrue(StartApp.texts(parking).contains(parking.getString(R.string.parking_ended)));
        assertTrue(StartApp.texts(parking).contains("1040, Liseberg"));
        assertTrue(StartApp.texts(parking).contains(parking.getString(R.string.parking_receipt))); // its charge's receipt
        ActiveParkingsTest.tap(StartApp.<app.ui.binding.ScrollContentBinding>bindingOf(parking).bottomLayout);
        StartApp.idleUntil(() -> false, 1);
        assertTrue(StartApp.texts(ShadowDialog.getLatestDialog()).contains("Kundbesök"));

        ActiveParkingsTest.tap(StartApp.<app.ui.binding.ToolbarTabsBinding>bindingOf(receipts).tabs.getTabAt(1).view);
        StartApp.idleUntil(() -> false, 10); // the pager settles on the tab
        HistoryDetailActivity charging = openRow(receipts, receipts.findViewById(R.id.charging_receipts_fragment), "1040, Liseberg");
        assertTrue(StartApp.texts(charging).contains(charging.getString(R.string.charging_ended)));
        assertTrue(StartApp.texts(charging).contains("2041"));
        // a finger on the arrow leaves the receipt for the list it was opened from
        assertEquals(ReceiptsActivity.class.getName(), tapUp(charging));
        assertTrue(charging.isFinishing());
    }

    /** A finger on the screen's up arrow (its bar's navigation button); returns the parent (class) the screen asks the system
     *  to go up to, and finishes the screen for it as a phone's system does (Robolectric's system takes it and does nothing). */
    static String tapUp(Activity screen) throws Exception {
        java.lang.reflect.Field singleton = android.app.ActivityClient.class.getDeclaredField("INTERFACE_SINGLETON");
        singleton.setAccessible(true);
        android.util.Singleton<?> holder = (android.util.Singleton<?>) singleton.get(null);
        java.lang.reflect.Field known = holder.getClass().getDeclaredField("mKnownInstance");
        known.setAccessible(true);
        Object system = holder.get(), before = known.get(holder);
        Intent[] up = {null};
        known.set(holder, java.lang.reflect.Proxy.newProxyInstance(system.getClass().getClassLoader(), new Class<?>[] {android.app.IActivityClientController.class}, (proxy, m, args) -> {
            if (!m.getName().equals("navigateUpTo")) return m.invoke(system, args);
            up[0] = (Intent) args[1];
            screen.finish();
            return true;
        }));
        try {
            ActiveParkingsTest.tap(find(find(screen.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class), android.widget.ImageButton.class));
            StartApp.idleUntil(() -> false, 1);
        } finally {
            known.set(holder, before);
        }
        return up[0] == null ? null : up[0].getComponent().getClassName();
    }

    @Test
    public void payAnUnpaidReceiptWithACard() throws Exception {
        ParkingApi2 api = logIn();
        // a parking paid with a second card that is removed before the parking ends stays unpaid
        addCard(api, "5555555555554444");
        List<se.obtelix.pbolaget.android.service.models.payments.CreditCard> cards = api.getCreditCards(false).blockingFirst();
        long card = cards.get(cards.size() - 1).creditCardId;
        long vehicle = api.getVehicles(false).blockingGet().get(0).vehicleId;
        int id = api.startCreditCardParking(new StartCreditCardParking(null, 1060, card, vehicle, null)).blockingGet().parkingSessionId;
        api.deleteCreditCard(card).blockingAwait();
        api.deleteParkingSession(id).blockingGet();
        assertEquals(1, (int) api.getUnpaidSummary().blockingGet().getUnpaidParkingSessions());

        ReceiptsActivity receipts = Robolectric.buildActivity(ReceiptsActivity.class).setup().get();
        HistoryDetailActivity detail = openRow(receipts, receipts.findViewById(R.id.receipts_fragment), "1060, Järntorget");
        // a parking with no charge shows no energy and no charge receipt to open
        assertTrue(StartApp.texts(detail).toString(), StartApp.texts(detail).stream().noneMatch(t -> t.contains("kWh") || t.equals(detail.getString(R.string.parking_receipt))));
        ActiveParkingsTest.tap(lastButton(detail));
        StartApp.idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("select_card_dialog") != null, 20);
        android.app.Dialog sheet = ((androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("select_card_dialog")).getDialog();
        StartApp.idleUntil(() -> StartApp.texts(sheet).contains("1 av 4"), 40);
        assertTrue(StartApp.texts(sheet).toString(), StartApp.texts(sheet).contains("1 av 4")); // the cards listed of the most allowed
        // a card that has expired when it is tapped in the select-card sheet is refused with the server's message
        stubs.server.Server.clock = java.time.Clock.offset(java.time.Clock.systemUTC(), java.time.Duration.ofDays(3 * 366));
        try {
            ChargingTest.tapRowIn(detail, "select_card_dialog", "1111");
            ActiveParkingsTest.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            StartApp.idleUntil(() -> StartApp.texts(detail).contains("Välj ett annat betalkort."), 100);
        } finally {
            stubs.server.Server.clock = java.time.Clock.systemUTC();
        }
        assertTrue(StartApp.texts(detail).contains("Välj ett annat betalkort."));
        // the message closed, the pay button again, and the card that is valid now
        ActiveParkingsTest.tap(lastButton(detail));
        StartApp.idleUntil(() -> false, 10);
        ActiveParkingsTest.tap(lastButton(detail));
        ChargingTest.tapRowIn(detail, "select_card_dialog", "1111");
        ActiveParkingsTest.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        StartApp.idleUntil(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK, 100);
        assertEquals(0, (int) api.getUnpaidSummary().blockingGet().getUnpaidParkingSessions());
        // the paid parking's receipt thanks for the payment
        String thanks = detail.getString(R.string.confirm_message_text);
        StartApp.idleUntil(() -> StartApp.texts(detail).contains(thanks), 20);
        assertTrue(StartApp.texts(detail).toString(), StartApp.texts(detail).contains(thanks));
    }

    /** A card registered on the card-registration page, as the user fills it in. */
    private static void addCard(ParkingApi2 api, String number) throws Exception {
        String url = api.prepareCardRegistration().blockingGet().getUrl();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).post(new okhttp3.FormBody.Builder()
                .add("cardNumber", number).add("expMonth", "12").add("expYear", "2099").add("name", "Demo").build()).build()).execute().close();
    }

    @Test
    public void parkingStoppedNotificationOpensTheReceipt() throws Exception {
        int id = parkAndCharge(logIn(), 1040, "2041", false);
        Intent intent = new Intent("PARKING_STOPPED_CLICK").setClass(RuntimeEnvironment.getApplication(), FetchReceiptActivity.class)
                .putExtra("parking_session_id", String.valueOf(id));
        FetchReceiptActivity receipt = Robolectric.buildActivity(FetchReceiptActivity.class, intent).setup().get();
        StartApp.idleUntil(() -> StartApp.texts(receipt).contains("1040, Liseberg"), 200);
        assertTrue(StartApp.texts(receipt).contains("1040, Liseberg"));
        barOnTop(receipt);
    }

    /** The screen's action bar shows whole at the top of its window, above what the screen shows. */
    private static void barOnTop(Activity screen) {
        assertEquals(0, ActiveParkingsTest.shown(find(screen.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class)).top);
    }

    @Test
    public void refundAParkingThatEndedEarlier() throws Exception {
        // an account of its own with a card and a vehicle: the refund list shows the ten that ended last, the other tests' parkings on the demo account end later
        AccountChangesTest.loggedInAs("refund.earlier@example.com");
        ParkingApi2 api = api();
        addCard(api, "4111111111111111");
        se.obtelix.pbolaget.android.service.models.vehicles.AddVehicle added = new se.obtelix.pbolaget.android.service.models.vehicles.AddVehicle();
        added.regNumber = "REF123";
        added.name = "Bilen";
        api.addVehicle(added).blockingGet();
        // a paid parking at Lindholmen from two hours ago to an hour ago
        long card = api.getCreditCards(false).blockingFirst().get(0).creditCardId;
        long vehicle = api.getVehicles(false).blockingGet().get(0).vehicleId;
        stubs.server.Server.clock = java.time.Clock.offset(java.time.Clock.systemUTC(), java.time.Duration.ofHours(-2));
        int id;
        try {
            id = api.startCreditCardParking(new StartCreditCardParking(null, 1030, card, vehicle, null)).blockingGet().parkingSessionId;
            stubs.server.Server.clock = java.time.Clock.offset(java.time.Clock.systemUTC(), java.time.Duration.ofHours(-1));
            api.deleteParkingSession(id).blockingGet();
        } finally {
            stubs.server.Server.clock = java.time.Clock.systemUTC();
        }
        org.joda.time.DateTime end = null;
        for (se.obtelix.pbolaget.android.service.models.HistorySession x : api.getRefundableParkingSessions(0, 50).blockingGet().getSessions()) {
            if (x.parkingSessionId == id) end = new org.joda.time.DateTime(x.endTime);
        }

        RefundWelcomeActivity welcome = Robolectric.buildActivity(RefundWelcomeActivity.class).setup().get();
        ActiveParkingsTest.tap(lastButton(welcome));
        StartApp.idleUntil(() -> false, 1);
        RefundComposeActivity compose = Robolectric.buildActivity(RefundComposeActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        StartApp.idleUntil(() -> compose.getSupportFragmentManager().findFragmentByTag("refundable_sessions_dialog") != null, 200);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) compose.getSupportFragmentManager().findFragmentByTag("refundable_sessions_dialog");
        StartApp.idleUntil(() -> false, 10);
        ActiveParkingsTest.tap(clickable(findText(sheet.getDialog().getWindow().getDecorView(), "Lindholmen")));
        StartApp.idleUntil(() -> false, 10);
        assertTrue(StartApp.texts(compose).contains("Lindholmen"));
        // the session's card: its end time, and its code and area on one line ("1030, Lindholmen")
        assertTrue(StartApp.texts(compose).toString(), !StartApp.texts(compose).contains("--:--"));
        View content = compose.findViewById(android.R.id.content);
        assertEquals(findText(content, "1030,").getParent(), findText(content, "Lindholmen").getParent());
        // the code's dialog: its bar stands above its buttons (it stood below them); Avbryt leaves it
        ActiveParkingsTest.tap(clickable(findText(content, "1030")));
        StartApp.idleUntil(() -> false, 5);
        View code = ShadowDialog.getLatestDialog().getWindow().getDecorView(), cancel = findText(code, compose.getString(R.string.cancel));
        assertTrue(ActiveParkingsTest.shown(find(code, androidx.appcompat.widget.Toolbar.class)).bottom <= ActiveParkingsTest.shown(cancel).top);
        ActiveParkingsTest.tap(cancel);
        StartApp.idleUntil(() -> false, 2);

        // an end time before the start, turned on the picker's wheels, is refused; then the real one is picked
        org.joda.time.DateTime start = org.joda.time.DateTime.now().minusHours(2);
        String preset = pickEndTime(compose, start.minusMinutes(1));
        // the picker opened at the session's end, on its wheels
        assertEquals(new java.text.SimpleDateFormat("EEE d MMM HH:mm", java.util.Locale.getDefault()).format(end.toDate()), preset);
        assertTrue(StartApp.texts(ShadowDialog.getLatestDialog()).contains(compose.getString(R.string.refund_parking_session_time_error_message)));
        // its OK opens the picker again
        ActiveParkingsTest.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        StartApp.idleUntil(() -> false, 5);
        pickEndTime(compose, start.plusMinutes(30));
        assertTrue(StartApp.texts(compose).contains(start.plusMinutes(30).toString("d MMM yyyy HH:mm", compose.getResources().getConfiguration().getLocales().get(0))));
        StartApp.<app.ui.binding.InputFormBinding>bindingOf(compose).inputText.setText("Parkerade bara en halvtimme");
        StartApp.idleUntil(() -> false, 2);
        ActiveParkingsTest.tap(lastButton(compose));
        StartApp.idleUntil(() -> false, 1);

        RefundSendActivity send = Robolectric.buildActivity(RefundSendActivity.class, shadowOf(compose).getNextStartedActivity()).setup().get();
        StartApp.idleUntil(() -> false, 40);
        assertTrue(StartApp.texts(send).contains("Parkerade bara en halvtimme"));
        barOnTop(send);
        ActiveParkingsTest.tap(lastButton(send));
        StartApp.idleUntil(() -> shadowOf(send).peekNextStartedActivity() != null, 100);
        Intent done = shadowOf(send).getNextStartedActivity();
        assertEquals(RefundConfimationActivity.class.getName(), done.getComponent().getClassName());
        // the confirmation says the request is sent, its button what it does
        RefundConfimationActivity confirmation = Robolectric.buildActivity(RefundConfimationActivity.class, done).setup().get();
        assertTrue(StartApp.texts(confirmation).contains(confirmation.getString(R.string.refund_confirmation_message)));
        assertEquals(confirmation.getString(R.string.refund_confirmation_done), ((TextView) lastButton(confirmation)).getText().toString());
        for (se.obtelix.pbolaget.android.service.models.HistorySession x : api.getRefundableParkingSessions(0, 50).blockingGet().getSessions()) {
            assertTrue(x.parkingSessionId != id);
        }
    }

    /** Opens the compose form's end-time picker (unless it is open), turns its day, hour and minute wheels to the time and confirms; returns what they showed at first ("EEE d MMM HH:mm"). */
    private static String pickEndTime(RefundComposeActivity compose, org.joda.time.DateTime time) throws Exception {
        if (compose.getSupportFragmentManager().findFragmentByTag("date_time_picker_refund") == null) {
            ActiveParkingsTest.tap(findText(compose.findViewById(android.R.id.content), compose.getString(R.string.stableTimeMissing)));
        }
        StartApp.idleUntil(() -> compose.getSupportFragmentManager().findFragmentByTag("date_time_picker_refund") != null, 20);
        StartApp.idleUntil(() -> false, 10);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) compose.getSupportFragmentManager().findFragmentByTag("date_time_picker_refund");
        View root = sheet.getDialog().getWindow().getDecorView();
        ViewGroup wheels = find(root, com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker.class);
        String[] shown = {new java.text.SimpleDateFormat("EEE d MMM", java.util.Locale.getDefault()).format(time.toDate()), time.toString("HH"), time.toString("mm")};
        String opened = "";
        for (int i = 0; i < 3; i++) {
            android.widget.NumberPicker wheel = (android.widget.NumberPicker) wheels.getChildAt(i);
            opened += (i == 1 ? " " : i == 2 ? ":" : "") + (wheel.getDisplayedValues() == null ? String.format("%02d", wheel.getValue()) : wheel.getDisplayedValues()[wheel.getValue()]);
        }
        for (int i = 0; i < 3; i++) {
            android.widget.NumberPicker wheel = (android.widget.NumberPicker) wheels.getChildAt(i);
            int target = wheel.getDisplayedValues() == null ? Integer.parseInt(shown[i]) : java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(shown[i]);
            assertTrue(shown[i], target >= 0);
            for (int turns = 0; turns < 200 && wheel.getValue() != target; turns++) drag(wheel, wheel.getValue() > target);
            assertEquals(shown[i], wheel.getDisplayedValues() == null ? String.format("%02d", wheel.getValue()) : wheel.getDisplayedValues()[wheel.getValue()]);
        }
        List<View> found = new java.util.ArrayList<>();
        buttons(root, found);
        ActiveParkingsTest.tap(found.get(found.size() - 1));
        StartApp.idleUntil(() -> false, 10);
        return opened;
    }

    /** A finger turns the wheel by one value: down (to the previous value) or up, slowly, held still, lifted. */
    static void drag(android.widget.NumberPicker wheel, boolean down) throws Exception {
        int value = wheel.getValue();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step < 100 && wheel.getValue() == value; step++) {
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50L * step, android.view.MotionEvent.ACTION_MOVE, x, y + (down ? 2 : -2) * step, 0));
            if (wheel.getValue() != value) y += (down ? 2 : -2) * step;
        }
        long end = t + 10_000;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, end, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, end + 500, android.view.MotionEvent.ACTION_UP, x, y, 0));
        StartApp.idleUntil(() -> false, 2);
    }

    @Test
    public void guestRefundWelcomeAsksToLogIn() {
        Activity guest = Robolectric.buildActivity(se.obtelix.pbolaget.android.ui.RefundGuestWelcomeActivity.class).setup().get();
        assertTrue(StartApp.texts(guest).contains(guest.getString(R.string.refund_guest_welcome_text)));
    }

    /** The screen's last shown button (its main action). */
    static View lastButton(Activity a) {
        List<View> found = new java.util.ArrayList<>();
        buttons(a.findViewById(android.R.id.content), found);
        return found.get(found.size() - 1);
    }

    private static void buttons(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.Button) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) buttons(((ViewGroup) v).getChildAt(i), out);
    }

    static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

}
