/*
 * Assigns an AccountStore and a CombinedPaymentSource into a SelectDefaultPaymentDialogFragment by
 * plain field writes; callers must run them before the fragment reads those fields.
 */
package app.charging.dialog;

import auth.AccountStore;

import app.payment.CombinedPaymentSource;

public abstract class ServiceInjector {

    public static void injectAccountStore(SelectDefaultPaymentDialogFragment target, AccountStore accountStore) {
        target.accountStore = accountStore;
    }

    public static void injectCombinedPaymentSource(SelectDefaultPaymentDialogFragment target, CombinedPaymentSource combinedPaymentSource) {
        target.combinedPaymentSource = combinedPaymentSource;
    }
}
