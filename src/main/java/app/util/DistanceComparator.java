package app.util;

import com.google.android.gms.maps.model.LatLng;

import java.util.Comparator;

import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;

/**
 * Orders GeographicArea items by their distance from location, nearest first.
 */
public class DistanceComparator implements Comparator {

    private final LatLng location;

    public DistanceComparator(LatLng location) {
        this.location = location;
    }

    @Override
    public int compare(Object a1, Object a2) {
        return compareByDistance((GeographicArea) a1, (GeographicArea) a2);
    }

    public int compareByDistance(GeographicArea a1, GeographicArea a2) {

        double a1Lat = a1.getLatitude();
        double a1Lng = a1.getLongitude();
        double a2Lat = a2.getLatitude();
        double a2Lng = a2.getLongitude();

        double distance1 = haversineDistance(location.latitude, location.longitude, a1Lat, a1Lng);
        double distance2 = haversineDistance(location.latitude, location.longitude, a2Lat, a2Lng);

        // The distances are compared exactly, so areas less than 1 m apart still get a consistent order.
        // For example, 1200.7 and 1200.2 give a positive result.
        return Double.compare(distance1, distance2);
    }

    /**
     * The Haversine formula is an equation important in navigation, giving great-circle distances between two points on a sphere from their longitudes and latitudes.
     */
    public double haversineDistance(double lat1, double lng1, double lat2, double lng2) {
        int r = 6378137; // Earth's equatorial radius in meters
        double dLat = Math.toRadians(lat2 - lat1) / 2;
        double dLong = Math.toRadians(lng2 - lng1) / 2;
        double a = Math.sin(dLat) * Math.sin(dLat) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLong) * Math.sin(dLong);
        // c is the central angle in radians, and multiplying by r gives meters. One degree of
        // latitude is 6378137 × π/180 ≈ 111319 m.
        double c = 2 * Math.asin(Math.sqrt(a));
        return c * r;
    }
}
