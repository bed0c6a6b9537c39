/*
 * Base for polygon overlays that styles a Polygon from the spot's current status through
 * MarkerStyleSource. The visible style uses background, icon color and marker padding, and the
 * hidden style uses border, text color and marker inset. Status is read on each call.
 */
package app.map;

import com.google.android.gms.maps.model.Polygon;
import app.parking2.ParkingArea;

public abstract class MarkerFeature extends BaseMapFeature {
    public MarkerFeature(ParkingArea spot, MarkerStyleSource style) {
        super(spot, style);
    }

    protected void applyVisibleStyle(Polygon marker) {
        marker.setFillColor(getStyle().getBackgroundColor(getSpot().getStatus()));
        marker.setStrokeColor(getStyle().getIconColor(getSpot().getStatus()));
        marker.setStrokeWidth(getStyle().getMarkerPadding());
    }

    protected void applyHiddenStyle(Polygon marker) {
        marker.setFillColor(getStyle().getBorderColor(getSpot().getStatus()));
        marker.setStrokeColor(getStyle().getTextColor(getSpot().getStatus()));
        marker.setStrokeWidth(getStyle().getMarkerInset());
    }
}
