package app.inject;

import app.api.ParkingApi2;

import se.obtelix.pbolaget.android.NotificationSettingsActivity;

public abstract  class NotificationSettingsActivityInjector {
    /**
     * Stores the value as passed. The target field must stay public.
     */
    public static void injectParkingApi2(NotificationSettingsActivity target, ParkingApi2 parkingApi2) {
        target.reminderService = parkingApi2;
    }
}
