/*
 * Parses the GeoJSON text stored on a parking area into a Maps utility geometry, wrapped so that
 * callers can test for a missing shape.
 */
package app.geo;

import android.util.Log;

import org.json.JSONObject;

import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;

import app.map.GeoJsonGeometryParser;

public class SelectionGeoFactory {

    public ParsedSelection parseArea(GeographicArea parkingArea) {
        String areaString = parkingArea.getArea();
        com.google.maps.android.data.Geometry selection = null;

        // Null or empty text is not parsed and yields an empty selection.
        if (areaString != null && areaString.length() != 0) {
            try {
                JSONObject geoJsonObject = new JSONObject(areaString);
                GeoJsonGeometryParser parser = new GeoJsonGeometryParser(geoJsonObject);
                selection = parser.getGeometry();
            } catch (Exception e) {
                Log.e("SelectionGeoFactory", "Failed to parse area: " + areaString, e);
            }
        }

        return new ParsedSelection(selection);
    }

    /**
     * Wraps a geometry that may be null; isEmpty is true exactly when the geometry is null.
     */
    public static class ParsedSelection {
        private final com.google.maps.android.data.Geometry selection;

        public ParsedSelection(com.google.maps.android.data.Geometry selection) {
            this.selection = selection;
        }

        public com.google.maps.android.data.Geometry getSelection() {
            return selection;
        }

        public boolean isEmpty() {
            return selection == null;
        }
    }

}
