/*
 * Picks the parking area nearest to a device location, or lists nearby areas by distance. Areas
 * are first ranked by the straight-line distance from the location to each area's centre point and
 * cut to the five closest. Each of those is then measured against its parsed GeoJSON shape,
 * falling back to the centre point when no shape distance is available, and sorted again.
 * findNearest accepts the closest area only if it is clearly ahead of the runner-up and within
 * range. All distances are in metres from the spherical helpers of the Maps utility library.
 */
package app.geo;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;

public class NearestAreaFinder {
    /**
     * Parses each area's GeoJSON text, running a fresh parse for every area on every call.
     */
    private final SelectionGeoFactory geoFactory;

    public NearestAreaFinder(SelectionGeoFactory parser) {
        this.geoFactory = parser;
    }

    public List getNearbyAreas(Location currentLocation, List parkingAreas) {
        int count = parkingAreas.size();
        // A location without an accuracy reading is treated as unusable and gives no areas at all.
        if (!currentLocation.hasAccuracy() || count == 0) {
            return new ArrayList();
        }

        LatLng userPosition = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        // Sorts the caller's list in place; see nearestAreas.
        List nearestAreas = nearestAreas(currentLocation, parkingAreas);
        return sortByDistance(userPosition, nearestAreas);
    }

    public SelectionResult findNearest(Location currentLocation, List parkingAreas) {
        int count = parkingAreas.size();
        if (!currentLocation.hasAccuracy() || count == 0) {
            return SelectionResult.empty();
        }

        LatLng userPosition = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        List nearestAreas = nearestAreas(currentLocation, parkingAreas);
        List sortedDistances = sortByDistance(userPosition, nearestAreas);

        // sortedDistances has one entry per kept area, so it is never empty here and holds two or
        // more whenever count is above 1.
        AreaDistance closestDistance = (AreaDistance) sortedDistances.get(0);
        double distance = closestDistance.distance;

        // Ambiguous when the runner-up is closer than the location accuracy
        if (count > 1 && ((AreaDistance) sortedDistances.get(1)).distance - distance < currentLocation.getAccuracy()) {
            return SelectionResult.empty();
        }

        // The accepted range grows with the accuracy: with accuracy 20, a closest distance of 230
        // exceeds 220 and is rejected, while 210 is accepted.
        if (distance > (200.0f + currentLocation.getAccuracy())) {
            return SelectionResult.empty();
        }

        return SelectionResult.of(closestDistance.area);
    }

    /**
     * Reorders the list passed in, and the returned subList is a view backed by that list, so a
     * change to one shows in the other; keeping at most five limits the shape parsing in
     * sortByDistance.
     */
    private List nearestAreas(Location currentLocation, List parkingAreas) {
        Collections.sort(parkingAreas, new PointDistanceComparator(currentLocation.getLatitude(), currentLocation.getLongitude()));
        return parkingAreas.subList(0, Math.min(5, parkingAreas.size()));
    }

    private List sortByDistance(LatLng userLocation, List areas) {
        List distanceList = new ArrayList();

        for (Iterator it = areas.iterator(); it.hasNext();) {
            GeographicArea parkingArea = (GeographicArea) it.next();
            SelectionGeoFactory.ParsedSelection parsed = geoFactory.parseArea(parkingArea);

            if (!parsed.isEmpty()) {
                com.google.maps.android.data.Geometry selection = parsed.getSelection();
                double containsDis = distanceTo(userLocation, selection);
                AreaDistance areaDistance;

                // A negative value means the shape type gave no distance, or a collection had no
                // members, so the centre point is used instead.
                if (containsDis < 0.0d) {
                    double distance = latLngDistance(userLocation.latitude, parkingArea.getLatitude().doubleValue(), userLocation.longitude, parkingArea.getLongitude().doubleValue());
                    areaDistance = new AreaDistance(parkingArea, distance);
                } else {
                    areaDistance = new AreaDistance(parkingArea, containsDis);
                }
                distanceList.add(areaDistance);
            } else {
                double distance = latLngDistance(userLocation.latitude, parkingArea.getLatitude(), userLocation.longitude, parkingArea.getLongitude());
                AreaDistance distanceEntry = new AreaDistance(parkingArea, distance);
                distanceList.add(distanceEntry);
            }
        }

        // Each input area yields exactly one entry, parsed or not, so the output is as long as the
        // input.
        Collections.sort(distanceList, new AreaDistanceComparator());
        return distanceList;
    }

    /**
     * Dispatches by GeoJSON geometry type and returns a distance of 0 or more metres, or -1 for
     * any type not listed here, such as a point.
     */
    private double distanceTo(LatLng latLng, com.google.maps.android.data.Geometry areaShape) {
        double distance;

        if (areaShape instanceof com.google.maps.android.data.geojson.GeoJsonPolygon) {
            distance = distanceToPolygonArea(latLng, (com.google.maps.android.data.geojson.GeoJsonPolygon) areaShape);
        } else if (areaShape instanceof com.google.maps.android.data.geojson.GeoJsonLineString) {
            distance = distanceToPolyline(latLng, (com.google.maps.android.data.geojson.GeoJsonLineString) areaShape);
        } else if (areaShape instanceof com.google.maps.android.data.geojson.GeoJsonMultiLineString) {
            distance = distanceToMultiPolygon(latLng, (com.google.maps.android.data.geojson.GeoJsonMultiLineString) areaShape);
        } else if (areaShape instanceof com.google.maps.android.data.geojson.GeoJsonMultiPolygon) {
            distance = distanceToMultiShape(latLng, (com.google.maps.android.data.geojson.GeoJsonMultiPolygon) areaShape);
        } else if (areaShape instanceof com.google.maps.android.data.geojson.GeoJsonGeometryCollection) {
            distance = distanceToAreaCollection(latLng, (com.google.maps.android.data.geojson.GeoJsonGeometryCollection) areaShape);
        } else {
            distance = -1.0d;
        }
        return distance;
    }

    /**
     * Returns 0 when PolyUtil.containsLocation accepts the point for these vertices; otherwise returns the smallest
     * edge value from distanceToPolygon.
     */
    private double distanceToPolygonArea(LatLng latLng, com.google.maps.android.data.geojson.GeoJsonPolygon polygonArea) {
        // Only the outer ring is used, so a point inside a hole still counts as inside and gets 0.
        List vertices = polygonArea.getOuterBoundaryCoordinates();
        if (com.google.maps.android.PolyUtil.containsLocation(latLng, vertices, true)) {
            return 0.0d;
        }
        return distanceToPolygon(latLng, vertices);
    }

    /**
     * Measures each segment from i to i+1 without joining the last point back to the first. With
     * fewer than two points the points go through distanceToPolygon.
     */
    private double distanceToPolyline(LatLng latLng, com.google.maps.android.data.geojson.GeoJsonLineString polylineArea) {
        List points = polylineArea.getCoordinates();
        if (points.size() < 2) {
            // An empty list gives -1, and a single point gives the distance to that point, since
            // the segment from the point to itself has no length.
            return distanceToPolygon(latLng, points);
        }
        double minDistance = -1.0d;
        for (int i = 0; i < points.size() - 1; i++) {
            double distance = com.google.maps.android.PolyUtil.distanceToLine(latLng, (LatLng) points.get(i), (LatLng) points.get(i + 1));
            if (minDistance == -1.0d || distance < minDistance) {
                minDistance = distance;
            }
        }
        return minDistance;
    }

    /**
     * Handles a MultiLineString: each line string goes back through distanceTo, and the smallest
     * result is kept; an empty collection leaves -1.
     */
    private double distanceToMultiPolygon(LatLng latLng, com.google.maps.android.data.geojson.GeoJsonMultiLineString multiPolygon) {
        double minDistance = -1.0d;

        for (Iterator it = multiPolygon.getLineStrings().iterator(); it.hasNext();) {
            com.google.maps.android.data.geojson.GeoJsonLineString polylineArea = (com.google.maps.android.data.geojson.GeoJsonLineString) it.next();
            double distance = distanceTo(latLng, polylineArea);
            if (minDistance == -1.0d || distance < minDistance) {
                minDistance = distance;
            }
        }
        return minDistance;
    }

    /**
     * Handles a MultiPolygon: each polygon goes back through distanceTo, so a point inside any one
     * of them gives 0.
     */
    private double distanceToMultiShape(LatLng latLng, com.google.maps.android.data.geojson.GeoJsonMultiPolygon multiShape) {
        double minDistance = -1.0d;

        for (Iterator it = multiShape.getPolygons().iterator(); it.hasNext();) {
            com.google.maps.android.data.geojson.GeoJsonPolygon polygonArea = (com.google.maps.android.data.geojson.GeoJsonPolygon) it.next();
            double distance = distanceTo(latLng, polygonArea);
            if (minDistance == -1.0d || distance < minDistance) {
                minDistance = distance;
            }
        }
        return minDistance;
    }

    /**
     * Members may be any geometry, including nested collections, because each one goes back
     * through distanceTo.
     */
    private double distanceToAreaCollection(LatLng latLng, com.google.maps.android.data.geojson.GeoJsonGeometryCollection areaCollection) {
        double minDistance = -1.0d;

        for (Iterator it = areaCollection.getGeometries().iterator(); it.hasNext();) {
            com.google.maps.android.data.Geometry shape = (com.google.maps.android.data.Geometry) it.next();
            double distance = distanceTo(latLng, shape);
            if (minDistance == -1.0d || distance < minDistance) {
                minDistance = distance;
            }
        }
        return minDistance;
    }

    /**
     * Treats the points as a closed ring, with the modulo joining the last point back to the
     * first, so four points give edges 0-1, 1-2, 2-3 and 3-0. A ring that already repeats its
     * first point adds a zero-length edge, which cannot lower the minimum.
     */
    private double distanceToPolygon(LatLng target, List polygon) {
        double minDistance = -1.0d;

        for (int i = 0; i < polygon.size(); i++) {
            LatLng start = (LatLng) polygon.get(i);
            LatLng end = (LatLng) polygon.get((i + 1) % polygon.size());
            double distance = com.google.maps.android.PolyUtil.distanceToLine(target, start, end);
            if (minDistance == -1.0d || distance < minDistance) {
                minDistance = distance;
            }
        }
        return minDistance;
    }

    /**
     * The arguments run latitude, latitude, longitude, longitude: the points compared are (lat1,
     * lng1) and (lat2, lng2).
     */
    static double coordinateDistance(double lat1, double lat2, double lng1, double lng2) {
        return latLngDistance(lat1, lat2, lng1, lng2);
    }

    private static double latLngDistance(double a, double b, double c, double d) {
        return com.google.maps.android.SphericalUtil.computeDistanceBetween(new LatLng(a, c), new LatLng(b, d));
    }

    /**
     * Orders areas by their centre-point distance from a fixed origin, nearest first.
     */
    public static class PointDistanceComparator implements Comparator {
        private final double latitude;
        private final double longitude;

        public PointDistanceComparator(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareDistanceFrom((GeographicArea) o1, (GeographicArea) o2);
        }

        public int compareDistanceFrom(GeographicArea place1, GeographicArea place2) {
            double latitude1 = place1.getLatitude().doubleValue();
            double longitude1 = place1.getLongitude().doubleValue();
            double latitude2 = place2.getLatitude().doubleValue();
            double longitude2 = place2.getLongitude().doubleValue();
            // The distances are compared exactly, so areas less than one unit apart still get a
            // consistent order.
            return Double.compare(coordinateDistance(this.latitude, latitude1, this.longitude, longitude1), coordinateDistance(this.latitude, latitude2, this.longitude, longitude2));
        }
    }

    /**
     * Sorts ascending, nearest first.
     */
    public static class AreaDistanceComparator implements Comparator {
        @Override
        public int compare(Object object, Object object2) {
            return compareDistance((AreaDistance) object, (AreaDistance) object2);
        }

        public int compareDistance(AreaDistance dis1, AreaDistance dis2) {
            // Compared exactly, like the point comparator, so distances within one unit still get a
            // consistent order.
            return Double.compare(dis1.distance, dis2.distance);
        }
    }

    /**
     * Pairs an area with its distance in metres, taken from either its shape or its centre point.
     */
    public static class AreaDistance {
        public final GeographicArea area;
        public final double distance;

        public AreaDistance(GeographicArea area, double distance) {
            this.area = area;
            this.distance = distance;
        }
    }
}
