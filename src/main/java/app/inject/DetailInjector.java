package app.inject;

import com.google.android.gms.location.LocationSettingsRequest;

import parking.permit.ParkingPermits;

import app.api.ParkingApi2;

import app.rentals.RentalFilters;

import app.util2.ThemePreferences;

import app.avatar.AvatarDrawableFactory;

import auth.AccountStore;

import app.res.ParkingSession2;

import se.obtelix.pbolaget.android.SettingsFragment;

/**
 * Eight setters, each overwriting one public field of the target with its argument. No null check
 * is made, and a repeated call replaces the earlier value.
 */
public abstract  class DetailInjector {
    public static void injectParkingApi2(SettingsFragment target, ParkingApi2 parkingPoolRepository) {
        target.repository = parkingPoolRepository;
    }

    public static void injectAccountStore(SettingsFragment target, AccountStore settingsStorage) {
        target.accountStore = settingsStorage;
    }

    public static void injectParkingSession(SettingsFragment target, ParkingSession2 api) {
        target.userDataStore = api;
    }

    public static void injectEventRecorder(SettingsFragment target, LocationSettingsRequest permitUpdater) {
        target.location = permitUpdater;
    }

    public static void injectContextHelper(SettingsFragment target, AvatarDrawableFactory settingsPresenter) {
        target.settingsModel = settingsPresenter;
    }

    public static void injectCreditCardRepository(SettingsFragment target, ParkingPermits preferenceViewModel) {
        target.eventBus = preferenceViewModel;
    }

    /**
     * The target fields must stay public, because this class is in a different package from the
     * target.
     */
    public static void injectThemePreferences(SettingsFragment target, ThemePreferences baseUrlProvider) {
        target.themeManager = baseUrlProvider;
    }

    public static void injectRentalFilters(SettingsFragment target, RentalFilters baseUrlDescriptor) {
        target.navigator = baseUrlDescriptor;
    }
}
