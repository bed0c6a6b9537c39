/*
 * Stores the given ParkingApi2 in the presenter field of an AddCreditCardActivity.
 */
package app.inject;

import app.api.ParkingApi2;

import se.obtelix.pbolaget.android.AddCreditCardActivity;

public abstract  class AddCreditCardActivityInjector {
    public static void injectParkingApi2(AddCreditCardActivity target, ParkingApi2 parkingApi2) {
        target.presenter = parkingApi2;
    }
}
