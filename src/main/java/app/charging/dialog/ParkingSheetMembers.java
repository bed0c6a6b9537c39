package app.charging.dialog;

import app.history.VehicleRepository;

import auth.AccountStore;

import app.avatar.AvatarDrawableFactory;

public abstract class ParkingSheetMembers {

    /**
     * The methods are named after the type they take, not the field they fill: injectAccountStore
     * sets preferences, and injectVehicleRepository sets vehicleService.
     */
    public static void injectAvatarDrawableFactory(SelectVehicleDialog phandler, AvatarDrawableFactory avatarDrawableFactory) {
        phandler.avatarDrawableFactory = avatarDrawableFactory;
    }


    public static void injectAccountStore(SelectVehicleDialog phandler, AccountStore accountStore) {
        phandler.preferences = accountStore;
    }


    public static void injectVehicleRepository(SelectVehicleDialog phandler, VehicleRepository vehicleRepository) {
        phandler.vehicleService = vehicleRepository;
    }
}
