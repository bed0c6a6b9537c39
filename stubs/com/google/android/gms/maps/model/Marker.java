// Stand-in for play-services-maps' Marker (Google Play services is absent here): a marker on the stand-in GoogleMap;
// its state is the MarkerOptions it was added with, changed in place, and the map is redrawn on each change.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Marker {
    private final GoogleMap map;
    private final MarkerOptions options;
    private Object tag;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() { return options.getPosition(); }

    public void setPosition(LatLng position) {
        options.position(position);
        map.changed();
    }

    public String getTitle() { return options.getTitle(); }

    public void setTitle(String title) { options.title(title); }

    public String getSnippet() { return options.getSnippet(); }

    public void setSnippet(String snippet) { options.snippet(snippet); }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
        map.changed();
    }

    public boolean isVisible() { return options.isVisible(); }

    public void setVisible(boolean visible) {
        options.visible(visible);
        map.changed();
    }

    public float getZIndex() { return options.getZIndex(); }

    public void setZIndex(float zIndex) {
        options.zIndex(zIndex);
        map.changed();
    }

    public void setInfoWindowAnchor(float u, float v) { options.infoWindowAnchor(u, v); }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void showInfoWindow() { map.showInfoWindow(this); }

    public void hideInfoWindow() {
        if (isInfoWindowShown()) map.showInfoWindow(null);
    }

    public boolean isInfoWindowShown() { return map.infoWindowMarker() == this; }

    public void remove() { map.remove(this); }
}
