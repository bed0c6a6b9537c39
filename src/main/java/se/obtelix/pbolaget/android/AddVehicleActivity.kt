/*
 * Collects a vehicle registration number one character per input field, previews it with a colored
 * border, and submits it with a name and avatar settings to the vehicle repository. Each character
 * callback writes one slot of the model's plateCharacters, may move focus onward, and calls
 * updateRegNumber, which joins the slots into plate and recolors the container border. onInputEnd
 * asks for confirmation, then addVehicle runs the repository call off the main thread behind a
 * progress dialog and can hand the created vehicle back to a calling activity. Form state survives
 * recreation through onSaveInstanceState and the restore branch in onCreate.
 */
package se.obtelix.pbolaget.android

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import app.api.ApiErrorHandler
import app.di.RepositoryComponent
import app.history.VehicleRepository
import app.network.ApiClients
import app.parking4.VehicleFormModel
import app.presenter.TextInputListener
import app.ui.binding.RegistrationFormBinding

import io.reactivex.disposables.Disposable

import kotlin.text.Regex

import se.obtelix.pbolaget.android.service.models.vehicles.AddVehicle
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle

import app.avatar.AvatarDrawableFactory
import app.avatar.VehicleAvatar

class AddVehicleActivity : AppCompatActivity(), TextInputListener {
    /**
     * Filled by injection in onCreate; addVehicle dereferences it with !!, so a missing injection
     * throws on submit.
     */
    @JvmField @Inject var vehicleRepository: VehicleRepository? = null
    @JvmField @Inject var defaultAvatar: AvatarDrawableFactory? = null

    /**
     * Holds the subscription of the latest submit so disposePending can cancel it; it stays null
     * when the repository returns no observable.
     */
    private var pendingRequest: Disposable? = null
    /**
     * Kept so onDestroy can dismiss a dialog still showing, which also disposes the request
     * through the dialog's dismiss listener.
     */
    private var pendingDialog: ProgressDialog? = null
    private lateinit var mModel: VehicleFormModel
    private lateinit var mBinding: RegistrationFormBinding

    // ── Data binding callbacks ──────────────────────

    override fun onInputStart() = mModel.iconsActive.set(false)

    override fun onInputEnd() {
        val regNumber = mModel.plate.get()
        // The assembled plate is the title; only the positive button goes on to addVehicle, and
        // cancel leaves the form untouched.
        AlertDialog.Builder(this)
            .setTitle(regNumber)
            .setMessage(getString(R.string.add_vehicle_confirm_message))
            .setNegativeButton(R.string.add_vehicle_confirm_cancel, null)
            .setPositiveButton(R.string.add_vehicle_confirm_ok) { _, _ -> addVehicle() }
            .show()
    }

    override fun onInputDismissed() = finish()

    override fun onInputCommitted() {
        // Toggles detailsShown. When it turns false and the name field has text, the cursor goes
        // to the end of the name and the form is validated. When it turns true, the plate is
        // rebuilt.
        mModel.detailsShown.set(!mModel.detailsShown.get())
        if (!mModel.detailsShown.get()) {
            if (mBinding.nameInput.text!!.isNotEmpty()) {
                mBinding.nameInput.requestFocus()
                mBinding.nameInput.setSelection(mBinding.nameInput.text!!.length)
                mModel.validate()
            }
        } else {
            updateRegNumber()
        }
    }

    override fun onInputCancelled() = mModel.iconsActive.set(true)

    // ── Lifecycle ───────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the fresh-start branch below reads defaultAvatar with
        // !!.
        ApiClients.getAuthApi(application).inject(this)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_vehicle)
        mModel = RepositoryComponent.builder().build().provideAddVehicleViewModel()
        mModel.iconsActive.set(true)

        // The keys match onSaveInstanceState; "vehicle_color" carries avatarText and
        // "vehicle_icon" carries avatarStyle.
        if (savedInstanceState != null) {
            mModel.plate.set(savedInstanceState.getString("vehicle_reg_number"))
            mModel.owner.set(savedInstanceState.getString("vehicle_name"))
            mModel.avatarStyle.set(savedInstanceState.getInt("vehicle_icon"))
            mModel.avatarText.set(savedInstanceState.getString("vehicle_color"))
            mModel.customAvatar.set(savedInstanceState.getBoolean("vehicle_avatar_selected"))
            // detailsShown starts as true on both paths.
            mModel.detailsShown.set(true)
        } else {
            mModel.avatarStyle.set(VehicleAvatar.DEFAULT.iconId())
            mModel.avatarText.set(defaultAvatar!!.colorHex())
            mModel.detailsShown.set(true)
        }

        // Runs on both paths after style and color are set; the ?.let skips it when defaultAvatar
        // is null.
        defaultAvatar?.let { mModel.updateAvatar(it) }

        mBinding.setItem(mModel)
        // Passes this activity to the layout as its TextInputListener, which is how the input
        // callbacks above are reached.
        mBinding.setViewModel(this)
        mBinding.phoneInput.requestFocus()

        setSupportActionBar(mBinding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.home_as_up_indicator)

        setupRegNumberFields()
        setupEnterKey()
    }

    /**
     * Dismissing the dialog fires its listener, which disposes the request; disposePending is also
     * called directly for the case where no dialog was ever shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        pendingDialog?.dismiss()
        disposePending()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("vehicle_reg_number", mModel.plate.get())
        outState.putString("vehicle_name", mModel.owner.get())
        outState.putInt("vehicle_icon", mModel.avatarStyle.get())
        outState.putString("vehicle_color", mModel.avatarText.get())
        outState.putBoolean("vehicle_avatar_selected", mModel.customAvatar.get())
        super.onSaveInstanceState(outState)
    }

    // ── Registration number character listeners ──

    override fun onSearchTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Writes slot 5 and, unlike the other character callbacks, never moves focus.
        mModel.plateCharacters[5] = s.toString()
        updateRegNumber()
    }

    override fun onNameTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Any insertion (count above zero) moves focus onward; a deletion leaves focus in place.
        mModel.plateCharacters[0] = s.toString()
        if (count == 0) Unit else mBinding.addressInput.requestFocus()
        updateRegNumber()
    }

    override fun onPhoneTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        mModel.plateCharacters[3] = s.toString()
        // Focus stays only when exactly one character was removed: typing "K" gives count 1 and
        // moves on, while deleting one character gives count 0 and before 1, so focus stays.
        if (count != 0 || before != 1) {
            mBinding.passwordInput.requestFocus()
        }
        updateRegNumber()
    }

    override fun onEmailTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        mModel.plateCharacters[1] = s.toString()
        if (count != 0 || before != 1) {
            mBinding.cityInput.requestFocus()
        }
        updateRegNumber()
    }

    override fun onCodeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        mModel.plateCharacters[2] = s.toString()
        if (count != 0 || before != 1) {
            mBinding.zipInput.requestFocus()
        }
        updateRegNumber()
    }

    override fun onPasswordTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        mModel.plateCharacters[4] = s.toString()
        if (count != 0 || before != 1) {
            mBinding.confirmInput.requestFocus()
        }
        updateRegNumber()
    }

    // ── Core actions ────────────────────────────────

    private fun addVehicle() {
        // An invalid form returns here, before any dialog or request is created.
        if (!mModel.validate()) return

        var pending: Disposable? = null
        val progressDialog = ProgressDialog(this)
        progressDialog.setProgressStyle(0)
        progressDialog.setMessage(getString(R.string.add_vehicle_progress))
        // Whether the user or a result callback dismisses the dialog, this cancels whatever
        // request pendingRequest holds.
        progressDialog.setOnDismissListener { disposePending() }
        progressDialog.show()
        pendingDialog = progressDialog
        // Runs before pendingRequest is replaced, so it cancels a request left over from an
        // earlier submit.
        disposePending()

        val vehicle = AddVehicle().apply {
            name = mModel.owner.get()?.trim()
            // iconsActive is cleared by onInputStart and set again by onInputCancelled and in
            // onCreate; true selects Avatar_105, false selects Avatar_201.
            iconId = (if (mModel.iconsActive.get()) VehicleAvatar.Avatar_105 else VehicleAvatar.Avatar_201).iconId()
            hexColor = mModel.avatarText.get()
            regNumber = mModel.plate.get()
        }

        // Work runs on the io scheduler and results arrive on the main thread, where dialogs and
        // finish() can be used. If addVehicle returns null, nothing is subscribed and
        // pendingRequest ends up null.
        with(vehicleRepository!!.addVehicle(vehicle)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        ) {
            if (this != null) {
                pending = subscribe({ resp: Vehicle ->
                    progressDialog.dismiss()
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(this@AddVehicleActivity).logEvent("add_vehicle_info", bundle)
                    // callingActivity is set only when this screen was started for a result; then
                    // the created Vehicle goes back under "vehicle_result" with RESULT_OK,
                    // otherwise the screen just closes.
                    if (callingActivity != null) {
                        val result = Intent().apply { putExtra("vehicle_result", resp) }
                        setResult(Activity.RESULT_OK, result)
                        finish()
                    } else {
                        finish()
                    }
                }, { err ->
                    progressDialog.dismiss()
                    // ApiErrorHandler picks one of the ErrorDialogCallback methods below according
                    // to the error.
                    ApiErrorHandler.handle(err, ErrorDialogCallback(this@AddVehicleActivity))
                })
            }
        }
        pendingRequest = pending
    }

    /**
     * Slots are joined in index order, so an empty slot shortens the plate: "A","B","C","","1","2"
     * gives "ABC12", length 5, shown as incomplete.
     */
    private fun updateRegNumber() {
        var plate = ""
        for (i in 0 until mModel.plateCharacters.size) {
            plate += mModel.plateCharacters[i]
        }
        mModel.plate.set(plate)
        updateRegNumberColor(plate)
    }

    private fun updateRegNumberColor(plate: String) {
        // Only a plate of exactly 6 characters is checked against the pattern; any other length
        // gets the incomplete color.
        if (plate.length == 6) {
            // Three letters excluding I, Q and V, two digits, then a digit or a letter excluding
            // I, O, Q and V: "ABC12D" and "ABC123" match, "ABI12D" does not.
            val pattern = Regex("^[A-HJ-PR-UW-Z]{3}\\d{2}[A-HJ-NPR-UW-Z0-9]{1}\$")
            if (pattern.matches(plate)) {
                setBorderColor(ContextCompat.getColor(this, R.color.reg_number_valid))
            } else {
                setBorderColor(ContextCompat.getColor(this, R.color.reg_number_invalid))
            }
        } else {
            setBorderColor(ContextCompat.getColor(this, R.color.reg_number_incomplete))
        }
    }

    // ── Helpers ─────────────────────────────────────

    private fun disposePending() {
        // Already-disposed subscriptions are skipped, and with no request held the call does
        // nothing.
        pendingRequest?.let { if (!it.isDisposed) it.dispose() }
    }

    private fun setBorderColor(color: Int) {
        // A new drawable is built on every call; stroke width and corner radius are raw pixels,
        // not scaled by density.
        val shape = GradientDrawable().apply {
            setStroke(8, color)
            cornerRadius = 8f
        }
        mBinding.container.background = shape
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to a new, unattached View when no view has focus.
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }

    private fun linkBackspaceFocus(editText: EditText, focusToEditText: EditText) {
        // Focus moves back only on the key-down of code 67 while the field is empty; returning
        // false lets the key still reach the field's normal handling.
        editText.setOnKeyListener { v, keyCode, event ->
            val isEmpty = editText.text.toString().length == 0
            if (keyCode == 67 && isEmpty && event.action == KeyEvent.ACTION_DOWN) focusToEditText.requestFocus()
            false
        }
    }

    private fun setupRegNumberFields() {
        // Backspace in an empty field moves focus to the previous field
        linkBackspaceFocus(mBinding.addressInput, mBinding.phoneInput)
        linkBackspaceFocus(mBinding.cityInput, mBinding.addressInput)
        linkBackspaceFocus(mBinding.zipInput, mBinding.cityInput)
        linkBackspaceFocus(mBinding.passwordInput, mBinding.zipInput)
        linkBackspaceFocus(mBinding.confirmInput, mBinding.passwordInput)
    }

    private fun setupEnterKey() {
        // Code 66 hides the keyboard and is consumed by returning true; every other key returns
        // false and passes through.
        mBinding.emailInput.setOnKeyListener { v, keyCode, event ->
            if (keyCode == 66) hideKeyboard()
            keyCode == 66
        }
    }

    private fun openInfoDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.error_message)
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }

    /**
     * Turns ApiErrorHandler categories into dialogs: detailed errors show message as title and
     * details as body, server errors show the message with its id, and network and unknown errors
     * share the generic message from openInfoDialog.
     */
    private class ErrorDialogCallback(private val activity: AddVehicleActivity) : ApiErrorHandler.ErrorCallback {
        override fun onDetailedError(message: String, details: String, errorCode: String, errorId: String) {
            AlertDialog.Builder(activity)
                .setTitle(message)
                .setMessage(details)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show()
        }

        override fun onNetworkError() {
            activity.openInfoDialog()
        }

        override fun onModelStateErrors(validation: HashMap<*, *>) { }

        override fun onServerError(message: String, errorId: String) {
            AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.error_with_id_format, message, errorId))
                .setPositiveButton(R.string.ok, null)
                .create()
                .show()
        }

        override fun onUnknownError() {
            activity.openInfoDialog()
        }
    }

    companion object
}
