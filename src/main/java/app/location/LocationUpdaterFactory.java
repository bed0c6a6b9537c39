/*
 * Dependency-injection provider that builds a LocationUpdater from three other providers. get asks
 * each provider for a value and constructs a new LocationUpdater on every call, so callers that
 * need shared state must hold on to one instance. newInstance does the same construction for
 * callers that already have the values.
 */
package app.location;

import android.content.Context;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so code using it through that interface sees get() return
 * Object, not LocationUpdater.
 */
public final class LocationUpdaterFactory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<LocationRequest> locationRequestProvider;
    private final Provider<LocationSettingsRequest> settingsRequestProvider;

    public LocationUpdaterFactory(Provider<Context> contextProvider,
                                  Provider<LocationRequest> locationRequestProvider,
                                  Provider<LocationSettingsRequest> settingsRequestProvider) {

        this.contextProvider = contextProvider;
        this.locationRequestProvider = locationRequestProvider;
        this.settingsRequestProvider = settingsRequestProvider;
    }

    public static LocationUpdaterFactory create(Provider<Context> contextProvider,
                                                Provider<LocationRequest> locationRequestProvider,
                                                Provider<LocationSettingsRequest> settingsRequestProvider) {

        return new LocationUpdaterFactory(contextProvider,
                locationRequestProvider,
                settingsRequestProvider);
    }

    public static LocationUpdater newInstance(Context context, LocationRequest locationRequest, LocationSettingsRequest settingsRequest) {
        return new LocationUpdater(context, locationRequest, settingsRequest);
    }

    @Override
    public LocationUpdater get() {
        return newInstance(contextProvider.get(),
                locationRequestProvider.get(),
                settingsRequestProvider.get());
    }
}
