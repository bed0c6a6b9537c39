package app.presenter;

import app.parking4.MarkerIcon;
import parking.ParkingZone;

public interface AddressListener {
    void onAddressSelected(ParkingZone zone);
    void onAddressRemoved(ParkingZone zone);
    void onLocationSelected(MarkerIcon m);

    /**
     * onClear matches ValueToggleListener's, so one method can serve both.
     */
    void onClear();
}
