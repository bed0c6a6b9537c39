/*
 * Static injection setters that store an AvatarDrawableFactory in the activity's defaultAvatar
 * field and a VehicleRepository in its vehicleRepository field, by plain assignment with no
 * checks.
 */
package app.inject;

import app.avatar.AvatarDrawableFactory;
import app.history.VehicleRepository;

import se.obtelix.pbolaget.android.AddVehicleActivity;

public abstract class AddVehicleActivityInjector {
    public static void injectAvatarDrawableFactory(AddVehicleActivity target, AvatarDrawableFactory avatarDrawableFactory) {
        target.defaultAvatar = avatarDrawableFactory;
    }

    public static void injectVehicleRepository(AddVehicleActivity target, VehicleRepository vehicleRepository) {
        target.vehicleRepository = vehicleRepository;
    }
}
