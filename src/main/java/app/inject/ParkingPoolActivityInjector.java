/*
 * Five independent setters hand a ParkingPoolActivity a permit repository, the account store, the
 * parking API, a parking-with-vehicles provider and session data. Each is one assignment into a
 * field that is often named after a different role: PermitRepository goes to sessionRepository,
 * and ParkingSession2 to parkingPoolRepository. Later calls replace earlier values.
 */
package app.inject;

import parking.permit.PermitRepository;

import app.api.ParkingApi2;

import app.parking6.ParkingWithVehiclesProvider;

import app.res.ParkingSession2;

import auth.AccountStore;

import se.obtelix.pbolaget.android.ParkingPoolActivity;

public abstract  class ParkingPoolActivityInjector {
    public static void injectPermitRepository(ParkingPoolActivity target, PermitRepository permitRepository) {
        target.sessionRepository = permitRepository;
    }

    public static void injectAccountStore(ParkingPoolActivity target, AccountStore accountStore) {
        target.userSession = accountStore;
    }

    public static void injectParkingApi2(ParkingPoolActivity target, ParkingApi2 parkingApi2) {
        target.parkingApi = parkingApi2;
    }

    public static void injectParkingWithVehiclesProvider(ParkingPoolActivity target, ParkingWithVehiclesProvider parkingWithVehiclesProvider) {
        target.poolsSource = parkingWithVehiclesProvider;
    }

    public static void injectParkingSession(ParkingPoolActivity target, ParkingSession2 parkingSession2) {
        target.parkingPoolRepository = parkingSession2;
    }
}
