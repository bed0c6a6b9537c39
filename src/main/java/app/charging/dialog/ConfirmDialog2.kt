/*
 * Shows a yes/no dialog whose texts come from its arguments and reports the choice to a
 * ConfirmListener. create() puts the texts in a Bundle and gives the listener both to the new
 * dialog and to a companion slot. onCreateView turns the arguments into an AlertItem for the
 * binding, with this dialog as presenter. The companion owner field tracks the dialog created
 * last. onDestroy clears the shared listener only for that dialog, and only when the activity is
 * not being recreated.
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
import app.presenter.LifecycleListener
import app.ui.binding.InflatableButtonsBinding

class ConfirmDialog2 : AppCompatDialogFragment(), LifecycleListener {
    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    private var binding: InflatableButtonsBinding? = null
    private var model: AlertItem? = null
    // create() hands these to the dialog it returns; the texts ride in the arguments, which the
    // system keeps when it recreates the dialog.
    private var listener: ConfirmListener? = null
    private val message get() = arguments?.getString("message")
    private val title get() = arguments?.getCharSequence("title")
    private val acceptText get() = arguments?.getCharSequence("acceptText")
    private val showInfo get() = arguments?.getBoolean("showInfo") ?: false

    override fun onCancelClicked() {
        // Both buttons close the dialog before notifying. With a null listener, a tap only closes
        // it.
        dismiss()
        if (listener != null) {
            listener!!.onCancel()
        }
    }

    override fun onConfirmClicked() {
        dismiss()
        if (listener != null) {
            listener!!.onConfirm()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ApiClients.getAuthApi(requireActivity().application).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        owner = this
        // A listener cannot ride in the arguments: a recreated dialog takes the one create() kept.
        if (savedInstanceState != null) listener = Companion.listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Example: create A and show it, then create B. B's onCreate sets owner to B, so
        // destroying A leaves B's listener in place. During a rotation isChangingConfigurations is
        // true, so the listener survives for the recreated dialog.
        if (owner === this && activity?.isChangingConfigurations != true) {
            owner = null
            Companion.listener = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fixed slots sit where MessageDialog passes its extra text, cancel text, showCancel,
        // cancellable and showIcon. showInfo only picks between the INFO and CHECK button types.
        model = AlertItem(
            title,
            message,
            null,
            acceptText,
            null,
            true,
            if (showInfo) {
                DialogButtonType.INFO
            } else {
                DialogButtonType.CHECK
            },
            false,
            false
        )
        binding = InflatableButtonsBinding.inflate(inflater, container, false)
        // The binding gets this dialog as presenter, the LifecycleListener whose onConfirmClicked
        // and onCancelClicked close it and notify the listener.
        binding!!.setViewModel(model)
        binding!!.setPresenter(this)
        return binding!!.root
    }

    override fun onResume() {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val window = dialog!!.window
        val params = window?.attributes
        // -1 is MATCH_PARENT, so the dialog window spans the full width. It is applied before
        // super.onResume.
        params?.width = -1
        dialog!!.window?.attributes = params as WindowManager.LayoutParams
        super.onResume()
    }

    companion object {
        private var listener: ConfirmListener? = null
        private var owner: ConfirmDialog2? = null

        fun create(
            title: CharSequence?,
            message: String,
            acceptText: CharSequence,
            showInfo: Boolean,
            listener: ConfirmListener?,
        ): ConfirmDialog2 {
            // The values go to the dialog returned, so none carry over between dialogs (the
            // listener is also kept here for a recreated dialog); onCreateView reads them.
            this.listener = listener
            // Clearing owner means no earlier dialog still counts as the last one made. The
            // returned dialog claims owner in its onCreate.
            owner = null
            val dialog = ConfirmDialog2()
            dialog.listener = listener
            val args = Bundle()
            args.putCharSequence("acceptText", acceptText)
            args.putCharSequence("title", title)
            args.putString("message", message)
            args.putBoolean("showInfo", showInfo)
            dialog.arguments = args
            return dialog
        }
    }
}
