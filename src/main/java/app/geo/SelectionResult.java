/*
 * Holds the area picked by a nearest-area search, or null after empty(), so callers check getArea
 * for null.
 */
package app.geo;

import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;

public class SelectionResult {
    private final GeographicArea area;

    private SelectionResult(GeographicArea area) {
        this.area = area;
    }

    public static SelectionResult empty() {
        return new SelectionResult(null);
    }

    public static SelectionResult of(GeographicArea area) {
        return new SelectionResult(area);
    }

    public GeographicArea getArea() {
        return area;
    }
}
