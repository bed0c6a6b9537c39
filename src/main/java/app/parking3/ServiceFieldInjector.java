/*
 * Static setters that store each dependency in one field of the given car app service, with one
 * method per dependency type. Each is a plain assignment that overwrites any earlier value and
 * performs no null check, so passing null stores null.
 */
package app.parking3;

import app.api.ParkingApi2;

import auth.AccountStore;

import app.payment.CombinedPaymentSource;

import app.geo.NearestAreaFinder;

import app.parking5.ParkingRepository;

import se.obtelix.pbolaget.android.androidAuto.ParkingCarAppService;

import app.history.VehicleRepository;

public abstract class ServiceFieldInjector {
    public static void injectPaymentSource(ParkingCarAppService who, CombinedPaymentSource combinedPaymentSource) {
        who.notificationFactory = combinedPaymentSource;
    }

    public static void injectNearestAreaFinder(ParkingCarAppService who, NearestAreaFinder nearestAreaFinder) {
        who.locationProvider = nearestAreaFinder;
    }

    public static void injectParkingRepository(ParkingCarAppService who, ParkingRepository parkingRepository) {
        who.chargingDataSource = parkingRepository;
    }

    public static void injectAccountStore(ParkingCarAppService who, AccountStore accountStore) {
        who.sessionStore = accountStore;
    }

    public static void injectParkingApi2(ParkingCarAppService who, ParkingApi2 parkingApi2) {
        who.parkingDataSource = parkingApi2;
    }

    public static void injectVehicleRepository(ParkingCarAppService who, VehicleRepository vehicleRepository) {
        who.tariffRepository = vehicleRepository;
    }
}
