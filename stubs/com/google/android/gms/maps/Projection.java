// Stand-in for play-services-maps' Projection (Google Play services is absent here): Web Mercator between the camera
// and the screen: the camera target sits at the centre of the map less its padding, 256 dp per world width at zoom 0.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.projection.SphericalMercatorProjection;

public final class Projection {
    static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;
    private static final SphericalMercatorProjection MERCATOR = new SphericalMercatorProjection(1);
    private final CameraPosition camera;
    private final int width, height, left, top, right, bottom;
    private final float density;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.left = padding[0];
        this.top = padding[1];
        this.right = padding[2];
        this.bottom = padding[3];
        this.density = density;
    }

    private double worldSize(float zoom) {
        return 256 * density * Math.pow(2, zoom);
    }

    private double centreX() { return left + (width - left - right) / 2.0; }

    private double centreY() { return top + (height - top - bottom) / 2.0; }

    public Point toScreenLocation(LatLng latLng) {
        com.google.maps.android.geometry.Point p = MERCATOR.toPoint(latLng), t = MERCATOR.toPoint(camera.target);
        double world = worldSize(camera.zoom);
        return new Point((int) Math.round(centreX() + (p.x - t.x) * world), (int) Math.round(centreY() + (p.y - t.y) * world));
    }

    public LatLng fromScreenLocation(Point point) {
        com.google.maps.android.geometry.Point t = MERCATOR.toPoint(camera.target);
        double world = worldSize(camera.zoom);
        return MERCATOR.toLatLng(new com.google.maps.android.geometry.Point(
                t.x + (point.x - centreX()) / world, t.y + (point.y - centreY()) / world));
    }

    /** The part of the map inside the padding (a line where the padding exceeds the map's width or height). */
    public VisibleRegion getVisibleRegion() {
        int near = Math.max(top, height - bottom), rightEdge = Math.max(left, width - right);
        LatLng nearLeft = fromScreenLocation(new Point(left, near));
        LatLng nearRight = fromScreenLocation(new Point(rightEdge, near));
        LatLng farLeft = fromScreenLocation(new Point(left, top));
        LatLng farRight = fromScreenLocation(new Point(rightEdge, top));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** The camera that shows the bounds whole, inside the padding and the given margin. */
    CameraPosition fit(LatLngBounds bounds, int margin) {
        com.google.maps.android.geometry.Point sw = MERCATOR.toPoint(bounds.southwest), ne = MERCATOR.toPoint(bounds.northeast);
        double dx = ne.x - sw.x, dy = sw.y - ne.y;
        if (dx < 0) dx += 1;
        double zoomX = Math.log((width - left - right - 2.0 * margin) / (dx * worldSize(0))) / Math.log(2);
        double zoomY = Math.log((height - top - bottom - 2.0 * margin) / (dy * worldSize(0))) / Math.log(2);
        LatLng centre = MERCATOR.toLatLng(new com.google.maps.android.geometry.Point(sw.x + dx / 2, (sw.y + ne.y) / 2));
        return CameraPosition.fromLatLngZoom(centre, clampZoom((float) Math.min(zoomX, zoomY)));
    }

    static float clampZoom(float zoom) {
        return zoom >= MIN_ZOOM ? Math.min(zoom, MAX_ZOOM) : MIN_ZOOM;
    }
}
