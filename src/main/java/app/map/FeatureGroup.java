/*
 * Composite overlay that forwards show, reset and update to each child in list order. The
 * inherited hide, expand and collapse therefore reach every child through show or update. The list
 * is stored without copying.
 */
package app.map;

import java.util.List;

import app.parking2.ParkingArea;

public class FeatureGroup extends BaseMapFeature {
    private final List children;

    public FeatureGroup(ParkingArea spot, MarkerStyleSource style, List children) {
        super(spot, style);
        this.children = children;
    }

    @Override
    public void show() {
        // Elements are cast to SpotOverlay as iteration reaches them, so any other element type
        // throws ClassCastException there.
        for (SpotOverlay o : (List<SpotOverlay>) this.children) {
            o.show();
        }
    }

    @Override // app.map.SpotOverlay
    public void reset() {
        for (SpotOverlay o : (List<SpotOverlay>) this.children) {
            o.reset();
        }
    }

    @Override // app.map.SpotOverlay
    public void update() {
        for (SpotOverlay o : (List<SpotOverlay>) this.children) {
            o.update();
        }
    }
}
