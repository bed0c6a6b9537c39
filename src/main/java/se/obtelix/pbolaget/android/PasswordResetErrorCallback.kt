/*
 * Turns password-reset failures, as passed on by ApiErrorHandler, into dialogs on the
 * change-password screen. Network and unknown failures open the activity's reset confirmation, and
 * server and detailed errors show the message with its error id. Validation errors offer a retry
 * of the reset.
 */
package se.obtelix.pbolaget.android

import androidx.appcompat.app.AlertDialog

import java.util.HashMap

import app.api.ApiErrorHandler

internal class PasswordResetErrorCallback(
    private val activity: AccountChangePasswordActivity
) : ApiErrorHandler.ErrorCallback {

    override fun onNetworkError() {
        activity.showResetConfirmation()
    }

    override fun onUnknownError() {
        activity.showResetConfirmation()
    }

    override fun onServerError(message: String, errorId: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(
            activity.getString(
                R.string.detailed_error_message,
                message,
                errorId
            )
        ).setPositiveButton(
            R.string.generic_dialog_error_ok,
            null
        ).create().show()
    }

    /**
     * The validation map is not read here: any validation error shows the generic network-error
     * text, with a retry that calls requestPasswordReset again.
     */
    override fun onModelStateErrors(validation: HashMap<*, *>) {
        val builder = AlertDialog.Builder(activity)
        builder
            .setMessage(R.string.reg_txt_nw_error)
            .setNegativeButton(R.string.lbl_cancel, null)
            .setPositiveButton(R.string.lbl_retry) { _, _ -> activity.requestPasswordReset() }
            .create()
            .show()
    }

    override fun onDetailedError(
        message: String,
        details: String,
        errorCode: String,
        errorId: String
    ) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(message).setMessage(
            activity.getString(
                R.string.detailed_error_message,
                details,
                errorId
            )
        ).setPositiveButton(R.string.generic_dialog_error_ok, null).create().show()
    }
}
