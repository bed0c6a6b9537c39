package app.charging.dialog;

import app.api.ParkingApi2;

import auth.AccountStore;

/**
 * Plain field assignment. onCreateView calls accountStore.getUserId(), so injectAccountStore must run
 * before the view is created.
 */
public abstract class PaymentSheetInjector {

    public static void injectAccountStore(PaymentMethodsSheet target, AccountStore accountStore) {
        target.accountStore = accountStore;
    }

    public static void injectParkingApi2(PaymentMethodsSheet target, ParkingApi2 parkingApi2) {
        target.parkingApi2 = parkingApi2;
    }
}
