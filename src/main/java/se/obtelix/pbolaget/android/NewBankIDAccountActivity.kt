/*
 * Runs BankID account sign-up: the user enters a phone number in a country-code picker, confirms
 * the email held in the view model, has it checked for availability, then completes a BankID
 * collection in a child activity. The collection result (order ref and personal number) plus the
 * full phone number go to the view model's signUp, and success opens the verified screen in a
 * fresh task. Two Rx disposables hold the pending availability check and sign-up request; each is
 * disposed before a new one starts and both are disposed in onDestroy. Sign-up failures pass
 * through ApiErrorHandler into SignUpErrorListener, which turns them into dialogs, a field error
 * or, for one error code, the success path.
 */
package se.obtelix.pbolaget.android

import android.content.Context
import android.content.DialogInterface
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
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.account.binding.ToolbarFormBinding
import app.api.ApiErrorHandler
import app.charging.dialog.MessageDialog
import app.charging.dialog.MessageDialog2
import app.history.BankIdAuthenticator
import app.parking4.AlertItem
import app.parking4.BankIdSignupViewModel
import app.presenter.CameraListener
import app.presenter.PickerListener
import app.ui.util.ViewModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.hbb20.CountryCodePicker
import java.util.Locale
import javax.inject.Inject

/**
 * The CameraListener callbacks drive the flow: onOpenCamera confirms the email, onCloseCamera
 * starts BankID collection, and onAirplaneToggled forwards an error flag to the model.
 */
class NewBankIDAccountActivity : AppCompatActivity(), CameraListener {

    /**
     * Filled by the injection call in onCreate, which must run before the ViewModelProvider lookup
     * that uses this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var model: BankIdSignupViewModel
    /**
     * The sign-up request. It is disposed when a new request starts, when the wait dialog is
     * dismissed and in onDestroy.
     */
    private var createDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * The email availability check. It is replaced on each check and disposed in onDestroy.
     */
    private var loadDisposable: io.reactivex.disposables.Disposable? = null

    private lateinit var binding: ToolbarFormBinding

    /**
     * Assigned in onCreate. It supplies both the validity test in onOpenCamera and the full number
     * with a plus sign sent to signUp.
     */
    private lateinit var phonePicker: CountryCodePicker

    private fun observeEmailAvailability() {
        // Only the latest check may act on the UI, so a check still in flight is dropped before a
        // new one starts.
        cancelLoadSubscription()
        // When the check returns true, submitEnabled is cleared. When it returns false, the login
        // screen opens on top and this activity stays alive. Errors from the check show the
        // network error dialog.
        loadDisposable = model.checkAccount()
            .subscribe({ result ->
                if (result) {
                    //email is still available
                    model.submitEnabled.set(false)
                } else {
                    //email already in use
                    showEmailAlreadyRegistered(true)
                }
            }, { showNetworkErrorDialog() })

    }

    /**
     * Reached after a successful sign-up and also from SignUpErrorListener when the account-exists
     * error code arrives.
     */
    private fun openVerifiedScreen() {
        hideKeyboard()
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("create_account_bankid", bundle)
        val intent = BankidVerifiedActivity.companion.createIntent(this, model.personalNumber)
        // NEW_TASK with CLEAR_TASK removes this activity and everything beneath it, so back cannot
        // return to the sign-up form. The finish call covers this activity as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * The flag is only forwarded to the login screen, and the only caller passes true. This
     * activity is not finished, so the user comes back to it from login.
     */
    private fun showEmailAlreadyRegistered(isRegistered: Boolean) {
        Toast.makeText(
            this,
            getString(R.string.create_account_email_already_registered),
            Toast.LENGTH_LONG
        ).show()
        startActivity(
            LoginEmailPasswordActivity.createFromSignupIntent(
                this,
                model.personalNumber,
                isRegistered
            )
        )
    }

    private fun hideKeyboard() {
        // Check if no view has focus:
        val view = this.currentFocus
        // With no focused view there is no window token to use, and the keyboard is left as it is.
        view?.let { v ->
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Makes part of two text views clickable: the privacy-policy link opens a web page and the
     * terms link opens ViewTermsActivity. Both links use the same colour and no underline.
     */
    private fun setupLinkTexts() {
        var completeString =
            getString(R.string.create_account_integrecypolicy_description)
        var partToClick =
            getString(R.string.create_account_integrecypolicy_description_clickable_text)

        setClickableSpan(
            binding.integrecyPolicy,
            completeString,
            partToClick,
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val browserIntent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://www.operator.example/privacy-policy"
                            )
                        )
                    startActivity(browserIntent)
                }

                // Runs after the default link styling, so the colour and underline set here
                // replace the theme's link appearance.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.gothenburg_blue
                        )
                    )
                    ds.setUnderlineText(false)
                }
            })

        completeString = getString(R.string.terms_accept_terms)
        partToClick = getString(R.string.terms_accept_terms_clickable_text)

        setClickableSpan(
            binding.termsTextView,
            completeString,
            partToClick,
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openTerms()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.gothenburg_blue
                        )
                    )
                    ds.setUnderlineText(false)
                }
            })
    }

    private fun showNetworkErrorDialog() {
        // The positive button's handler does nothing and the negative button has no listener, so
        // either button just closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.generic_dialog_error_network_message)
            .setNegativeButton(
                R.string.generic_dialog_error_cancel,
                null
            )
            .setPositiveButton(
                R.string.generic_dialog_error_try_again
            ) { di, i -> ignoreDialogClick(di, i) }
            .create().show()
    }

    /**
     * Both arguments come from the collection activity's result extras and may be null if an extra
     * is missing. They are passed to signUp unchanged.
     */
    private fun createAccountWithBankId(
        orderRef: String?,
        personalNumber: String?
    ) {
        hideKeyboard()
        // A request still in flight is disposed first, so two sign-ups never report back at once.
        cancelCreateRequest()
        val waitDialog =
            MessageDialog2.create(
                this, getString(
                    R.string.create_account_dialog_request
                ),
                getString(
                    R.string.create_account_dialog_request
                ),
                R.drawable.illu_login
            )
        // Dismissing the wait dialog, by the user or by ErrorDismissHandler, disposes the request,
        // so nothing arrives after the dialog is gone.
        waitDialog.setOnDismissListener { onDialogDismissed(it) }
        createDisposable = model.signUp(
            orderRef, personalNumber,
            phonePicker.fullNumberWithPlus
        )
            .subscribe({ openVerifiedScreen() },
                { ErrorDismissHandler(waitDialog, this).handleError(it) })
    }

    /**
     * The empty handler is a no-op for the network dialog's positive button.
     */
    private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {}

    private fun startCollectBankId() {
        // 717 is the request code checked in onActivityResult
        startActivityForResult(
            CollectBankIdActivity.companion.createIntent(
                this,
                BankIdAuthenticator.BankIdAction.CREATE_ACCOUNT
            ),
            717
        )
    }

    /**
     * A null field means no check was ever started. A disposable that is already disposed is left
     * alone.
     */
    private fun cancelLoadSubscription() {
        loadDisposable?.let {
            if (!it.isDisposed()) {
                it.dispose()
            }
        }
    }

    private fun cancelCreateRequest() {
        createDisposable?.let {
            if (!it.isDisposed()) {
                it.dispose()
            }
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        cancelCreateRequest()
    }

    override fun onAirplaneToggled(isAirplaneOn: Boolean) {
        model.setShowError(isAirplaneOn)
    }

    override fun onOpenCamera() {
        // When phonePicker.isValidFullNumber() holds, the lower-cased email is shown for confirmation. Its left
        // arrow starts the availability check. Otherwise the form is disabled.
        if (phonePicker.isValidFullNumber()) {
            MessageDialog.create(
                getString(R.string.bankid_create_dialog_email_title),
                model.personalNumber
                    .lowercase(Locale.getDefault()),
                getString(R.string.bankid_create_dialog_email_button_positive),
                true,
                getString(R.string.bankid_create_dialog_email_button_negative),
                AlertItem.DialogButtonType.NONE,
                object : PickerListener {
                    override fun onLeftArrowClicked(view: View?) {
                        observeEmailAvailability()
                    }

                    override fun onRightArrowClicked(view: View?) {}
                }, true
            ).show(
                supportFragmentManager,
                "confirm_email"
            )
        } else {
            // An invalid phone number stops the flow here and disables the form through the model
            // instead of showing the email dialog.
            model.setFormEnabled(false)
        }
    }

    /**
     * Starts BankID collection, whose result arrives in onActivityResult under request code 717.
     */
    override fun onCloseCamera() {
        //open bankid
        startCollectBankId()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes are left to super.
        if (requestCode == 717) {
            if (resultCode == RESULT_OK) {
                // The two extra keys must match the ones CollectBankIdActivity puts in its result
                // intent. A mismatch yields nulls here.
                createAccountWithBankId(
                    data!!.getStringExtra(
                        "se.obtelix.pbolaget.android.CollectBankIdActivity.ORDER_REF_RESULT"
                    ), data.getStringExtra("se.obtelix.pbolaget.android.CollectBankIdActivity.PERS_NUM_RESULT")
                )
            } else {
                // Any result other than RESULT_OK, including a cancelled collection, ends the
                // whole sign-up activity.
                finish()
            }
        }
    }

    /**
     * Back works in two steps. After a successful availability check cleared submitEnabled, the
     * first press sets it back to true and stays here. Only a press while it is true leaves the
     * activity.
     */
    override fun onBackPressed() {
        if (model.submitEnabled.get()) {
            super.onBackPressed()
        } else {
            model.submitEnabled.set(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ParkingApplication.getComponent(this)
            .inject(this)
        model = ViewModelProvider(
            this,
            viewModelFactory
        )[BankIdSignupViewModel::class.java]

        // The layout receives the model and this activity as its handler, which is how its views
        // reach the CameraListener callbacks.
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_new_bankid_account
        )
        binding.setPhoneViewModel(model)
        binding.setPhoneHandler(this)
        phonePicker = binding.mCountryPicker
        // Linking the input lets the picker validate and format the typed digits, which
        // isValidFullNumber and fullNumberWithPlus later read.
        phonePicker.registerCarrierNumberEditText(binding.mPhoneInput)
        phonePicker.setNumberAutoFormattingEnabled(true)
        setSupportActionBar(binding.mToolbar)

        // Valid only because setSupportActionBar was given the toolbar just above. Moving that
        // call would make this throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        val extras = intent.extras
        if (extras != null) {
            // A "username" extra pre-fills the model's personalNumber. That value is later shown
            // lowercased as the email to confirm and passed to the verified and login screens.
            if (extras.containsKey("username")) {
                model.setPersonalNumber(extras.getString("username"))
            }
        }


        val bundle = Bundle()

        FirebaseAnalytics.getInstance(this).logEvent("signup_bankid", bundle)

        setupLinkTexts()
    }

    /**
     * Disposing both subscriptions keeps late results from touching the UI of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelCreateRequest()
        cancelLoadSubscription()
    }

    /**
     * Up navigation reuses the two-step back logic. Returning false leaves the handling to
     * onBackPressed.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return false
    }

    fun openTerms() {
        startActivity(Intent(this, ViewTermsActivity::class.java))
    }

    /**
     * Maps ApiErrorHandler's callbacks onto this activity's UI. Network and unknown errors share
     * the generic network dialog.
     */
    private class SignUpErrorListener constructor(private val activity: NewBankIDAccountActivity) :
        ApiErrorHandler.ErrorCallback {
        override fun onNetworkError() {
            activity.showNetworkErrorDialog()
        }

        override fun onUnknownError() {
            activity.showNetworkErrorDialog()
        }

        override fun onServerError(
            message: String,
            errorId: String
        ) {
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(activity.applicationContext)
                .logEvent("create_account_bankid_failed", bundle)

            AlertDialog.Builder(activity)
                .setMessage(
                    activity.getString(
                        R.string.generic_dialog_error_detailed_message,
                        message,
                        errorId
                    )
                )
                .setPositiveButton(R.string.generic_dialog_error_ok, null)
                .create().show()
        }

        /**
         * Only the first matching key is handled, checked in the order phoneNumber, password,
         * email. A phone error goes on the input layout, the others show the server's message in a
         * dialog, and any other key is ignored.
         */
        override fun onModelStateErrors(validation: HashMap<*, *>) {
            if (validation.containsKey("phoneNumber")) {
                val binding = activity.binding
                binding.mPhoneLayout
                    .setError(activity.getString(R.string.create_account_phone_edittext_error_phone))
            } else if (validation.containsKey("password")) {
                val error = validation["password"] as String?
                AlertDialog.Builder(activity)
                    .setMessage(error)
                    .setPositiveButton(R.string.generic_dialog_error_ok, null)
                    .create().show()
            } else if (validation.containsKey("email")) {
                val error = validation["email"] as String?
                AlertDialog.Builder(activity)
                    .setMessage(error)
                    .setPositiveButton(R.string.generic_dialog_error_ok, null)
                    .create().show()
            }
        }

        /**
         * The one error code checked below is treated as a completed sign-up and opens the
         * verified screen. Every other code logs a failure event and shows the details text.
         */
        override fun onDetailedError(
            message: String,
            details: String,
            errorCode: String,
            errorId: String
        ) {
            // the account already exists
            if (errorCode == "PB307_1008") {
                val bundle = Bundle()
                FirebaseAnalytics.getInstance(activity.applicationContext)
                    .logEvent("signup_account_exists", bundle)

                activity.openVerifiedScreen()
            } else {
                val bundle = Bundle()
                FirebaseAnalytics.getInstance(activity.applicationContext)
                    .logEvent("create_account_bankid_failed", bundle)

                AlertDialog.Builder(activity)
                    .setMessage(details)
                    .setPositiveButton(R.string.generic_dialog_error_ok, null)
                    .create().show()
            }
        }

    }

    /**
     * Pairs the wait dialog with the activity so that a sign-up error first closes the dialog,
     * which also disposes the request through its dismiss listener, and then routes the throwable
     * to SignUpErrorListener.
     */
    private class ErrorDismissHandler(
        private val dialog: MessageDialog2,
        private val activity: NewBankIDAccountActivity
    ) {
        fun handleError(throwable: Throwable) {
            dialog.dismiss()
            ApiErrorHandler.handle(
                throwable,
                SignUpErrorListener(activity)
            )
        }
    }

    companion object {
        /**
         * The span runs from the first occurrence of partToClick to the end of its last one. For
         * example, "Read terms here" with "terms" gives start 5 and end 10. If partToClick is
         * absent, indexOf returns -1 and setSpan throws IndexOutOfBoundsException.
         */
        fun setClickableSpan(
            targetTextView: TextView,
            completeString: String,
            partToClick: String,
            span: ClickableSpan?
        ): TextView {
            val ss =
                SpannableString(completeString)
            ss.setSpan(
                span,
                completeString.indexOf(partToClick),
                completeString.lastIndexOf(partToClick)
                        + partToClick.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            targetTextView.setText(ss)
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // so the link would not respond.
            targetTextView.setMovementMethod(LinkMovementMethod.getInstance())
            return targetTextView
        }

        /**
         * Builds a plain intent with no extras, so the "username" pre-fill in onCreate does not
         * happen.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, NewBankIDAccountActivity::class.java)
        }
    }
}
