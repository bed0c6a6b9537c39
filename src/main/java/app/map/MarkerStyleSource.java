/*
 * Supplies the marker sizes and per-status colours that overlays draw with, so OverlayFactory and
 * the overlay classes depend on this contract rather than on resource loading.
 */
package app.map;

public interface MarkerStyleSource {

    public int getMarkerInset();

    public int getMarkerSize();

    public int getInsetInnerSize();

    public int getBorderColor(String status);

    public int getTextColor(String status);

    public int getBackgroundColor(String status);

    public int getPaddedInnerSize();

    public int getMarkerPadding();

    public int getStrokeWidth();

    public int getIconColor(String status);

    public int getElevation();
}
