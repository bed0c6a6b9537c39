/*
 * A bottom sheet for entering a charging plug number as four single-digit fields, checking it
 * against the server and reporting the choice back to a listener. create() stores its arguments in
 * companion fields, and onCreateView() injects the API, binds the form to this fragment and a
 * fresh PinCodeViewModel, resolves the listener and then runs setupViews() to apply those
 * arguments. Each digit field's text callback writes its digit into the model and calls
 * fetchPlug(), which looks the plug up and marks the card as valid or in error. Losing focus
 * reports the entered number and toggle state and closes the sheet; switching the toggle off
 * reports a null number right away.
 */
package app.charging.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import se.obtelix.pbolaget.android.R
import app.api.ApiErrorHandler
import app.api.ParkingApi2
import app.network.ApiClients
import app.parking4.PinCodeViewModel
import app.presenter.FieldListener
import app.ui.binding.FormBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea

class SelectChargingPlugDialog : BottomSheetDialogFragment(), FieldListener, View.OnKeyListener {
    private var binding: FormBinding? = null
    /**
     * The lookup in flight, if any; it is replaced on each new lookup and disposed when the view
     * is destroyed.
     */
    private var plugRequest: Disposable? = null
    lateinit var listener: PlugSelectionListener
    lateinit var model: PinCodeViewModel

    @JvmField
    @Inject
    var api: ParkingApi2? = null

    interface PlugSelectionListener {
        fun onPlugChosen(number: String?, enabled: Boolean)
    }

    companion object {
        // Dialog arguments are kept statically and applied in setupViews().
        private var selectedArea: GeographicArea? = null
        private var plugNumber: String? = null
        private var plugEnabled = false
        private var plugLabel: String? = null
        private var allowAnyPlug = true

        fun create(
            area: GeographicArea?,
            number: String?,
            enabled: Boolean,
            label: String?,
            allowAny: Boolean
        ): SelectChargingPlugDialog {
            val dialog = SelectChargingPlugDialog()
            plugNumber = number
            plugEnabled = enabled
            allowAnyPlug = allowAny
            plugLabel = label
            setArea(area)

            return dialog
        }

        fun setArea(area: GeographicArea?) {
            selectedArea = area
        }
    }

    override fun getTheme(): Int {
        return R.style.AppTheme_Root_Bottomsheet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ApiClients.getAuthApi(requireActivity().application).inject(this)

        binding = FormBinding.inflate(inflater, container, false)
        binding!!.setFormModel(this)
        model = PinCodeViewModel()
        binding!!.setFormState(model)


        // The target fragment is tried before the host context; if neither implements
        // PlugSelectionListener the dialog cannot be created.
        listener = (targetFragment as? PlugSelectionListener) ?: (context as? PlugSelectionListener)
                ?: throw RuntimeException("Must implement SelectDefaultPaymentDialogListener")


        // Must run after the model and binding are set, since setupViews() writes into both.
        setupViews()

        return binding!!.root
    }

    override fun onNotificationToggled(enabled: Boolean) {
        model.focused.set(enabled)
        // Turning the toggle off reports a null number with false at once, without closing the
        // sheet; turning it on only updates the model.
        if (!enabled) listener.onPlugChosen(null, enabled)
    }


    // Looks up the entered plug once at least four digits are present.
    private fun fetchPlug() {
        // Any earlier message is hidden before each check, even when fewer than four digits are
        // present and no lookup is made.
        model.visible.set(false)
        val plug = model.pinCode
        Log.w("ChargingDialog", plug.length.toString())
        if (plug.length >= 4) {
            Log.w("ChargingDialog", plug)
            // Disposing the previous lookup means only the response for the latest entry can
            // update the card.
            plugRequest?.dispose()
            model.loading.set(true)
            val chargingPlug = api!!.getChargingPlug(plug)
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
            plugRequest = chargingPlug.subscribe({ data ->
                if (data != null && !data.available) {
                    val string = getString(R.string.charging_plug_not_available)
                    showError(string)
                } else {
                    model.code.set(data)
                    showValid()
                }
            }) { error: Throwable ->
                ApiErrorHandler.handle(
                    error,
                    object : ApiErrorHandler.ErrorCallback {
                        override fun onNetworkError() {
                            // Network, validation and unknown errors show the error state with an
                            // empty message; server and detailed errors show the server's message.
                            showError("")
                        }

                        override fun onServerError(message: String, errorId: String) {
                            showError(message)
                        }

                        override fun onDetailedError(
                            message: String,
                            details: String,
                            errorCode: String,
                            errorId: String
                        ) {
                            showError(message)
                        }

                        override fun onModelStateErrors(validation: HashMap<Any, Any>) {
                            showError("")
                        }

                        override fun onUnknownError() {
                            showError("")
                        }
                    })
            }
        }
    }

    private fun hideKeyboard(view: View?, context: Context) {
        // Failures from the input method service are ignored, so onSearchTextChanged() still goes
        // on to fetchPlug().
        try {
            view?.let {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        } catch (e: Exception) {

        }
    }

    private fun showValid() {
        model.loading.set(false)
        model.visible.set(false)
        model.enabled.set(true)
        model.input.set("")
        model.focused.set(true)
        // The valid and error states both draw a 5-pixel stroke around the card and differ only in
        // its colour; clearPlug() sets the width back to 0.
        binding!!.card.strokeWidth = 5
        binding!!.card.strokeColor =
            ContextCompat.getColor(requireContext(), R.color.colorValid)
    }

    private fun showError(message: String) {
        model.loading.set(false)
        model.visible.set(true)
        model.input.set(message)
        model.enabled.set(false)
        binding!!.card.strokeWidth = 5
        binding!!.card.strokeColor =
            ContextCompat.getColor(requireContext(), R.color.colorError)
    }

    private fun clearPlug() {
        // Clears the looked-up plug as well as the card state, so the next focus loss reports no
        // validated plug.
        model.code.set(null)
        model.loading.set(false)
        model.visible.set(false)
        model.enabled.set(false)
        model.input.set("")
        binding!!.card.strokeWidth = 0
        binding!!.card.strokeColor = Color.WHITE
    }

    override fun onCodeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The four fields map to digit indices name 0, email 1, code 2, phone 3, so the model's
        // digits list needs at least four entries here.
        model.digits.set(2, s.toString())
        // A count of zero means characters were removed; only inserted text moves focus on to the
        // next field and starts a lookup.
        if (count != 0) {
            binding!!.phoneInput.requestFocus()
            fetchPlug()
        }
    }

    override fun onSearchTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        model.digits.set(3, s.toString())
        if (count != 0) {
            val layout = binding!!.formContainer
            // The last field closes the keyboard instead of moving focus, and deleting its digit
            // resets the card through clearPlug().
            hideKeyboard(layout, requireContext())
            fetchPlug()
        } else {
            clearPlug()
        }
    }

    override fun onDestroyView() {
        // Stops a lookup still in flight so its result cannot update the card after the view is
        // gone.
        plugRequest?.dispose()
        plugRequest = null
        super.onDestroyView()
    }

    override fun onTextCleared() {
        // Closes the sheet without calling the listener.
        dismiss()
    }

    override fun onNameTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        model.digits.set(0, s.toString())
        if (count != 0) {
            binding!!.emailInput.requestFocus()
            fetchPlug()
        }
    }

    override fun onEmailTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        model.digits.set(1, s.toString())
        if (count != 0) {
            binding!!.codeInput.requestFocus()
            fetchPlug()
        }
    }

    override fun onTextFocusLost() {
        // Reports the model's pin code with the current toggle state, then closes the sheet.
        listener.onPlugChosen(model.pinCode, model.focused.get())
        dismiss()
    }

    // On backspace, moves focus back to the previous digit field.
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Backspace moves focus one field back, phone to code to email to name; the name field has
        // no earlier field and stays put.
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
            if (v == binding!!.emailInput) {
                binding!!.nameInput.requestFocus()
            } else if (v == binding!!.codeInput) {
                binding!!.emailInput.requestFocus()
            } else if (v == binding!!.phoneInput) {
                binding!!.codeInput.requestFocus()
            }
        }
        // Returning false leaves the key event unconsumed, so the field still handles the deletion
        // itself.
        return false
    }

    fun setupViews() {
        model.focused.set(SelectChargingPlugDialog.plugEnabled)
        // Copies the create() arguments into the model: toggle state, whether any plug is allowed,
        // and the label.
        model.setValid(SelectChargingPlugDialog.allowAnyPlug)
        model.error.set(SelectChargingPlugDialog.plugLabel)

        if (SelectChargingPlugDialog.plugNumber != null) {
            val compound = SelectChargingPlugDialog.plugNumber
            // One digit per input field.
            model.digits =
                compound!!.chunked(1).toMutableList()
            binding!!.nameInput.setText(model.digits[0] as CharSequence?)
            binding!!.emailInput.setText(model.digits[1] as CharSequence?)
            binding!!.codeInput.setText(model.digits[2] as CharSequence?)
            binding!!.phoneInput.setText(model.digits[3] as CharSequence?)

            // The restored number is checked straight away, so the card shows its valid or error
            // state when the sheet opens.
            fetchPlug()
        }


        // The key listeners are set on every field, including the name field, whose backspace does
        // nothing, whether or not a number was restored.
        binding!!.nameInput.setOnKeyListener(this)
        binding!!.emailInput.setOnKeyListener(this)
        binding!!.codeInput.setOnKeyListener(this)
        binding!!.phoneInput.setOnKeyListener(this)
    }
}
