// Stand-in for play-services-maps' CameraUpdate (Google Play services, which renders the real map, is absent here):
// a camera change, applied by the stand-in GoogleMap to its current camera, map size and padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change { CameraPosition apply(GoogleMap map); }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
