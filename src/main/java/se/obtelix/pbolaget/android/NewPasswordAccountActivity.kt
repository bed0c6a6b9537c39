/*
 * Runs the password-based signup screen: after dependency injection, onCreate binds a
 * SignupViewModel to the layout, links the country-code picker to the phone field and prefills the
 * email from an optional "username" extra. The view model's finished flag steers the flow.
 * Continue validates the phone number, confirms the email in a dialog and checks whether it is
 * registered; a new address clears finished, and a known one opens login. Skip and the
 * network-error retry reach createAccount, which sends the phone number, waits on the
 * account-state request and routes to the created screen, to login or to an error dialog. Both Rx
 * requests are kept in fields so that a new call, a dialog dismissal or onDestroy can dispose
 * them.
 */
package se.obtelix.pbolaget.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.api.ApiErrorHandler
import app.account.binding.CreateAccountBinding2
import com.google.firebase.analytics.FirebaseAnalytics
import com.hbb20.CountryCodePicker
import app.charging.dialog.MessageDialog
import app.charging.dialog.MessageDialog2
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Locale
import javax.inject.Inject
import app.parking4.AlertItem
import app.parking4.CreationResult
import app.parking4.SignupViewModel
import app.presenter.OnboardingListener
import app.presenter.PickerListener
import app.ui.util.ViewModelFactory

class NewPasswordAccountActivity : AppCompatActivity(), OnboardingListener {
    /**
     * Also handed to the layout as registerModelState; its finished flag drives onBackPressed and
     * the Continue flow.
     */
    private lateinit var model: SignupViewModel

    /**
     * Holds the running account-state request; cancelCreateAccount disposes it before a new
     * request, on dialog dismissal and in onDestroy.
     */
    private var createAccountDisposable: Disposable? = null
    /**
     * Holds the running email-registration check; it is replaced on each confirmation and disposed
     * in onDestroy.
     */
    private var emailCheckDisposable: Disposable? = null
    private lateinit var binding: CreateAccountBinding2

    /**
     * Created by the layout and kept as a field because onContinue and createAccount both read it.
     */
    private lateinit var countryCodePicker: CountryCodePicker

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before viewModelFactory is used below; the !! throws if the
        // application component is null.
        val injector = ParkingApplication.component(this)!!
        injector.injectNewPasswordAccount(this)

        model = ViewModelProvider(this, viewModelFactory).get(SignupViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_password_account)

        binding.registerModelState = model
        binding.accountHandler = this

        countryCodePicker = binding.countryCodePicker
        // Linking the phone field makes isValidFullNumber and fullNumberWithPlus, used in
        // onContinue and createAccount, reflect what the user typed.
        countryCodePicker.registerCarrierNumberEditText(binding.phoneEditText)
        countryCodePicker.setNumberAutoFormattingEnabled(true)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        val extras = intent.extras
        if (extras != null) {
            // A missing extras bundle or a missing "username" key leaves the email as the model
            // already has it.
            if (extras!!.containsKey("username")) {
                model.setEmail(extras!!.getString("username"))
            }
        }
        // The screen starts in the finished state, so the first Back press leaves it.
        model.finished.set(true)

        setupPolicyLinks()

        // The signup_password event is logged with an empty parameter bundle each time onCreate
        // runs, including after the activity is recreated.
        val params = Bundle()
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.logEvent("signup_password", params)
    }

    /**
     * The enabled value is passed straight to setTermsAccepted.
     */
    override fun onLocationPermissionChanged(enabled: Boolean) {
        model.setTermsAccepted(enabled)
    }

    /**
     * Back leaves only while model.finished.get() is true; otherwise it sets finished to true and
     * stays on this screen.
     */
    override fun onBackPressed() {
        if (model.finished.get()) {
            super.onBackPressed()
        } else {
            model.finished.set(true)
        }
    }

    /**
     * Disposing both requests here stops their callbacks from opening screens or dialogs after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelCreateAccount()
        cancelEmailCheck()
    }

    /**
     * Up runs the same finished check as Back, so it may only reset finished instead of leaving.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return false
    }

    override fun onSkip() {
        // Unlike onContinue, this goes straight to account creation without checking the phone
        // number or the email.
        createAccount()
    }

    override fun onContinue() {
        // When countryCodePicker.isValidFullNumber() is false the model is marked invalid and no confirmation
        // dialog appears.
        if (!countryCodePicker.isValidFullNumber()) {
            model.isValid = false
        } else {
            // Only the left-arrow button starts the email check; the right arrow does nothing, so
            // the user stays on the form.
            val pickerListener =  object : PickerListener {
                override fun onLeftArrowClicked(view: android.view.View?) {
                    subscribeToEmailCheck()
                }

                override fun onRightArrowClicked(view: android.view.View?) {
                }
            }

            // The email is shown lowercased with the default locale, so mixed-case input appears
            // in lower case in the dialog.
            MessageDialog.create(
                getString(R.string.bankid_create_dialog_email_title),
                model.email.lowercase(Locale.getDefault()),
                getString(R.string.bankid_create_dialog_email_button_positive),
                true,
                getString(R.string.bankid_create_dialog_email_button_negative),
                AlertItem.DialogButtonType.NONE,
                pickerListener,
                true
            ).show(supportFragmentManager, "confirm_email")
        }
    }

    private fun handleEmailCheck(exists: Boolean) {
        // An unregistered email clears finished and keeps the form open; otherwise the login screen
        // opens.
        if (!exists) {
            model.finished.set(false)
        } else {
            // Passes true as the exists flag to the login screen.
            openLoginEmailPassword(true)
        }
    }

    private fun subscribeToEmailCheck() {
        // Dropping any earlier check keeps only the result of the latest confirmation.
        cancelEmailCheck()
        // Errors of the email check are ignored
        emailCheckDisposable = model.isEmailRegistered().subscribe(::handleEmailCheck, Consumer<Throwable> { })
    }

    private fun openAccountCreated() {
        hideKeyboard()
        // Email and password from the model go into the intent; the flags clear the task, so Back
        // cannot return to the signup screens.
        val intent = AccountCreatedActivity.launcher.createIntentWithPassword(this, model.email, model.password)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    private fun showNetworkErrorDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.generic_dialog_error_network_message)
            .setNegativeButton(R.string.generic_dialog_error_cancel, null)
            .setPositiveButton(R.string.generic_dialog_error_try_again
            ) { _, _ -> createAccount() }
            .create()
            .show()
    }

    private fun openLoginEmailPassword(exists: Boolean) {
        // Started without finishing this activity, so Back from login returns here.
        startActivity(LoginEmailPasswordActivity.createFromSignupIntent(this, model.email, exists))
    }

    fun openTermsActivity() {
        val intent = Intent(this, ViewTermsActivity::class.java)
        startActivity(intent)
    }

    private fun createAccount() {

        hideKeyboard()

        // Only one account request runs at a time; a retry or a second tap replaces the earlier
        // one.
        cancelCreateAccount()

        val messageDialog = MessageDialog2.create(
            this, getString(R.string.create_account_dialog_request),
            getString(R.string.create_account_dialog_request), R.drawable.illu_login)

        // Dismissing the dialog cancels the request, so closing it early aborts account creation.
        messageDialog.setOnDismissListener { cancelCreateAccount() }
        // Set before fetchAccountState is called, in the picker's plus-prefixed form that includes
        // the country code.
        model.setPhoneNumber(countryCodePicker.fullNumberWithPlus)
        val single = model.fetchAccountState()
        createAccountDisposable = single.subscribe({ createAccountResult ->
            messageDialog.dismiss()
            // EXISTS leads to login with the account's email-confirmed flag; every other status
            // counts as created and is logged.
            if (createAccountResult.status == CreationResult.CreationStatus.EXISTS) {
                openLoginEmailPassword(createAccountResult.isCached)
            } else {
                val params = Bundle()
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
                mFirebaseAnalytics.logEvent("create_account_password", params)
                openAccountCreated()
            }
        }) { error ->
            messageDialog.dismiss()
            ApiErrorHandler.handle(error, object : ApiErrorHandler.ErrorCallback {
                override fun onDetailedError(message: String, details: String, errorCode: String, errorId: String) {
                    // This error code is handled like success and opens the account-created
                    // screen; any other detailed error shows its details text.
                    if (errorCode == "PB307_1008") {
                        openAccountCreated()
                    } else {
                        AlertDialog.Builder(this@NewPasswordAccountActivity)
                            .setMessage(details)
                            .setPositiveButton(R.string.generic_dialog_error_ok, null)
                            .create()
                            .show()
                    }
                }

                override fun onServerError(message: String, errorId: String) {
                    AlertDialog.Builder(this@NewPasswordAccountActivity)
                        .setMessage(getString(R.string.generic_dialog_error_detailed_message, message, errorId))
                        .setPositiveButton(R.string.generic_dialog_error_ok, null)
                        .create()
                        .show()
                }

                override fun onNetworkError() {
                    showNetworkErrorDialog()
                }

                override fun onUnknownError() {
                    showNetworkErrorDialog()
                }

                // Only the first matching key is reported, checked in the order phoneNumber,
                // password, email; the phone error appears on usernameInputLayout, and a map
                // without these keys shows nothing.
                override fun onModelStateErrors(validation: HashMap<*, *>) {
                    if (validation.containsKey("phoneNumber")) {
                        binding.usernameInputLayout.error = getString(R.string.create_account_phone_edittext_error_phone)
                    } else if (validation.containsKey("password")) {
                        AlertDialog.Builder(this@NewPasswordAccountActivity).setMessage(validation.get("password") as String?)
                            .setPositiveButton(R.string.generic_dialog_error_ok, null).create().show()
                    } else if (validation.containsKey("email")) {
                        AlertDialog.Builder(this@NewPasswordAccountActivity).setMessage(validation.get("email") as String?)
                            .setPositiveButton(R.string.generic_dialog_error_ok, null).create().show()
                    }
                }
            })
        }
    }

    private fun setupPolicyLinks() {
        val createAccountTextToSpanIntegrity = getString(R.string.create_account_integrecypolicy_description)
        val clickablePartOfStringIntegrity = getString(R.string.create_account_integrecypolicy_description_clickable_text)

        // The privacy-policy part opens an external page through ACTION_VIEW, while the terms part
        // below opens ViewTermsActivity inside the app.
        setClickableSpan(binding.integrecyPolicy,
            createAccountTextToSpanIntegrity,
            clickablePartOfStringIntegrity, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carpark-service.example/ny-integritetspolicy-for-din-trygghet/integritetspolicy"))
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The base styling runs first; the color and underline set after it override
                    // the default link look.
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(baseContext, R.color.gothenburg_blue)
                    ds.isUnderlineText = false
                }
            })

        val createAccountTextToSpan = getString(R.string.terms_accept_terms)
        val clickablePartOfString = getString(R.string.terms_accept_terms_clickable_text)

        setClickableSpan(binding.termsTextView, createAccountTextToSpan, clickablePartOfString, object : ClickableSpan() {
            override fun onClick(widget: View) {
                openTermsActivity()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(baseContext, R.color.gothenburg_blue)
                ds.isUnderlineText = false
            }
        })
    }

    private fun cancelEmailCheck() {
        // The field is not cleared, so later calls find it already disposed and skip it.
        if (emailCheckDisposable != null && !emailCheckDisposable!!.isDisposed) {
            emailCheckDisposable!!.dispose()
        }
    }

    private fun cancelCreateAccount() {
        if (createAccountDisposable != null && !createAccountDisposable!!.isDisposed) {
            createAccountDisposable!!.dispose()
        }
    }

    private fun hideKeyboard() {
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    companion object {

        /**
         * Carries no username extra, so onCreate leaves the email as the model has it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, NewPasswordAccountActivity::class.java)
        }

        /**
         * partToClick must occur in completeString, since otherwise indexOf gives -1 as the start,
         * which setSpan rejects. For "Accept terms" and "terms", the span runs from 7 to 7 + 5 =
         * 12. The returned view is the same one passed in.
         */
        fun setClickableSpan(targetTextView: TextView, completeString: String, partToClick: String, clickableSpan: ClickableSpan?): TextView {
            val spannableString = SpannableString(completeString)

            // Spans from the first to the last occurrence of the clickable part
            spannableString.setSpan(
                clickableSpan,
                completeString.indexOf(partToClick), completeString.lastIndexOf(partToClick) + partToClick.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            targetTextView.text = spannableString
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            targetTextView.movementMethod = LinkMovementMethod.getInstance()

            return targetTextView
        }

    }
}
