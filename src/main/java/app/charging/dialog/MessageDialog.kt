/*
 * Shows a message dialog whose texts, button type and flags come from its arguments, and forwards
 * button taps to a PickerListener, a ValueCallback, or both. create and its two shorthands fill
 * the arguments and set a listener. createWithCallback fixes the flags and takes a callback that
 * receives the input text instead. Each factory clears the companion slot it does not use, so a
 * dialog recreated after one factory never picks up the other's handler. The owner field lets
 * onDestroy clear the shared handlers only for the dialog made last, and only outside a
 * configuration change.
 */
package app.charging.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import app.network.ApiClients
import app.parking4.AlertItem
import app.parking4.AlertItem.DialogButtonType
import app.presenter.PickerListener
import app.ui.binding.FormButtonsBinding

class MessageDialog : AppCompatDialogFragment(), PickerListener {

    private var binding: FormButtonsBinding? = null
    private var model: AlertItem? = null
    // A factory hands these to the dialog it returns; all but the callback and listener ride in the
    // arguments, which the system keeps when it recreates the dialog.
    private var callback: PickerListener.ValueCallback? = null
    private var listener: PickerListener? = null
    private val title get() = arguments?.getCharSequence("title")
    /**
     * Null when no image is stored, though every factory stores one.
     */
    private val image get() = arguments?.getSerializable("image") as DialogButtonType?
    private val acceptText get() = arguments?.getCharSequence("acceptText")
    private val cancelText get() = arguments?.getCharSequence("cancelText")
    private val message get() = arguments?.getString("message")
    private val extraText get() = arguments?.getString("extraText")
    /**
     * Absent flags read as false. create never stores showIcon, so its dialogs get false.
     */
    private val showCancel get() = arguments?.getBoolean("showCancel") ?: false
    private val showIcon get() = arguments?.getBoolean("showIcon") ?: false
    private val cancellable get() = arguments?.getBoolean("cancellable") ?: false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ApiClients.getAuthApi(requireActivity().application).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        owner = this
        // Listeners cannot ride in the arguments: a recreated dialog takes the ones a factory kept.
        if (savedInstanceState != null) {
            callback = Companion.callback
            listener = Companion.listener
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Example: createWithListener makes A, then create makes B. B's onCreate sets owner to B,
        // so destroying A keeps B's listener and callback.
        if (owner === this && activity?.isChangingConfigurations != true) {
            owner = null
            Companion.callback = null
            Companion.listener = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The arguments map in this order onto AlertItem, the same positions ConfirmDialog2 fills
        // with its fixed values.
        model = AlertItem(
            title,
            message,
            extraText,
            acceptText,
            cancelText,
            showCancel,
            image,
            cancellable,
            showIcon,
        )
        binding = FormButtonsBinding.inflate(inflater, container, false)
        binding!!.setFormViewModel(model)
        binding!!.setFormActions(this)
        return binding!!.root
    }

    override fun onLeftArrowClicked(v: View?) {
        // The dialog closes first, then the listener hears the tap, then the callback gets the
        // input text. A dialog from createWithCallback has only the callback; one from create has
        // only the listener.
        dismiss()
        if (listener != null) {
            listener!!.onLeftArrowClicked(v)
        }
        if (callback != null) {
            // Passes the text from the input field, which may be null.
            callback!!.onValue(model!!.inputText.get())
        }
    }

    override fun onRightArrowClicked(v: View?) {
        // Only the listener hears this button, so a dialog that has only a callback just closes.
        dismiss()
        if (listener != null) {
            listener!!.onRightArrowClicked(v)
        }
    }

    override fun onResume() {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val window = dialog!!.window
        val params = window?.attributes
        // -1 is MATCH_PARENT, so the window spans the screen width.
        params?.width = -1
        dialog!!.window?.attributes = params as WindowManager.LayoutParams
        super.onResume()
    }

    companion object {
        /**
         * The listeners of the dialog made last, for the dialog when the system recreates it.
         */
        private var callback: PickerListener.ValueCallback? = null
        private var listener: PickerListener? = null
        private var owner: MessageDialog? = null

        fun createSimple(title: CharSequence?, message: String): MessageDialog {
            // Example: createSimple("Title", "Text") gives no accept text, no cancel button,
            // button type NONE, no listener and cancellable false.
            return create(title, message, null, false, null, DialogButtonType.NONE, null, false)
        }

        fun createWithListener(
            title: CharSequence?,
            message: String,
            acceptText: CharSequence,
            showCancel: Boolean,
            img: DialogButtonType,
            listener: PickerListener?,
        ): MessageDialog {
            // Same as create, with no cancel text and cancellable false.
            return create(title, message, acceptText, showCancel, null, img, listener, false)
        }

        fun createWithCallback(
            title: CharSequence?,
            message: String,
            extraText: String?,
            acceptText: CharSequence,
            callback: PickerListener.ValueCallback?,
        ): MessageDialog {
            // The settings go to the dialog returned, with no listener or cancel text; this
            // variant always shows cancel, is cancellable and shows the icon.
            listener = null
            // Resetting owner means no earlier dialog still counts as the last one made. The
            // returned dialog claims owner in its onCreate.
            owner = null
            val dialog = MessageDialog()
            val args = Bundle()
            args.putBoolean("showCancel", true)
            args.putSerializable("image", DialogButtonType.NONE)
            args.putBoolean("cancellable", true)
            args.putBoolean("showIcon", true)
            this.callback = callback
            dialog.callback = callback
            args.putString("extraText", extraText)
            args.putCharSequence("acceptText", acceptText)
            args.putCharSequence("title", title)
            args.putString("message", message)
            dialog.arguments = args
            return dialog
        }

        fun create(
            title: CharSequence?,
            message: String,
            acceptText: CharSequence?,
            showCancel: Boolean,
            cancelText: CharSequence?,
            img: DialogButtonType,
            listener: PickerListener?,
            cancellable: Boolean,
        ): MessageDialog {
            // The settings go to the dialog returned, with no callback, extra text or icon.
            callback = null
            owner = null
            val dialog = MessageDialog()
            val args = Bundle()
            // The listener is set both in the companion, for recreation, and on the dialog, for
            // its first run. onCreate reads the companion only when restoring state.
            this.listener = listener
            dialog.listener = listener
            args.putCharSequence("acceptText", acceptText)
            args.putCharSequence("title", title)
            args.putString("message", message)
            args.putBoolean("showCancel", showCancel)
            args.putSerializable("image", img)
            args.putBoolean("cancellable", cancellable)
            args.putCharSequence("cancelText", cancelText)
            dialog.arguments = args
            return dialog
        }
    }
}
