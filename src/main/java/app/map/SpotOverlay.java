/*
 * Common handle for the shapes drawn for one parking area, so callers can restyle or remove them
 * without knowing whether they are polygons or polylines.
 */
package app.map;

import app.parking2.ParkingArea;

public interface SpotOverlay {
    public void show();
    public void hide();
    public void expand();
    public void collapse();
    public void reset();
    public ParkingArea getSpot();
    public void update();
}
