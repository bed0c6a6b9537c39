/*
 * Callback that ParkingMarkerRenderer calls after it renders a parking area's marker.
 */
package app.parking2;

import com.google.android.gms.maps.model.Marker;

public interface MarkerBindListener {
    void onMarkerBind(ParkingArea parkingArea, Marker markerInstance);
}
