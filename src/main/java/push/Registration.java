/*
 * Keeps a per-user flag saying whether the messaging token is registered, and queues the
 * background work that registers a token. The flag reads and writes go through UserSettings keyed
 * by the current user id. register only enqueues work and does not change the flag itself.
 */
package push;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.prefs.UserSettings;

import auth.AccountStore;

import se.obtelix.pbolaget.android.service.push.reg.PushRegWorker;

/**
 * Whether the signed-in user's messaging token is registered at the backend, and the work that
 * registers it.
 */
public class Registration {
    /**
     * getApplicationContext means the stored context does not tie this object to the Activity or
     * Service that was passed in.
     */
    private final Context context;
    private final AccountStore accountStore;

    public Registration(Context context, AccountStore accountStore) {
        this.context = context.getApplicationContext();
        this.accountStore = accountStore;
    }

    /**
     * The flag is looked up under accountStore's current user id, so after a user change this
     * answers for the new user.
     */
    public boolean isRegistered() {
        return UserSettings.isFirebaseInstanceIdTokenRegistered(context, accountStore.getUserId());
    }

    public void setRegistered(boolean registered) {
        UserSettings.setFirebaseInstanceIdTokenRegistered(context, accountStore.getUserId(), registered);
    }

    /**
     * Queues PushRegWorker with the token, to run once the device is online.
     */
    public void register(String token) {
        // The token travels as worker input under this key, and the worker has to read the same
        // key to get it.
        Data input = new Data.Builder()
                .putString("se.obtelix.pbolaget.android.service.push.reg.PushRegWorker.FCM_TOKEN_TO_REGISTER", token)
                .build();
        // The CONNECTED constraint makes WorkManager hold the request until a network is
        // available.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PushRegWorker.class)
                .setInputData(input)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // Plain enqueue is not unique work, so every call queues one more request.
        WorkManager.getInstance(context).enqueue(request);
    }
}
