/*
 * Wraps an array of boxed area identifiers, set either through the constructor or through the
 * setter.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public final class GeographicAreaIds {

    public Integer[] geographicAreaIds;

    public final Integer[] getGeographicAreaIds() {
        return this.geographicAreaIds;
    }

    public final void setGeographicAreaIds(Integer[] geographicAreaIds) {
        this.geographicAreaIds = geographicAreaIds;
    }

    public GeographicAreaIds(Integer[] geographicAreaIds) {
        this.setGeographicAreaIds(geographicAreaIds);
    }

    /**
     * Leaves the array null until something sets it.
     */
    public GeographicAreaIds() {
    }
}
