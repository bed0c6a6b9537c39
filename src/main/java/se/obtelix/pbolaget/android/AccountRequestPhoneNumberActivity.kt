/*
 * Asks for a phone number, saves it to the account, then moves on to HomeTabActivity. The input is
 * prefilled from saved instance state or, on first creation, from the stored phone. onLoaded
 * normalizes the typed text and submitPhoneNumber checks formState, shows a progress dialog and
 * calls changePhoneNumber. On success the number is stored and this activity is replaced by the
 * home screen. Failures go through ApiErrorHandler to dialogs, a field error or a retry prompt.
 */
package se.obtelix.pbolaget.android

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.api.ApiErrorHandler
import app.api.ParkingApi2
import auth.AccountStore
import app.ui.binding.ToolbarBinding3
import app.di.RepositoryComponent
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import app.network.ApiClients
import app.presenter.LoadedListener
import se.obtelix.pbolaget.android.service.models.account.ChangePhoneNumber
import app.prefs.PhoneNumberFormatter
import app.parking4.TextFieldState

class AccountRequestPhoneNumberActivity : AppCompatActivity(), LoadedListener {
    @Inject
    internal lateinit var accountRepository: ParkingApi2

    @Inject
    internal lateinit var phoneStorage: AccountStore

    /**
     * input holds the typed text and is written to "state_phone" when the activity saves its
     * state.
     */
    private lateinit var formState: TextFieldState
    private var subscription: io.reactivex.disposables.Disposable? = null
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still showing.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ApiClients.getAuthApi(application).inject(this)

        val binding = DataBindingUtil.setContentView<ToolbarBinding3>(this, R.layout.activity_account_request_phone_number)
        formState = RepositoryComponent.builder().build().textFieldState()
        // Saved state takes priority so edits survive recreation; the stored phone is used only on
        // first creation and only when it is non-null.
        if (savedInstanceState != null) {
            formState.input.set(savedInstanceState.getString("state_phone"))
        } else {
            phoneStorage.getPhone()?.let {
                formState.input.set(it)
            }
        }
        binding.setViewModel(formState)
        binding.setPresenter(this)

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)

        // With up navigation disabled, the toolbar offers no way back from this screen.
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog also fires its listener, which disposes the request; the direct
        // call that follows covers the case where no dialog was ever shown.
        progressDialog?.dismiss()
        disposeSubscription()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The empty when sends every item to the default handling.
        when (item.itemId) {
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The cast to String? lets an empty field be saved as null.
        outState.putString("state_phone", formState.input.get() as String?)
        super.onSaveInstanceState(outState)
    }

    override fun onLoaded() {
        // Normalizes before submitting, but submitPhoneNumber validates formState rather than this
        // normalized string.
        val normalizedPhone = PhoneNumberFormatter.normalizePhoneNumber(formState.input.get() as String)
        submitPhoneNumber(normalizedPhone)
    }

    private fun hideKeyboard() {
        currentFocus?.let { focus ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focus.windowToken, 0)
        }
    }

    /**
     * Retry goes back through submitPhoneNumber, so formState.validate() runs again before
     * anything is sent.
     */
    private fun showConfirmDialog(number: String) {
        AlertDialog.Builder(this)
                .setMessage(R.string.phone_retry_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.retry) { _, _ ->
                    submitPhoneNumber(number)
                }
                .create()
                .show()
    }

    private fun disposeSubscription() = subscription?.run {
        if (!isDisposed()) {
            dispose()
        }
    }

    private fun submitPhoneNumber(normalizedPhone: String) {
        // When validate() returns false, nothing is sent and no dialog is shown here.
        if (formState.validate()) {
            hideKeyboard()

            val activity = this
            val progressDialog = ProgressDialog(activity)
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.setMessage(getString(R.string.saving_phone_number))
            // Cancelling the dialog disposes the request before any result arrives.
            progressDialog.setOnDismissListener { disposeSubscription() }
            progressDialog.show()
            // The field keeps the newest dialog so onDestroy can close it.
            this.progressDialog = progressDialog

            disposeSubscription()
            subscription = accountRepository
                    .changePhoneNumber(ChangePhoneNumber(normalizedPhone))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({
                        // Stored only after the server accepts the number, so the next launch
                        // prefills the accepted value.
                        phoneStorage.setPhone(normalizedPhone)

                        progressDialog.dismiss()
                        // Starting the home screen and then finishing keeps this screen off the
                        // back stack, so back does not return here.
                        activity.startActivity(Intent(activity, HomeTabActivity::class.java))
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        activity.finish()
                    }, { throwable ->
                        progressDialog.dismiss()
                        ApiErrorHandler.handle(throwable, object : ApiErrorHandler.ErrorCallback {
                            override fun onServerError(message: String, errorId: String) {
                                AlertDialog.Builder(activity)
                                        .setMessage(getString(R.string.error_message_with_id, message, errorId))
                                        .setPositiveButton(R.string.ok, null)
                                        .create().show()
                            }

                            // Only a "newPhoneNumber" validation key turns on the field error.
                            override fun onModelStateErrors(validation: HashMap<*, *>) {
                                if (validation.containsKey("newPhoneNumber")) {
                                    formState.showError.set(true)
                                }
                            }

                            override fun onDetailedError(message: String, details: String, errorCode: String, errorId: String) {
                                AlertDialog.Builder(activity)
                                        .setMessage(details)
                                        .setPositiveButton(R.string.ok, null)
                                        .create().show()
                            }

                            // Network and unknown failures both offer a retry with the same
                            // normalized number.
                            override fun onNetworkError() {
                                showConfirmDialog(normalizedPhone)
                            }

                            override fun onUnknownError() {
                                showConfirmDialog(normalizedPhone)
                            }

                        })
                    })
        }
    }

    companion object

}
