/*
 * Lets the user change the account email. On resume it loads the stored email into the view model,
 * and when onLoaded fires it sends a change request if the typed address differs. A successful
 * change shows a dialog that either finishes with an EMAIL_CHANGED result or sends a confirmation
 * email, which can itself be retried. Each request runs on the single scheduler, reports on the
 * main thread, and keeps its Disposable in a field. A newer request, a dismissed progress dialog,
 * onPause or onDestroy can cancel it through that field. Failures of the change request go through
 * ApiErrorHandler to dialogs or a field error flag.
 */
package se.obtelix.pbolaget.android

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.api.ApiErrorHandler
import app.api.ParkingApi
import app.api.ParkingApi2
import app.di.RepositoryComponent
import app.parking4.EmailInputModel
import app.presenter.LoadedListener
import app.ui.binding.ToolbarBinding2
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import se.obtelix.pbolaget.android.service.models.account.AccountInfo
import se.obtelix.pbolaget.android.service.models.account.ChangeEmail
import se.obtelix.pbolaget.android.service.models.account.EmailConfirmationMessage

class AccountChangeEmailActivity : AppCompatActivity(), LoadedListener {

    /**
     * Injected in onCreate; used for loading account info and for the change request.
     */
    @JvmField @Inject var accountApi: ParkingApi2? = null
    @JvmField @Inject var emailApi: ParkingApi? = null

    /**
     * Holds the typed input, the stored email, the load flag and the field error flag that the
     * layout binds to.
     */
    var viewModel: EmailInputModel? = null
        private set

    /**
     * Each call site disposes the previous Disposable of its kind before storing a new one, so at
     * most one request of each kind is live.
     */
    private var accountInfoSubscription: Disposable? = null
    private var emailChangeSubscription: Disposable? = null
    private var confirmationSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before any request, because the API fields stay null until then
        // and are dereferenced with !!.
        ParkingApplication.getApplication(application).inject(this)

        val binding = DataBindingUtil.setContentView<ToolbarBinding2>(this, R.layout.activity_account_change_email)

        viewModel = RepositoryComponent.builder().build().emailInputModel()

        binding.setToolbarState(viewModel)
        // The activity itself is passed as the toolbar model. As a LoadedListener, its onLoaded is
        // where a change request starts.
        binding.setToolbarModel(this)

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.home_indicator)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the pending requests stops their callbacks from opening dialogs on a destroyed
        // activity.
        cancelEmailChange()
        confirmationSubscription?.let { if (!it.isDisposed) it.dispose() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The keyboard is hidden on up navigation, and the item still goes to the superclass,
            // so the press is not consumed here.
            android.R.id.home -> hideKeyboard()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Account info is reloaded in onResume, so a load still in flight is dropped when the
        // screen leaves the foreground.
        cancelAccountInfoLoad()
    }

    public override fun onResume() {
        super.onResume()
        loadAccountInfo()
    }

    override fun onLoaded() {
        // A request is sent only when the input differs from the loaded email. For example, stored
        // "a" and typed "a" sends nothing, while typed "b" calls changeEmail("b").
        val email = viewModel!!.inputText.get() as String
        if (viewModel!!.emailValue.get() != email) {
            changeEmail(email)
        }
    }

    private fun loadAccountInfo() {
        // The flag is cleared before the request and set again only on success. The error consumer
        // does nothing, so a failed load leaves it false.
        viewModel!!.isEmpty.set(false)
        cancelAccountInfoLoad()

        // If getAccountInfo returns null, the safe-call chain leaves the subscription null and
        // nothing is loaded.
        accountInfoSubscription = accountApi!!.getAccountInfo()
            ?.subscribeOn(Schedulers.single())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { info: AccountInfo? ->
                    viewModel!!.emailValue.set(info?.email)
                    viewModel!!.isEmpty.set(true)
                },
                { _ -> }
            )
    }

    private fun hideKeyboard() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        val focus = currentFocus
        focus?.let {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private fun sendConfirmationEmail(email: String) {
        // The dialog is shown before the request starts, and dismissing it by any path disposes
        // the confirmation request.
        val progressDialog = ProgressDialog(this@AccountChangeEmailActivity).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage(getString(R.string.sendingConfirmation))
            setOnDismissListener {
                confirmationSubscription?.let { if (!it.isDisposed) it.dispose() }
            }
            show()
        }

        // Drops a confirmation request still pending from an earlier attempt before starting
        // another.
        confirmationSubscription?.let { if (!it.isDisposed) it.dispose() }

        confirmationSubscription = emailApi!!.sendEmailConfirmation(
            EmailConfirmationMessage().also { it.email = email })
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    progressDialog.dismiss()
                    showSuccessDialog(email)
                },
                { throwable ->
                    progressDialog.dismiss()

                    // The failure dialog offers Retry, which calls this method again with a fresh
                    // progress dialog, or Cancel.
                    AlertDialog.Builder(this@AccountChangeEmailActivity).apply {
                        setMessage(R.string.confirmationFailed)
                        setCancelable(true)
                        setNegativeButton(R.string.cancel) { _, _ ->
                            confirmationSubscription?.let { if (!it.isDisposed) it.dispose() }
                            progressDialog.dismiss()
                        }
                        setPositiveButton(R.string.retry) { dialog, which ->
                            dialog.dismiss()
                            sendConfirmationEmail(email)
                        }
                    }.create().show()
                }
            )
    }

    /**
     * Shown for network and unknown failures of the change request. Retry sends the same address
     * through changeEmail, which validates it again.
     */
    private fun showConfirmationDialog(email: String) {
        AlertDialog.Builder(this@AccountChangeEmailActivity).apply {
            setMessage(R.string.changeEmailFailed)
            setNegativeButton(R.string.cancel, null)
            setPositiveButton(R.string.retry) { _, _ ->
                changeEmail(email)
            }
        }.create().show()
    }

    /**
     * Reached after a successful change and after each successful confirmation send, so resending
     * returns here until OK is pressed.
     */
    private fun showSuccessDialog(email: String) {
        AlertDialog.Builder(this@AccountChangeEmailActivity).apply {
            setTitle(R.string.emailChangedTitle)
            setMessage(getString(R.string.emailChangedMessage, email))
            setNeutralButton(R.string.ok) { _, _ ->
                finishWithEmailChanged()
            }
            setPositiveButton(R.string.resendConfirmation) { _, _ ->
                sendConfirmationEmail(email)
            }
        }.create().show()
    }

    private fun finishWithEmailChanged() {
        val resultIntent = Intent().apply {
            // The result carries this fixed URI as its data, together with RESULT_OK.
            data = Uri.parse("EMAIL_CHANGED")
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun cancelAccountInfoLoad() {
        accountInfoSubscription?.let { if (!it.isDisposed) it.dispose() }
    }

    private fun cancelEmailChange() {
        emailChangeSubscription?.let { if (!it.isDisposed) it.dispose() }
    }

    private fun changeEmail(email: String) {
        // When the view model rejects the input, nothing is sent and no dialog appears.
        if (viewModel!!.validate()) {

            hideKeyboard()

            val progressDialog = ProgressDialog(this@AccountChangeEmailActivity).apply {
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
                setMessage(getString(R.string.changingEmail))
                // Every dismiss, including those in both callbacks below, disposes the change
                // request through this listener.
                setOnDismissListener {
                    cancelEmailChange()
                }
                show()
            }

            // The earlier change request is disposed before the new Disposable is stored, so
            // repeated calls cannot leave two requests running.
            cancelEmailChange()

            // The same address fills both fields of ChangeEmail.
            emailChangeSubscription = accountApi!!.changeEmail(ChangeEmail(email, email))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        progressDialog.dismiss()

                        // The analytics event, with an empty bundle, is logged only after a
                        // successful change.
                        FirebaseAnalytics.getInstance(this@AccountChangeEmailActivity)
                            .logEvent("update_account_info", Bundle())

                        showSuccessDialog(email)
                    },
                    { throwable ->
                        progressDialog.dismiss()

                        ApiErrorHandler.handle(throwable, object : ApiErrorHandler.ErrorCallback {
                            override fun onServerError(message: String, errorId: String) {
                                AlertDialog.Builder(this@AccountChangeEmailActivity).apply {
                                    setMessage(getString(R.string.serverError, message, errorId))
                                    setPositiveButton(R.string.ok, null)
                                }.create().show()
                            }

                            override fun onDetailedError(message: String, details: String, errorCode: String, errorId: String) {
                                // This one error code gets a fixed title and message; any other
                                // detailed error shows the details text from the response.
                                if (errorCode == "PB307_1008") {
                                    AlertDialog.Builder(this@AccountChangeEmailActivity).apply {
                                        setTitle(R.string.changeEmailErrorTitle)
                                        setMessage(R.string.changeEmailErrorMessage)
                                        setPositiveButton(R.string.ok, null)
                                    }.create().show()
                                } else {
                                    AlertDialog.Builder(this@AccountChangeEmailActivity).apply {
                                        setMessage(details)
                                        setPositiveButton(R.string.ok, null)
                                    }.create().show()
                                }
                            }

                            // Unknown and network errors both lead to the retry dialog with the
                            // same address.
                            override fun onUnknownError() {
                                showConfirmationDialog(email)
                            }

                            override fun onNetworkError() {
                                showConfirmationDialog(email)
                            }

                            override fun onModelStateErrors(validation: HashMap<*, *>) {
                                // Only a validation entry keyed newEmail raises the field error
                                // flag; other keys give no feedback here.
                                if (validation.containsKey("newEmail")) {
                                    viewModel!!.showError.set(true)
                                }
                            }
                        })
                    }
                )
        }
    }

    companion object
}
