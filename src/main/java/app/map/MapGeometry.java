package app.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.VisibleRegion;

public abstract class MapGeometry {
    // Shifts a coordinate by the given metres east and north on a spherical earth.
    public static LatLng offsetLatLng(LatLng coord, int eastM, int northM) {
        // 6378137 is the earth radius in metres. For example, 1000 m north adds about 0.00898
        // degrees of latitude.
        double c1 = ((double) northM / 6378137) * (180 / Math.PI);
        // Dividing by cos(latitude) widens the step away from the equator. At 60 degrees, 1000 m
        // east adds about 0.018 degrees, and the step grows without bound near the poles.
        double c2 = ((double) eastM / 6378137) * (180 / Math.PI) / Math.cos(Math.toRadians(coord.latitude));
        double newLat = coord.latitude + c1;
        double newLong = coord.longitude + c2;
        return new LatLng(newLat, newLong);
    }

    public static boolean isZoomedIn(GoogleMap map) {
        // The threshold is inclusive, so exactly zoom 15 counts as zoomed in.
        return (map.getCameraPosition().zoom >= 15.0f);
    }

    // Widens the visible region by the margin in metres on every side.
    public static LatLngBounds buildBounds(VisibleRegion boundingRet, int margin) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // Each corner moves outward in both directions. A negative margin shrinks the region
        // instead.
        return builder.include(offsetLatLng(boundingRet.farLeft, -margin, margin))
                .include(offsetLatLng(boundingRet.farRight, margin, margin))
                .include(offsetLatLng(boundingRet.nearLeft, -margin, -margin))
                .include(offsetLatLng(boundingRet.nearRight, margin, -margin))
                .build();
    }
}
