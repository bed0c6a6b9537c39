// Stand-in for play-services-maps' Polyline (Google Play services is absent here): a line on the stand-in GoogleMap;
// its state is the PolylineOptions it was added with, changed in place, and the map is redrawn on each change.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    private final PolylineOptions options;
    private Object tag;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() { return options.getPoints(); }

    public int getColor() { return options.getColor(); }

    public void setColor(int color) {
        options.color(color);
        map.changed();
    }

    public float getWidth() { return options.getWidth(); }

    public void setWidth(float width) {
        options.width(width);
        map.changed();
    }

    public boolean isVisible() { return options.isVisible(); }

    public void setVisible(boolean visible) {
        options.visible(visible);
        map.changed();
    }

    public boolean isClickable() { return options.isClickable(); }

    public void setClickable(boolean clickable) { options.clickable(clickable); }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void remove() { map.remove(this); }
}
