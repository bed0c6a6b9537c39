package app.charging.dialog;

import app.api.ParkingApi2;

public abstract class SessionStateBinder {
    /**
     * Sets the repository field api on the dialog. It must run before the dialog uses that field.
     */
    public static void injectParkingApi2(PaymentCardDialog paymentConfirmDialog, ParkingApi2 parkingApi2) {
        paymentConfirmDialog.api = parkingApi2;
    }
}
