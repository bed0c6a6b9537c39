/*
 * Listener for the buttons of the generic payment-failed dialog that VtCheckoutActivity shows.
 */
package se.obtelix.pbolaget.android.melvenor;

import app.charging.dialog.ConfirmDialog;

public final class PaymentErrorCallback implements ConfirmDialog.ConfirmListener {

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }

    PaymentErrorCallback() {
    }
}
