// Stand-in for play-services-maps' Polygon (Google Play services is absent here): a polygon on the stand-in GoogleMap;
// its state is the PolygonOptions it was added with, changed in place, and the map is redrawn on each change.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polygon {
    private final GoogleMap map;
    private final PolygonOptions options;
    private Object tag;

    public Polygon(GoogleMap map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() { return options.getPoints(); }

    public List<List<LatLng>> getHoles() { return options.getHoles(); }

    public int getFillColor() { return options.getFillColor(); }

    public void setFillColor(int color) {
        options.fillColor(color);
        map.changed();
    }

    public int getStrokeColor() { return options.getStrokeColor(); }

    public void setStrokeColor(int color) {
        options.strokeColor(color);
        map.changed();
    }

    public float getStrokeWidth() { return options.getStrokeWidth(); }

    public void setStrokeWidth(float width) {
        options.strokeWidth(width);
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
