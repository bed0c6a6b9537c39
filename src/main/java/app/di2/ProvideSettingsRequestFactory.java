/*
 * Static path only: wraps the given LocationRequest through LocationModule.provideSettingsRequest
 * and throws NullPointerException if the result is null, so the request must be built first.
 */
package app.di2;

import com.google.android.gms.location.LocationRequest;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class ProvideSettingsRequestFactory implements Provider {
    public static com.google.android.gms.location.LocationSettingsRequest proxyProvideSettingsRequest(LocationModule paramLocationModule, LocationRequest paramLocationRequest) {
        return Preconditions.checkNotNullFromProvides(paramLocationModule.provideSettingsRequest(paramLocationRequest));
    }
}
