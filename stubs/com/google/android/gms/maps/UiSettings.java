// Stand-in for play-services-maps' UiSettings (Google Play services is absent here): the map controls' switches, kept as state.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean compass = true, toolbar = true, myLocationButton = true;

    UiSettings() {
    }

    public boolean isCompassEnabled() { return compass; }

    public void setCompassEnabled(boolean enabled) { compass = enabled; }

    public boolean isMapToolbarEnabled() { return toolbar; }

    public void setMapToolbarEnabled(boolean enabled) { toolbar = enabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButton; }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
}
