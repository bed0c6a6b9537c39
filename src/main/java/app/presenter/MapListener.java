/*
 * Map interaction callbacks: a drag passes the View with x and y floats, a marker click passes an
 * int id, the favorite flag is a boxed Boolean, and area selection passes a GeographicArea.
 */
package app.presenter;

import android.view.View;

import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;

public interface MapListener {
    void onDragged(View v, float x, float y);
    void onMyLocation();
    void onFavoriteClicked(View v, Boolean isFavorite);

    void onMapCleared();
    void onAreaSelected(GeographicArea v);
    void onMarkerClicked(View v, int markerId);
    void onZoomIn();
}
