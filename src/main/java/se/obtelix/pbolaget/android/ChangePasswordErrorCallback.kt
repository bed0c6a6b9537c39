/*
 * Turns change-password failures, as passed on by ApiErrorHandler, into feedback on the screen.
 * Field problems set the view model's error flags, and other server errors show dialogs built from
 * the message, details and error id. Network and unknown failures open the activity's reset
 * confirmation dialog.
 */
package se.obtelix.pbolaget.android

import androidx.appcompat.app.AlertDialog

import java.util.HashMap

import app.api.ApiErrorHandler

internal class ChangePasswordErrorCallback(
    private val activity: AccountChangePasswordActivity
) : ApiErrorHandler.ErrorCallback {
    override fun onDetailedError(
        message: String,
        details: String,
        errorCode: String,
        errorId: String
    ) {
        // this error code is shown on the current password field
        if (errorCode == "PB307_1004") {
            activity.viewModel!!.codeError.set(true)
        } else {
            // Any other detailed error is shown with the message as the title and the details with
            // the error id as the body.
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
        ).setPositiveButton(R.string.generic_dialog_error_ok, null).create().show()
    }

    /**
     * At most one flag is set: a currentPassword entry wins over the new-password keys, and a map
     * with none of these keys changes nothing.
     */
    override fun onModelStateErrors(validation: HashMap<*, *>) {
        if (validation.containsKey("currentPassword")) {
            activity.viewModel!!.codeError.set(true)
        } else if ((validation.containsKey("newPassword") || validation.containsKey("confirmedNewPassword"))) {
            activity.viewModel!!.phoneError.set(true)
        }
    }
}
