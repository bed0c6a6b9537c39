/*
 * Three independent setters give a ChargingReceiptsFragment an AvatarDrawableFactory, a
 * HistoryDataSourceFactory and a ParkingApi2. Each lands in a field whose name does not match its
 * type, for example the data source factory goes into presenter. Each call overwrites the field's
 * earlier value.
 */
package app.inject;

import app.api.ParkingApi2;

import app.data.model.HistoryDataSourceFactory;

import se.obtelix.pbolaget.android.ChargingReceiptsFragment;

import app.avatar.AvatarDrawableFactory;

public abstract  class ChargingReceiptsFragmentInjector {
    public static void injectAvatarDrawableFactory(ChargingReceiptsFragment target, AvatarDrawableFactory avatarDrawableFactory) {
        target.itemMapper = avatarDrawableFactory;
    }

    public static void injectChargingReceiptsSource(ChargingReceiptsFragment target, HistoryDataSourceFactory historyDataSourceFactory) {
        target.presenter = historyDataSourceFactory;
    }

    public static void injectParkingApi2(ChargingReceiptsFragment target, ParkingApi2 parkingApi2) {
        target.tracker = parkingApi2;
    }
}
