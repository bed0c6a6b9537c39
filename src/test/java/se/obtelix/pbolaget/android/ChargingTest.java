/*
 * Drives the app's charging flows end to end under Robolectric against a stub backend. Each test
 * logs in, creates parkings or permit chargings directly through the ParkingApi2 repository, then
 * taps and drags through the home tab's parkings list, the permit list or the receipts screen,
 * polling with StartApp.idleUntil until the UI or the server shows the expected state. The shared
 * helpers find views by binding class or text with depth-first tree walks, force a 720x1280 layout
 * so visibility checks are meaningful, and simulate typing, bottom-sheet drags and slider drags.
 * Tests that shift Server.clock reset it in a finally block.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import app.api.ParkingApi2;
import app.charging.dialog.LoadingDialog;
import app.charging.dialog.SelectChargingPlugDialog;
import app.parking5.ParkingArea;
import app.parking4.PinCodeViewModel;
import app.parking4.PermitItemBase;
import se.obtelix.pbolaget.android.history.HistoryDetailActivity;
import app.prefs.UserSettings;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CardItemBinding2;
import app.ui.binding.ChargingSessionBinding2;
import app.ui.binding.ParkingTicketBinding;
import app.parking4.ParkingChargingViewModel;
import charging.ChargingSessionStatus;
import java.time.Clock;
import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;
import se.obtelix.pbolaget.android.service.models.charging.ChargingInfo;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSessionMetrics;
import se.obtelix.pbolaget.android.service.models.charging.StartChargingSession;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;
import stubs.server.Server;
import app.ui.binding.FormBinding;
import auth.SharedPrefsAccountStore;
import io.realm.Realm;
import se.obtelix.pbolaget.android.service.models.charging.ChargingPlug;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking;

/**
 * Charging: a charge point code is looked up once it has four digits (an unknown one says so); charging
 * starts for an active parking from its row, and with a permit in a charging area (none is offered elsewhere); a
 * charging's metrics are refreshed in its row and its slider stops it; a failed start and a failed debit are retried.
 */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChargingTest {

    /**
     * Walks an active credit-card parking from its list row, through the charge point code dialog,
     * to a charging session the server links to that parking.
     */
    @Test
    public void chargePointCodeIsLookedUpAndChargingStartsForTheParking() throws Exception {
        ActivityController<HomeTabActivity> home = home();
        HomeTabActivity tabs = home.get();
        ParkingApi2 api = tabs.mParkingRepository;
        // Creates the parking server-side in area 1020 with the account's first card and first
        // vehicle, and keeps its id so rows can be matched by parking session.
        int parking = api.startCreditCardParking(new StartCreditCardParking(null, 1020, card(api), vehicle(api), null)).blockingGet().parkingSessionId;
        // back in the app, the parkings tab lists the new parking
        home.pause().resume();
        ActiveParkingsTest.tap(tabs.findViewById(R.id.action_parkings));
        // The predicate looks the row up again on every round because the list can rebind its rows
        // while it loads.
        StartApp.idleUntil(() -> rowView(tabs, m -> m.parkingSession.get() != null && m.parkingSession.get().parkingSessionId == parking) != null, 200);
        // The CardItemBinding view inside the parking's row is the button that later opens the
        // charging dialog.
        View button = find(rowView(tabs, m -> m.parkingSession.get() != null && m.parkingSession.get().parkingSessionId == parking), CardItemBinding.class);
        assertTrue(button.isShown());
        // the row expanded: what charging costs in its area
        ActiveParkingsTest.tap(rowView(tabs, m -> m.parkingSession.get() != null && m.parkingSession.get().parkingSessionId == parking).findViewById(R.id.expandButton));
        // Waits for any "Laddning:" line first, so a wrong rate fails the next assertion with the
        // full list of shown texts as its message, not with a timeout.
        StartApp.idleUntil(() -> shown(tabs).stream().anyMatch(t -> t.startsWith("Laddning:")), 40);
        assertTrue(shown(tabs).toString(), shown(tabs).contains("Laddning: 4,00 kr/kWh"));
        ActiveParkingsTest.tap(button);
        // The dialog is a fragment added under this tag, so it is looked up by tag once the tap
        // has been processed.
        StartApp.idleUntil(() -> tabs.getSupportFragmentManager().findFragmentByTag("select_charging_dialog") != null, 40);
        SelectChargingPlugDialog dialog = (SelectChargingPlugDialog) tabs.getSupportFragmentManager().findFragmentByTag("select_charging_dialog");
        // The dialog's content uses FormBinding, whose four EditTexts are the one-digit code
        // fields that type() fills.
        FormBinding form = DataBindingUtil.getBinding(dialog.getView());

        // an unknown code: the server's answer shows, nothing reads "null" and the button stays off
        type(form, "2099");
        // A code the server does not know must produce the server's error text in the dialog.
        StartApp.idleUntil(() -> StartApp.texts(dialog.getDialog()).contains("Okänd laddpunkt"), 100);
        assertTrue(StartApp.texts(dialog.getDialog()).contains("Okänd laddpunkt"));
        // No text may contain "null" or start with "0 kr", so an unknown plug must not be rendered
        // with empty price or name fields.
        assertTrue(StartApp.texts(dialog.getDialog()).stream().noneMatch(t -> t.contains("null") || t.startsWith("0 kr")));
        assertFalse(button(form.getRoot()).isEnabled());

        // type() clears all four fields first, so this replaces the previous code instead of
        // appending to it.
        type(form, "2021");
        StartApp.idleUntil(() -> StartApp.texts(dialog.getDialog()).contains("Heden"), 100);
        assertTrue(StartApp.texts(dialog.getDialog()).contains("Heden"));
        assertFalse(StartApp.texts(dialog.getDialog()).contains("Okänd laddpunkt"));
        // Only a known charge point enables the dialog's start button.
        assertTrue(button(form.getRoot()).isEnabled());

        // The button can lie below the screen's 1280 px edge inside the bottom sheet, so reach()
        // drags the sheet up before the tap.
        reach(button(form.getRoot()));
        ActiveParkingsTest.tap(button(form.getRoot()));
        // Polls the server until it reports a charging for the parking; an exception from
        // blockingGet counts as "not yet" so the wait continues.
        StartApp.idleUntil(() -> { try { return api.getParkingSessionChargingSession(parking).blockingGet() != null; } catch (RuntimeException e) { return false; } }, 100);
        ChargingSession charge = api.getParkingSessionChargingSession(parking).blockingGet();
        assertEquals("2021", charge.getChargeCode());
        // Stops the charging and deletes the parking so later tests in this class start without
        // this state.
        api.stopChargingSession(charge.getChargingSessionId()).blockingGet();
        api.deleteParkingSession(parking).blockingGet();
    }

    /**
     * Starts a permit charging server-side, then checks the row's area info, its start time, the
     * refreshed metrics after a clock jump, and stopping from the row's slider.
     */
    @Test
    public void aPermitChargingIsFollowedAndStoppedFromItsRow() throws Exception {
        ActivityController<HomeTabActivity> home = home();
        HomeTabActivity tabs = home.get();
        ParkingApi2 api = tabs.mParkingRepository;
        // Charge point 2041 with the business permit and the first card; only the returned session
        // id is kept.
        String id = api.startChargingSessionWithPermit(businessPermit(api), new StartChargingSession("2041", card(api))).blockingGet().getChargingSessionId();
        home.pause().resume();
        ActiveParkingsTest.tap(tabs.findViewById(R.id.action_parkings));
        // row() waits until the list shows this charging and returns the row's view model, whose
        // observable fields the following waits read.
        ParkingChargingViewModel row = row(tabs, id);
        StartApp.idleUntil(() -> row.chargingMetrics.get() != null, 100);
        // Baseline energy reading, later compared with the reading after the clock is moved
        // forward.
        double before = ((ChargingSessionMetrics) row.chargingMetrics.get()).getConsumedEnergyInKwh();
        // the charge info of the charging's area
        StartApp.idleUntil(() -> row.chargingInfo.get() != null, 100);
        // The row's charge info must be that of the charging's area: area 1004 with a 50 kW
        // maximum.
        assertEquals(1004, ((ChargingInfo) row.chargingInfo.get()).areaNumber);
        assertEquals("50 kW", ((ChargingInfo) row.chargingInfo.get()).maxChargingPower);
        // the row expanded: the charging's start with its time of day
        ActiveParkingsTest.tap(drawn(tabs).findViewById(R.id.expandButton));
        // Builds the expected "HH:mm" start from the server's zoned start time converted to the
        // JVM's default zone, so the check does not depend on the test machine's zone.
        String start = java.time.ZonedDateTime.parse(api.getChargingSession(id).blockingGet().getStart()).withZoneSameInstant(java.time.ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"));
        StartApp.idleUntil(() -> shown(tabs).stream().anyMatch(t -> t.startsWith("Start:")), 40);
        assertTrue(shown(tabs).toString(), shown(tabs).stream().anyMatch(t -> t.startsWith("Start:") && t.contains(start)));

        // half an hour later (Liseberg charges at 50 kW, 5 kr/kWh) the next refresh, within 10 s, shows it
        Server.clock = Clock.offset(Clock.systemUTC(), Duration.ofMinutes(30));
        // The try block guarantees the clock offset is removed even when an assertion fails.
        try {
            // At 50 kW, thirty minutes is 25 kWh, so a refresh after the offset must exceed the
            // baseline by more than 20 kWh.
            StartApp.idleUntil(() -> ((ChargingSessionMetrics) row.chargingMetrics.get()).getConsumedEnergyInKwh() > before + 20, 300);
            ChargingSessionMetrics metrics = (ChargingSessionMetrics) row.chargingMetrics.get();
            // At 5 kr/kWh the cost must be five times the energy within 0.01, e.g. 25 kWh gives
            // 125 kr.
            assertEquals(metrics.getConsumedEnergyInKwh() * 5, metrics.getCost(), 0.01);
            assertEquals(ChargingSessionStatus.STARTED, row.chargingStatus.get());

            // the row's slider stops the charging
            ParkingTicketBinding ticket = DataBindingUtil.getBinding(rowView(tabs, id));
            // The slider is found inside the row's ParkingTicketBinding root and dragged through
            // ActiveParkingsTest.drag.
            ActiveParkingsTest.drag((ParkingSlider) find(ticket.getRoot(), ParkingSlider.class));
            // stoppedSession is set on the view model once the stop request has been answered.
            StartApp.idleUntil(() -> row.stoppedSession.get() != null, 100);
            // The row reports PENDING_STOPPED while the server must no longer report the session
            // as pending start.
            assertEquals(ChargingSessionStatus.PENDING_STOPPED, row.chargingStatus.get());
            assertFalse(api.getChargingSession(id).blockingGet().getStatus().startsWith("PENDING_START"));
            // After the stop the session must be gone from the server's active chargings.
            assertTrue(api.getActiveChargingSessions().blockingGet().stream().noneMatch(c -> c.getChargingSessionId().equals(id)));
        } finally {
            Server.clock = Clock.systemUTC();
        }
    }

    /**
     * A charging stopped outside the app must drop from the list when its slider is dragged, while
     * an unrelated parking row stays.
     */
    @Test
    public void aChargingStoppedElsewhereLeavesTheListWhenItsSliderIsDragged() throws Exception {
        ActivityController<HomeTabActivity> home = home();
        HomeTabActivity tabs = home.get();
        ParkingApi2 api = tabs.mParkingRepository;
        // a parking without charging, listed above the permit charging
        int parking = api.startCreditCardParking(new StartCreditCardParking(null, 1050, card(api), vehicle(api), null)).blockingGet().parkingSessionId;
        String id = api.startChargingSessionWithPermit(businessPermit(api), new StartChargingSession("2041", card(api))).blockingGet().getChargingSessionId();
        // The finally block deletes the parking; the charging is already stopped inside the try.
        try {
            home.pause().resume();
            ActiveParkingsTest.tap(tabs.findViewById(R.id.action_parkings));
            // Called only to wait until the charging's row is listed; the returned view model is
            // not needed.
            row(tabs, id);
            assertTrue(rowView(tabs, m -> m.parkingSession.get() != null && m.parkingSession.get().parkingSessionId == parking) != null);
            // stopped at the charge point; the row's slider then meets the server's "already stopped" and the row goes
            api.stopChargingSession(id).blockingGet();
            // The drag makes the app send a stop that the server rejects as already stopped, and
            // the app must then drop the row.
            ParkingTicketBinding ticket = DataBindingUtil.getBinding(rowView(tabs, id));
            ActiveParkingsTest.drag((ParkingSlider) find(ticket.getRoot(), ParkingSlider.class));
            StartApp.idleUntil(() -> rowView(tabs, id) == null, 100);
            assertTrue(rowView(tabs, id) == null);
            // The parking row must survive the charging row's removal.
            assertTrue(rowView(tabs, m -> m.parkingSession.get() != null && m.parkingSession.get().parkingSessionId == parking) != null);
        } finally {
            api.deleteParkingSession(parking).blockingGet();
        }
    }

    /**
     * A start on an out-of-order charge point fails; the row's retry first reports the fault, then
     * succeeds once the point works again.
     */
    @Test
    public void aFailedStartIsRetriedFromTheRow() throws Exception {
        ActivityController<HomeTabActivity> home = home();
        HomeTabActivity tabs = home.get();
        ParkingApi2 api = tabs.mParkingRepository;
        // Marks charge point 2042 out of order on the stub server before the start request, so the
        // session is created but cannot start.
        BackendRunner.SERVER.setChargePointOutOfOrder("2042", true);
        // The start request still returns a session id even though the start will fail.
        String id = api.startChargingSessionWithPermit(businessPermit(api), new StartChargingSession("2042", card(api))).blockingGet().getChargingSessionId();
        home.pause().resume();
        ActiveParkingsTest.tap(tabs.findViewById(R.id.action_parkings));
        ParkingChargingViewModel row = row(tabs, id);
        // The row's status must become START_FAILED.
        StartApp.idleUntil(() -> row.chargingStatus.get() == ChargingSessionStatus.START_FAILED, 100);
        assertEquals(ChargingSessionStatus.START_FAILED, row.chargingStatus.get());
        // The ChargingSessionBinding2 part inside the row is the failed-start part that holds the
        // retry action.
        ChargingSessionBinding2 part = DataBindingUtil.getBinding(find(rowView(tabs, id), ChargingSessionBinding2.class));

        // still out of order: the retry says so
        ActiveParkingsTest.tap(retry(part));
        // the dialog's texts are bound on the frame after it shows
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing()
                && StartApp.texts(ShadowDialog.getLatestDialog()).contains("Laddpunkt 2042 är ur funktion."), 100);
        // The loading dialog shows the server's out-of-order message for this charge point.
        assertTrue(StartApp.texts(ShadowDialog.getLatestDialog()).contains("Laddpunkt 2042 är ur funktion."));
        // Dismissed so the next retry's dialog is not confused with this one.
        ShadowDialog.getLatestDialog().dismiss();

        // With the charge point working again, the same retry must start the charging.
        BackendRunner.SERVER.setChargePointOutOfOrder("2042", false);
        ActiveParkingsTest.tap(retry(part));
        // Waits until the server itself reports the session as STARTED.
        StartApp.idleUntil(() -> "STARTED".equals(api.getChargingSession(id).blockingGet().getStatus()), 100);
        assertEquals("STARTED", api.getChargingSession(id).blockingGet().getStatus());
        // Stops the session so it does not stay active for later tests.
        api.stopChargingSession(id).blockingGet();
    }

    /**
     * The permit list offers charging only for a permit with charging areas; for the business
     * permit, charging is set up and started entirely from its row.
     */
    @Test
    public void chargingStartsWithAPermitInAChargingAreaAndNotElsewhere() throws Exception {
        // home() is run for the login and the loaded parking areas; only its repository is used
        // afterwards.
        ParkingApi2 api = home().get().mParkingRepository;
        // the private permit (Lindholmen) has no charging area: its charging section is not offered
        PermitItemBase lindholmen = permits(false).get(0);
        assertTrue(lindholmen.getChargingAreas().getAreaNumbers().isEmpty());

        // Builds the business-permit screen; permits(true) below reuses it because the flag
        // matches the cached screen.
        PermitListActivity screen = permitScreen(true);
        PermitItemBase business = permits(true).stream().filter(p -> p.getPermit().id == businessPermit(api)).findFirst().get();
        // The business permit's charging areas, in order, are 1002 and 1004.
        assertEquals(java.util.List.of(1002, 1004), business.getChargingAreas().getAreaNumbers());
        // The row is matched by the permit's name among its texts.
        View permitRow = permitRow(screen, business);
        // the vehicle, chosen in the vehicle sheet the row's vehicle part opens: the warning goes
        assertTrue(StartApp.texts(screen).contains(screen.getString(R.string.warningDescription)));
        // The first shown clickable view inside the ChargingSessionItemBinding part opens the
        // vehicle sheet.
        ActiveParkingsTest.tap(clickable(find(permitRow, app.ui.binding.ChargingSessionItemBinding.class)));
        // Taps the row containing "Jobbet" in the sheet shown under tag "select_vehicle_permit".
        tapRowIn(screen, "select_vehicle_permit", "Jobbet");
        StartApp.idleUntil(() -> !StartApp.texts(screen).contains(screen.getString(R.string.warningDescription)), 100);
        assertFalse(StartApp.texts(screen).contains(screen.getString(R.string.warningDescription)));
        // charging switched on, the charge point part tapped: the code dialog, where 2023 is typed
        permitRow = permitRow(screen, business);
        // Turning on the row's switch reveals the charge point part with its "Välj laddpunkt"
        // prompt.
        ActiveParkingsTest.tap(find(permitRow, com.google.android.material.switchmaterial.SwitchMaterial.class));
        StartApp.idleUntil(() -> StartApp.texts(screen).contains("Välj laddpunkt"), 40);
        // Lays the screen out again so find() sees the newly shown charge point part.
        drawn(screen);
        View socket = find(permitRow, app.ui.binding.ChargingSessionCardBinding.class);
        assertTrue(StartApp.texts(screen).contains("Välj laddpunkt"));
        assertTrue(StartApp.texts(screen).stream().noneMatch(t -> t.contains("null")));
        // The first clickable view inside the charge point part opens the code dialog.
        ActiveParkingsTest.tap(clickable(socket));
        StartApp.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("select_charging_dialog") != null, 40);
        SelectChargingPlugDialog dialog = (SelectChargingPlugDialog) screen.getSupportFragmentManager().findFragmentByTag("select_charging_dialog");
        // Waits until the dialog has a content view and is showing, since type() needs its
        // binding.
        StartApp.idleUntil(() -> dialog.getView() != null && dialog.getDialog().isShowing(), 40);
        // A predicate that never holds just idles four rounds so the dialog finishes binding
        // before typing.
        StartApp.idleUntil(() -> false, 4);
        type(DataBindingUtil.getBinding(dialog.getView()), "2023");
        StartApp.idleUntil(() -> StartApp.texts(dialog.getDialog()).contains("Heden"), 100);
        // Code 2023 is known, so the start button must be enabled.
        assertTrue(button(dialog.getView()).isEnabled());
        reach(button(dialog.getView()));
        ActiveParkingsTest.tap(button(dialog.getView()));
        // Once the dialog closes, the row shows the chosen code.
        StartApp.idleUntil(() -> StartApp.texts(screen).contains("2023"), 40);
        assertTrue(StartApp.texts(screen).contains("2023"));
        // the card, tapped in the payment sheet the payment part opens; then the slider
        permitRow = permitRow(screen, business);
        // The first clickable view inside the ChargingSessionBinding part opens the payment sheet.
        View payment = clickable(find(permitRow, app.ui.binding.ChargingSessionBinding.class));
        // Scrolls the part into view before tapping it.
        PoolsPermitsRentalsTest.scrollTo(screen, payment);
        ActiveParkingsTest.tap(payment);
        // Taps the card row whose text contains "1111" in the sheet tagged
        // "select_payment_dialog".
        tapRowIn(screen, "select_payment_dialog", "1111");
        ParkingSlider slider = (ParkingSlider) find(permitRow, ParkingSlider.class);
        // Redraws the screen on each round, since the slider only counts as shown after a fresh
        // layout.
        StartApp.idleUntil(() -> { drawn(screen); return slider.isShown(); }, 40);
        ActiveParkingsTest.drag(slider);
        // A successful start finishes the permit screen.
        StartApp.idleUntil(screen::isFinishing, 100);
        // The result intent's data must read "permit_charging_started".
        assertEquals("permit_charging_started", shadowOf(screen).getResultIntent().getData().toString());
        // The new session is found among the server's active chargings by its code, and must be
        // tied to the business permit.
        ChargingSession charge = api.getActiveChargingSessions().blockingGet().stream().filter(c -> "2023".equals(c.getChargeCode())).findFirst().get();
        assertEquals(business.getPermit().id, charge.getAssociatedParkingPermitInfo().getId());
        // Stops the charging to leave no active session behind.
        api.stopChargingSession(charge.getChargingSessionId()).blockingGet();
    }

    /**
     * A charging whose debit fails appears unpaid in the receipts; paying from the receipt marks
     * it paid and clears the list's unpaid icon.
     */
    @Test
    public void aFailedDebitIsRetriedFromTheReceipt() throws Exception {
        ParkingApi2 api = home().get().mParkingRepository;
        // The card id is kept because the same card is used for the start and, by its "1111" text,
        // for the later payment.
        long card = card(api);
        String id = api.startChargingSessionWithPermit(businessPermit(api), new StartChargingSession("2044", card)).blockingGet().getChargingSessionId();
        // the charging ends once the card has expired: the debit fails and it stays unpaid
        Server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(3 * 366));
        // The stop runs with the clock three years ahead, and the finally block restores it before
        // the UI part of the test.
        try {
            api.stopChargingSession(id).blockingGet();
            // The stop itself succeeds; only the payment is expected to fail.
            assertEquals("STOPPED", api.getChargingSession(id).blockingGet().getStatus());
        } finally {
            Server.clock = Clock.systemUTC();
        }
        ChargingSession unpaid = api.getChargingSession(id).blockingGet();
        // The session must remain unpaid after the failed debit.
        assertFalse(unpaid.isPaid());

        // the receipt opens from its row on the receipts' charging tab, whose second icon marks it unpaid
        ReceiptsActivity receipts = Robolectric.buildActivity(ReceiptsActivity.class).setup().get();
        // Taps the second tab (index 1), which holds the charging receipts.
        ActiveParkingsTest.tap(StartApp.<app.ui.binding.ToolbarTabsBinding>bindingOf(receipts).tabs.getTabAt(1).view);
        // Idles ten rounds to let the charging list load.
        StartApp.idleUntil(() -> false, 10);
        View list = receipts.findViewById(R.id.charging_receipts_fragment);
        // Opens the receipt whose row shows the charging's area name.
        HistoryDetailActivity receipt = HistoryTest.openRow(receipts, list, unpaid.getChargeAreaName());
        // The row's second ImageView is the unpaid marker and must be visible.
        assertEquals(View.VISIBLE, unpaidIcon(list, unpaid.getChargeAreaName()).getVisibility());
        StartApp.idleUntil(() -> false, 40);
        assertTrue(shown(receipt).contains(receipt.getString(R.string.warning_message_text)));
        // The pay_amount string formatted with 375.0 must appear as the amount due.
        assertTrue(shown(receipt).contains(receipt.getString(R.string.pay_amount, 375.0)));
        // the receipt's pay button opens the card sheet; the card's row is tapped, then the question confirmed
        ActiveParkingsTest.tap(HistoryTest.lastButton(receipt));
        // Picks the card row containing "1111" from the sheet tagged "select_card_dialog".
        tapRowIn(receipt, "select_card_dialog", "1111");
        // Confirms the payment question through the latest dialog's positive button.
        ActiveParkingsTest.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        StartApp.idleUntil(() -> shown(receipt).contains(receipt.getString(R.string.confirm_message_text)), 100);
        // The server must now report the session as paid.
        assertTrue(api.getChargingSession(id).blockingGet().isPaid());
        assertTrue(shown(receipt).contains(receipt.getString(R.string.confirm_message_text)));
        // The amount due must no longer be shown once payment is confirmed.
        assertFalse(shown(receipt).contains(receipt.getString(R.string.pay_amount, 375.0)));
        // back on the list, which reloads, its row no longer marks it unpaid
        shadowOf(receipts).receiveResult(receipt.getIntent(), android.app.Activity.RESULT_OK, null);
        StartApp.idleUntil(() -> unpaidIcon(list, unpaid.getChargeAreaName()).getVisibility() != View.VISIBLE, 100);
        // After the reload the row's unpaid marker is GONE, not just invisible.
        assertEquals(View.GONE, unpaidIcon(list, unpaid.getChargeAreaName()).getVisibility());
    }

    /**
     * Finds the row through its text, climbs to the clickable row view via HistoryTest.clickable,
     * collects its ImageViews in tree order and returns the second; a row with fewer than two
     * icons throws.
     */
    static View unpaidIcon(View list, String row) {
        return VehiclesPaymentsTest.views(HistoryTest.clickable(HistoryTest.findText(list, row)), android.widget.ImageView.class, new java.util.ArrayList<>()).get(1);
    }

    /**
     * The last permit screen built, kept so permits() can reuse it when the requested business
     * flag matches.
     */
    private PermitListActivity permitScreen;

    /**
     * Builds a permit list showing only business or only private permits, with the two flags
     * always opposite, and stores it in permitScreen.
     */
    PermitListActivity permitScreen(boolean business) {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), PermitListActivity.class)
                .putExtra("show_business_permits", business).putExtra("show_private_permits", !business);
        return permitScreen = Robolectric.buildActivity(PermitListActivity.class, intent).setup().get();
    }

    /** The rows a screen's list holds (its adapter's items). */
    static java.util.List<?> items(android.app.Activity screen, Class<?> adapter) throws Exception {
        // Collects every RecyclerView in the window; only the first found in depth-first order is
        // read.
        java.util.List<View> lists = new java.util.ArrayList<>();
        all(screen.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class, lists);
        // getDeclaredField finds "items" only on the given adapter class itself, not on its
        // superclasses.
        java.lang.reflect.Field items = adapter.getDeclaredField("items");
        items.setAccessible(true);
        // Waits, with a bound of 200 rounds, until the adapter's item list is non-empty; an access
        // failure counts as not yet.
        StartApp.idleUntil(() -> { try { return !((java.util.List<?>) items.get(((androidx.recyclerview.widget.RecyclerView) lists.get(0)).getAdapter())).isEmpty(); } catch (IllegalAccessException e) { return false; } }, 200);
        return (java.util.List<?>) items.get(((androidx.recyclerview.widget.RecyclerView) lists.get(0)).getAdapter());
    }

    /** The permit rows the screen lists (its adapter's items). */
    @SuppressWarnings("unchecked")
    java.util.List<PermitItemBase> permits(boolean business) throws Exception {
        // Builds a new screen when none exists or when the cached one shows the other kind of
        // permit; otherwise reuses the cached one.
        PermitListActivity screen = permitScreen == null || business != permitScreen.getIntent().getBooleanExtra("show_business_permits", false) ? permitScreen(business) : permitScreen;
        java.util.List<PermitItemBase> out = new java.util.ArrayList<>();
        // Keeps only PermitItemBase items and skips any other item types the adapter holds.
        for (Object o : items(screen, adapters.PermitListAdapter.class)) if (o instanceof PermitItemBase) out.add((PermitItemBase) o);
        return out;
    }

    /**
     * Returns the id of the first permit whose category is "Business"; with none, get() throws
     * NoSuchElementException.
     */
    static long businessPermit(ParkingApi2 api) {
        return api.getPermits().blockingFirst().stream().filter(p -> p.category.equals("Business")).findFirst().get().id;
    }

    /** The list row (its view model) of that charging, once the list shows it. */
    static ParkingChargingViewModel row(HomeTabActivity tabs, String chargingId) throws InterruptedException {
        // Waits with a bound of 200 rounds for the row, then reads the view model bound to it.
        StartApp.idleUntil(() -> rowView(tabs, chargingId) != null, 200);
        return ((CardItemBinding2) DataBindingUtil.getBinding(rowView(tabs, chargingId))).getCardState();
    }

    static View rowView(HomeTabActivity tabs, String chargingId) {
        // Matches rows by charging session id, skipping rows that have no charging session.
        return rowView(tabs, m -> m.chargingSession.get() != null && chargingId.equals(m.chargingSession.get().getChargingSessionId()));
    }

    /**
     * Lays the screen out first, then returns the first CardItemBinding2 row in tree order whose
     * view model passes the predicate, or null.
     */
    static View rowView(HomeTabActivity tabs, java.util.function.Predicate<ParkingChargingViewModel> which) {
        java.util.List<View> rows = new java.util.ArrayList<>();
        all(drawn(tabs), CardItemBinding2.class, rows);
        for (View v : rows) {
            ParkingChargingViewModel m = ((CardItemBinding2) DataBindingUtil.getBinding(v)).getCardState();
            if (m != null && which.test(m)) return v;
        }
        return null;
    }

    /**
     * Depth-first, pre-order walk that collects v and its descendants when either the view's
     * binding or the view itself is an instance of type.
     */
    static void all(View v, Class<?> type, java.util.List<View> out) {
        if (type.isInstance(DataBindingUtil.getBinding(v)) || type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
    }

    /** The permit list's row showing that permit's name. */
    static View permitRow(PermitListActivity screen, PermitItemBase permit) throws InterruptedException {
        // Only the list's attached children are searched, so a permit scrolled out of view is
        // reported as not listed.
        java.util.List<View> lists = new java.util.ArrayList<>();
        all(drawn(screen), androidx.recyclerview.widget.RecyclerView.class, lists);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) lists.get(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            for (View t : textViews(list.getChildAt(i))) texts.add(((android.widget.TextView) t).getText().toString());
            // The name must equal one of the row's texts exactly, not just be contained in one.
            if (texts.contains(permit.getPermit().permitName)) return list.getChildAt(i);
        }
        throw new AssertionError(permit.getPermit().permitName + " not listed");
    }

    /**
     * Collects every TextView under v, including subclasses such as EditText and buttons.
     */
    static java.util.List<View> textViews(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        all(v, android.widget.TextView.class, out);
        return out;
    }

    /** Taps the row of the sheet (shown under that tag) whose texts hold the given text. */
    static void tapRowIn(androidx.fragment.app.FragmentActivity screen, String tag, String text) throws Exception {
        // Waits until the sheet fragment is added under the tag before reading its dialog.
        StartApp.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null, 40);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // A one-element array lets the lambda below hand the found view back out.
        View[] row = {null};
        StartApp.idleUntil(() -> {
            View root = sheet.getDialog().getWindow().getDecorView();
            root.requestLayout(); // laid out in its window as the device lays it out
            for (View t : textViews(root)) {
                // Hidden texts and texts not containing the wanted text are skipped.
                if (!t.isShown() || !((android.widget.TextView) t).getText().toString().contains(text)) continue;
                // Climbs from the matching text to its nearest ancestor with a click listener,
                // stopping before the window's root.
                for (View v = t; v != null && v != root; v = (View) v.getParent()) if (v.hasOnClickListeners()) { row[0] = v; return true; }
            }
            return false;
        }, 100);
        // When the wait runs out without a match, the failure lists the sheet's texts.
        if (row[0] == null) throw new AssertionError(text + " not in " + StartApp.texts(sheet.getDialog()));
        reach(row[0]);
        ActiveParkingsTest.tap(row[0]);
        // Idles ten rounds after the tap so the sheet's result is applied before the caller
        // continues.
        StartApp.idleUntil(() -> false, 10);
    }

    /** Where the view stands in a bottom sheet below the screen's edge, a finger drags the sheet up. */
    static void reach(View v) throws Exception {
        android.graphics.Rect r = new android.graphics.Rect();
        // Returns at once when the view is fully visible (visible height equals its height) and
        // ends within the 1280 px screen used by drawn().
        if (v.getGlobalVisibleRect(r) && r.height() == v.getHeight() && r.bottom <= 1280) return;
        // Drags every bottom sheet found among the view's ancestors.
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) if (p.getId() == R.id.design_bottom_sheet) {
            View parent = (View) p.getParent(); // the finger stays on the sheet as it moves, 10 px a frame
            // The finger starts in the middle of the sheet's width, 100 px below its top.
            float x = p.getWidth() / 2f, y = p.getTop() + 100;
            long t = android.os.SystemClock.uptimeMillis();
            parent.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            // Forty moves, one per 16 ms, each 10 px higher, lift the finger 400 px in total.
            for (int i = 1; i <= 40; i++) parent.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x, y - 10 * i, 0));
            // The lift comes at 656 ms, i.e. 16 × 41, at the final 400 px offset.
            parent.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 656, android.view.MotionEvent.ACTION_UP, x, y - 400, 0));
            ParkingStartTest.settle();
        }
    }

    /** The first shown view with a click listener, at or under v. */
    static View clickable(View v) {
        // Returns the first shown clickable view in pre-order; with none, get(0) throws
        // IndexOutOfBoundsException.
        java.util.List<View> out = new java.util.ArrayList<>();
        clickables(v, out);
        return out.get(0);
    }

    /** The retry text the failed-start part shows (it carries the part's click listener). */
    static View retry(ChargingSessionBinding2 part) {
        // The failed-start part's first shown clickable view is its retry text.
        java.util.List<View> clickable = new java.util.ArrayList<>();
        clickables(part.getRoot(), clickable);
        return clickable.get(0);
    }

    static void clickables(View v, java.util.List<View> out) {
        // Pre-order walk that collects views with a click listener that are shown.
        if (v.hasOnClickListeners() && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickables(((ViewGroup) v).getChildAt(i), out);
    }

    static ActivityController<HomeTabActivity> home() throws Exception {
        // Logs in with the stub server's demo account.
        StartApp.logIn("demo@example.com", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        // Sets the onboarding flag under the logged-in account's user id read from
        // SharedPrefsAccountStore.
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        // setup() takes the home activity through create, start and resume.
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        // the map tab stores the server's areas; the parkings tab reads whether an area can charge from them
        StartApp.idleUntil(() -> Realm.getDefaultInstance().where(ParkingArea.class).findAll().size() > 0, 200);
        return home;
    }

    static long card(ParkingApi2 api) {
        // Takes the first credit card from the first emission of the card list; an empty list
        // throws.
        return api.getCreditCards(false).blockingFirst().get(0).creditCardId;
    }

    static long vehicle(ParkingApi2 api) {
        // Takes the first vehicle of the account; an empty list throws.
        return api.getVehicles(false).blockingGet().get(0).vehicleId;
    }

    /** The texts the screen shows, laid out as the device draws them. */
    static java.util.List<String> shown(android.app.Activity a) {
        // Lays the window out before reading, so the texts are those of a freshly laid-out screen.
        drawn(a);
        return StartApp.texts(a);
    }

    /** The screen's views laid out on a 720x1280 screen, as the device draws them. */
    static View drawn(android.app.Activity a) {
        View root = a.getWindow().getDecorView();
        // The class's 360dp×640dp xhdpi qualifier gives 720×1280 px at twice the density, and the
        // window is measured at exactly that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** Types the code into the four one-digit fields, as the keyboard would (each field empty first). */
    static void type(FormBinding form, String code) throws InterruptedException {
        // The four fields, in this order, receive the code's characters one per field.
        android.widget.EditText[] fields = {form.nameInput, form.emailInput, form.codeInput, form.phoneInput};
        // Clears every field, from last to first, before any digit is set.
        for (int i = fields.length - 1; i >= 0; i--) fields[i].setText("");
        for (int i = 0; i < code.length(); i++) fields[i].setText(code.substring(i, i + 1));
        // Idles two rounds so the dialog can react to the new code before the caller's wait
        // begins.
        StartApp.idleUntil(() -> false, 2);
    }

    static View button(View v) {
        // Returns the first MaterialButton in depth-first order, or null if there is none.
        if (v instanceof com.google.android.material.button.MaterialButton) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = button(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The shown root view of a binding of that class, or null. */
    static View find(View v, Class<?> type) {
        ViewDataBinding b = DataBindingUtil.getBinding(v);
        // Matches on the binding class or the view class, but only when the view is shown;
        // otherwise the search continues into its children.
        if ((type.isInstance(b) || type.isInstance(v)) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
