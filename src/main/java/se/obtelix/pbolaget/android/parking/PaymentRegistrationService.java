/*
 * Polls the payment card list until it holds more cards than the intent sent, and reports through
 * local broadcasts. onCreate must run first, because it fills paymentRepository through injection.
 * onHandleIntent then hands the intent's card list to registerPayments. That method refetches the
 * cards every two seconds, within a fixed attempt budget, until a fetch returns a larger list. A
 * success=false broadcast goes out when polling starts; running out of attempts ends with no
 * further broadcast.
 */
package se.obtelix.pbolaget.android.parking;

import android.app.IntentService;
import android.content.Intent;

import app.api.ParkingApi2;
import app.network.ApiClients;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PaymentRegistrationService extends IntentService {
    /**
     * Null until injection; registerPayments dereferences it.
     */
    ParkingApi2 paymentRepository;

    public PaymentRegistrationService() {
        this("PaymentRegistrationService");
    }

    public PaymentRegistrationService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must happen before onHandleIntent, since registerPayments uses paymentRepository.
        ApiClients.getAuthApi(getApplication()).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The null check on the action comes first. Intents without the card_data extra are
        // ignored.
        if (intent.getAction() != null && intent.getAction().equals("poll_payments_action") && intent.hasExtra("card_data")) {
            // Raw list: only its size is used, as the baseline that the fetched card count must
            // exceed.
            ArrayList cards = intent.getParcelableArrayListExtra("card_data");

            //noinspection ConstantConditions
            if (cards != null) {
                registerPayments(cards);
            }
        }
    }

    private void registerPayments(final List cards) {
        // getCreditCards(false) is fetched once per subscription. repeatWhen resubscribes after a
        // fetch completes and retryWhen after it fails, each gated by the poll transformer.
        // Example: 2 cards are sent and the fetch returns 2, so filter drops it and a repeat
        // follows 2 s later. The next fetch returns 3, so takeUntil passes it on and completes,
        // which cancels further polls.
        paymentRepository.getCreditCards(false)
                .repeatWhen(observable -> {
                    // This handler runs once, when the chain is subscribed, so the false broadcast
                    // marks the start of polling, not each attempt.
                    Intent intent = new Intent("se.obtelix.pbolaget.android.BROADCAST_PAYMENT_REGISTRATION")
                            .putExtra("se.obtelix.pbolaget.android.PAYMENT_REGISTRATION_SUCCESS", false);
                    LocalBroadcastManager.getInstance(PaymentRegistrationService.this).sendBroadcast(intent);

                    return observable.compose(createPollTransformer(1, 30)); // wait 30 * 2 seconds max
                })
                .retryWhen(observable -> {
                    // Also sent at subscription, so two false broadcasts go out when polling
                    // starts.
                    Intent intent = new Intent("se.obtelix.pbolaget.android.BROADCAST_PAYMENT_REGISTRATION")
                            .putExtra("se.obtelix.pbolaget.android.PAYMENT_REGISTRATION_SUCCESS", false);
                    LocalBroadcastManager.getInstance(PaymentRegistrationService.this).sendBroadcast(intent);

                    // Has its own 30-attempt budget, separate from the one for repeatWhen.
                    return observable.compose(createPollTransformer(1, 30)); // wait 30 * 2 seconds max
                })
                .takeUntil((io.reactivex.functions.Predicate<List>) paymentCards -> isListLarger(cards, paymentCards))
                .filter((io.reactivex.functions.Predicate<List>) paymentCards -> isOtherListLarger(cards, paymentCards))
                .subscribe(new Subscriber() {
                    // Set only in onNext, so onComplete can tell a larger list apart from polling
                    // that ran out.
                    private boolean registered;

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Asks for every poll result; without a request nothing would arrive.
                        subscription.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Object creditCards) {
                        // Only lists larger than the sent one pass the filter.
                        registered = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unused
                    }

                    @Override
                    public void onComplete() {
                        // success=true is sent only from onComplete(), and only after a larger list
                        // arrived. The other callbacks send nothing.
                        if (!registered) {
                            return;
                        }
                        Intent intent = new Intent("se.obtelix.pbolaget.android.BROADCAST_PAYMENT_REGISTRATION")
                                .putExtra("se.obtelix.pbolaget.android.PAYMENT_REGISTRATION_SUCCESS", true);
                        LocalBroadcastManager.getInstance(PaymentRegistrationService.this).sendBroadcast(intent);
                    }
                });
    }

    /**
     * Compares sizes only; the card contents are not checked.
     */
    private static boolean isListLarger(List parkingCards, List paymentCards) {
        return paymentCards.size() > parkingCards.size();
    }

    /**
     * Same size test as isListLarger. takeUntil uses one to stop polling, and filter uses the
     * other to drop lists that are smaller or equal.
     */
    private static boolean isOtherListLarger(List parkingCards, List paymentCards) {
        return paymentCards.size() > parkingCards.size();
    }

    private FlowableTransformer createPollTransformer(int startInclusive, int endInclusive) {
        // Example with 1 and 30: range emits 30 numbers, and zipWith pairs each completion or
        // error signal with the next one. After the thirtieth the range is used up, so the handler
        // completes and polling stops. Each pair becomes a 2000 ms timer whose tick triggers the
        // resubscribe.
        return observable -> observable
                .zipWith(Flowable.range(startInclusive, endInclusive - startInclusive + 1), (item, attempt) -> pickSecond(item, (Integer) attempt))
                .flatMap(attempt -> delayTwoSeconds((Integer) attempt));
    }

    /**
     * Keeps the attempt number and drops the signal item.
     */
    private static <T> Integer pickSecond(T a, Integer b) {
        return b;
    }

    /**
     * Ignores its argument, so every attempt waits the same 2000 ms. The timer runs on RxJava's
     * computation scheduler, so the wait does not hold the worker thread.
     */
    private static Flowable delayTwoSeconds(Integer integer) {
        return Flowable.timer(2000L, TimeUnit.MILLISECONDS);
    }
}
