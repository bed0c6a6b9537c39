/*
 * Parses one GeoJSON geometry object in the constructor and exposes it through getGeometry. The
 * result stays null when the type is not one of the seven geometry names or any JSON access fails;
 * failures are logged, not thrown. parseGeometryObject takes the coordinates array, or the
 * geometries array for a GeometryCollection, and parseGeometry dispatches on the type string. The
 * shape parsers nest: a point from one position, a line string from a list of positions, a polygon
 * from a list of rings, multi shapes from arrays of those, and collections recurse back into
 * parseGeometryObject.
 */
package app.map;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.maps.android.data.Geometry;

import com.google.maps.android.data.geojson.GeoJsonGeometryCollection;
import com.google.maps.android.data.geojson.GeoJsonMultiLineString;
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon;
import com.google.maps.android.data.geojson.GeoJsonPolygon;
import com.google.maps.android.data.geojson.GeoJsonLineString;
import com.google.maps.android.data.geojson.GeoJsonMultiPoint;
import com.google.maps.android.data.geojson.GeoJsonPoint;

public class GeoJsonGeometryParser {
    private Geometry geometry;
    private final JSONObject json;

    public GeoJsonGeometryParser(JSONObject json) {
        this.json = json;
        // Parsing happens once here, so getGeometry never triggers work and always returns the
        // same result.
        parse();
    }

    /**
     * Returns null for a type string outside the seven GeoJSON geometry names.
     */
    private static Geometry parseGeometry(String type, JSONArray json) throws JSONException {
        switch (type) {
            case "MultiPolygon":
                return parseMultiPolygon(json);
            case "MultiPoint":
                return parseMultiPoint(json);
            case "MultiLineString":
                return parseMultiLineString(json);
            case "Point":
                return parsePoint(json);
            case "Polygon":
                return parsePolygon(json);
            case "LineString":
                return parseLineString(json);
            case "GeometryCollection":
                return parseGeometryCollection(json);
            default:
                return null;
        }
    }

    /**
     * A member that fails to parse yields null from parseGeometryObject and is left out of the
     * collection. A member that is not a JSON object throws, which makes the whole object null.
     */
    private static GeoJsonGeometryCollection parseGeometryCollection(JSONArray json) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            Geometry geom = parseGeometryObject(json.getJSONObject(i));
            if (geom != null) {
                list.add(geom);
            }
        }
        return new GeoJsonGeometryCollection(list);
    }

    private static GeoJsonLineString parseLineString(JSONArray json) throws JSONException {
        return new GeoJsonLineString(parseLatLngList(json));
    }

    /**
     * Each line string becomes a GeoJsonLineString, and all of them are held in a GeoJsonMultiLineString.
     */
    private static GeoJsonMultiLineString parseMultiLineString(JSONArray json) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            // Each element must itself be an array of positions; one bad element throws and fails
            // the whole geometry.
            list.add(parseLineString(json.getJSONArray(i)));
        }
        return new GeoJsonMultiLineString(list);
    }

    private static GeoJsonMultiPoint parseMultiPoint(JSONArray json) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            list.add(parsePoint(json.getJSONArray(i)));
        }
        return new GeoJsonMultiPoint(list);
    }

    private static GeoJsonMultiPolygon parseMultiPolygon(JSONArray json) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            list.add(parsePolygon(json.getJSONArray(i)));
        }
        return new GeoJsonMultiPolygon(list);
    }

    private static GeoJsonPoint parsePoint(JSONArray json) throws JSONException {
        return new GeoJsonPoint(parseLatLng(json));
    }

    private static GeoJsonPolygon parsePolygon(JSONArray json) throws JSONException {
        return new GeoJsonPolygon(parseLatLngListList(json));
    }

    private static boolean isGeometryType(String type) {
        // String.matches needs the whole string to match and is case-sensitive, so "point" or
        // "PointZ" is rejected.
        return type.matches("Point|MultiPoint|LineString|MultiLineString|Polygon|MultiPolygon|GeometryCollection");
    }

    private static LatLng parseLatLng(JSONArray json) throws JSONException {
        // GeoJSON lists longitude first: [13.4, 52.5] becomes LatLng(52.5, 13.4), and any third
        // value such as altitude is ignored.
        return new LatLng(json.getDouble(1), json.getDouble(0));
    }

    private static ArrayList parseLatLngList(JSONArray json) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            list.add(parseLatLng(json.getJSONArray(i)));
        }
        return list;
    }

    /**
     * Each inner list becomes one ring; GeoJsonPolygon treats the first as the outer boundary and
     * the rest as holes.
     */
    private static ArrayList parseLatLngListList(JSONArray json) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            list.add(parseLatLngList(json.getJSONArray(i)));
        }
        return list;
    }

    private void parse() {
        try {
            String str = this.json.getString("type");
            // A missing or non-string "type" throws JSONException and ends in the same warning as
            // an unknown type.
            if (isGeometryType(str)) {
                this.geometry = parseGeometryObject(this.json);
            } else {
                Log.w("GeoJsonGeometryParser", "GeoJSON file could not be parsed.");
            }
        } catch (JSONException e) {
            Log.w("GeoJsonGeometryParser", "GeoJSON file could not be parsed.");
        }
    }

    private static Geometry parseGeometryObject(JSONObject json) {
        try {
            String type = json.getString("type");
            // GeometryCollection is tested first although isGeometryType also accepts it, because
            // its members sit under "geometries" rather than "coordinates".
            JSONArray array = type.equals("GeometryCollection")
                    ? json.getJSONArray("geometries")
                    : (isGeometryType(type)) ? json.getJSONArray("coordinates") : null;
            if (array != null) {
                return parseGeometry(type, array);
            }
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Null when parsing failed or the type was not accepted.
     */
    public Geometry getGeometry() {
        return this.geometry;
    }
}
