package app.inject;

import app.avatar.AvatarDrawableFactory;
import app.history.VehicleRepository;

import se.obtelix.pbolaget.android.AddVehicleActivity;

/**
 * Setters for AddVehicleActivity. defaultAvatar receives an AvatarDrawableFactory and
 * vehicleRepository a VehicleRepository, each written directly.
 */
public abstract class AddVehicleActivityInjector {
    public static void injectContextHelper(AddVehicleActivity target, AvatarDrawableFactory sharedInjected) {
        target.defaultAvatar = sharedInjected;
    }

    public static void injectVehicleRepository(AddVehicleActivity target, VehicleRepository sharedInjected) {
        target.vehicleRepository = sharedInjected;
    }
}
