/*
 * Keeps GoogleMap overlays for parking areas, keyed by parking id, in step with the visible part
 * of the map, and tracks one highlighted id. selectSpot must run before setSpots, because it
 * stores the map, wires tap and camera listeners, and creates the overlay factory. setSpots keeps
 * spots in view or selected, parses GeoJSON for ids not yet shown on a background thread, then on
 * the main thread swaps in a new id-to-overlay map. It also resets overlays that dropped out and
 * re-highlights the selected id.
 */
package app.map;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

import app.parking2.ParkingArea;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.maps.android.data.Geometry;

public class GeometryManager implements MapCallbacks {
    private MapCallbacks.ItemSelectListener listener;
    /**
     * Latest setSpots load; clearSelection disposes it so a stale load does not reach
     * applyLoadedFeatures.
     */
    private Disposable pending;
    /**
     * May name an id with no overlay yet; applyLoadedFeatures highlights it once that overlay
     * arrives.
     */
    private String selectedId;
    private OverlayFactory controller;
    private final MarkerStyleSource config;
    private GoogleMap map;
    /**
     * Parking id to SpotOverlay; replaced as a whole by applyLoadedFeatures and showAll.
     */
    private Map layers;
    private final int zoom;

    public GeometryManager(MarkerStyleSource config, int zoom) {
        this.config = config;
        this.layers = new HashMap();
        this.zoom = zoom;
    }

    static void onFeatureTapped(GeometryManager cb, String id) {
        cb.notifySelected(id);
    }

    private Single filterFeatures(LatLngBounds bounds, Collection spots) {
        // distinct drops duplicates by equals before parsing, so each spot is parsed once per
        // load.
        return Observable.fromIterable(spots).filter(s -> isInBounds(bounds, (ParkingArea) s)).distinct().toList();
    }

    private static boolean isInBounds(LatLngBounds bounds, ParkingArea spot) {
        // Selected spots are kept even when off screen.
        if (bounds.contains(spot.getPosition()) || spot.isSelected()) {
            return true;
        }
        return false;
    }

    private void applyLoadedFeatures(ParseResult result) {
        SpotOverlay overlay;
        HashMap features = new HashMap();
        for (String id : (Set<String>) result.ids) {
            // Moving reused overlays out of layers first means refreshLayers below resets only
            // those that dropped out. For example, with layers {A, B} and visible spots A and C, A
            // is moved, C is created and B is reset.
            if (this.layers.containsKey(id)) {
                features.put(id, (SpotOverlay) this.layers.get(id));
                this.layers.remove(id);
            }
        }
        for (FeatureEntry entry : (List<FeatureEntry>) result.features) {
            // Entries with no geometry or no overlay from the factory get no map entry.
            if (entry.geometry != null && (overlay = this.controller.createOverlay(entry)) != null) {
                features.put(entry.feature.getParkingId(), overlay);
            }
        }
        refreshLayers();

        this.layers = features;
        String selected = this.selectedId;
        // A selection made before its overlay loaded is applied here.
        if (selected != null && features.containsKey(selected)) {
            highlightSpot(this.selectedId);
        }
    }

    private static void logError(Throwable e) {
        e.printStackTrace();
    }

    private void notifySelected(String id) {
        if (this.listener != null) {
            this.listener.onItemSelected(((SpotOverlay) this.layers.get(id)).getSpot());
        }
    }

    private void refreshLayers() {
        for (Map.Entry entry : (Set<Map.Entry>) this.layers.entrySet()) {
            ((SpotOverlay) entry.getValue()).reset();
        }
    }

    @Override // app.map.MapCallbacks
    public void selectSpot(GoogleMap map) {
        this.map = map;
        map.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
            @Override
            public void onPolygonClick(Polygon marker) {
                onFeatureTapped(GeometryManager.this, (String) marker.getTag());
            }
        });
        map.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {
                onFeatureTapped(GeometryManager.this, (String) polyline.getTag());
            }
        });
        map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {

            @Override
            public void onCameraMoveStarted(int index) {
                // Any camera move cancels the in-flight load; the next setSpots call starts a
                // fresh one.
                clearSelection();
            }
        });
        this.controller = new OverlayFactory(map, this.config);
    }

    @Override // app.map.MapCallbacks
    public void setItemSelectListener(MapCallbacks.ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override // app.map.MapCallbacks
    public void setFilter(String id) {
        SpotOverlay o = (SpotOverlay) this.layers.get(id);
        if (o != null) {
            o.collapse();
        }
    }

    @Override // app.map.MapCallbacks
    public void setSpots(Collection spots) {
        clearSelection();
        LatLngBounds bounds = MapGeometry.buildBounds(this.map.getProjection().getVisibleRegion(), this.zoom);
        // A copy of the current ids, so the background parse never reads the live map.
        FeatureParser parser = new FeatureParser(new HashSet(this.layers.keySet()));
        // subscribeOn runs filtering and parsing on the shared single-thread scheduler, and
        // observeOn moves the result to the main thread, where layers is changed. Errors are only
        // logged.
        this.pending = filterFeatures(bounds, spots).map(parser).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.single()).subscribe(r -> applyLoadedFeatures((ParseResult) r), e -> logError((Throwable) e));
    }

    private static class ParseResult {
        public final Set ids;
        public final List features;

        public ParseResult(Set ids, List features) {
            this.ids = ids;
            this.features = features;
        }
    }

    private static class FeatureParser implements Function {
        private final Set knownIds;

        public FeatureParser(Set knownIds) {
            this.knownIds = knownIds;
        }

        private Geometry parseArea(ParkingArea spot) {
            String type = spot.getAreaType();
            // A null or empty area string gives no geometry; malformed JSON is logged and also
            // gives null.
            if (!TextUtils.isEmpty(type)) {
                try {
                    return new GeoJsonGeometryParser(new JSONObject(type)).getGeometry();
                } catch (Exception e) {
                    Log.e("DefaultGeometryManager", "Failed to parse area: " + type, e);
                }
            }
            return null;
        }

        public ParseResult parse(List spots) {
            List features = new ArrayList();
            Set ids = new HashSet();
            for (ParkingArea spot : (List<ParkingArea>) spots) {
                String id = spot.getParkingId();
                // Ids already shown are not parsed again; their existing overlays are reused.
                if (this.knownIds.contains(id)) {
                    ids.add(id);
                } else {
                    features.add(new FeatureEntry(spot, parseArea(spot)));
                }
            }
            return new ParseResult(ids, features);
        }

        @Override
        public Object apply(Object o) {
            return parse((List) o);
        }
    }

    @Override // app.map.MapCallbacks
    public void clearSelection() {
        Disposable disposable = this.pending;
        if (disposable != null && !disposable.isDisposed()) {
            this.pending.dispose();
        }
    }

    @Override // app.map.MapCallbacks
    public void refresh() {
        SpotOverlay feature;
        String str = this.selectedId;
        if (str == null) {
            return;
        }
        feature = (SpotOverlay) this.layers.get(str);
        // The selection is cleared even when the id has no overlay.
        selectedId = null;
        if (feature == null) {
            return;
        }
        feature.expand();
    }

    @Override // app.map.MapCallbacks
    public void showAll() {
        refreshLayers();
        // selectedId is kept, so the next load can highlight it again.
        this.layers = new HashMap();
    }

    @Override // app.map.MapCallbacks
    public void highlightSpot(String id) {
        // Undo any previous highlight first, so at most one overlay is highlighted.
        refresh();
        this.selectedId = id;
        SpotOverlay feature = (SpotOverlay) this.layers.get(id);
        if (feature == null) {
            return;
        }
        feature.hide();
    }
}
