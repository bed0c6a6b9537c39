/*
 * Confirm-dialog listener that does nothing on either button, so neither choice triggers further
 * action.
 */
package se.obtelix.pbolaget.android;

import app.charging.dialog.ConfirmDialog;

public final class DismissCallback implements ConfirmDialog.ConfirmListener {
	DismissCallback() {}

	@Override
	public void onPositive() {
	}

	@Override
	public void onNegative() {
	}
}
