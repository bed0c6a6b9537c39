/*
 * Runs the change-password screen: the new password is sent through the injected API, and on
 * success the user is logged in again with it so the session store holds fresh tokens, after which
 * a dialog closes the screen. Each network step keeps its handle in a field so that a new request,
 * the dismissal of its progress dialog or onDestroy can stop it. Failures of the change and reset
 * requests go to handler objects, which dismiss the spinner and pass the error on to callbacks.
 * Those callbacks reach back into viewModel and showResetConfirmation, which is why both are
 * internal.
 */
package se.obtelix.pbolaget.android

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.di.RepositoryComponent
import app.network.ApiClients
import java.net.HttpURLConnection
import javax.inject.Inject
import app.api.AuthApi
import app.api.ParkingApi
import app.api.ParkingApi2
import auth.AccountStore
import app.charging.dialog.MessageDialog
import app.presenter.PasswordListener
import app.presenter.PickerListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import se.obtelix.pbolaget.android.service.models.account.ChangePassword
import se.obtelix.pbolaget.android.service.models.account.ForgotPassword
import se.obtelix.pbolaget.android.service.models.auth.AuthToken
import app.parking4.AlertItem
import app.parking4.PhoneInputModel
import app.ui.binding.ToolbarButtonsBinding

/**
 * Screen flow: change the password, log in again with the new password to store fresh tokens, then
 * close. code holds the current password and phone the new one.
 */
class AccountChangePasswordActivity : AppCompatActivity(), PasswordListener {

    /**
     * Internal so the error callbacks can set codeError and phoneError. It is created in onCreate,
     * so every method that uses it must run after onCreate.
     */
    internal var viewModel: PhoneInputModel? = null
    /**
     * Kept so that a new reset request, the dismissal of its spinner or onDestroy can dispose the
     * subscription.
     */
    private var resetPasswordCall: io.reactivex.disposables.Disposable? = null
    private var changePasswordCall: io.reactivex.disposables.Disposable? = null
    /**
     * Read from the session store in onCreate. It is used as the login name for the re-login and
     * as the address for a reset, and a reset is skipped when it is empty.
     */
    private var email: String? = null

    @Inject
    @JvmField
    var sessionStore: AccountStore? = null // injected

    @Inject
    @JvmField
    var forgotPasswordApi: ParkingApi? = null

    @Inject
    @JvmField
    var changePasswordApi: ParkingApi2? = null

    /**
     * Taken from the plain API client in onCreate rather than injected, unlike the two APIs above.
     */
    private var loginApi: AuthApi? = null
    private var loginCall: Call<AuthToken>? = null

    /**
     * Logs in with the stored email and the new password. Dismissing the spinner cancels the call,
     * so a back press while the spinner shows abandons the login.
     */
    private fun submitLogin() {

        val progressDialog = ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setMessage(getString(R.string.reg_info_pending_response))
        progressDialog.setOnDismissListener {
            if (loginCall != null && !loginCall!!.isCanceled) {
                loginCall!!.cancel()
            }
        }
        progressDialog.show()

        // At most one login call is in flight: any earlier one is cancelled before the field is
        // replaced.
        if (loginCall != null && !loginCall!!.isCanceled) {
            loginCall!!.cancel()
        }

        val parameters =
            sessionStore!!.buildPasswordRequest(email, (viewModel!!.phone.get() as String)) as Map<String, String>
        loginCall = loginApi!!.requestTokenRx(parameters)

        loginCall!!.enqueue(object : Callback<AuthToken> {

            override fun onResponse(call: Call<AuthToken>, response: Response<AuthToken>) {
                // Only HTTP 200 saves tokens. Any other status just closes the spinner and shows
                // no message.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    response.body()!!.let {
                        sessionStore!!.saveTokens(
                            it.userId,
                            it.access_token,
                            it.refresh_token,
                            it.issuedUtc,
                            it.expiresUtc,
                            it.email,
                            it.phoneNumber,
                            it.personalNumber
                        )
                        progressDialog.dismiss()
                        // The fields and their error flags are reset before the closing dialog
                        // appears.
                        viewModel!!.code.set("")
                        viewModel!!.codeError.set(false)
                        viewModel!!.phone.set("")
                        viewModel!!.phoneError.set(false)
                        showCancelDialog()
                    }
                } else {
                    progressDialog.dismiss()
                }
            }

            override fun onFailure(call: Call<AuthToken>, t: Throwable) {
                // A cancelled request was abandoned by the user or the screen, so no error is shown.
                if (call.isCanceled) return
                progressDialog.dismiss()
                val confirmDialog: AlertDialog.Builder = AlertDialog.Builder(this@AccountChangePasswordActivity)
                confirmDialog.setMessage(R.string.reg_txt_nw_error)
                confirmDialog.setCancelable(true)
                confirmDialog.setNegativeButton(R.string.lbl_cancel) { _, _ ->
                    loginCall?.let { call ->
                        if (!call.isCanceled) call.cancel()
                    }
                    progressDialog.dismiss()
                }
                // Retry runs the whole login again, with a new spinner and a new call.
                confirmDialog.setPositiveButton(R.string.lbl_retry) { _, _ -> submitLogin() }
                confirmDialog.create().show()
            }
        })
    }

    private fun submitPasswordChange() {

        // Nothing is sent unless the view model accepts the input.
        val valid: Boolean = viewModel!!.validatePhone()
        if (valid) {
            hideKeyboard()

            val newPassword = ChangePassword()
            newPassword.currentPassword = (viewModel!!.code.get() as String?)
            newPassword.newPassword = (viewModel!!.phone.get() as String?)
            // The same new password is sent as both the new and the confirmed value.
            newPassword.confirmedNewPassword = (viewModel!!.phone.get() as String?)

            // A pending login and a pending change are both stopped before a new change starts.
            if (loginCall != null && !loginCall!!.isCanceled) {
                loginCall!!.cancel()
            }

            cancelChangeCall()

            val progressDialog = ProgressDialog(this)
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.setMessage(getString(R.string.chg_pwd_pending_response))
            // Dismissing the spinner, by the user or in code, disposes the change subscription.
            progressDialog.setOnDismissListener { cancelChangeCall() }
            progressDialog.show()

            // subscribe on a background scheduler, deliver the result on the main thread
            val call: io.reactivex.Completable = changePasswordApi!!.changePassword(newPassword)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

            val errorHandler = ChangePasswordErrorHandler(progressDialog, this)
            changePasswordCall = call.subscribe(
                {
                    // A successful change leads straight into the re-login, which stores the new
                    // tokens.
                    progressDialog.dismiss()
                    submitLogin()
                },
                { throwable -> errorHandler(throwable) }
            )
        }
    }

    /**
     * Does nothing when no view has focus.
     */
    private fun hideKeyboard() {
        val view: View? = this.currentFocus
        if (view != null) {
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Called by both error callbacks. Its positive button sends the reset request again.
     */
    internal fun showResetConfirmation() {
        val confirmDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        confirmDialog.setMessage(R.string.reset_password_msg)
        confirmDialog.setNegativeButton(R.string.lbl_cancel, null)
        confirmDialog.setPositiveButton(R.string.lbl_retry) { _, _ -> requestPasswordReset() }
        confirmDialog.create().show()
    }

    /**
     * Both the OK button and cancelling the dialog finish the activity, so the screen always
     * closes after a successful re-login.
     */
    private fun showCancelDialog() {
        val confirmDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        confirmDialog.setMessage(R.string.cncl_msg)
        confirmDialog.setTitle(R.string.cnf_ttl)
        confirmDialog.setCancelable(true)
        confirmDialog.setOnCancelListener {
            this@AccountChangePasswordActivity.finish()
        }
        confirmDialog.setPositiveButton(R.string.generic_dialog_error_ok) { _, _ -> this.finish() }
        confirmDialog.show()
    }


    // disposes the pending change request unless it is already disposed
    private fun cancelChangeCall() {
        if (changePasswordCall != null && !changePasswordCall!!.isDisposed()) {
            changePasswordCall!!.dispose()
        }
    }

    // disposes the pending reset request unless it is already disposed
    private fun cancelResetCall() {
        if (resetPasswordCall != null && !resetPasswordCall!!.isDisposed()) {
            resetPasswordCall!!.dispose()
        }
    }

    override fun changePasswordClicked(view: View) {
        submitPasswordChange()
    }

    /**
     * The left-arrow action of the picker listener starts the reset, and the right arrow does
     * nothing.
     */
    override fun forgotPasswordClicked(view: View) {
        val adp = object : PickerListener {
            override fun onLeftArrowClicked(view: View) {
                run { (requestPasswordReset()) }
            }

            override fun onRightArrowClicked(view: View) {}
        }


        val title: String = getString(R.string.ttl_info)
        val message: String = getString(R.string.forgot_password_dialog_request_message, email)
        val close: String = getString(R.string.lbl_cancel)
        val reset: String = getString(R.string.reg_reset)

        MessageDialog.create(
            title,
            message,
            reset,
            true,
            close,
            AlertItem.DialogButtonType.NONE,
            adp,
            true
        ).show(supportFragmentManager, "reset_password");
    }

    /**
     * Public so that PasswordResetErrorCallback can retry it. It returns at once when no email is
     * known, and any earlier reset subscription is disposed first, so only one is active.
     */
    fun requestPasswordReset() {

        if (TextUtils.isEmpty(email)) return

        cancelResetCall()

        val progressDialog = ProgressDialog(this)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setMessage(getString(R.string.svg_txt_pending_resp))
        progressDialog.setOnDismissListener { cancelResetCall() }
        progressDialog.show()
        val password = ForgotPassword()
        password.email = email

        // subscribe on a background scheduler, deliver the result on the main thread
        val call: io.reactivex.Completable = forgotPasswordApi!!.forgotPassword(password)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val errorHandler = PasswordResetErrorHandler(
            progressDialog, this
        )
        resetPasswordCall =
            call.subscribe({
                progressDialog.dismiss()

                // On success the user is told to check the inbox of the same email the request was
                // sent for.
                val title: String = getString(R.string.ttl_check_email)
                val message: String = getString(R.string.msg_pwd_reset, email)
                val close: String = getString(R.string.generic_dialog_error_ok)

                MessageDialog.createWithListener(title, message, close, false, AlertItem.DialogButtonType.NONE, null).show(
                    supportFragmentManager,
                    "password_reset"
                );
            }, { throwable -> errorHandler(throwable) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        this.loginApi = ApiClients.getPlainApi(this.application).authApi
        ApiClients.getAuthApi(this.application).inject(this)
        val contentBinding: ToolbarButtonsBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_account_change_password)
        viewModel = RepositoryComponent.builder().build().phoneInputModel()

        val toolbar = contentBinding.toolbar

        this.setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp)
        email = sessionStore!!.email
        // Restores both typed passwords after recreation, using the keys written in
        // onSaveInstanceState, and validates them again.
        if (savedInstanceState != null) {
            val password = savedInstanceState.getString("state_password")
            val originalPassword = savedInstanceState.getString("state_original_password")
            viewModel!!.phone.set(password)
            viewModel!!.code.set(originalPassword)
            viewModel!!.validatePhone()
        }

        // The binding gets the view model only after any restored values are in place.
        contentBinding.setViewModel(viewModel)
        contentBinding.setHandler(this)
    }

    /**
     * Each request is cancelled only if it exists and is still active, so repeated calls are
     * harmless.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pending change, reset and login requests are stopped so their results never reach a
        // destroyed activity.
        cancelChangeCall()
        cancelResetCall()
        if (loginCall != null && !loginCall!!.isCanceled) {
            loginCall!!.cancel()
        }
    }

    /**
     * The home button hides the keyboard. The superclass then handles the item, and its return
     * value is passed back unchanged.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            hideKeyboard()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * These keys must match the ones read in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("state_password", (this.viewModel!!.phone.get() as String?))
        outState.putString("state_original_password", (this.viewModel!!.code.get() as String?))
        super.onSaveInstanceState(outState)
    }

    companion object {}
}
