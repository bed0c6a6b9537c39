/*
 * Holds the two polylines drawn for one line-string parking area and hands them to the inherited
 * PolylineFeature styling helpers together, so both lines always change style at the same time.
 */
package app.map;

import app.parking2.ParkingArea;

import com.google.android.gms.maps.model.Polyline;

public class SpotPairOverlay extends PolylineFeature {
    private final Polyline startMarker;
    private final Polyline endMarker;

    public SpotPairOverlay(Polyline start, Polyline end, ParkingArea feature, MarkerStyleSource style) {
        super(feature, style);
        startMarker = start;
        endMarker = end;
    }

    @Override
    public void show() {
        applyHiddenStyle(startMarker, endMarker);
    }

    /**
     * Both lines are removed together so that neither is left alone on the map.
     */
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
