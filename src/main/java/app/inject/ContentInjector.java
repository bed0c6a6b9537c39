package app.inject;

import app.api.ParkingApi;

import app.api.ParkingApi2;

import app.history.ParkingSessionSource;

import app.parking5.ParkingRepository;

import app.parking6.ParkingPoolSummaryProvider;

import app.prefs.FeatureToggleSettings;

import app.util.TokenCounter;

import auth.AccountStore;

import drawable.AvatarDrawableFactory;

import se.obtelix.pbolaget.android.ActiveParkingsFragment;

/**
 * Nine setters, each writing one public field of the target directly. Null is accepted, and a
 * later call overwrites the earlier value.
 */
public abstract  class ContentInjector {
    public static void setParkingTracker(ActiveParkingsFragment target, TokenCounter parkingUtils) {
        target.parkingTracker = parkingUtils;
    }

    public static void setParkingSessionRepository(ActiveParkingsFragment target, ParkingSessionSource activeParkingsManager) {
        target.parkingSessionRepository = activeParkingsManager;
    }

    public static void setAreaProvider(ActiveParkingsFragment target, AvatarDrawableFactory activeParkingsProvider) {
        target.areaProvider = activeParkingsProvider;
    }

    public static void setChargeDescriptionRepository(ActiveParkingsFragment target, ParkingRepository nameProvider) {
        target.chargeDescriptionRepository = nameProvider;
    }

    /**
     * The field keeps whatever instance is passed. The target fields must remain public, since the
     * target class lives in another package.
     */
    public static void setPreferenceStore(ActiveParkingsFragment target, FeatureToggleSettings chargePointProvider) {
        target.preferenceStore = chargePointProvider;
    }

    public static void setChargingRepository(ActiveParkingsFragment target, ParkingPoolSummaryProvider arrayAdapterManager) {
        target.chargingRepository = arrayAdapterManager;
    }

    public static void setErrorReporter(ActiveParkingsFragment target, ParkingApi presenter) {
        target.errorReporter = presenter;
    }

    public static void setUserPreferences(ActiveParkingsFragment target, AccountStore appState) {
        target.userPreferences = appState;
    }

    public static void setParkingService(ActiveParkingsFragment target, ParkingApi2 parkingZoneManager) {
        target.parkingService = parkingZoneManager;
    }
}
