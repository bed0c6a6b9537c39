/*
 * Vehicle create, delete, edit and save callbacks, each passing a RentalViewModel, with save also
 * passing the Vehicle. onBaseEvent comes from BaseListener.
 */
package app.presenter;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import app.parking4.RentalViewModel;

public interface VehicleEditListener extends BaseListener{
    void onVehicleCreated(RentalViewModel rentalViewModel);
    void onVehicleDeleted(RentalViewModel rentalViewModel);
    void onVehicleEdited(RentalViewModel rentalViewModel);
    void onVehicleSaved(RentalViewModel rentalViewModel, Vehicle vehicle);
}
