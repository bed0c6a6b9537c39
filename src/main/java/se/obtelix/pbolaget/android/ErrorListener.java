package se.obtelix.pbolaget.android;

import java.util.HashMap;
import java.util.Objects;

import app.api.ApiErrorHandler;

import app.charging.dialog.ConfirmDialog;

import app.res.DrawableIds2;
import app.res.ResourceIdsTable;

/**
 * Turns API error categories into dialogs on the fragment. Network errors and unknown errors share
 * the session error dialog.
 */
public final class ErrorListener implements ApiErrorHandler.ErrorCallback {
	final ChargingReceiptsFragment fragment;

	ErrorListener(final ChargingReceiptsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDetailedError(final String title, final String message, final String code, final String applicationMessage) {
		// Throws if the fragment has no context, meaning it is detached.
		ConfirmDialog.create(Objects.requireNonNull(fragment.getContext()), title, message, DrawableIds2.errorIcon, new DismissListener(), fragment.getString(ResourceIdsTable.errorDialogButton), null);
	}

	@Override
	public void onNetworkError() {
		fragment.showSessionErrorDialog();
	}

	/**
	 * Model state errors show no dialog.
	 */
	@Override
	public void onModelStateErrors(final HashMap<String, String> errors) {
	}

	@Override
	public void onUnknownError() {
		fragment.showSessionErrorDialog();
	}

	@Override
	public void onServerError(final String code, final String message) {
		// The server error message is formatted with the code and the message.
		ConfirmDialog.create(Objects.requireNonNull(fragment.getContext()), fragment.getString(ResourceIdsTable.serverErrorTitle), fragment.getString(ResourceIdsTable.serverErrorMessage, code, message),
			DrawableIds2.errorIcon, new OkListener(), fragment.getString(ResourceIdsTable.errorDialogButton), null);
	}
}
