package app.map;

import app.parking2.ParkingArea;

import shapes.MapLine;

/**
 * Two lines built from one polyline geometry. They are always styled and removed together.
 */
public class SpotPairOverlay extends PolylineFeature {
    private final MapLine startMarker;
    private final MapLine endMarker;

    public SpotPairOverlay(MapLine start, MapLine end, ParkingArea feature, MarkerStyleSource style) {
        super(feature, style);
        startMarker = start;
        endMarker = end;
    }

    @Override
    public void show() {
        applyHiddenStyle(startMarker, endMarker);
    }

    @Override
    public void reset() {
        startMarker.remove();
        endMarker.remove();
    }

    @Override
    public void update() {
        applyVisibleStyle(startMarker, endMarker);
    }
}
