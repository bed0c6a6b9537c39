package app.di2;

import com.google.android.gms.location.LocationRequest;
import e8.d_2;
import s9.a_2;

/**
 * Abstract, so only the static helper that calls LocationModule is used.
 */
public abstract class ProvideLocationRequestFactory implements a_2 {
    public static LocationRequest proxyProvideLocationRequest(LocationModule paramLocationModule) {
        return (LocationRequest)d_2.e(paramLocationModule.provideLocationRequest());
    }
}
