package app.map;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.parking2.ParkingArea;

import maps.RecyclerItems;

import geometry.AreaShape;

import areas.AreaCollection;
import areas.MultiPolygonArea;
import areas.MultiShapeArea;
import areas.PolygonArea;
import areas.PolylineArea;

import shapes.LineCap;
import shapes.MapArea;
import shapes.MapAreaOptions;
import shapes.MapLine;
import shapes.MapLineOptions;

/**
 * Every overlay is built by first adding its shapes to the map, then wrapping them with the shared
 * style.
 */
public class OverlayFactory {
    private final RecyclerItems map;
    private final MarkerStyleSource style;

    public OverlayFactory(RecyclerItems map, MarkerStyleSource style) {
        this.map = map;
        this.style = style;
    }

    /**
     * Returns null for unsupported geometry, and for a collection with no supported child. Callers
     * must check for null.
     */
    public SpotOverlay createOverlay(FeatureEntry newFeature) {
        ParkingArea feature = newFeature.feature;
        AreaShape geometry = newFeature.geometry;
        if (geometry instanceof AreaCollection) {
            AreaCollection containerGeom = (AreaCollection) geometry;
            List featureList = new ArrayList();
            // Only one level is unpacked. A nested collection matches no branch in buildOverlay,
            // so it is skipped.
            for (AreaShape child: (List<AreaShape>) containerGeom.getShapes()) {
                SpotOverlay feat = buildOverlay(feature, child);
                if (feat != null) featureList.add(feat);
            }
            return (featureList.size() > 0) ? new FeatureGroup(feature, style, featureList) : null;
        }
        return buildOverlay(feature, geometry);
    }

    /**
     * An unmatched geometry type returns null rather than throwing.
     */
    private SpotOverlay buildOverlay(ParkingArea feature, AreaShape geometry) {
        if (geometry instanceof PolygonArea) {
            return buildSingleOverlay(feature, (PolygonArea) geometry);
        } else if (geometry instanceof PolylineArea) {
            return buildPairSpot(feature, (PolylineArea) geometry);
        } else if (geometry instanceof MultiPolygonArea) {
            return buildPairList(feature, (MultiPolygonArea) geometry);
        } else if (geometry instanceof MultiShapeArea) {
            return buildSpotList(feature, (MultiShapeArea) geometry);
        }
        return null;
    }

    private SingleSpotOverlay buildSingleOverlay(ParkingArea feature, PolygonArea geometry) {
        MapArea newMarker = buildSingleSpot(feature, geometry);
        return new SingleSpotOverlay(newMarker, feature, style);
    }

    private MapArea buildSingleSpot(ParkingArea feature, PolygonArea geometry) {
        MapAreaOptions newSpot = buildLine(feature, geometry.getBoundary(), geometry.getHoles());
        MapArea newMarker = map.addArea(newSpot);
        // Clickable and tagged with the parking id, so a tap on the shape leads back to its area.
        newMarker.setClickable(true);
        newMarker.setTag(feature.getParkingId());
        return newMarker;
    }

    private SpotPairOverlay buildPairSpot(ParkingArea feature, PolylineArea geometry) {
        // Both lines follow the same points. The end line is as wide as the marker, and the start
        // line is narrower by twice the padding: 48 against 40 with padding 4.
        MapLine dropoffMarker = buildEndMarker(feature, geometry);
        MapLine pickupMarker = buildStartMarker(feature, geometry);
        return new SpotPairOverlay(dropoffMarker, pickupMarker, feature, style);
    }
    
    private SpotPairListOverlay buildPairList(ParkingArea feature, MultiPolygonArea geometry) {
        List markerList = new ArrayList();
        for (PolylineArea c: (List<PolylineArea>) geometry.getLines()) {
            // Each line yields its own pair. An empty list still returns an overlay, unlike an
            // empty collection in createOverlay.
            Pair<MapLine, MapLine> pair = Pair.create(buildEndMarker(feature, c), buildStartMarker(feature, c));
            markerList.add(pair);
        }
        return new SpotPairListOverlay(markerList, feature, style);
    }

    private MapLine buildStartMarker(ParkingArea feature, PolylineArea geometry) {
        MapLineOptions pickupStyle = buildStartStyle(geometry.getPoints());
        MapLine newMarker = map.addLine(pickupStyle);
        // Same clickable and tag setup as buildSingleSpot.
        newMarker.setClickable(true);
        newMarker.setTag(feature.getParkingId());
        return newMarker;
    }

    private MapLineOptions buildStartStyle(List geometry) {
        return new MapLineOptions()
                .addAll(geometry)
                .color(style.getElevation())
                .startCap(new LineCap())
                .endCap(new LineCap())
                .width(style.getPaddedInnerSize());
    }

    private MapLine buildEndMarker(ParkingArea feature, PolylineArea geometry) {
        MapLineOptions dropoffStyle = buildEndStyle(feature, geometry.getPoints());
        MapLine newMarker = map.addLine(dropoffStyle);
        newMarker.setClickable(true);
        newMarker.setTag(feature.getParkingId());
        return newMarker;
    }

    private MapLineOptions buildEndStyle(ParkingArea feature, List geometry) {
        return new MapLineOptions()
                .addAll(geometry)
                .color(style.getIconColor(feature.getStatus()))
                .startCap(new LineCap())
                .endCap(new LineCap())
                .width(style.getMarkerSize());
    }

    private SpotListOverlay buildSpotList(ParkingArea feature, MultiShapeArea geometry) {
        List markerList = new ArrayList();
        for (PolygonArea c: (List<PolygonArea>) geometry.getPolygons()) {
            MapArea spot = buildSingleSpot(feature, c);
            markerList.add(spot);
        }
        return new SpotListOverlay(markerList, feature, style);
    }

    /**
     * Holes are added after the outer boundary, and each must be a list of points. Stroke width
     * reuses the marker padding.
     */
    private MapAreaOptions buildLine(ParkingArea feature, List boundary, ArrayList holes) {
        MapAreaOptions newSpot = new MapAreaOptions()
                .addAll(boundary)
                .fillColor(style.getBackgroundColor(feature.getStatus()))
                .strokeColor(style.getIconColor(feature.getStatus()))
                .strokeWidth(style.getMarkerPadding());
        for (Object h: holes) newSpot.addHole((List) h);
        return newSpot;
    }
}
