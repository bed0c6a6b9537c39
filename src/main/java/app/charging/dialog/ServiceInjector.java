package app.charging.dialog;

import auth.AccountStore;

import app.payment.CombinedPaymentSource;

public abstract class ServiceInjector {

    /**
     * Plain field assignment; nothing here checks for null.
     */
    public static void injectTracker(SelectDefaultPaymentDialogFragment target, AccountStore accountStore) {
        target.paymentPresenter = accountStore;
    }

    public static void injectService(SelectDefaultPaymentDialogFragment target, CombinedPaymentSource combinedPaymentSource) {
        target.presenter = combinedPaymentSource;
    }
}
