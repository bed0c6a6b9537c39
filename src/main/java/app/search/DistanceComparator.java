/*
 * Orders parking items by their great-circle distance from a location fixed at construction,
 * nearest first. compare casts both objects to ParkingItem and delegates to compareByDistance.
 * That method reads each item's coordinates and ranks the two haversine distances.
 */
package app.search;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import app.parking4.ParkingItem;

public final class DistanceComparator implements Comparator {

    private final LatLng currentLocation;


    public DistanceComparator(LatLng currentLoc) {
        Intrinsics.checkNotNullParameter(currentLoc, "currentLoc");
        this.currentLocation = currentLoc;
    }

    public int compareByDistance(ParkingItem lhs, ParkingItem rhs) {

        // A null item or a null location throws NullPointerException, which aborts any sort that
        // uses this comparator.
        Intrinsics.checkNotNull(lhs);
        LatLng _latLng = lhs.getLocation();
        Intrinsics.checkNotNull(_latLng);
        double location = _latLng.latitude;
        _latLng = lhs.getLocation();
        Intrinsics.checkNotNull(_latLng);
        double location2 = _latLng.longitude;

        Intrinsics.checkNotNull(rhs);
        LatLng latLng2 = rhs.getLocation();
        Intrinsics.checkNotNull(latLng2);
        double location3 = latLng2.latitude;
        latLng2 = rhs.getLocation();
        Intrinsics.checkNotNull(latLng2);
        double location4 = latLng2.longitude;

        double distance = haversineDistance(this.currentLocation.latitude, this.currentLocation.longitude, location, location2);
        // The distances are compared exactly, so items less than one metre apart in distance still
        // get a consistent order.
        return Double.compare(distance, haversineDistance(this.currentLocation.latitude, this.currentLocation.longitude, location3, location4));
    }

    // Great-circle distance in metres between two points given in degrees.
    public final double haversineDistance(double lat1, double lng1, double lat2, double lng2) {
        double two = 2;
        // 6378137 m is the equatorial radius of the Earth. For example, two points one degree of
        // latitude apart give 2·asin(sin 0.5°) = 0.01745 rad, which is about 111,319 m.
        return two * Math.asin(Math.sqrt(Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / two), 2.0d)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / two), 2.0d))) * 6378137.0d;
    }


    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        // Any element that is not a ParkingItem raises ClassCastException.
        return compareByDistance((ParkingItem) obj, (ParkingItem) obj2);
    }
}
