package app.inject;

import app.api.ParkingApi2;

import app.history.HistoryRepository;

import app.avatar.AvatarDrawableFactory;

import se.obtelix.pbolaget.android.UnpaidParkingsListActivity;

/**
 * Each setter overwrites one public field of the target. No null check is made.
 */
public abstract  class UnpaidParkingsListActivityInjector {
    public static void injectHistoryRepository(UnpaidParkingsListActivity target, HistoryRepository refundService) {
        target.historyRepository = refundService;
    }

    public static void injectContextHelper(UnpaidParkingsListActivity target, AvatarDrawableFactory textProvider) {
        target.formatter = textProvider;
    }

    public static void injectParkingApi2(UnpaidParkingsListActivity target, ParkingApi2 refundsService) {
        target.paymentRepository = refundsService;
    }
}
