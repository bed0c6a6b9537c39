/*
 * Turns a parking feature's GeoJSON geometry into shapes on the map and wraps them in a
 * SpotOverlay that can later restyle or remove them. createOverlay unpacks a geometry collection
 * child by child, and buildOverlay picks a builder by geometry type: polygons and multipolygons
 * become filled Polygons, while line strings and multi line strings become pairs of Polylines.
 * Each shape is added to the shared GoogleMap at once, made clickable and tagged with the parking
 * id. Colours and widths come from the MarkerStyleSource passed to the constructor.
 */
package app.map;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.parking2.ParkingArea;

import com.google.android.gms.maps.GoogleMap;

import com.google.maps.android.data.Geometry;

import com.google.maps.android.data.geojson.GeoJsonGeometryCollection;
import com.google.maps.android.data.geojson.GeoJsonMultiLineString;
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon;
import com.google.maps.android.data.geojson.GeoJsonPolygon;
import com.google.maps.android.data.geojson.GeoJsonLineString;

import com.google.android.gms.maps.model.RoundCap;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class OverlayFactory {
    private final GoogleMap map;
    private final MarkerStyleSource style;

    public OverlayFactory(GoogleMap map, MarkerStyleSource style) {
        this.map = map;
        this.style = style;
    }

    /**
     * Returns null when nothing could be drawn: either the geometry type is unsupported, or it is
     * a collection with no supported child. Unsupported children are skipped, and the rest are
     * grouped in a FeatureGroup. Shapes are added to the map directly, so this must run on the
     * main thread, as GoogleMap requires.
     */
    public SpotOverlay createOverlay(FeatureEntry newFeature) {
        ParkingArea feature = newFeature.feature;
        Geometry geometry = newFeature.geometry;
        if (geometry instanceof GeoJsonGeometryCollection) {
            GeoJsonGeometryCollection containerGeom = (GeoJsonGeometryCollection) geometry;
            List featureList = new ArrayList();
            // Nested collections are not unpacked further: buildOverlay has no case for
            // GeoJsonGeometryCollection and returns null for them.
            for (Geometry child: containerGeom.getGeometries()) {
                SpotOverlay feat = buildOverlay(feature, child);
                if (feat != null) featureList.add(feat);
            }
            return (featureList.size() > 0) ? new FeatureGroup(feature, style, featureList) : null;
        }
        return buildOverlay(feature, geometry);
    }

    private SpotOverlay buildOverlay(ParkingArea feature, Geometry geometry) {
        if (geometry instanceof GeoJsonPolygon) {
            return buildSingleOverlay(feature, (GeoJsonPolygon) geometry);
        } else if (geometry instanceof GeoJsonLineString) {
            return buildPairSpot(feature, (GeoJsonLineString) geometry);
        } else if (geometry instanceof GeoJsonMultiLineString) {
            return buildPairList(feature, (GeoJsonMultiLineString) geometry);
        } else if (geometry instanceof GeoJsonMultiPolygon) {
            return buildSpotList(feature, (GeoJsonMultiPolygon) geometry);
        }
        // Points, multipoints and any other unhandled geometry give null.
        return null;
    }

    private SingleSpotOverlay buildSingleOverlay(ParkingArea feature, GeoJsonPolygon geometry) {
        Polygon newMarker = buildSingleSpot(feature, geometry);
        return new SingleSpotOverlay(newMarker, feature, style);
    }

    /**
     * The tag is the parking id, not the feature object, so click handlers must look the area up
     * by that id.
     */
    private Polygon buildSingleSpot(ParkingArea feature, GeoJsonPolygon geometry) {
        PolygonOptions newSpot = buildLine(feature, geometry.getOuterBoundaryCoordinates(), geometry.getInnerBoundaryCoordinates());
        Polygon newMarker = map.addPolygon(newSpot);
        newMarker.setClickable(true);
        newMarker.setTag(feature.getParkingId());
        return newMarker;
    }

    /**
     * Both polylines follow the same coordinates and differ only in colour and width: one uses the
     * marker size, the other the padded inner size.
     */
    private SpotPairOverlay buildPairSpot(ParkingArea feature, GeoJsonLineString geometry) {
        Polyline dropoffMarker = buildEndMarker(feature, geometry);
        Polyline pickupMarker = buildStartMarker(feature, geometry);
        return new SpotPairOverlay(dropoffMarker, pickupMarker, feature, style);
    }
    
    /**
     * Builds one pair per line string, in list order, with the buildEndMarker line first and the
     * buildStartMarker line second. An empty multi line string gives an overlay with an empty
     * list.
     */
    private SpotPairListOverlay buildPairList(ParkingArea feature, GeoJsonMultiLineString geometry) {
        List markerList = new ArrayList();
        for (GeoJsonLineString c: geometry.getLineStrings()) {
            Pair<Polyline, Polyline> pair = Pair.create(buildEndMarker(feature, c), buildStartMarker(feature, c));
            markerList.add(pair);
        }
        return new SpotPairListOverlay(markerList, feature, style);
    }

    private Polyline buildStartMarker(ParkingArea feature, GeoJsonLineString geometry) {
        PolylineOptions pickupStyle = buildStartStyle(geometry.getCoordinates());
        Polyline newMarker = map.addPolyline(pickupStyle);
        newMarker.setClickable(true);
        newMarker.setTag(feature.getParkingId());
        return newMarker;
    }

    /**
     * Round caps are set on both ends. The width is the padded inner size, so with marker size 40
     * and padding 4 this line is 32 px wide, against 40 px for the other line.
     */
    private PolylineOptions buildStartStyle(List geometry) {
        return new PolylineOptions()
                .addAll(geometry)
                .color(style.getElevation())
                .startCap(new RoundCap())
                .endCap(new RoundCap())
                .width(style.getPaddedInnerSize());
    }

    private Polyline buildEndMarker(ParkingArea feature, GeoJsonLineString geometry) {
        PolylineOptions dropoffStyle = buildEndStyle(feature, geometry.getCoordinates());
        Polyline newMarker = map.addPolyline(dropoffStyle);
        newMarker.setClickable(true);
        newMarker.setTag(feature.getParkingId());
        return newMarker;
    }

    /**
     * The colour follows the feature's status through getIconColor, so a null or unknown status
     * gets the default icon colour.
     */
    private PolylineOptions buildEndStyle(ParkingArea feature, List geometry) {
        return new PolylineOptions()
                .addAll(geometry)
                .color(style.getIconColor(feature.getStatus()))
                .startCap(new RoundCap())
                .endCap(new RoundCap())
                .width(style.getMarkerSize());
    }

    /**
     * Each part of the multipolygon becomes its own clickable Polygon with the same tag, so a
     * click on any part resolves to the same parking id.
     */
    private SpotListOverlay buildSpotList(ParkingArea feature, GeoJsonMultiPolygon geometry) {
        List markerList = new ArrayList();
        for (GeoJsonPolygon c: geometry.getPolygons()) {
            Polygon spot = buildSingleSpot(feature, c);
            markerList.add(spot);
        }
        return new SpotListOverlay(markerList, feature, style);
    }

    /**
     * Fills the outer boundary with the status background colour and outlines it in the status
     * icon colour, with the marker padding as stroke width. Each inner boundary is cast to a
     * coordinate list and added as a hole.
     */
    private PolygonOptions buildLine(ParkingArea feature, List boundary, ArrayList holes) {
        PolygonOptions newSpot = new PolygonOptions()
                .addAll(boundary)
                .fillColor(style.getBackgroundColor(feature.getStatus()))
                .strokeColor(style.getIconColor(feature.getStatus()))
                .strokeWidth(style.getMarkerPadding());
        for (Object h: holes) newSpot.addHole((List) h);
        return newSpot;
    }
}
