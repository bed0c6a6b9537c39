/*
 * Runs an email-and-password sign-in screen built on a LoginViewModel, and starts three RxJava
 * requests through that view model: the account check, the password reset and the
 * confirmation-mail resend. The form is filled first from saved state or the stored last email,
 * and then from launch extras. The ConnectionListener callbacks act as entry points:
 * onDisconnected runs the account check and onConnected opens the reset prompt. Each request keeps
 * its Disposable in its own field, which is disposed when that request's dialog is dismissed and
 * again in onDestroy. Outcomes lead to dialogs, a retry that re-enters the same entry point, or
 * HomeTabActivity after a successful login.
 */
package se.obtelix.pbolaget.android

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.api.ApiErrorHandler
import com.google.firebase.analytics.FirebaseAnalytics
import app.account.binding.LoginFormBinding
import app.charging.dialog.MessageDialog
import app.charging.dialog.MessageDialog2
import app.inject.LogoutAwareActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.HashMap
import javax.inject.Inject
import app.parking4.AlertItem
import app.parking4.LoginViewModel
import app.parking4.LoginViewModel.LoginResult.LoginStatus
import app.prefs.AppSettings
import app.presenter.ConnectionListener
import app.presenter.PickerListener
import app.ui.util.ViewModelFactory

/**
 * The activity itself is handed to the layout binding next to the LoginViewModel, and its two
 * ConnectionListener callbacks are the routes into the login and password-reset flows.
 */
class LoginEmailPasswordActivity : LogoutAwareActivity(), ConnectionListener {

    /**
     * Set by the injection call in onCreate; it must be assigned before ViewModelProvider reads
     * it, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: LoginViewModel
    private lateinit var binding: LoginFormBinding
    /**
     * Each subscription stays null until its request first starts; the cancel helpers check both
     * null and isDisposed, so calling them while idle does nothing.
     */
    private var loginSubscription: Disposable? = null
    private var resendSubscription: Disposable? = null
    private var resetSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, which reads viewModelFactory.
        ParkingApplication.component(this).inject(this)
        // Scoped to this activity, so the provider hands back the same LoginViewModel after a
        // configuration change instead of building a new one.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_password_email)
        binding.setFormViewModel(viewModel)
        binding.setViewModel(this)
        setSupportActionBar(binding.toolbar)
        // setSupportActionBar on the previous line installs the toolbar, which is what the
        // non-null assertion here relies on.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        // Saved state wins over the stored last email, and extras are applied afterwards, so they
        // override both. For example, a recreated activity started by createCredentialsIntent
        // still ends with the intent's username, because intent extras survive recreation.
        if (savedInstanceState != null) {
            viewModel.email = savedInstanceState.getString("username")
            viewModel.password = savedInstanceState.getString("password")
        } else {
            val lastEmail = AppSettings.getLastUsedEmail(this)
            if (lastEmail != null) viewModel.email = lastEmail
        }
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("support_text")) viewModel.setConfirmationCode(extras.getString("support_text"))
            if (extras.containsKey("username")) viewModel.email = extras.getString("username")
            if (extras.containsKey("password")) viewModel.password = extras.getString("password")
            // Only the key's presence is checked, not its value; createFromSignupIntent always
            // puts true.
            if (extras.containsKey("from_signup")) {
                AlertDialog.Builder(this)
                        .setTitle(R.string.login_password_text_from_signup_title)
                        .setMessage(getString(R.string.login_password_text_from_signup))
                        .setPositiveButton(R.string.generic_dialog_error_ok, null).create()
                        .show()
            }
            // The resend prompt appears only when the key is present and false; an absent key
            // skips it.
            if (extras.containsKey("email_confirmed")) {
                if (!extras.getBoolean("email_confirmed")) showResendConfirm()
            }
        }
        // The analytics event is logged with an empty bundle, so it carries no parameters.
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("login_password", bundle)
    }

    /**
     * Disposing all three requests stops their callbacks from opening dialogs or touching the
     * fragment manager of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelLoginRequest()
        cancelResendRequest()
        cancelForgotRequest()
    }

    /**
     * Both fields are written before super so onCreate can restore them; null values are stored as
     * null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("username", viewModel.email)
        outState.putString("password", viewModel.password)
        super.onSaveInstanceState(outState)
    }

    /**
     * Shows a spinner and sends the confirmation mail. Success dismisses the spinner and shows a
     * check-your-email message with viewModel.email; any failure shows the network dialog, whose
     * retry calls this method again.
     */
    private fun resendConfirmationEmail() {
        val dialog = ProgressDialog(this)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setMessage(this.getString(R.string.login_password_dialog_resend_email_confirm_message))
        // Also fires when the callbacks below call dismiss(), by which point the request has
        // finished. If the user cancels the spinner, the pending request is dropped.
        dialog.setOnDismissListener { cancelResendRequest() }
        dialog.show()
        // Drops any earlier resend still running, so at most one resend is in flight.
        cancelResendRequest()
        resendSubscription = viewModel.requestEmailConfirmation().subscribe(Action {
            dialog.dismiss()
            MessageDialog.createSimple(getString(R.string.ttl_check_email),
                    getString(R.string.login_password_confirm_email_dialog_message, viewModel.email))
                    .show(supportFragmentManager, "resend_success")
        }, Consumer<Throwable> {
            dialog.dismiss()
            showNetworkErrorForResend()
        } )
    }

    /**
     * Starts the password-reset flow: it logs an event, drops any pending reset and opens a prompt
     * prefilled with the current email. Several error dialogs use it as their retry target.
     */
    override fun onConnected() {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("login_forgot_password", bundle)
        cancelForgotRequest()
        MessageDialog.createWithCallback(
                getString(R.string.login_forgot_password_title),
                getString(R.string.login_forgot_password_body),
                viewModel.email,
                getString(R.string.login_forgot_password_button),
                object : PickerListener.ValueCallback {
                    override fun onValue(value: String?) {
                        // The entered value replaces the form email before the request, so the
                        // success message names the address the user just typed.
                        viewModel.email = value
                        resetPassword()
                    }
                }
        ).show(supportFragmentManager, "reset_password")
    }

    /**
     * Reached only through onConnected's prompt, which has already disposed any earlier reset. The
     * spinner's dismiss listener disposes this request when the user cancels it.
     */
    private fun resetPassword() {
        val dialog = ProgressDialog(this)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setMessage(this.getString(R.string.forgot_password_dialog_request))
        dialog.setOnDismissListener { cancelForgotRequest() }
        dialog.show()
        resetSubscription = viewModel.requestPasswordReset().subscribe(
                Action {
                    dialog.dismiss()
                    val title = getString(R.string.forgot_password_dialog_request_success_title)
                    val message = getString(R.string.forgot_password_dialog_request_success_message,
                            viewModel.email)
                    MessageDialog.createSimple(title, message).show(supportFragmentManager,
                            "rest_password_success")
                }, Consumer<Throwable> { throwable ->
            dialog.dismiss()
            // Errors are routed by kind. Validation errors show a generic message whose retry
            // reopens the prompt. Network and unknown errors show the network dialog with retry.
            // Detailed errors use the message as the title and show details and errorId, and
            // server errors show the message and errorId.
            ApiErrorHandler.handle(throwable, object : ApiErrorHandler.ErrorCallback {
                override fun onModelStateErrors(validation: HashMap<*, *>) {
                    AlertDialog.Builder(this@LoginEmailPasswordActivity)
                            .setMessage(R.string.generic_dialog_error_message)
                            .setNegativeButton(R.string.generic_dialog_error_cancel, null)
                            .setPositiveButton(
                                    R.string.generic_dialog_error_try_again
                            ) { _: DialogInterface?, _: Int -> onConnected() }.create().show()
                }

                override fun onNetworkError() {
                    showNetworkErrorForForgotPassword()
                }

                override fun onUnknownError() {
                    showNetworkErrorForForgotPassword()
                }

                override fun onDetailedError(message: String, details: String,
                                             errorCode: String, errorId: String) {
                    AlertDialog.Builder(this@LoginEmailPasswordActivity)
                            .setTitle(message)
                            .setMessage(getString(R.string.generic_dialog_error_detailed_message,
                                    details, errorId))
                            .setPositiveButton(R.string.generic_dialog_error_ok, null).create().show()
                }

                override fun onServerError(message: String, errorId: String) {
                    AlertDialog.Builder(this@LoginEmailPasswordActivity)
                            .setMessage(getString(
                                    R.string.generic_dialog_error_detailed_message,
                                    message,
                                    errorId
                            ))
                            .setPositiveButton(R.string.generic_dialog_error_ok, null).create().show()
                }
            })
        }
        )
    }

    /**
     * Runs the account check: it hides the keyboard, drops any earlier check, prepares a dialog
     * that disposes the check when it is dismissed, and subscribes to checkAccount.
     */
    override fun onDisconnected() {
        hideKeyboard()
        cancelLoginRequest()
        val dialog = MessageDialog2.create(
                this,
                getString(R.string.login_dialog_title),
                getString(R.string.login_password_dialog_login_message),
                R.drawable.illu_login
        )
        dialog.setOnDismissListener { cancelLoginRequest() }
        loginSubscription = viewModel.checkAccount().subscribe(
                Consumer { result: LoginViewModel.LoginResult ->
                    dialog.dismiss()
                    // Four statuses are handled; any other status only dismisses the dialog.
                    when (result.status) {
                        LoginStatus.NOT_EXISTING -> showNoAccountDialog(result)
                        LoginStatus.NON_USABLE_PASS -> showNoUsablePassword()
                        LoginStatus.EMAIL_NOT_VERIFIED -> showResendConfirm()
                        LoginStatus.LOGGED_IN -> navigateAfterLogin(result)
                        else -> {}
                    }
                },
                Consumer<Throwable> { throwable ->
                    dialog.dismiss()
                    // Failures go to handleLoginError, which can retry by calling this method
                    // again.
                    handleLoginError(throwable)
                }
        )
    }

    /**
     * The three network-error dialogs differ only in their retry target: resend, reset prompt or
     * login. Cancel just closes the dialog.
     */
    private fun showNetworkErrorForResend() {
        AlertDialog.Builder(this).setMessage(R.string.generic_dialog_error_network_message)
                .setNegativeButton(R.string.generic_dialog_error_cancel, null)
                .setPositiveButton(R.string.generic_dialog_error_try_again) { _: DialogInterface?, _: Int ->
                    resendConfirmationEmail()
                }.create().show()
    }

    private fun showNetworkErrorForForgotPassword() {
        AlertDialog.Builder(this).setMessage(R.string.generic_dialog_error_network_message)
                .setNegativeButton(R.string.generic_dialog_error_cancel, null)
                .setPositiveButton(R.string.generic_dialog_error_try_again) { _: DialogInterface?, _: Int ->
                    onConnected()
                }.create().show()
    }

    private fun showNetworkErrorForLogin() {
        AlertDialog.Builder(this).setMessage(R.string.generic_dialog_error_network_message)
                .setNegativeButton(R.string.generic_dialog_error_cancel, null)
                .setPositiveButton(R.string.generic_dialog_error_try_again) { _: DialogInterface?, _: Int ->
                    onDisconnected()
                }.create().show()
    }

    /**
     * With no focused view there is no window token to hide the keyboard from, so the call is
     * skipped.
     */
    private fun hideKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Stores result.email, not the form field, as the last used email, which onCreate reads on a
     * fresh start. CLEAR_TASK with NEW_TASK empties the task, so Back from the home screen cannot
     * return to this login screen.
     */
    private fun navigateAfterLogin(result: LoginViewModel.LoginResult) {
        AppSettings.setLastUsedEmail(applicationContext, result.email)
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(applicationContext).logEvent("login", bundle)
        val intent = Intent(applicationContext, HomeTabActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        // Replaces the default activity animation with a cross-fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Logs a reset event and explains that the account has no usable password; the positive button
     * opens the reset prompt.
     */
    private fun showNoUsablePassword() {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("login_password_reset", bundle)
        AlertDialog.Builder(this).setTitle(R.string.login_email_no_useable_password_dialog_title)
                .setMessage(R.string.login_email_no_useable_password_dialog_message)
                .setNegativeButton(R.string.login_email_no_useable_password_dialog_negative_button,
                        null)
                .setPositiveButton(
                        R.string.login_email_no_useable_password_dialog_positive_button
                ) { _: DialogInterface?, _: Int -> onConnected() }.create().show()
    }

    /**
     * Names viewModel.email in the message. The positive button starts CreateAccountActivity
     * without finishing this screen, so Back returns here.
     */
    private fun showNoAccountDialog(result: LoginViewModel.LoginResult) {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(applicationContext).logEvent(
                "login_create_new_account", bundle)
        AlertDialog.Builder(this)
                .setTitle(R.string.login_email_no_user_dialog_title)
                .setMessage(getString(
                        R.string.login_email_no_user_dialog_message,
                        viewModel.email
                ))
                .setNegativeButton(R.string.login_email_no_user_dialog_negative_button, null)
                .setPositiveButton(R.string.login_email_no_user_dialog_positive_button
                ) { _: DialogInterface?, _: Int ->
                    startActivity(
                            CreateAccountActivity.getStartIntent(applicationContext)
                    )
                }.create().show()
        // Disposes loginSubscription; this runs right after the dialog is shown, not after a
        // button press.
        cancelLoginRequest()
    }

    /**
     * Called from the email_confirmed extra, the EMAIL_NOT_VERIFIED status and the PB307_1029
     * error. Only the right-arrow action resends the mail; the left one does nothing.
     */
    private fun showResendConfirm() {
        MessageDialog.create(
                getString(R.string.login_password_confirm_email_dialog_title),
                getString(R.string.login_password_confirm_email_dialog_message,
                        viewModel.email),
                getString(R.string.generic_dialog_ok),
                true,
                getString(R.string.login_password_confirm_email_dialog_resend_link),
                AlertItem.DialogButtonType.NONE,
                object : PickerListener {
                    override fun onLeftArrowClicked(view: View?) {}
                    override fun onRightArrowClicked(view: View?) {
                        resendConfirmationEmail()
                    }
                },
                true
        ).show(supportFragmentManager, "resend_confirm")
    }

    /**
     * Maps login failures to screen state or dialogs; network and unknown errors offer a retry
     * through onDisconnected.
     */
    private fun handleLoginError(throwable: Throwable) {
        ApiErrorHandler.handle(throwable, object : ApiErrorHandler.ErrorCallback {
            override fun onModelStateErrors(validation: HashMap<*, *>) {
                // Model-state errors only set the flag; no dialog is shown.
                viewModel.isPasswordReset = true
            }

            override fun onNetworkError() {
                showNetworkErrorForLogin()
            }

            override fun onUnknownError() {
                showNetworkErrorForLogin()
            }

            override fun onDetailedError(message: String, details: String,
                                         errorCode: String, errorId: String) {
                // The e-mail address has not been confirmed yet: offer to resend the link
                if ("PB307_1029" == errorCode) {
                    // The flag is cleared here but set to true by the PB307_1016 branch and by
                    // model-state errors.
                    viewModel.isPasswordReset = false
                    showResendConfirm()
                } else if ("PB307_1016" == errorCode) {
                    // Like model-state errors, this code only sets the flag and shows no dialog.
                    viewModel.isPasswordReset = true
                } else {
                    AlertDialog.Builder(this@LoginEmailPasswordActivity)
                            .setTitle(message)
                            .setMessage(getString(R.string.generic_dialog_error_detailed_message,
                                    details, errorId))
                            .setPositiveButton(R.string.generic_dialog_error_ok, null).create().show()
                }
            }

            override fun onServerError(message: String, errorId: String) {
                AlertDialog.Builder(this@LoginEmailPasswordActivity)
                        .setMessage(getString(
                                R.string.generic_dialog_error_detailed_message,
                                message,
                                errorId
                        ))
                        .setPositiveButton(R.string.generic_dialog_error_ok, null).create().show()
            }
        })
    }

    /**
     * The three cancel helpers share one pattern: dispose only when a subscription exists and is
     * still live.
     */
    private fun cancelResendRequest() {
        if (resendSubscription != null && !resendSubscription!!.isDisposed) resendSubscription!!.dispose()
    }

    private fun cancelForgotRequest() {
        if (resetSubscription != null && !resetSubscription!!.isDisposed) resetSubscription!!.dispose()
    }

    private fun cancelLoginRequest() {
        if (loginSubscription != null && !loginSubscription!!.isDisposed) loginSubscription!!.dispose()
    }

    companion object {
        fun createIntent(context: Context?): Intent {
            return Intent(context, LoginEmailPasswordActivity::class.java)
        }

        /**
         * The username and password extras are read in onCreate after saved state, so they replace
         * any restored values.
         */
        fun createCredentialsIntent(context: Context?, username: String?,
                                    password: String?): Intent {
            val intent = Intent(context, LoginEmailPasswordActivity::class.java)
            intent.putExtra("username", username)
            intent.putExtra("password", password)
            return intent
        }

        /**
         * from_signup is always set, so the signup info dialog shows. When mailConfirmed is false,
         * the resend prompt opens as well, and both can appear together.
         */
        fun createFromSignupIntent(context: Context?, username: String?,
                                   mailConfirmed: Boolean): Intent {
            val login = Intent(context, LoginEmailPasswordActivity::class.java)
            login.putExtra("username", username)
            login.putExtra("from_signup", true)
            login.putExtra("email_confirmed", mailConfirmed)
            return login
        }
    }
}
