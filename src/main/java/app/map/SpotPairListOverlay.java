package app.map;

import androidx.core.util.Pair;

import java.util.List;

import app.parking2.ParkingArea;

import com.google.android.gms.maps.model.Polyline;

/**
 * Each element of pairs must be a Pair of Polyline, or every loop throws ClassCastException. With
 * an empty list, every operation does nothing.
 */
public class SpotPairListOverlay extends PolylineFeature {
    private final List pairs;

    public SpotPairListOverlay(List markerPairs, ParkingArea feature, MarkerStyleSource style) {
        super(feature, style);
        pairs = markerPairs;
    }

    @Override
    public void show() {
        for (Object p: pairs) {
            Pair<Polyline, Polyline> pair = (Pair) p;
            applyHiddenStyle(pair.first, pair.second);
        }
    }

    @Override
    public void reset() {
        for (Object p: pairs) {
            Pair<Polyline, Polyline> pair = (Pair) p;
            pair.first.remove();
            pair.second.remove();
        }
    }

    @Override
    public void update() {
        for (Object p: pairs) {
            Pair<Polyline, Polyline> pair = (Pair) p;
            applyVisibleStyle(pair.first, pair.second);
        }
    }
}
