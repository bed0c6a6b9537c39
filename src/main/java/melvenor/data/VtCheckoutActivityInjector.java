/*
 * Writes the checkout activity's graph-provided fields directly; each method sets one field and
 * can be called in any order.
 */
package melvenor.data;

import app.ui.util.ViewModelFactory;

import auth.AccountStore;

import se.obtelix.pbolaget.android.melvenor.VtCheckoutActivity;

/**
 * Sets the ticket checkout screen's members from the graph.
 */
public abstract class VtCheckoutActivityInjector {
    public static void injectViewModelFactory(VtCheckoutActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }

    /**
     * The AccountStore goes into the activity's paymentDetails field.
     */
    public static void injectAccountStore(VtCheckoutActivity target, AccountStore accountStore) {
        target.paymentDetails = accountStore;
    }
}
