/*
 * Wraps the single Polygon drawn for one parking area. Restyling goes through the helpers
 * inherited from MarkerFeature, and reset removes the polygon from the map.
 */
package app.map;

import app.parking2.ParkingArea;

import com.google.android.gms.maps.model.Polygon;

public class SingleSpotOverlay extends MarkerFeature {
    private final Polygon spot;

    public SingleSpotOverlay(Polygon newMarker, ParkingArea feature, MarkerStyleSource style) {
        super(feature, style);
        spot = newMarker;
    }
    
    @Override
    public void show() {
        applyHiddenStyle(spot);
    }

    @Override
    public void reset() {
        // A removed Polygon cannot be shown again; redrawing the area needs a new overlay from
        // OverlayFactory.
        spot.remove();
    }

    @Override
    public void update() {
        applyVisibleStyle(spot);
    }
}
