/*
 * Gives a ReminderDialogFragment an AccountStore, stored in session, and a ParkingApi2, stored in
 * repository, through two independent assignments.
 */
package app.inject;

import app.api.ParkingApi2;

import auth.AccountStore;

import se.obtelix.pbolaget.android.ReminderDialogFragment;

public abstract  class SecondaryInjector {
    public static void injectAccountStore(ReminderDialogFragment target, AccountStore accountStore) {
        target.session = accountStore;
    }

    public static void injectParkingApi2(ReminderDialogFragment target, ParkingApi2 parkingApi2) {
        target.repository = parkingApi2;
    }
}
