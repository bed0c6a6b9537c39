package app.di2;

import com.google.android.gms.location.LocationRequest;
import e8.d_2;
import s9.a_2;

/**
 * Abstract, so only the static helper is used; it wraps a given LocationRequest through
 * LocationModule.
 */
public abstract class ProvideSettingsRequestFactory implements a_2 {
    public static i4.g_2 proxyProvideSettingsRequest(LocationModule paramLocationModule, LocationRequest paramLocationRequest) {
        return (i4.g_2)d_2.e(paramLocationModule.provideSettingsRequest(paramLocationRequest));
    }
}
