/*
 * Three independent setters give an UnpaidParkingsListActivity its HistoryRepository, its
 * AvatarDrawableFactory (stored in formatter) and its ParkingApi2 (stored in paymentRepository).
 * Each overwrites any earlier value without checks.
 */
package app.inject;

import app.api.ParkingApi2;

import app.history.HistoryRepository;

import app.avatar.AvatarDrawableFactory;

import se.obtelix.pbolaget.android.UnpaidParkingsListActivity;

public abstract  class UnpaidParkingsListActivityInjector {
    public static void injectHistoryRepository(UnpaidParkingsListActivity target, HistoryRepository historyRepository) {
        target.historyRepository = historyRepository;
    }

    public static void injectAvatarDrawableFactory(UnpaidParkingsListActivity target, AvatarDrawableFactory avatarDrawableFactory) {
        target.formatter = avatarDrawableFactory;
    }

    public static void injectParkingApi2(UnpaidParkingsListActivity target, ParkingApi2 parkingApi2) {
        target.paymentRepository = parkingApi2;
    }
}
