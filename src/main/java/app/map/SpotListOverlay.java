/*
 * Holds all the polygons drawn for one multipolygon parking area and applies each operation to
 * every polygon in list order, so all parts of one area share the same style.
 */
package app.map;

import java.util.List;

import app.parking2.ParkingArea;

import com.google.android.gms.maps.model.Polygon;

/**
 * One area per polygon. Every element of spots must be a Polygon, or the loops throw
 * ClassCastException.
 */
public class SpotListOverlay extends MarkerFeature {
    private final List spots;

    /**
     * The list is kept as passed, not copied, so later changes the caller makes to it change which
     * polygons are restyled or removed.
     */
    public SpotListOverlay(List markers, ParkingArea feature, MarkerStyleSource style) {
        super(feature, style);
        spots = markers;
    }

    @Override
    public void show() {
        for (Object s: spots) {
            Polygon spot = (Polygon) s;
            applyHiddenStyle(spot);
        }
    }

    @Override
    public void reset() {
        for (Object s: spots) {
            Polygon spot = (Polygon) s;
            spot.remove();
        }
    }

    @Override
    public void update() {
        for (Object s: spots) {
            Polygon spot = (Polygon) s;
            applyVisibleStyle(spot);
        }
    }
}
