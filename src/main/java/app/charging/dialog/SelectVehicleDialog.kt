/*
 * Shows the user's vehicles in a bottom sheet so one can be picked, a new one added or an existing
 * one deleted, and reports choices and finished deletions to a VehicleSelectListener. Factory
 * methods put the preselection and flags into the fragment arguments, onCreate reads them back
 * into fields, and onCreateView binds them to a ScreenState before starting the first load.
 * reloadVehicles rebuilds the adapter list from VehicleRepository and updates counts and flags on
 * ScreenState. Load and delete run on the io scheduler and report back on the main thread, each
 * tracked by its own Disposable so a newer request first disposes the older one.
 */
package app.charging.dialog

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.api.ApiErrorHandler
import app.network.ApiClients
import app.history.VehicleRepository
import app.prefs.UserSettings
import se.obtelix.pbolaget.android.R
import app.res.ResourceIdsGroup
import app.ui.binding.ProductListBinding
import app.ui.util.BottomMarginDecoration
import app.parking4.TintedIcon
import app.parking4.ScreenState
import app.parking4.MarkerIcon
import app.presenter.AddressListener
import app.presenter.ValueToggleListener
import adapters.VehicleListAdapter2
import app.avatar.AvatarDrawableFactory
import auth.AccountStore
import se.obtelix.pbolaget.android.AddVehicleActivity
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle

open class SelectVehicleDialog : BottomSheetDialogFragment(), AddressListener,
    ValueToggleListener {

    /**
     * Callback owner found in onAttach; onVehicleChosen gets the tapped or newly added vehicle,
     * and onDeleteFinished runs after a delete succeeds and the list reload has started.
     */
    interface VehicleSelectListener {
        fun onVehicleChosen(model: TintedIcon)
        fun onDeleteFinished()
    }

    @JvmField
    @Inject
    var avatarDrawableFactory: AvatarDrawableFactory? = null

    @JvmField
    @Inject
    var preferences: AccountStore? = null

    @JvmField
    @Inject
    var vehicleService: VehicleRepository? = null

    private lateinit var binding: ProductListBinding
    private var listener: VehicleSelectListener? = null
    private lateinit var adapter: VehicleListAdapter2
    private var loadSubscription: Disposable? = null
    private var deleteSubscription: Disposable? = null
    private var canSelectVehicle = true
    private var showRememberVehicle = true
    private var showRentalsHelp = false
    private var showPermitsHelp = false
    /**
     * Filled from the arguments in onCreate, where a missing id becomes -1, which matches no
     * vehicle.
     */
    private var selectedVehicleId: Long = 0L
    /**
     * Ids shown as already selected in multi mode; null when the dialog was opened for a single
     * vehicle.
     */
    private var selectedVehicleIds: LongArray? = null
    private lateinit var viewModel: ScreenState
    private lateinit var recyclerView: RecyclerView

    companion object {
        fun newInstanceSingle(id: Long, showPermitsHelp: Boolean): SelectVehicleDialog {
            return SelectVehicleDialog()
                .apply {
                    // An id of -1 leaves the selection key out, which onCreate reads back as -1
                    // anyway.
                    putSelectedArgs(id, this, showPermitsHelp)
                }
        }

        fun newInstanceMulti(ids: LongArray, showRentalsHelp: Boolean): SelectVehicleDialog {
            return SelectVehicleDialog()
                .apply {
                    // Multi mode always hides the remember-vehicle option.
                    putMultiArgs(ids, false, showRentalsHelp, false, this)
                }
        }

        protected fun putSelectedArgs(id: Long, dialog: SelectVehicleDialog, showPermitsHelp:Boolean) {
            val args = Bundle()
            if (id != -1L) {
                args.putLong("vehicle_selected_item", id)
            }
            args.putBoolean("show_permits_help", showPermitsHelp)
            // The permits help and the remember-vehicle option are exclusive: enabling one hides
            // the other.
            args.putBoolean("show_remember_vehicle", !showPermitsHelp)
            dialog.arguments = args
        }

        protected fun putCanSelectArgs(
            id: Long,
            canSelectVehicle: Boolean,
            dialog: SelectVehicleDialog
        ) {
            val args = Bundle()
            args.putLong("vehicle_selected_item", id)
            args.putBoolean("can_select_vehicle", canSelectVehicle)
            dialog.arguments = args
        }

        protected fun putMultiArgs(
            ids: LongArray,
            showRememberVehicle: Boolean,
            showRentalsHelp: Boolean,
            showPermitsHelp: Boolean,
            dialog: SelectVehicleDialog
        ) {
            val args = Bundle()
            args.putLongArray(
                "vehicle_selected_items",
                ids
            )
            args.putBoolean("show_remember_vehicle", showRememberVehicle)
            args.putBoolean("show_rentals_help", showRentalsHelp)
            dialog.arguments = args
        }
    }

    private fun reloadVehicles() {
        // Disposes any load still running, so a slow earlier response cannot overwrite a newer
        // list.
        cancelLoadRequest()

        viewModel.visible.set(false)
        viewModel.enabled.set(false)
        // If the repository returns no observable, the safe-call chain leaves loadSubscription
        // null and the list stays hidden.
        loadSubscription = vehicleService!!.vehicles
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ list ->
                val addresses = ArrayList<TintedIcon>()
                for (v in list) {
                    // A vehicle is marked active when its id equals selectedVehicleId; the last
                    // argument is true when its id is in selectedVehicleIds.
                    addresses.add(
                        TintedIcon(
                            v.vehicleId,
                            v.name,
                            v.vehicleId == selectedVehicleId,
                            v.regNumber,
                            v.iconId,
                            getResources().getString(R.string.vehicle_icon_color),
                            selectedVehicleIds?.any { it == v.vehicleId } ?: false
                        )
                    )
                }
                // Sorted by label before being handed to the adapter.
                addresses.sortBy { it.label.get() as String? }
                adapter.setVehicles(addresses)
                viewModel.visible.set(true)
                viewModel.titleRes.set(list.size)
                // The empty flag is set at ten or more vehicles; onClear reads it to refuse adding
                // another. For example, 10 vehicles sets it to true, 9 leaves it false.
                viewModel.empty.set(list.size >= 10)
                updateMultiSelectState()
            }, {
                // On failure only enabled is restored, so the list stays hidden until a later
                // reload succeeds.
                viewModel.enabled.set(true)
                updateMultiSelectState()
                Log.e("api", "err", it)
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        ApiClients.getAuthApi(requireActivity().application).inject(this)

        // The target fragment is preferred, then the hosting context; a null target fails the
        // is-check and falls through to the context.
        targetFragment.let {
            listener = if (it is VehicleSelectListener) {
                it
            } else if (context is VehicleSelectListener) {
                context
            } else {
                throw RuntimeException("Must implement SelectVehicleDialogListener")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        // Each value has a fallback in case there are no arguments or the key is missing, so the
        // dialog works without any factory method.
        selectedVehicleId = arguments?.getLong("vehicle_selected_item", -1L) ?: -1L
        canSelectVehicle = arguments?.getBoolean("can_select_vehicle", true) ?: true
        selectedVehicleIds = arguments?.getLongArray("vehicle_selected_items")
        showRememberVehicle = arguments?.getBoolean("show_remember_vehicle", true) ?: true
        showRentalsHelp = arguments?.getBoolean("show_rentals_help", false) ?: false
        showPermitsHelp = arguments?.getBoolean("show_permits_help", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_vehicle_dialog, container, false)

        viewModel = ScreenState()
            .apply {
                messageRes.set(10)
            }
        // The error flag holds the stored remember-vehicle setting for the current user, and
        // onActivityResult keeps it in step with that setting.
        viewModel.error.set(UserSettings.isRememberVehicle(context, preferences!!.userId))
        viewModel.checked.set(showRememberVehicle)
        viewModel.focused.set(showRentalsHelp)
        viewModel.dismissed.set(showPermitsHelp)
        binding.setViewModel(viewModel)

        binding.setPresenter(this)
        val root = binding.root

        this.recyclerView = binding.productList
        val mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.addItemDecoration(
            BottomMarginDecoration(
                requireActivity(),
                R.dimen.listBottomMargin
            )
        )

        adapter =
            VehicleListAdapter2(this, avatarDrawableFactory!!)
        recyclerView.adapter = adapter

        // Loading starts here because the adapter and viewModel it writes to are created just
        // above.
        reloadVehicles()
        // The sheet can only be expanded once the dialog is showing and its internal views exist.
        dialog!!.setOnShowListener { dialog -> expandBottomSheet(dialog) }

        return root
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val d =
            dialogInterface as BottomSheetDialog
        val bottomSheetInternal = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val parent = bottomSheetInternal!!.parent as CoordinatorLayout
        val behaviour = BottomSheetBehavior.from(bottomSheetInternal)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        // Makes the collapsed height equal to the full content height, so dragging down does not
        // stop at a half-open state.
        behaviour.peekHeight = binding.rootLayout.height
        // The layout request goes to the coordinator's parent so the new height and state are
        // applied.
        parent.parent.requestLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelLoadRequest()
    }

    /**
     * Runs for the add action: at the ten-vehicle limit only a message is shown, otherwise
     * AddVehicleActivity opens with request code 34, which onActivityResult checks for.
     */
    override fun onClear() {
        if (viewModel.empty.get()) {
            Snackbar.make(binding.productList, R.string.vehicle_limit_reached, Snackbar.LENGTH_LONG).show()
        } else {
            startActivityForResult(
                Intent(
                    activity,
                    AddVehicleActivity::class.java
                ), 34
            )
        }
    }

    override fun onStateChanged(saveVehicle: Boolean) {
        saveRememberVehicle(saveVehicle)
    }

    override fun onAddressSelected(model: TintedIcon) {
        // A disabled vehicle only shows a message naming its subtitle. An enabled one is chosen
        // and the sheet closes. When selection is turned off, a tap on an enabled vehicle does
        // nothing.
        if (canSelectVehicle && !model.disabled.get()) {
            selectVehicle(model)
            dismiss()
        } else if (model.disabled.get()) {
            Snackbar.make(
                binding.emptyContainer,
                getString(R.string.vehicleUnavailableFormat, model.subtitle.get()), Snackbar.LENGTH_LONG
            ).show()
        }
    }

    override fun onDone() {
        dismiss()
    }

    override fun onAddressRemoved(model: TintedIcon) {
        AlertDialog.Builder(requireContext())
            .apply {
                setTitle(R.string.delete_vehicle_title)
                setMessage(R.string.delete_vehicle_message)
                setPositiveButton(R.string.delete_vehicle_confirm) { dialog: DialogInterface, which: Int ->
                    confirmVehicleDelete(model, dialog)
                }
                setNegativeButton(R.string.delete_vehicle_cancel, null)
                show()
            }
    }

    override fun onLocationSelected(model: MarkerIcon) {
        // Ignore
    }

    private fun confirmVehicleDelete(model: TintedIcon, dialog: DialogInterface) {
        // The model's timestamp is used as the vehicle id for the lookup and for the delete.
        vehicleService!!.getVehicleById(model.timestamp.get())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ vehicle ->
                vehicle?.let {
                    // The name is preferred for the success message, with the registration number
                    // as fallback. A null lookup result deletes nothing.
                    deleteVehicle(model.timestamp.get(), it.name ?: it.regNumber)
                }
            }, {
                it.printStackTrace()
                showVehicleError()
            })

        // The confirmation closes at once, before the lookup finishes.
        dialog.dismiss()
    }

    /**
     * Any event passed through this presenter reloads the whole list.
     */
    override fun onBaseEvent() {
        reloadVehicles()
    }

    override fun getTheme(): Int {
        return R.style.AppTheme_Root_Bottomsheet
    }

    //region Vehicle rest

    private fun showVehicleError() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.errorTitle)
            .setNegativeButton(R.string.closeButton, null)
            .create()
            .show()
    }

    private fun cancelDeleteRequest() {
        // Disposes only a live subscription, so calling it twice, or after completion, does
        // nothing.
        if (deleteSubscription != null && deleteSubscription?.isDisposed == false) {
            deleteSubscription?.dispose()
        }
    }

    private fun cancelLoadRequest() {
        if (loadSubscription != null && loadSubscription?.isDisposed == false) {
            loadSubscription?.dispose()
        }
    }

    private fun updateMultiSelectState() {
        // The loading flag is set when more than one vehicle is listed, for example 2 or more
        // gives true and 0 or 1 gives false.
        viewModel.loading.set(adapter.itemCount > 1)
    }

    private fun deleteVehicle(id: Long, name: String) {
        val dialog = ProgressDialog(context)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setMessage(getString(R.string.deleting_vehicle))
        // Closing the spinner, whether by the user or after success or failure, disposes the
        // delete request; a user who closes it early stops the delete.
        dialog.setOnDismissListener { cancelDeleteRequest() }
        dialog.show()

        // A delete started earlier is dropped before this one is stored in the shared field.
        cancelDeleteRequest()
        deleteSubscription = vehicleService!!.deleteVehicle(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onVehicleDeleted(dialog, name)
            }) {
                dialog.dismiss()

                // Failures are sorted by ApiErrorHandler. Unknown and network errors share one
                // generic alert, server errors show the message with its error id, detailed errors
                // show the details, and validation errors show nothing.
                ApiErrorHandler.handle(it, object : ApiErrorHandler.ErrorCallback {
                    override fun onUnknownError() {
                        showVehicleError()
                    }

                    override fun onNetworkError() {
                        showVehicleError()
                    }

                    override fun onModelStateErrors(validation: HashMap<*, *>) {
                        // Dont care
                    }

                    override fun onServerError(message: String, errorId: String) {
                        AlertDialog.Builder(context!!)
                            .setMessage(
                                getString(
                                    R.string.error_with_id,
                                    message, errorId
                                )
                            )
                            .setPositiveButton(R.string.okButton, null)
                            .create()
                            .show()
                    }

                    override fun onDetailedError(
                        message: String,
                        details: String,
                        errorCode: String,
                        errorId: String
                    ) {
                        AlertDialog.Builder(context!!)
                            .setMessage(details)
                            .setTitle(R.string.errorTitle)
                            .setPositiveButton(R.string.okButton, null)
                            .create()
                            .show()
                    }
                })
            }
    }

    private fun onVehicleDeleted(dialog: ProgressDialog, vehicleName: String) {
        dialog.dismiss()
        Snackbar.make(binding.coordinator, getString(R.string.vehicle_deleted, vehicleName), Snackbar.LENGTH_LONG).show()
        // Logs the deletion as an analytics event with no parameters.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("delete_vehicle_info", Bundle())

        // The reload runs before the listener is told, so the list refresh is already under way
        // when the host reacts.
        reloadVehicles()
        listener!!.onDeleteFinished()
    }

    //endregion

    open fun saveRememberVehicle(value: Boolean) {
        // Stored per user id; subclasses may override to store it elsewhere or ignore it.
        UserSettings.setRememberVehicle(
            context,
            preferences!!.userId,
            value
        )
    }

    protected open fun selectVehicle(model: TintedIcon?) {
        if (model != null) {
            // Null models are ignored; the dialog is not closed here, and callers decide whether
            // to dismiss.
            listener!!.onVehicleChosen(model)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 34 && resultCode == Activity.RESULT_OK) {
            // A null intent throws here. A missing vehicle extra skips the insert, but the count,
            // flags and snackbar below still update.
            val v = intent!!.getParcelableExtra<Vehicle>("vehicle_result")
            v?.apply {
                val vehicle = TintedIcon(
                    vehicleId, name,
                    adapter.itemCount == 0, regNumber, iconId, getResources().getString(R.string.vehicle_icon_color)
                )

                // The first vehicle added is marked active, turns remembering on, and is passed to
                // the listener at once without closing the sheet.
                if (adapter.itemCount == 0) {
                    viewModel.error.set(true)
                    UserSettings.setRememberVehicle(
                        requireContext(),
                        preferences!!.userId, true
                    )

                    vehicle.active.set(true)
                    selectVehicle(vehicle)
                } else if (adapter.itemCount == 1) {
                    viewModel.error.set(false)
                    UserSettings.setRememberVehicle(
                        requireContext(),
                        preferences!!.userId, false
                    )
                }

                adapter.addVehicle(vehicle)
            }

            // With fewer than two vehicles the vehicle is always remembered
            if (adapter.itemCount < 2) {
                UserSettings.setRememberVehicle(
                    context,
                    preferences!!.userId,
                    true
                )
            }

            viewModel.titleRes.set(adapter.itemCount)
            updateMultiSelectState()
            // Recomputes the ten-vehicle limit from the new count, the same rule reloadVehicles
            // uses.
            viewModel.empty.set(viewModel.titleRes.get() >= 10)

            // Scrolls to the top so the new vehicle is in view if the adapter inserts at the
            // start.
            recyclerView.scrollToPosition(0)

            Snackbar.make(binding.productList, getString(R.string.vehicle_added), Snackbar.LENGTH_LONG).show()
        }
    }
}
