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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ApiClients.getAuthApi(requireActivity().application).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        owner = this
    }

    override fun onDestroy() {
        super.onDestroy()
        if (owner === this && activity?.isChangingConfigurations != true) {
            owner = null
            callback = null
            listener = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Arguments are positional: title, message, extra text, accept text, cancel text,
        // showCancel, image, cancellable, showIcon.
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
        // Dismisses before notifying, so callbacks run with the dialog already closing.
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
        // -1 is MATCH_PARENT, so the dialog spans the window width; set before super.onResume.
        params?.width = -1
        dialog!!.window?.attributes = params as WindowManager.LayoutParams
        super.onResume()
    }

    companion object {
        /**
         * Settings for the next dialog live here and are read in onCreateView, so a factory must
         * run before each instance is created.
         */
        private var title: CharSequence? = null
        private var image: DialogButtonType = DialogButtonType.INFO
        private var acceptText: CharSequence? = null
        private var cancelText: CharSequence? = null
        private var message: String? = null
        private var extraText: String? = null
        private var showCancel: Boolean = false
        private var showIcon: Boolean = false
        private var cancellable: Boolean = false
        private var callback: PickerListener.ValueCallback? = null
        private var listener: PickerListener? = null
        private var owner: MessageDialog? = null

        fun createSimple(title: CharSequence?, message: String): MessageDialog {
            // No accept or cancel text, no cancel button, no image, no listener, not cancellable.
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
            return create(title, message, acceptText, showCancel, null, img, listener, false)
        }

        fun createWithCallback(
            title: CharSequence?,
            message: String,
            extraText: String?,
            acceptText: CharSequence,
            callback: PickerListener.ValueCallback?,
        ): MessageDialog {
            // Clears the listener and cancel text an earlier create call may have left; this
            // variant always shows cancel, is cancellable and shows the icon.
            listener = null
            owner = null
            showCancel = true
            image = DialogButtonType.NONE
            cancellable = true
            cancelText = null
            showIcon = true
            this.callback = callback
            this.extraText = extraText
            this.acceptText = acceptText
            this.title = title
            this.message = message
            return MessageDialog()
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
            // Clears the callback-only settings so values from an earlier createWithCallback
            // dialog do not carry into this one.
            callback = null
            owner = null
            extraText = null
            showIcon = false
            this.listener = listener
            this.acceptText = acceptText
            this.title = title
            this.message = message
            this.showCancel = showCancel
            image = img
            this.cancellable = cancellable
            this.cancelText = cancelText
            return MessageDialog()
        }
    }
}
