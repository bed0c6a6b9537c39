/*
 * Nine static setters, one for each dependency of an ActiveParkingsFragment. The dependencies
 * cover a token counter, session and parking repositories, feature toggles, a pool summary
 * provider, both parking APIs and the account store. Every setter is a single field assignment,
 * with no checks and no shared state, so they may run in any order. The field names do not follow
 * the injected types: for example, the AvatarDrawableFactory lands in areaProvider and the
 * ParkingApi in errorReporter. To find where a dependency ends up, read the assignment.
 */
package app.inject;

import app.api.ParkingApi;

import app.api.ParkingApi2;

import app.history.ParkingSessionSource;

import app.parking5.ParkingRepository;

import app.parking6.ParkingPoolSummaryProvider;

import app.prefs.FeatureToggleSettings;

import app.util.TokenCounter;

import auth.AccountStore;

import app.avatar.AvatarDrawableFactory;

import se.obtelix.pbolaget.android.ActiveParkingsFragment;

public abstract  class ContentInjector {
    /**
     * Like every setter here, this stores null as given and replaces any earlier value, so a
     * repeated call leaves only the last argument in place.
     */
    public static void injectTokenCounter(ActiveParkingsFragment target, TokenCounter tokenCounter) {
        target.parkingTracker = tokenCounter;
    }

    public static void injectParkingSessionSource(ActiveParkingsFragment target, ParkingSessionSource parkingSessionSource) {
        target.parkingSessionRepository = parkingSessionSource;
    }

    public static void injectAvatarDrawableFactory(ActiveParkingsFragment target, AvatarDrawableFactory avatarDrawableFactory) {
        target.areaProvider = avatarDrawableFactory;
    }

    public static void injectParkingRepository(ActiveParkingsFragment target, ParkingRepository parkingRepository) {
        target.chargeDescriptionRepository = parkingRepository;
    }

    public static void injectFeatureToggleSettings(ActiveParkingsFragment target, FeatureToggleSettings featureToggleSettings) {
        target.preferenceStore = featureToggleSettings;
    }

    public static void injectParkingPoolSummaryProvider(ActiveParkingsFragment target, ParkingPoolSummaryProvider parkingPoolSummaryProvider) {
        target.chargingRepository = parkingPoolSummaryProvider;
    }

    public static void injectParkingApi(ActiveParkingsFragment target, ParkingApi parkingApi) {
        target.errorReporter = parkingApi;
    }

    public static void injectAccountStore(ActiveParkingsFragment target, AccountStore accountStore) {
        target.userPreferences = accountStore;
    }

    public static void injectParkingApi2(ActiveParkingsFragment target, ParkingApi2 parkingApi2) {
        target.parkingService = parkingApi2;
    }
}
