/*
 * Base overlay for one parking area, keeping one flag that decides which subclass hook collapse
 * runs: true runs show, false runs update. hide sets the flag true and expand sets it false, each
 * then calling collapse, and the flag persists for later collapse calls.
 */
package app.map;

import app.parking2.ParkingArea;

public abstract class BaseMapFeature implements SpotOverlay {
    private final ParkingArea layer;
    /**
     * Starts false, so a collapse before any hide runs update.
     */
    private boolean visible = false;
    private final MarkerStyleSource style;

    public BaseMapFeature(ParkingArea spot, MarkerStyleSource style) {
        this.layer = spot;
        this.style = style;
    }

    @Override
    public void hide() {
        this.visible = true;
        collapse();
    }

    @Override
    public abstract void show();

    @Override
    public void expand() {
        this.visible = false;
        collapse();
    }

    @Override // app.map.SpotOverlay
    public void collapse() {
        if (this.visible) {
            show();
        } else {
            update();
        }
    }

    @Override // app.map.SpotOverlay
    public abstract void update();

    @Override // app.map.SpotOverlay
    public ParkingArea getSpot() { return this.layer; }

    public MarkerStyleSource getStyle() { return this.style; }
}
