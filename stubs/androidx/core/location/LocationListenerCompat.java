// Stand-in for androidx.core's LocationListenerCompat (androidx.core 1.7.0+, whose res/ Debian's aapt can't link; the
// tree stays at core 1.6.0). androidx.car.app 1.7.0's AppManager holds one, so no CarContext is made without it.
package androidx.core.location;

import android.location.LocationListener;
import android.os.Bundle;

/** A LocationListener whose callbacks other than onLocationChanged do nothing unless overridden. */
public interface LocationListenerCompat extends LocationListener {
    @Override
    default void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    default void onProviderEnabled(String provider) {
    }

    @Override
    default void onProviderDisabled(String provider) {
    }
}
