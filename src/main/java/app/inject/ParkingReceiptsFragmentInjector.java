/*
 * Gives a ParkingReceiptsFragment an AvatarDrawableFactory, stored in receiptFormatter, and a
 * SessionDataSourceFactory, stored in viewModel. Each is a single overwriting assignment.
 */
package app.inject;

import app.data.model.SessionDataSourceFactory;

import se.obtelix.pbolaget.android.ParkingReceiptsFragment;

import app.avatar.AvatarDrawableFactory;

public abstract  class ParkingReceiptsFragmentInjector {
    public static void injectAvatarDrawableFactory(ParkingReceiptsFragment target, AvatarDrawableFactory avatarDrawableFactory) {
        target.receiptFormatter = avatarDrawableFactory;
    }

    public static void injectParkingReceiptsSource(ParkingReceiptsFragment target, SessionDataSourceFactory sessionDataSourceFactory) {
        target.viewModel = sessionDataSourceFactory;
    }
}
