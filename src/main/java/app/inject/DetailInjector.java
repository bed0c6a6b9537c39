/*
 * Eight static setters supply a SettingsFragment with its dependencies: the parking API, account
 * store, session data, location request, avatar factory, permits, theme preferences and rental
 * filters. Each writes one argument into one field and does nothing else, so the calls are
 * independent and can run in any order. Some fields share their type's name; others do not, for
 * example ParkingSession2 goes to userDataStore and ThemePreferences to themeManager.
 */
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

public abstract  class DetailInjector {
    /**
     * As with the other seven setters, a second call overwrites the field, and null is stored
     * unchecked.
     */
    public static void injectParkingApi2(SettingsFragment target, ParkingApi2 parkingApi2) {
        target.repository = parkingApi2;
    }

    public static void injectAccountStore(SettingsFragment target, AccountStore accountStore) {
        target.accountStore = accountStore;
    }

    public static void injectParkingSession(SettingsFragment target, ParkingSession2 parkingSession2) {
        target.userDataStore = parkingSession2;
    }

    public static void injectLocationSettingsRequest(SettingsFragment target, LocationSettingsRequest locationSettingsRequest) {
        target.location = locationSettingsRequest;
    }

    public static void injectAvatarDrawableFactory(SettingsFragment target, AvatarDrawableFactory avatarDrawableFactory) {
        target.avatarDrawableFactory = avatarDrawableFactory;
    }

    public static void injectParkingPermits(SettingsFragment target, ParkingPermits parkingPermits) {
        target.parkingPermits = parkingPermits;
    }

    public static void injectThemePreferences(SettingsFragment target, ThemePreferences themePreferences) {
        target.themeManager = themePreferences;
    }

    public static void injectRentalFilters(SettingsFragment target, RentalFilters rentalFilters) {
        target.rentalFilters = rentalFilters;
    }
}
