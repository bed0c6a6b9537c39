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
import org.robolectric.annotation.GraphicsMode;

import app.api.ParkingApi2;
import app.payment.CreditCardItem;
import app.util2.FeatureFlags;
import se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking;
import se.obtelix.pbolaget.android.service.models.payments.CreditCard;
import stubs.server.Server;

/**
 * Job 10: a parking the server could not debit is listed as unpaid; paying all with a card after confirming pays it
 * and the unpaid count follows.
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnpaidTest {

    @Test
    public void payAllWithACardClearsTheUnpaidList() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        UnpaidParkingsListActivity first = org.robolectric.Robolectric.buildActivity(UnpaidParkingsListActivity.class).setup().get();
        ParkingApi2 api = first.paymentRepository;
        CreditCard card = api.getCreditCards(false).blockingFirst().get(0);
        long vehicle = api.getVehicles(false).blockingGet().get(0).vehicleId;
        // A card parking that ends after the card has expired stays unpaid.
        api.startCreditCardParking(new StartCreditCardParking(null, 1010, card.creditCardId, vehicle,
                java.time.Instant.now().plus(Duration.ofMinutes(30)).toString())).blockingGet();
        Server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(3 * 366));
        try {
            StartApp.logIn("demo@example.com", "demo1234");
            api.getUnpaidSummary().blockingGet();
        } finally {
            Server.clock = Clock.systemUTC();
        }

        UnpaidParkingsListActivity activity = PoolsPermitsRentalsTest.open(UnpaidParkingsListActivity.class, new Intent());
        StartApp.idleUntil(() -> FeatureFlags.Companion.getInstance().getPendingCount() > 0, 100);
        assertTrue("server: " + api.getUnpaidSummary().blockingGet().getUnpaidParkingSessions(),
                FeatureFlags.Companion.getInstance().getPendingCount() > 0);

        activity.onResetClicked();
        ParkingStartTest.settle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("select_card_dialog")).dismiss();
        activity.onCardSelected(CreditCardItem.fromCreditCard(card));
        ParkingStartTest.settle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pay_all_confirm");
        assertNotNull(confirm);
        View ok = AreaDetailsTest.find(confirm.getDialog().getWindow().getDecorView(), activity.getString(R.string.confirmButton));
        while (!ok.hasOnClickListeners()) ok = (View) ok.getParent();
        ok.performClick();
        StartApp.idleUntil(() -> FeatureFlags.Companion.getInstance().getPendingCount() == 0, 100);

        assertEquals(0, api.getUnpaidSummary().blockingGet().getUnpaidParkingSessions().intValue());
        assertEquals(0, FeatureFlags.Companion.getInstance().getPendingCount());
    }
}
