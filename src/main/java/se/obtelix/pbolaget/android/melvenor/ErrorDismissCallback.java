/*
 * Listener for the buttons of the detailed-error dialog that VtCheckoutActivity shows.
 */
package se.obtelix.pbolaget.android.melvenor;

import app.charging.dialog.ConfirmDialog;

public final class ErrorDismissCallback implements ConfirmDialog.ConfirmListener {

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }

    ErrorDismissCallback() {
    }
}
