/*
 * One page of charging session items from the server, with total counting items across all pages.
 */
package app.data.model;

import java.util.List;

import app.parking4.ChargingSessionItem;

public final class PageResult {
    public final List<ChargingSessionItem> items;
    public final int total;

    public PageResult(List<ChargingSessionItem> items, int total) {
        this.items = items;
        this.total = total;
    }
}
