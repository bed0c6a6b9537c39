/*
 * Fans a single GoogleMap camera-idle event out to every listener registered through addListener,
 * calling them in the order they were added.
 */
package app.ui.dispatch;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public class CompositeListener implements GoogleMap.OnCameraIdleListener {

    private final List<GoogleMap.OnCameraIdleListener> listeners = new ArrayList<>();

    public void addListener(GoogleMap.OnCameraIdleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onCameraIdle() {
        // A listener must not call addListener from inside onCameraIdle, because changing the
        // ArrayList during this for-each throws ConcurrentModificationException.
        for (GoogleMap.OnCameraIdleListener listener : listeners) {
            listener.onCameraIdle();
        }
    }
}
