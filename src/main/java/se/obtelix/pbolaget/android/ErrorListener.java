/*
 * Turns API error callbacks for a ChargingReceiptsFragment into dialogs. Detailed errors show the
 * title and message they carry, and server errors put their code and message into a string
 * resource. Network and unknown errors reuse the fragment's generic session dialog, while
 * model-state errors show nothing.
 */
package se.obtelix.pbolaget.android;

import java.util.HashMap;
import java.util.Objects;

import app.api.ApiErrorHandler;

import app.charging.dialog.ConfirmDialog;


public final class ErrorListener implements ApiErrorHandler.ErrorCallback {
	final ChargingReceiptsFragment fragment;

	ErrorListener(final ChargingReceiptsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDetailedError(final String title, final String message, final String code, final String applicationMessage) {
		// requireNonNull throws if the fragment has no context, which is the case when it is
		// detached as the error arrives.
		ConfirmDialog.create(Objects.requireNonNull(fragment.getContext()), title, message, R.drawable.error_icon, new DismissListener(), fragment.getString(R.string.errorDialogButton), null);
	}

	@Override
	public void onNetworkError() {
		fragment.showSessionErrorDialog();
	}

	@Override
	public void onModelStateErrors(final HashMap errors) {
	}

	@Override
	public void onUnknownError() {
		fragment.showSessionErrorDialog();
	}

	@Override
	public void onServerError(final String code, final String message) {
		// The code and message are passed as format arguments to the serverErrorMessage resource.
		ConfirmDialog.create(Objects.requireNonNull(fragment.getContext()), fragment.getString(R.string.serverErrorTitle), fragment.getString(R.string.serverErrorMessage, code, message),
			R.drawable.error_icon, new OkListener(), fragment.getString(R.string.errorDialogButton), null);
	}
}
