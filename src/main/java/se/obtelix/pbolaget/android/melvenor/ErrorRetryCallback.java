/*
 * Listener for the buttons of the server-error dialog that VtCheckoutActivity shows.
 */
package se.obtelix.pbolaget.android.melvenor;

import app.charging.dialog.ConfirmDialog;

public final class ErrorRetryCallback implements ConfirmDialog.ConfirmListener {

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }

    ErrorRetryCallback() {
    }
}
