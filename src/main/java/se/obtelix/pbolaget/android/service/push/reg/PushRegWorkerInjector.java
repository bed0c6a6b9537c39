package se.obtelix.pbolaget.android.service.push.reg;

import app.api.ParkingApi2;
import auth.AccountStore;
import push.Registration;

@SuppressWarnings("unused")
public abstract class PushRegWorkerInjector {

    public static void injectRegistration(PushRegWorker target, Registration p) {
        target.registration = p;
    }

    public static void injectApi(PushRegWorker target, ParkingApi2 p) {
        target.api = p;
    }

    public static void injectSettings(PushRegWorker target, AccountStore p) {
        target.settings = p;
    }

}
