package app.parking3;

import app.api.ParkingApi2;

import auth.AccountStore;

import app.payment.CombinedPaymentSource;

import app.geo.NearestAreaFinder;

import app.parking5.ParkingRepository;

import se.obtelix.pbolaget.android.androidAuto.ParkingCarAppService;

import app.history.VehicleRepository;

/**
 * Each setter writes one dependency straight into a field of the service. The field names differ
 * from the parameter names, so a change must follow the assigned field, not the setter's name.
 */
public abstract class ServiceFieldInjector {
    public static void injectPaymentSource(ParkingCarAppService who, CombinedPaymentSource paymentProvider) {
        who.notificationFactory = paymentProvider;
    }

    public static void injectNearestAreaFinder(ParkingCarAppService who, NearestAreaFinder paymentService) {
        who.locationProvider = paymentService;
    }

    public static void injectParkingRepository(ParkingCarAppService who, ParkingRepository carRepository) {
        who.chargingDataSource = carRepository;
    }

    public static void injectAccountStore(ParkingCarAppService who, AccountStore parkingSessionInfo) {
        who.sessionStore = parkingSessionInfo;
    }

    public static void injectParkingApi2(ParkingCarAppService who, ParkingApi2 parkingRepository) {
        who.parkingDataSource = parkingRepository;
    }

    public static void injectVehicleRepository(ParkingCarAppService who, VehicleRepository vehicleStore) {
        who.tariffRepository = vehicleStore;
    }
}
