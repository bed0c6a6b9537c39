package app.util2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * App-wide flags and the unpaid totals shown as tab badges (HomeTabActivity, UnpaidParkingsListActivity,
 * ParkingsRepository and ParkingMapViewModel2 set and read them).
 */
public final class FeatureFlags {
    public static final Companion Companion = new Companion(null);
    private static FeatureFlags instance;

    private Context context;
    private int pendingCount;
    private int pendingSum;
    private boolean parkingsCached;

    /** Keeps the application so later updates can be announced. */
    public void start(Application application) {
        this.context = application.getApplicationContext();
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public int getPendingSum() {
        return pendingSum;
    }

    /** Stores the unpaid count and sum and tells the tab screen to re-read them. */
    public void setUnpaidTotals(int count, int sum) {
        this.pendingCount = count;
        this.pendingSum = sum;
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("se.obtelix.pbolaget.android.BROADCAST_UNPAID_UPDATED"));
        }
    }

    /** The parking list is read from the cache once it has been written there. */
    public boolean useCache() {
        return parkingsCached;
    }

    public void onParkingsCached() {
        this.parkingsCached = true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public synchronized FeatureFlags getInstance() {
            if (instance == null) {
                instance = new FeatureFlags();
            }
            return instance;
        }
    }
}
