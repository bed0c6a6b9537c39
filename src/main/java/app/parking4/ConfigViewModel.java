/*
 * View model that only holds the injected settings API.
 */
package app.parking4;

import app.api.ParkingApi2;

public class ConfigViewModel extends ObservableViewModel {
    private final ParkingApi2 settings;

    public ConfigViewModel(ParkingApi2 settings) {
        this.settings = settings;
    }
}
