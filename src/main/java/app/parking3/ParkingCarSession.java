/*
 * Keeps the parking API, session repository, nearest-area finder, account store, vehicle
 * repository and combined payment source given at construction, and passes all six to a new
 * ParkingScreen when the car host asks for the session's first screen.
 */
package app.parking3;

import android.content.Intent;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.Session;

import app.api.ParkingApi2;
import app.geo.NearestAreaFinder;
import app.history.VehicleRepository;
import app.parking5.ParkingRepository;
import app.payment.CombinedPaymentSource;

import auth.AccountStore;

public final class ParkingCarSession extends Session {

    private ParkingScreen currentScreen;
    private NearestAreaFinder dataSource;
    private CombinedPaymentSource errorHandler;
    private ParkingApi2 parkingRepository;
    private ParkingRepository parkingSessionRepository;
    private AccountStore resultStore;
    private VehicleRepository vehicleRepository;

    public ParkingCarSession(ParkingApi2 parkingRepository, ParkingRepository parkingSessionRepository, NearestAreaFinder dataSource, AccountStore resultStore, VehicleRepository vehicleRepository, CombinedPaymentSource errorHandler) {
        this.parkingRepository = parkingRepository;
        this.parkingSessionRepository = parkingSessionRepository;
        this.dataSource = dataSource;
        this.resultStore = resultStore;
        this.vehicleRepository = vehicleRepository;
        this.errorHandler = errorHandler;
    }

    /**
     * The intent is not read, and each call builds a fresh ParkingScreen from the same stored
     * dependencies.
     */
    @Override // androidx.car.app.Session
    public Screen onCreateScreen(Intent intent) {
        CarContext carContext = getCarContext();
        ParkingApi2 parkingApi2 = this.parkingRepository;
        ParkingRepository parkingRepository = this.parkingSessionRepository;
        NearestAreaFinder nearestAreaFinder = this.dataSource;
        AccountStore accountStore = this.resultStore;
        VehicleRepository vehicleRepository = this.vehicleRepository;
        CombinedPaymentSource paymentSource = this.errorHandler;
        // The arguments go in the order the ParkingScreen constructor takes them, so swapping two
        // same-typed dependencies here would change which object the screen uses.
        ParkingScreen parkingScreen = new ParkingScreen(carContext, parkingApi2, parkingRepository, nearestAreaFinder, accountStore, vehicleRepository, paymentSource);
        // The field is overwritten on every call, so it refers to the latest screen built.
        this.currentScreen = parkingScreen;
        return parkingScreen;
    }
}
