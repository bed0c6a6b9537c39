// Stand-in for play-services-maps' GoogleMap (Google Play services, which renders the real map, is absent here):
// keeps the camera, padding, markers, shapes and listeners as state, draws the shapes and markers on its own view
// (Projection does the Web Mercator maths), opens info windows through the InfoWindowAdapter, and turns a tap into
// the marker / info window / polygon / polyline / map click the real map would report. Camera changes land at once;
// their move-started, move and idle callbacks follow on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GoogleMap {
    public interface OnCameraIdleListener { void onCameraIdle(); }

    public interface OnCameraMoveListener { void onCameraMove(); }

    /**
     * The real interface also defines REASON_GESTURE (1); this stub has no gestures, so it never
     * reports that reason.
     */
    public interface OnCameraMoveStartedListener {
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener { void onMapClick(LatLng point); }

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }

    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }

    public interface OnPolygonClickListener { void onPolygonClick(Polygon polygon); }

    public interface OnPolylineClickListener { void onPolylineClick(Polyline polyline); }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    final FrameLayout view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, MarkerOptions> markers = new LinkedHashMap<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), Projection.MIN_ZOOM);
    private final int[] padding = new int[4];
    private boolean myLocationEnabled, buildingsEnabled = true, indoorEnabled = true;
    private MapStyleOptions style;
    private Marker infoMarker;
    private View infoWindow;
    private OnCameraIdleListener cameraIdle;
    private OnCameraMoveListener cameraMove;
    private OnCameraMoveStartedListener cameraMoveStarted;
    private OnMapClickListener mapClick;
    private OnMarkerClickListener markerClick;
    private OnMarkerDragListener markerDrag;
    private OnInfoWindowClickListener infoWindowClick;
    private OnInfoWindowLongClickListener infoWindowLongClick;
    private OnPolygonClickListener polygonClick;
    private OnPolylineClickListener polylineClick;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(Context context) {
        view = new Surface(context);
    }

    public CameraPosition getCameraPosition() { return camera; }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), padding, view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public void moveCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** The animation ends at once: the camera is at its end when this returns. */
    public void animateCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    private void move(CameraUpdate update, int reason) {
        CameraPosition c = update.change.apply(this);
        camera = new CameraPosition(c.target, Projection.clampZoom(c.zoom), c.tilt, c.bearing);
        changed();
        main.post(() -> {
            if (cameraMoveStarted != null) cameraMoveStarted.onCameraMoveStarted(reason);
            if (cameraMove != null) cameraMove.onCameraMove();
            if (cameraIdle != null) cameraIdle.onCameraIdle();
        });
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        changed();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.put(marker, options);
        changed();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        changed();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        changed();
        return polyline;
    }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /**
     * The real setMyLocationEnabled throws a SecurityException without a location permission; this
     * stub does no permission check and only stores the flag for onDraw.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public boolean isBuildingsEnabled() { return buildingsEnabled; }

    /**
     * The flag is only stored here; the stub draws no buildings, unlike the real map, which shows
     * or hides 3D buildings.
     */
    public void setBuildingsEnabled(boolean enabled) { buildingsEnabled = enabled; }

    /**
     * The flag is stored but changes nothing drawn; this stub has no indoor maps.
     */
    public boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    /**
     * The style is kept but never parsed or applied to drawing, and true comes back for any input,
     * unlike the real map, which restyles itself and returns false when the style has problems.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener l) { cameraIdle = l; }

    public void setOnCameraMoveListener(OnCameraMoveListener l) { cameraMove = l; }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { cameraMoveStarted = l; }

    public void setOnMapClickListener(OnMapClickListener l) { mapClick = l; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClick = l; }

    /**
     * The stub never starts a drag, so this listener is never called, unlike the real map, where
     * long-pressing a draggable marker drags it.
     */
    public void setOnMarkerDragListener(OnMarkerDragListener l) { markerDrag = l; }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClick = l; }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener l) { infoWindowLongClick = l; }

    public void setOnPolygonClickListener(OnPolygonClickListener l) { polygonClick = l; }

    public void setOnPolylineClickListener(OnPolylineClickListener l) { polylineClick = l; }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    // ---- the stand-in's own, for its markers and shapes ----

    /** A marker or shape was removed from the map. */
    public void remove(Object shape) {
        if (shape == infoMarker) showInfoWindow(null);
        markers.remove(shape);
        polygons.remove(shape);
        polylines.remove(shape);
        changed();
    }

    /** Opens the marker's info window (closing the open one); null closes it. */
    public void showInfoWindow(Marker marker) {
        if (infoWindow != null) view.removeView(infoWindow);
        infoMarker = null;
        infoWindow = null;
        if (marker == null || !markers.containsKey(marker)) return;
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : null;
            if (contents == null && marker.getTitle() == null) return;
            if (contents == null) {
                TextView text = new TextView(view.getContext());
                text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
                contents = text;
            }
            FrameLayout frame = new FrameLayout(view.getContext());
            frame.setBackgroundColor(Color.WHITE);
            frame.addView(contents);
            window = frame;
        }
        // The window is a live child view, so buttons inside it take their own touches here; the
        // real map draws an info window as an image, so only whole-window click and long click
        // work there.
        window.setOnClickListener(v -> { if (infoWindowClick != null) infoWindowClick.onInfoWindowClick(marker); });
        window.setOnLongClickListener(v -> {
            if (infoWindowLongClick != null) infoWindowLongClick.onInfoWindowLongClick(marker);
            return infoWindowLongClick != null;
        });
        infoMarker = marker;
        infoWindow = window;
        view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        changed();
    }

    public Marker infoWindowMarker() { return infoMarker; }

    /** A marker or shape changed: draw the map again. */
    public void changed() {
        if (infoWindow != null) {
            MarkerOptions o = markers.get(infoMarker);
            Point p = getProjection().toScreenLocation(o.getPosition());
            int[] size = iconSize(o);
            infoWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            infoWindow.setTranslationX(Math.round(p.x + (o.getInfoWindowAnchorU() - o.getAnchorU()) * size[0] - infoWindow.getMeasuredWidth() / 2f));
            infoWindow.setTranslationY(Math.round(p.y + (o.getInfoWindowAnchorV() - o.getAnchorV()) * size[1] - infoWindow.getMeasuredHeight()));
        }
        view.invalidate();
    }

    private Drawable icon(MarkerOptions o) {
        return o.getIcon() != null ? o.getIcon().toDrawable(view.getContext()) : null;
    }

    private int[] iconSize(MarkerOptions o) {
        Drawable d = icon(o);
        int dot = (int) (24 * view.getResources().getDisplayMetrics().density);
        return d != null ? new int[]{d.getIntrinsicWidth(), d.getIntrinsicHeight()} : new int[]{dot, dot};
    }

    private List<Marker> markersByZ() {
        List<Marker> list = new ArrayList<>();
        for (Marker m : markers.keySet()) if (m.isVisible()) list.add(m);
        list.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return list;
    }

    private List<LatLng>[] rings(Polygon p) {
        List<List<LatLng>> all = new ArrayList<>(p.getHoles());
        all.add(0, p.getPoints());
        return all.toArray(new List[0]);
    }

    private Path path(Projection projection, List<LatLng>... rings) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        for (List<LatLng> ring : rings) {
            for (int i = 0; i < ring.size(); i++) {
                Point s = projection.toScreenLocation(ring.get(i));
                if (i == 0) path.moveTo(s.x, s.y); else path.lineTo(s.x, s.y);
            }
        }
        return path;
    }

    /** The tap at (x, y): the topmost marker under it, else a clickable shape, else the map itself. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        List<Marker> list = markersByZ();
        for (int i = list.size() - 1; i >= 0; i--) {
            Marker m = list.get(i);
            MarkerOptions o = markers.get(m);
            Point s = projection.toScreenLocation(o.getPosition());
            int[] size = iconSize(o);
            float left = s.x - o.getAnchorU() * size[0], top = s.y - o.getAnchorV() * size[1];
            if (x >= left && x <= left + size[0] && y >= top && y <= top + size[1]) {
                if (markerClick == null || !markerClick.onMarkerClick(m)) {
                    move(CameraUpdateFactory.newLatLng(m.getPosition()), OnCameraMoveStartedListener.REASON_API_ANIMATION);
                    showInfoWindow(m);
                }
                return;
            }
        }
        LatLng point = projection.fromScreenLocation(new Point((int) x, (int) y));
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(point.latitude)) / Math.pow(2, camera.zoom)
                / view.getResources().getDisplayMetrics().density;
        for (int i = polylines.size() - 1; i >= 0; i--) {
            Polyline l = polylines.get(i);
            if (l.isVisible() && l.isClickable() && polylineClick != null
                    && PolyUtil.isLocationOnPath(point, l.getPoints(), false, Math.max(l.getWidth() / 2, 10) * metresPerPixel)) {
                polylineClick.onPolylineClick(l);
                return;
            }
        }
        for (int i = polygons.size() - 1; i >= 0; i--) {
            Polygon p = polygons.get(i);
            if (p.isVisible() && p.isClickable() && polygonClick != null && PolyUtil.containsLocation(point, p.getPoints(), false)) {
                polygonClick.onPolygonClick(p);
                return;
            }
        }
        showInfoWindow(null);
        if (mapClick != null) mapClick.onMapClick(point);
    }

    private final class Surface extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Surface(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            changed();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xFFE8E6E1);
            Projection projection = getProjection();
            for (Polygon p : polygons) {
                if (!p.isVisible()) continue;
                Path path = path(projection, rings(p));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(p.getFillColor());
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(p.getStrokeColor());
                paint.setStrokeWidth(p.getStrokeWidth());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            for (Polyline l : polylines) {
                if (!l.isVisible()) continue;
                paint.setColor(l.getColor());
                paint.setStrokeWidth(l.getWidth());
                canvas.drawPath(path(projection, l.getPoints()), paint);
            }
            paint.setStyle(Paint.Style.FILL);
            for (Marker m : markersByZ()) {
                MarkerOptions o = markers.get(m);
                Point s = projection.toScreenLocation(o.getPosition());
                int[] size = iconSize(o);
                int left = Math.round(s.x - o.getAnchorU() * size[0]), top = Math.round(s.y - o.getAnchorV() * size[1]);
                Drawable d = icon(o);
                if (d != null) {
                    d.setBounds(left, top, left + size[0], top + size[1]);
                    d.setAlpha((int) (255 * o.getAlpha()));
                    d.draw(canvas);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(left + size[0] / 2f, top + size[1] / 2f, size[0] / 2f, paint);
                }
            }
            if (myLocationEnabled) {
                // The dot is read from the last location only when the view redraws; the stub's
                // map does not follow location updates as the real one does.
                android.location.Location here = LocationServices.getFusedLocationProviderClient(getContext()).getLastLocation().getResult();
                if (here != null) {
                    Point s = projection.toScreenLocation(new LatLng(here.getLatitude(), here.getLongitude()));
                    paint.setColor(0xFF4285F4);
                    canvas.drawCircle(s.x, s.y, 8 * getResources().getDisplayMetrics().density, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every finger lift counts as a tap at that point, with no pan, pinch or other
            // gesture, unlike the real map, whose drags and pinches move the camera.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) tap(event.getX(), event.getY());
            return true;
        }
    }
}
