package app.parking2;

import markers.ListItemModel;

/**
 * Called after a parking marker is rendered, with that marker instance.
 */
public interface MarkerBindListener {
    void onMarkerBind(ParkingArea parkingArea, ListItemModel markerInstance);
}
