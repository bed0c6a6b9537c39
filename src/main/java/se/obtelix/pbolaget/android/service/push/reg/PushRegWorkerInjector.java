/*
 * Static setters that assign each of PushRegWorker's injected fields (registration, API client and
 * account store) directly on a given worker.
 */
package se.obtelix.pbolaget.android.service.push.reg;

import app.api.ParkingApi2;
import auth.AccountStore;
import push.Registration;

@SuppressWarnings("unused")
public abstract class PushRegWorkerInjector {

    public static void injectRegistration(PushRegWorker target, Registration registration) {
        target.registration = registration;
    }

    public static void injectApi(PushRegWorker target, ParkingApi2 parkingApi2) {
        target.api = parkingApi2;
    }

    public static void injectSettings(PushRegWorker target, AccountStore accountStore) {
        target.settings = accountStore;
    }

}
