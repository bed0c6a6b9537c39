/*
 * Declares the contract between a map screen and the code that manages its parking spots: loading
 * features, filtering, selecting, highlighting by parking id, and reporting the chosen ParkingArea
 * to a listener.
 */
package app.map;

import java.util.Collection;

import app.parking2.ParkingArea;

import com.google.android.gms.maps.GoogleMap;

public interface MapCallbacks {
    void setItemSelectListener(ItemSelectListener listener);
    void setSpots(Collection features);
    void refresh();
    void setFilter(String filter);
    void selectSpot(GoogleMap map);
    void clearSelection();
    void showAll();
    void highlightSpot(String parkingId);
    interface ItemSelectListener {
        void onItemSelected(ParkingArea area);
    }
}
