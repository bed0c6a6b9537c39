/*
 * Streams device locations to one LocationListener after checking location permission and the
 * device's location settings. start stores the listener, creates the fused-location and settings
 * clients on first use, and asks for a settings check. Only a passing check calls onStart and
 * subscribes to updates, which reach the listener through a weakly held callback. stop clears the
 * listener and unsubscribes, and every callback checks for a null listener, so results arriving
 * after stop are dropped.
 */
package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.lang.ref.WeakReference;

public class LocationUpdater {

    private final Context context;
    private final LocationRequest locationRequest;
    private FusedLocationProviderClient fusedClient;
    private SettingsClient settingsClient;
    private final LocationSettingsRequest settingsRequest;
    private LocationListener listener;
    private OnSuccessListener<LocationSettingsResponse> successListener;
    private OnFailureListener failureListener;

    /**
     * Passes on only the last location of each batch; when several fixes arrive together, the
     * earlier ones are ignored.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            if (listener == null) {
                return;
            }
            Location bestLocation = locationResult.getLastLocation();
            listener.onLocation(bestLocation);
        }
    };

    /**
     * The fused client is handed this proxy, not locationCallback, so the registration holds
     * locationCallback, and through it this updater, only weakly.
     */
    private final LocationCallbackProxy callbackProxy;

    public interface LocationListener {

        void onLocation(Location location);

        void onStart();

        void onFailure();
    }


    public LocationUpdater(Context context,
                           LocationRequest locationRequest,
                           LocationSettingsRequest locationSettingsRequest) {
        this.context = context;
        this.locationRequest = locationRequest;
        this.settingsRequest = locationSettingsRequest;
        this.callbackProxy = new LocationCallbackProxy(locationCallback);
    }


    /**
     * Each call replaces any earlier listener. Without the fine-location permission the listener
     * gets onFailure at once and no settings check runs; the coarse permission alone is not
     * enough.
     */
    public void start(LocationListener listener) {
        this.listener = listener;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            this.listener.onFailure();
            return;
        }
        if (fusedClient == null) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context);
        }
        if (settingsClient == null) {
            settingsClient = LocationServices.getSettingsClient(context);
        }

        successListener = new OnSuccessListener<LocationSettingsResponse>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                if (LocationUpdater.this.listener == null) {
                    return;
                }
                LocationUpdater.this.listener.onStart();
                // Updates are delivered on the looper of the thread that runs this callback.
                fusedClient.requestLocationUpdates(locationRequest,
                        callbackProxy, Looper.myLooper());
            }
        };

        failureListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (LocationUpdater.this.listener == null) {
                    return;
                }
                LocationUpdater.this.listener.onFailure();
            }
        };


        // The check is asynchronous and start returns before either outcome, so if stop runs in
        // between, the outcome is ignored because the listener is null.
        settingsClient
                .checkLocationSettings(settingsRequest)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);


    }

    /**
     * Works before start and when called twice: updates are removed only once a fused client
     * exists.
     */
    public void stop() {
        successListener = null;
        failureListener = null;
        listener = null;
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(callbackProxy);
        }
    }

    /**
     * Forwards events only while the wrapped callback can still be reached; once it has been
     * garbage-collected, results and availability changes are silently discarded.
     */
    public static class LocationCallbackProxy extends LocationCallback {
        private final WeakReference<LocationCallback> reference;

        public LocationCallbackProxy(LocationCallback locationCallback) {
            reference = new WeakReference<>(locationCallback);
        }

        @Override
        public void onLocationAvailability(LocationAvailability p0) {
            if (reference.get() == null) return;
            reference.get().onLocationAvailability(p0);
        }

        @Override
        public void onLocationResult(LocationResult p0) {
            if (reference.get() == null) return;
            reference.get().onLocationResult(p0);
        }
    }


}
