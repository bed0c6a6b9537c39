package app.di2;

import app.map.GeometryManager;
import app.map.MapCallbacks;
import app.map.MarkerStyle;

/**
 * Provides the map's parking-area layer manager for the find-parkings map.
 */
public class RetryModule {
    /** Metres the visible region is widened by on every side before areas are drawn. */
    private static final int BOUNDS_MARGIN_METRES = 1000;

    MapCallbacks provideHttpHelper(MarkerStyle style) {
        return new GeometryManager(style, BOUNDS_MARGIN_METRES);
    }
}
