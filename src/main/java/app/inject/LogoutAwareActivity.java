/*
 * Base activity that shuts itself down when an in-app logout broadcast arrives. onCreate registers
 * a receiver for the logout action with LocalBroadcastManager, and onDestroy unregisters it, so
 * the receiver lives exactly as long as the activity. When a broadcast arrives, its reason extra
 * is logged as an analytics event, the auth API's logout call is executed, and the activity
 * finishes.
 */
package app.inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.network.ApiClients;

public abstract class LogoutAwareActivity extends AppCompatActivity {
    // Closes this screen when a forced logout is broadcast inside the app
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is absent, getStringExtra gives null, and that null reason is passed on
            // and logged as is.
            handleLogoutBroadcast(LogoutAwareActivity.this, intent.getStringExtra("se.obtelix.pbolaget.android.EXTRA_LOGOUT_REASON"));
        }
    };

    /**
     * Static bridge that lets the anonymous receiver reach the private logout method.
     */
    public static final void handleLogoutBroadcast(LogoutAwareActivity activity, String reason) {
        activity.performForcedLogout(reason);
    }
    private final void performForcedLogout(String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        FirebaseAnalytics.getInstance(this).logEvent("logout_forced", bundle);
        // finish runs only after execute returns. If execute throws, the activity stays open.
        ApiClients.getAuthApi(getApplication()).logout().execute();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so each instance listens from creation onward. A
        // subclass that overrides onCreate must call super to keep this behaviour.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.logoutReceiver, new IntentFilter("se.obtelix.pbolaget.android.BROADCAST_LOGOUT"));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it, the broadcast manager would keep
        // holding the destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.logoutReceiver);
    }
}
