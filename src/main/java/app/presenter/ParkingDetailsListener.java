/*
 * Parking details callbacks: a ParkingSlider toggle with its tracking flag, and click handlers for
 * navigation, call, message, map, share, directions and save, each receiving the View.
 */
package app.presenter;

import android.view.View;

import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

public interface ParkingDetailsListener {
    void onSliderToggled(ParkingSlider slider, boolean tracking);

    void onClickStartNavigation(View v);
    void onClickCall(View v);
    void onClickMessage(View v);
    void onClickMap(View v);
    void onClickShare(View v);
    void onClickDirections(View v);
    void onClickSave(View v);
}
