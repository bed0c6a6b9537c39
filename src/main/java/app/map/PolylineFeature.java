/*
 * Base for polyline overlays that styles a main line and an outline. Only the main line's color
 * follows spot status. The outline takes getElevation or getStrokeWidth as its color and a padded
 * or inset inner size as its width.
 */
package app.map;

import com.google.android.gms.maps.model.Polyline;
import app.parking2.ParkingArea;

public abstract class PolylineFeature extends BaseMapFeature {
    public PolylineFeature(ParkingArea spot, MarkerStyleSource style) {
        super(spot, style);
    }

    protected void applyVisibleStyle(Polyline line, Polyline outline) {
        line.setColor(getStyle().getIconColor(getSpot().getStatus()));
        outline.setColor(getStyle().getElevation());
        outline.setWidth(getStyle().getPaddedInnerSize());
    }

    protected void applyHiddenStyle(Polyline line, Polyline outline) {
        line.setColor(getStyle().getTextColor(getSpot().getStatus()));
        outline.setColor(getStyle().getStrokeWidth());
        outline.setWidth(getStyle().getInsetInnerSize());
    }
}
