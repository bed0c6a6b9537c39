package app.map;

import app.parking2.ParkingArea;

import shapes.MapArea;

/**
 * Overlay for one polygon. reset removes its only shape from the map.
 */
public class SingleSpotOverlay extends MarkerFeature {
    private final MapArea spot;

    public SingleSpotOverlay(MapArea newMarker, ParkingArea feature, MarkerStyleSource style) {
        super(feature, style);
        spot = newMarker;
    }
    
    @Override
    public void show() {
        applyHiddenStyle(spot);
    }

    @Override
    public void reset() {
        spot.remove();
    }

    @Override
    public void update() {
        applyVisibleStyle(spot);
    }
}
