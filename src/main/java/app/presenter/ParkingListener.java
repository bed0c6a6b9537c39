/*
 * Parking callbacks, most keyed by a VehicleParkingViewModel: enable changes with a boxed Boolean,
 * details opening, selection, removal, and slider start and stop with their tracking flag. Back
 * and refresh take no arguments, and onBaseEvent comes from BaseListener.
 */
package app.presenter;

import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

import app.parking4.VehicleParkingViewModel;

public interface ParkingListener extends BaseListener {
    void onBack();
    void onEnabledChanged(Boolean enabled, VehicleParkingViewModel vehicleParkingViewModel);
    void onParkingDetailsOpened(VehicleParkingViewModel vehicleParkingViewModel);
    void onRefreshParkings();
    void onSliderStarted(ParkingSlider slider, boolean tracking, VehicleParkingViewModel vehicleParkingViewModel);
    void onSliderStopped(ParkingSlider slider, boolean tracking, VehicleParkingViewModel vehicleParkingViewModel);
    void onParkingRemoved(VehicleParkingViewModel vehicleParkingViewModel);
    void onParkingSelected(VehicleParkingViewModel vehicleParkingViewModel);
}
