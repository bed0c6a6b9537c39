/*
 * Parking form callbacks built around ParkingChargingViewModel zones. Add, remove, select, check
 * and uncheck each pass only the zone. The stop and slider changes pass the zone together with the
 * CommutingStopLocation or ParkingSlider that changed. The locate-me, map-ready, favorite toggle
 * and query text callbacks carry no zone.
 */
package app.presenter;

import android.view.View;

import se.obtelix.pbolaget.android.service.models.commuting.CommutingStopLocation;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

import app.parking4.ParkingChargingViewModel;

public interface ParkingFormListener {
    void onZoneAdded(ParkingChargingViewModel zone);
    void onZoneRemoved(ParkingChargingViewModel zone);
    void onZoneSelected(ParkingChargingViewModel zone);
    void onZoneChecked(ParkingChargingViewModel zone);
    void onZoneUnchecked(ParkingChargingViewModel zone);

    void onStopZoneChanged(View v, CommutingStopLocation stop, ParkingChargingViewModel parkingZone);
    void onZoneSliderChanged(ParkingSlider slider, ParkingChargingViewModel parkingZone, boolean tracking);

    void onLocateMe();
    void onMapReady();

    void onFavoriteToggled(boolean isChecked);
    void onQueryChanged(String newText);
}
