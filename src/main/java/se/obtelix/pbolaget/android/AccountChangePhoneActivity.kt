/*
 * Lets a user replace their account phone number. Each onResume loads the account info and puts
 * the current number in formState.label. onLoaded, the LoadedListener entry point the layout
 * reaches through the presenter, reads the number from the CountryCodePicker, normalizes it and
 * calls changePhoneNumber on the injected API while a progress dialog is shown. On success the
 * number is stored in AccountStore, an analytics event is logged, a toast is shown and the
 * activity finishes. On failure ApiErrorHandler picks one callback, which shows a dialog, flags
 * the field or offers a retry with the same number.
 */
package se.obtelix.pbolaget.android

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.api.ApiErrorHandler
import app.api.ParkingApi2
import auth.AccountStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.hbb20.CountryCodePicker
import app.ui.binding.PhoneInputBinding
import app.di.RepositoryComponent
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import app.network.ApiClients
import app.presenter.LoadedListener
import se.obtelix.pbolaget.android.service.models.account.ChangePhoneNumber
import app.prefs.PhoneNumberFormatter
import app.parking4.PasswordInputModel

class AccountChangePhoneActivity : AppCompatActivity(), LoadedListener {

    /**
     * Filled by the inject(this) call in onCreate; as a lateinit, reading it before that call
     * throws.
     */
    @Inject
    lateinit var accountRepository: ParkingApi2

    @Inject
    lateinit var phoneStorage: AccountStore

    /**
     * Created in onCreate; label holds the loaded number and drives the check in onLoaded. The
     * private setter means only this activity can replace it.
     */
    lateinit var formState: PasswordInputModel
        private set

    /**
     * Both subscriptions are kept so each one can be disposed before it is replaced and again in
     * onDestroy.
     */
    private var accountInfoSubscription: io.reactivex.disposables.Disposable? = null
    private var phoneUpdateSubscription: io.reactivex.disposables.Disposable? = null

    /**
     * The only source of validity and of the full number; the raw EditText is never read directly.
     */
    private lateinit var countryCodePicker: CountryCodePicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before any use of accountRepository or phoneStorage, including the
        // first onResume load.
        ApiClients.getAuthApi(application).inject(this)

        val binding = DataBindingUtil.setContentView<PhoneInputBinding>(this, R.layout.activity_account_change_phone)
        formState = RepositoryComponent.builder().build().passwordInputModel()
        binding.viewModel = formState
        // The activity is the layout's presenter, so a submit action in the layout calls back into
        // onLoaded.
        binding.setPresenter(this)

        countryCodePicker = binding.mCountryPicker
        // Linking the EditText lets isValidFullNumber and getFullNumberWithPlus combine the typed
        // digits with the selected country code.
        countryCodePicker.registerCarrierNumberEditText(binding.mPhoneInput)
        countryCodePicker.setNumberAutoFormattingEnabled(true)

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)

        // The non-null assertions rely on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_home_as_up)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing both requests stops their callbacks from touching the dialog or views of a
        // destroyed activity.
        disposeAccountInfoSubscription()
        disposePhoneUpdate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Hides the keyboard on up navigation; returning super's result leaves the default up
            // handling in place.
            android.R.id.home -> hideKeyboard()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Loading on every resume refreshes the shown number each time the screen comes back.
        loadAccountInfo()
    }

    /**
     * If countryCodePicker.isValidFullNumber() is false, only the form error is set and nothing is sent. A number
     * equal to the loaded one is not resubmitted, so pressing submit without editing makes no
     * request.
     */
    override fun onLoaded() {
        if (!countryCodePicker.isValidFullNumber()) {
            formState.setError(true)
        } else {
            // The comparison uses the raw picker output, for example "+46701234567", before it is
            // normalized.
            val input = countryCodePicker.getFullNumberWithPlus()
            if (input != formState.label.get()) {
                val normalizedPhone = PhoneNumberFormatter.normalizePhoneNumber(input)
                submitPhoneChange(normalizedPhone)
            }
        }
    }

    private fun loadAccountInfo() {
        // The showLabel flag stays false while loading and becomes true only once account info
        // arrives. A failed load leaves it false.
        formState.showLabel.set(false)

        // Disposing the earlier load stops two overlapping loads from both writing the label after
        // repeated resumes.
        disposeAccountInfoSubscription()

        // With the safe calls, a null from getAccountInfo leaves the subscription null and
        // showLabel false.
        accountInfoSubscription = accountRepository.getAccountInfo()
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe({ accountInfo ->
                    formState.label.set(accountInfo?.phoneNumber)
                    formState.showLabel.set(true)
                }, {
                    // Load errors are ignored
                })
    }

    private fun hideKeyboard() {
        // Does nothing when no view has focus.
        currentFocus?.let { focus ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focus.windowToken, 0)
        }
    }

    /**
     * The retry button resubmits the same number through submitPhoneChange, which checks the
     * picker again first.
     */
    private fun showConfirmDialog(number: String) {
        AlertDialog.Builder(this)
                .setMessage(R.string.phone_retry_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.retry) { _, _ ->
                    submitPhoneChange(number)
                }
                .create()
                .show()
    }

    private fun showSuccessAndFinish() {
        // The application context lets the toast stay on screen after finish() ends the activity.
        Toast.makeText(applicationContext, R.string.phone_number_updated, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Calls dispose() only when isDisposed() is false. With no subscription it does nothing and yields null.
     */
    private fun disposeAccountInfoSubscription() = accountInfoSubscription?.run {
        if (!isDisposed()) {
            dispose()
        }
    }

    /**
     * Also runs from the progress dialog's dismiss listener, so it can run more than once; a
     * request that is already disposed is left alone.
     */
    private fun disposePhoneUpdate() = phoneUpdateSubscription?.run {
        if (!isDisposed()) {
            dispose()
        }
    }

    private fun submitPhoneChange(number: String) {
        // The picker is checked again because this is also reached from the retry dialog, after
        // the user may have edited the field.
        if (!countryCodePicker.isValidFullNumber()) {
            formState.setError(false)
        } else {
            hideKeyboard()

            val activity = this
            val progressDialog = ProgressDialog(activity)
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.setMessage(getString(R.string.changing_phone_number))
            // Dismissing the dialog, for example by cancelling it, disposes the request so no
            // result callback runs after that.
            progressDialog.setOnDismissListener { disposePhoneUpdate() }
            progressDialog.show()

            // Disposes any earlier update before the field is overwritten, so only the newest
            // request reports back.
            disposePhoneUpdate()
            phoneUpdateSubscription = accountRepository
                    .changePhoneNumber(ChangePhoneNumber(number))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // The number is stored locally only after the server has accepted
                                // it.
                                phoneStorage.setPhone(number)

                                progressDialog.dismiss()

                                FirebaseAnalytics.getInstance(activity).logEvent("update_account_info", Bundle())
                                showSuccessAndFinish()
                            },
                            { throwable ->
                                progressDialog.dismiss()
                                // ApiErrorHandler sorts the throwable and calls exactly one of
                                // these callbacks.
                                ApiErrorHandler.handle(throwable, object : ApiErrorHandler.ErrorCallback {
                                    override fun onServerError(message: String, errorId: String) {
                                        AlertDialog.Builder(activity)
                                                .setMessage(getString(R.string.error_message_with_id, message, errorId))
                                                .setPositiveButton(R.string.ok, null)
                                                .create().show()
                                    }

                                    // Only a "newPhoneNumber" key flags the field; other
                                    // validation keys show nothing.
                                    override fun onModelStateErrors(validation: HashMap<*, *>) {
                                        if (validation.containsKey("newPhoneNumber")) {
                                            formState.passwordError.set(true)
                                        }
                                    }

                                    override fun onDetailedError(message: String, details: String, errorCode: String, errorId: String) {
                                        AlertDialog.Builder(activity)
                                                .setMessage(details)
                                                .setPositiveButton(R.string.ok, null)
                                                .create().show()
                                    }

                                    // Network and unknown failures both offer a retry with the
                                    // number that was just sent.
                                    override fun onNetworkError() {
                                        showConfirmDialog(number)
                                    }

                                    override fun onUnknownError() {
                                        showConfirmDialog(number)
                                    }

                                })
                            }
                    )
        }
    }
}
