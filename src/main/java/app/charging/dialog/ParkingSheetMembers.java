package app.charging.dialog;

import app.history.VehicleRepository;

import auth.AccountStore;

import app.avatar.AvatarDrawableFactory;

public abstract class ParkingSheetMembers {

    /**
     * The method names differ from the fields they fill: setTariffSource sets avatarDrawableFactory,
     * setViewModel sets preferences, and setParkingService sets vehicleService.
     */
    public static void injectContextHelper(SelectVehicleDialog phandler, AvatarDrawableFactory avatarDrawableFactory) {
        phandler.avatarDrawableFactory = avatarDrawableFactory;
    }


    public static void injectAccountStore(SelectVehicleDialog phandler, AccountStore accountStore) {
        phandler.preferences = accountStore;
    }


    public static void injectVehicleRepository(SelectVehicleDialog phandler, VehicleRepository vehicleRepository) {
        phandler.vehicleService = vehicleRepository;
    }
}
