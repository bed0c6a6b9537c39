/*
 * Serves as the error consumer of the change-password subscription: each error first dismisses the
 * progress dialog, then goes to ApiErrorHandler.handle with a new ChangePasswordErrorCallback for
 * the activity.
 */
package se.obtelix.pbolaget.android

import android.app.ProgressDialog

import app.api.ApiErrorHandler

internal class ChangePasswordErrorHandler(
    private val dialog: ProgressDialog,
    private val activity: AccountChangePasswordActivity
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    private fun handleError(throwable: Throwable) {
        dialog.dismiss()
        ApiErrorHandler.handle(
            throwable, ChangePasswordErrorCallback(
                activity
            )
        )
    }
}
