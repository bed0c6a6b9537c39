/*
 * Drives the unpaid-parkings screen end to end on the demo account. A card parking is started
 * through the app's own API, then the server's static clock is moved about three years ahead for a
 * fresh login and summary fetch, so that parking ends up unpaid. The unpaid list is then opened,
 * its pay-all button tapped, the card picked in the select_card_dialog sheet and the
 * pay_all_confirm dialog confirmed. The test checks both the screen's confirmation text and the
 * server's unpaid count of zero. The clock is shared static state, so it is put back in a finally
 * block before any screen work starts.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.time.Clock;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.api.ParkingApi2;
import se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking;
import se.obtelix.pbolaget.android.service.models.payments.CreditCard;
import stubs.server.Server;

/**
 * Job 10: a parking the server could not debit is listed as unpaid; paying all with a card after confirming pays it
 * and the screen then says all is paid.
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UnpaidTest {

    @Test
    public void payAllWithACardClearsTheUnpaidList() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        // This activity is built only to reach its paymentRepository; get(0) on the cards and
        // vehicles below needs the demo account to hold at least one of each.
        UnpaidParkingsListActivity first = org.robolectric.Robolectric.buildActivity(UnpaidParkingsListActivity.class).setup().get();
        ParkingApi2 api = first.paymentRepository;
        CreditCard card = api.getCreditCards(false).blockingFirst().get(0);
        long vehicle = api.getVehicles(false).blockingGet().get(0).vehicleId;
        // A card parking that ends after the card has expired stays unpaid.
        api.startCreditCardParking(new StartCreditCardParking(null, 1010, card.creditCardId, vehicle,
                java.time.Instant.now().plus(Duration.ofMinutes(30)).toString())).blockingGet();
        // 3 * 366 = 1098 days, so the offset is at least three full years whatever leap days fall
        // between.
        Server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(3 * 366));
        try {
            // A second login and a summary fetch under the moved clock come before the restore, so
            // the server handles the parking while the clock is still ahead.
            StartApp.logIn("demo@example.com", "demo1234");
            api.getUnpaidSummary().blockingGet();
        } finally {
            // Restoring in finally keeps a failing login or fetch from leaving later tests on the
            // shifted clock.
            Server.clock = Clock.systemUTC();
        }

        UnpaidParkingsListActivity activity = PoolsPermitsRentalsTest.open(UnpaidParkingsListActivity.class, new Intent(), 1);
        View screen = activity.findViewById(android.R.id.content);
        // Only the digits of the masked number are kept, so the card's row is matched by its
        // digits whatever mask characters surround them.
        String digits = card.maskedCardNumber.replaceAll("[^0-9]", "");
        // A one-element array lets the lambda below store the matched text for later use.
        String[] pay = {null}; // the pay-all button reads "Betala <sum> kr"
        // The pattern needs a sum with a nonzero first digit and two decimals, e.g. "Betala 12,50
        // kr"; a zero sum never matches, so this waits until a real debt is shown.
        StartApp.idleUntil(() -> (pay[0] = AreaDetailsTest.texts(screen).stream().filter(t -> t.matches("Betala [1-9][0-9]*[.,][0-9]{2} kr"))
                .findFirst().orElse(null)) != null, 100);
        // On failure the message shows the server's unpaid count beside every text on screen, to
        // tell a server problem from a display problem.
        assertNotNull("server: " + api.getUnpaidSummary().blockingGet().getUnpaidParkingSessions() + ", shown: "
                + AreaDetailsTest.texts(screen), pay[0]);

        ActiveParkingsTest.tap(HistoryTest.clickable(AreaDetailsTest.find(screen, pay[0])));
        ChargingTest.tapRowIn(activity, "select_card_dialog", digits);
        // Picking the card row opens this confirmation dialog; its text must name the chosen card.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pay_all_confirm");
        assertNotNull(confirm);
        assertTrue(StartApp.texts(confirm.getDialog()).toString(), StartApp.texts(confirm.getDialog()).stream().anyMatch(t -> t.contains(card.customCreditCardName)));
        // Only a shown view is taken, because another view with the confirm-button text may exist
        // but be hidden.
        ActiveParkingsTest.tap(ChargingTest.textViews(confirm.getDialog().getWindow().getDecorView()).stream() // the shown button of that text
                .filter(t -> t.isShown() && ((android.widget.TextView) t).getText().toString().equals(activity.getString(R.string.confirmButton))).findFirst().get());
        StartApp.idleUntil(() -> AreaDetailsTest.texts(screen).contains(activity.getString(R.string.confirmMessageText)), 100);

        assertTrue(AreaDetailsTest.texts(screen).toString(), AreaDetailsTest.texts(screen).contains(activity.getString(R.string.confirmMessageText)));
        // The screen message alone is not enough: the server must also report no unpaid sessions
        // left.
        assertEquals(0, api.getUnpaidSummary().blockingGet().getUnpaidParkingSessions().intValue());
    }
}
