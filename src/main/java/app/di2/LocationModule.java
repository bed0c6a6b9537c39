/*
 * Builds the location request and a settings request that carries it, so the second method needs
 * the first one's output.
 */
package app.di2;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public class LocationModule {
    public LocationRequest provideLocationRequest() {
        LocationRequest request = new LocationRequest();
        // Both intervals are 30000 ms, 30 seconds, so the app asks for updates every 30 seconds
        // and takes them no faster than that.
        request.setInterval(30000L);
        request.setFastestInterval(30000L);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return request;
    }

    /**
     * Wraps the given request in a settings request built through LocationSettingsRequest.Builder.
     */
    public LocationSettingsRequest provideSettingsRequest(LocationRequest paramLocationRequest) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(paramLocationRequest);
        return builder.build();
    }
}
