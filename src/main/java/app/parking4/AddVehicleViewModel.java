/*
 * Holds the add-vehicle screen's state for data binding: a vehicle id, a validity flag, observable
 * loading, error and message fields, and three injected services kept for the view model's
 * lifetime. Setting a new id notifies bound views and resets validity to false, so the flag must
 * be set true again after the new id has been checked.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.service.ApiService;
import app.api.ParkingApi;
import auth.AccountStore;
import app.res.BR;

public class AddVehicleViewModel extends ObservableViewModel {

    private boolean valid;

    private String vehicleId;

    public ObservableBoolean loading = new ObservableBoolean();

    public ObservableBoolean error = new ObservableBoolean();

    public ObservableField message = new ObservableField();

    private final ApiService apiService;

    private final ParkingApi parkingApi;

    private final AccountStore accountStore;

    public AddVehicleViewModel(ApiService apiService, ParkingApi parkingApi, AccountStore accountStore) {
        this.apiService = apiService;
        this.parkingApi = parkingApi;
        this.accountStore = accountStore;
    }

    public String getVehicleId() {
        return this.vehicleId;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
        notifyPropertyChanged(BR.vehicleId);
        // Any new id, including the same value set twice, drops an earlier positive check; only
        // setValid can make the flag true again.
        setValid(false);
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
