/*
 * Static injection setters that put a ParkingApi into the activity's emailApi field and a
 * ParkingApi2 into its accountApi field, by plain assignment.
 */
package app.inject;

import app.api.ParkingApi;
import app.api.ParkingApi2;

import se.obtelix.pbolaget.android.AccountChangeEmailActivity;

public abstract class AccountChangeEmailActivityInjector {
    public static void injectParkingApi(AccountChangeEmailActivity target, ParkingApi parkingApi) {
        target.emailApi = parkingApi;
    }

    public static void injectParkingApi2(AccountChangeEmailActivity target, ParkingApi2 parkingApi2) {
        target.accountApi = parkingApi2;
    }
}
