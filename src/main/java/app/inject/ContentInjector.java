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

/**
 * Nine setters, each writing one public field of the target directly. Null is accepted, and a
 * later call overwrites the earlier value.
 */
public abstract  class ContentInjector {
    public static void injectTokenCounter(ActiveParkingsFragment target, TokenCounter parkingUtils) {
        target.parkingTracker = parkingUtils;
    }

    public static void injectParkingSessionSource(ActiveParkingsFragment target, ParkingSessionSource activeParkingsManager) {
        target.parkingSessionRepository = activeParkingsManager;
    }

    public static void injectContextHelper(ActiveParkingsFragment target, AvatarDrawableFactory activeParkingsProvider) {
        target.areaProvider = activeParkingsProvider;
    }

    public static void injectParkingRepository(ActiveParkingsFragment target, ParkingRepository nameProvider) {
        target.chargeDescriptionRepository = nameProvider;
    }

    /**
     * The field keeps whatever instance is passed. The target fields must remain public, since the
     * target class lives in another package.
     */
    public static void injectFeatureToggleSettings(ActiveParkingsFragment target, FeatureToggleSettings chargePointProvider) {
        target.preferenceStore = chargePointProvider;
    }

    public static void injectParkingPoolSummaryProvider(ActiveParkingsFragment target, ParkingPoolSummaryProvider arrayAdapterManager) {
        target.chargingRepository = arrayAdapterManager;
    }

    public static void injectParkingApi(ActiveParkingsFragment target, ParkingApi presenter) {
        target.errorReporter = presenter;
    }

    public static void injectAccountStore(ActiveParkingsFragment target, AccountStore appState) {
        target.userPreferences = appState;
    }

    public static void injectParkingApi2(ActiveParkingsFragment target, ParkingApi2 parkingZoneManager) {
        target.parkingService = parkingZoneManager;
    }
}
