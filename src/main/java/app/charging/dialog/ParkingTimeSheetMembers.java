/*
 * Static setters for ParkingTimeSheet's package-private service fields, one per service type;
 * injectParkingApi2 fills the field named parkingService.
 */
package app.charging.dialog;

import app.api.ParkingApi;
import app.api.ParkingApi2;

import auth.AccountStore;

public abstract class ParkingTimeSheetMembers {

    public static void injectParkingApi(ParkingTimeSheet frag, ParkingApi parkingApi) {
        frag.parkingApi = parkingApi;
    }

    public static void injectAccountStore(ParkingTimeSheet frag, AccountStore accountStore) {
        frag.accountStore = accountStore;
    }

    public static void injectParkingApi2(ParkingTimeSheet frag, ParkingApi2 parkingApi2) {
        frag.parkingService = parkingApi2;
    }
}
