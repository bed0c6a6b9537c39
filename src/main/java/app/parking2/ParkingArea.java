/*
 * Holds the map item for one parking code: its ids, position, display text and flags, plus a
 * status and a selection flag that can change and that the marker renderer reads to choose an
 * icon. It implements the clustering library's ClusterItem, so a cluster manager can group items
 * by position, title and snippet.
 */
package app.parking2;

import com.google.maps.android.clustering.ClusterItem;

import com.google.android.gms.maps.model.LatLng;

public class ParkingArea implements ClusterItem {
    private final String areaId;
    private final String areaType;
    private final String parkingId;
    private final LatLng position;
    private final String snippet;
    /**
     * Starts as "NoSupport". That matches none of the renderer's status cases, so the marker shows
     * the free icon until updateStatus stores a known value.
     */
    private String status = "NoSupport";
    private final String title;
    private final boolean electric;
    /**
     * The renderer's select and deselect set this through setSelected before they swap the marker
     * icon.
     */
    private boolean selected;
    private final boolean vacancyDataAvailable;
    private final boolean restricted;

    public ParkingArea(String parkingId, String areaId, LatLng position, String title, String snippet, String areaType, boolean vacancyDataAvailable, boolean electric, boolean restricted) {
        this.parkingId = parkingId;
        this.areaId = areaId;
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.areaType = areaType;
        this.vacancyDataAvailable = vacancyDataAvailable;
        this.electric = electric;
        this.restricted = restricted;
    }

    @Override
    public LatLng getPosition() {
        return this.position;
    }

    @Override
    public Float getZIndex() {
        // Null leaves the marker z-index to the clustering library's default.
        return null;
    }

    @Override
    public String getSnippet() {
        return this.snippet;
    }

    public String getAreaType() {
        return this.areaType;
    }

    public String getAreaId() {
        return this.areaId;
    }

    public String getStatus() {
        return this.status;
    }

    public boolean hasElectricCharging() {
        return this.electric;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public boolean hasVacancyData() {
        return this.vacancyDataAvailable;
    }

    public boolean isRestricted() {
        return this.restricted;
    }

    public String getParkingId() {
        return this.parkingId;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
