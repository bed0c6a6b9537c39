/*
 * Takes the parking vacancies carried by an intent, stamps them all with one fetch time, and
 * writes them to the default Realm on the IntentService worker.
 */
package se.obtelix.pbolaget.android.parking;

import android.app.IntentService;
import android.content.Intent;

import io.realm.Realm;

import java.util.ArrayList;

import se.obtelix.pbolaget.android.service.models.parking.ParkingVacancy;

public class CacheService extends IntentService {

    public CacheService() {
        this("CacheService");
    }

    public CacheService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent == null) {
            return;
        }

        // Intents with any other action are dropped.
        if (intent.getAction().equals("action_update_extended_parkings")) {
            final ArrayList<ParkingVacancy> extendedParkings = intent
                    .getParcelableArrayListExtra("list_extended_parkings");

            final Realm realm = Realm.getDefaultInstance();
            // The time is read once, so every record in the batch gets the same lastFetched value.
            final long currentTimeMillis = System.currentTimeMillis();

            for (final ParkingVacancy parkingVacancy : extendedParkings) {
                parkingVacancy.lastFetched = currentTimeMillis;
            }

            // All records are written in one transaction; if it throws, none are committed.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(extendedParkings);
                }
            });

            // Releases the instance obtained from getDefaultInstance once the write is done.
            realm.close();
        }
    }
}
