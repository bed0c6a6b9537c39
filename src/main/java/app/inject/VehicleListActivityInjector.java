/*
 * Gives a VehicleListActivity an AvatarDrawableFactory, an AccountStore (stored in
 * preferenceStore) and a VehicleRepository. Each goes in through one independent, overwriting
 * assignment.
 */
package app.inject;

import app.history.VehicleRepository;

import auth.AccountStore;

import app.avatar.AvatarDrawableFactory;

import se.obtelix.pbolaget.android.VehicleListActivity;

public abstract  class VehicleListActivityInjector {
    public static void injectAvatarDrawableFactory(VehicleListActivity target, AvatarDrawableFactory avatarDrawableFactory) {
        target.avatarDrawableFactory = avatarDrawableFactory;
    }

    public static void injectAccountStore(VehicleListActivity target, AccountStore accountStore) {
        target.preferenceStore = accountStore;
    }

    public static void injectVehicleRepository(VehicleListActivity target, VehicleRepository vehicleRepository) {
        target.vehicleRepository = vehicleRepository;
    }
}
