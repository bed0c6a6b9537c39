package app.di2;

import com.google.android.gms.location.LocationRequest;

public class LocationModule {
    /**
     * Builds a new request on each call, so changes to one never reach another.
     */
    public LocationRequest provideLocationRequest() {
        LocationRequest request = new LocationRequest();
        request.h(30000L);
        request.g(30000L);
        request.E(100);
        return request;
    }

    /**
     * Wraps the given request in a settings request built through i4.g_2.a_2.
     */
    public i4.g_2 provideSettingsRequest(LocationRequest paramLocationRequest) {
        i4.g_2.a_2 builder = new i4.g_2.a_2();
        builder.a(paramLocationRequest);
        return builder.b();
    }
}
