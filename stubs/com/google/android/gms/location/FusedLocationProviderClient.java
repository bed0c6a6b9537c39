// Stand-in for play-services-location's FusedLocationProviderClient (Google Play services is absent here): the
// device's position is the one the System property "device.location" gives as "latitude,longitude" (none while it
// is unset); each registered callback gets it on its looper at once and then every interval of its request.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Map<LocationCallback, Handler> updates = new HashMap<>();

    FusedLocationProviderClient() {
    }

    static Location currentLocation() {
        String setting = System.getProperty("device.location", "").trim();
        if (setting.isEmpty()) return null;
        String[] latLng = setting.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(currentLocation());
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        updates.put(callback, handler);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Location location = currentLocation();
                if (location != null) callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                handler.postDelayed(this, request.getIntervalMillis());
            }
        });
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Handler handler = updates.remove(callback);
        if (handler != null) handler.removeCallbacksAndMessages(null);
        return Tasks.forResult(null);
    }
}
