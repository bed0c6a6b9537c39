/*
 * Static path only: calls LocationModule.provideLocationRequest, which makes a new request each
 * time, and throws NullPointerException on null.
 */
package app.di2;

import com.google.android.gms.location.LocationRequest;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class ProvideLocationRequestFactory implements Provider {
    public static LocationRequest proxyProvideLocationRequest(LocationModule paramLocationModule) {
        return Preconditions.checkNotNullFromProvides(paramLocationModule.provideLocationRequest());
    }
}
