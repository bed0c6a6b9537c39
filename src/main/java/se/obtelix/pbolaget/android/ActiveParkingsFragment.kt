/*
 * Shows the user's active parking and charging sessions in a list and runs the actions a row can
 * trigger: ending parking, stopping, starting or retrying charging, changing the end time, and
 * editing the payment comment. reloadParkings builds one ParkingChargingViewModel per repository
 * snapshot, adds charge descriptions and parking areas, and hands the list to
 * ParkingSessionAdapter; row events come back through the overridden listener methods. The
 * adapter, the layout binding and this class share mModel (ViewStateHolder) for loading flags,
 * counts and unpaid info. onAttach must run first, because it checks the host listener and injects
 * the services; onCreateView then builds the model and adapter that onResume's reload needs, and
 * onDestroy disposes the pending requests.
 */
package se.obtelix.pbolaget.android

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.joda.time.DateTime

import retrofit2.HttpException

import adapters.ParkingSessionAdapter

import app.api.ApiErrorHandler
import app.api.ParkingApi
import app.api.ParkingApi2

import app.parking5.ParkingRepository
import app.parking5.ParkingArea

import app.util2.FeatureFlags

import app.ui.util.PaddingItemDecoration
import app.ui.util.StatusBarFragment

import app.ui.binding.ListItemBinding
import app.ui.binding.RefreshListBinding2
import app.ui.binding.FormBinding2

import app.parking6.ParkingPoolSummaryProvider

import app.history.ParkingSessionSource

import app.network.ApiClients

import app.charging.dialog.CommutingDeparturesFragment
import app.charging.dialog.EndTimePickerDialogFragment
import app.charging.dialog.LoadingDialog
import app.charging.dialog.MessageDialog2
import app.charging.dialog.SelectChargingPlugDialog

import app.avatar.AvatarDrawableFactory

import app.presenter.ParkingFormListener
import app.presenter.EditListener

import loaders.ChargeDescriptionLoader
import io.reactivex.Single

import auth.AccountStore


import se.obtelix.pbolaget.android.service.models.account.ReminderInvervall
import se.obtelix.pbolaget.android.service.models.charging.StartChargingSession
import se.obtelix.pbolaget.android.service.models.commuting.CommutingStopLocation
import se.obtelix.pbolaget.android.service.models.parking.ChangeEndTime
import se.obtelix.pbolaget.android.service.models.parking.ParkingChargeDescription
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession
import se.obtelix.pbolaget.android.service.models.parking.SessionComment
import se.obtelix.pbolaget.android.ui.views.ParkingSlider

import app.prefs.UserSettings
import app.prefs.FeatureToggleSettings

import app.util.TokenCounter
import app.util.IntPair

import app.payment.FragmentUtils

import app.parking4.ParkingChargingViewModel
import app.parking4.SessionSnapshot
import app.parking4.ViewStateHolder

class ActiveParkingsFragment : StatusBarFragment(), ParkingFormListener,
    SelectChargingPlugDialog.PlugSelectionListener, EditListener {
    /**
     * Only shows the fixed long snackbar on the coordinator layout; no location work is done here.
     */
    override fun onLocateMe() {
        showSnackbar()
    }

    override fun onClearAll() {
        startActivity(Intent(activity, NotificationSettingsActivity::class.java))
    }

    /**
     * Refreshes the list and the unpaid summary; each of these disposes its own previous request
     * first, so repeated calls do not stack subscriptions.
     */
    override fun onEditStarted() {
        reloadParkings()
        loadUnpaidSummary()
    }

    /**
     * mListener is set in onAttach; calling this before then throws because the lateinit field is
     * still unset.
     */
    override fun onEditFinished() {
        mListener.onParkingInfoRequested()
    }

    /**
     * Request code 543 is handled in onActivityResult, which reloads the unpaid summary on
     * RESULT_OK.
     */
    override fun onFavoriteToggled(isChecked: Boolean) {
        startActivityForResult(ReceiptsActivity.Companion.createIntent(context, isChecked), 543)
    }

    override fun onDetailsShown() {
        startActivityForResult(ReceiptsActivity.Companion.createIntent(context, false), 543)
    }

    /**
     * Request code 342 gets the same RESULT_OK handling as 543 in onActivityResult.
     */
    override fun onDetailsHidden() {
        startActivityForResult((UnpaidParkingsListActivity.Companion as UnpaidParkingsListActivity.Companion).createIntent(context), 342)
    }

    /**
     * Answers the plug dialog opened by onZoneRemoved, which stored the row in
     * selectedParkingViewModel before showing it. When the choice is disabled or has no text, only
     * the selection is cleared. Success and failure clear it as well, so a later choice never
     * reuses an old row.
     */
    override fun onPlugChosen(text: String?, enabled: Boolean) {
        if (enabled && text != null) {
            // Combines the chosen plug text with the selected row's payment id; the `!!` throws if
            // that row has no parking session.
            val session: StartChargingSession = StartChargingSession(
                text,
                selectedParkingViewModel!!.parkingSession.get()!!.paymentId
            )
            val progress = MessageDialog2.create(
                context, getString(R.string.startChargingTitle),
                getString(R.string.chargingProgressMessage), R.drawable.charging_icon
            )
            // Held in its own field rather than in the composite; each call overwrites it, and
            // onDestroy disposes whichever subscription it holds at that point.
            startChargingDisposable = parkingService!!
                .startChargingSessionForParking(
                    selectedParkingViewModel!!.parkingSession.get()!!.parkingSessionId.toString(), session
                )
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    selectedParkingViewModel = null
                    // Reloads so the list picks up the new charging state from the server.
                    reloadParkings()
                    progress.dismiss()
                }) { throwable ->
                    selectedParkingViewModel = null
                    progress.dismiss()
                    LoadingDialog.createMessageDialog(context, getString(R.string.errorTitle), throwable.message)
                }
        } else {
            selectedParkingViewModel = null
        }
    }

    /**
     * Retries starting an existing charging session by its id. The progress dialog is dismissed on
     * success and in every error callback, and the subscription goes into the composite that
     * onDestroy clears.
     */
    override fun onQueryChanged(chargingSessionId: String) {
        val progress = MessageDialog2.create(
            context, getString(R.string.restartChargingTitle),
            getString(R.string.chargingProgressMessage), R.drawable.charging_icon
        )
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(requireContext()).logEvent("permit_charging_restart", bundle)
        disposables.add(
            parkingService!!.retryChargingSessionStart(chargingSessionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    run {
                        reloadParkings()
                        progress.dismiss()
                    }
                }, { throwable ->
                    ApiErrorHandler.handle(throwable, object :
                        ApiErrorHandler.ErrorCallback {
                        override fun onDetailedError(
                            message: String,
                            details: String,
                            errorCode: String,
                            errorId: String
                        ) {
                            progress.dismiss()
                            LoadingDialog.createMessageDialog(context, message, details)
                        }

                        override fun onNetworkError() {
                            progress.dismiss()
                            LoadingDialog.createMessageDialog(
                                context,
                                getString(R.string.errorTitle),
                                throwable.message
                            )
                        }

                        override fun onUnknownError() {
                            progress.dismiss()
                            LoadingDialog.createMessageDialog(
                                context,
                                getString(R.string.errorTitle),
                                throwable.message
                            )
                        }

                        override fun onServerError(message: String, errorId: String) {
                            progress.dismiss()
                            LoadingDialog.createMessageDialog(
                                context,
                                message,
                                errorId
                            )
                        }

                        // Validation errors only close the progress dialog; no message is shown
                        // for them.
                        override fun onModelStateErrors(validation: HashMap<*, *>) {
                            progress.dismiss()
                        }
                    })
                })
        )
    }

    /**
     * The host activity must implement this interface; onAttach throws otherwise.
     */
    interface ActiveParkingsFragmentListener {
        fun onParkingInfoRequested()
        /**
         * Carries the active count (adapter active rows plus the model's inactive count) and the
         * stopped count, as built in publishListCount.
         */
        fun onListStateChanged(counts: IntPair)
        fun onTravelReturned()
    }

    private lateinit var mListener: ActiveParkingsFragmentListener

    /**
     * Each injected field is filled in onAttach through ApiClients.getAuthApi(...).inject(this);
     * uses go through `!!`, so any use before that throws.
     */
    @JvmField
    @Inject
    var parkingService: ParkingApi2? = null

    /**
     * Its only use here is being handed to every ParkingChargingViewModel built in reloadParkings.
     */
    @JvmField
    @Inject
    var errorReporter: ParkingApi? = null

    /**
     * Supplies the user id under which the change-end-time hint is stored as seen.
     */
    @JvmField
    @Inject
    var userPreferences: AccountStore? = null

    /**
     * Passed to each view model built in reloadParkings.
     */
    @JvmField
    @Inject
    var areaProvider: AvatarDrawableFactory? = null

    /**
     * getCompositions() supplies the snapshots that reloadParkings turns into rows.
     */
    @JvmField
    @Inject
    var parkingSessionRepository: ParkingSessionSource? = null

    @JvmField
    @Inject
    var preferenceStore: FeatureToggleSettings? = null

    /**
     * Set to the row count after every successful load, and decremented once per ended parking.
     */
    @JvmField
    @Inject
    var parkingTracker: TokenCounter? = null

    @JvmField
    @Inject
    var chargingRepository: ParkingPoolSummaryProvider? = null

    /**
     * Feeds ChargeDescriptionLoader and the parking-area lookup in reloadParkings.
     */
    @JvmField
    @Inject
    var chargeDescriptionRepository: ParkingRepository? = null
    /**
     * Created in onCreateView and shared with the layout binding and the adapter, so flag changes
     * here show up in the bound views.
     */
    private lateinit var mModel: ViewStateHolder

    /**
     * Created in onCreateView; all row updates, removals and counts go through this adapter.
     */
    private lateinit var mActiveParkingsAdapter: ParkingSessionAdapter
    private lateinit var mActiveParkingsRecycleView: RecyclerView
    /**
     * reviewInfo is filled asynchronously by the request made in onAttach; endParking launches the
     * review flow only when both fields are non-null.
     */
    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    /**
     * Collects the retry-charging, stop-charging and reminder-settings subscriptions; clear() in
     * onDestroy disposes them and leaves the composite usable.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shared by stopCharging and endParking; each dismisses the old dialog before making a new
     * one. Dismissing runs the listener attached to that dialog.
     */
    private var progressDialog: MessageDialog2? = null

    /**
     * One field per kind of request, so a new request of the same kind can dispose the previous
     * one through the matching dispose helper.
     */
    private var endParkingDisposable: Disposable? = null
    private var loadParkingsDisposable: Disposable? = null
    private var setCommentDisposable: Disposable? = null
    private var changeEndTimeDisposable: Disposable? = null
    private var startChargingDisposable: Disposable? = null
    private var unpaidSummaryDisposable: Disposable? = null

    private lateinit var mBinding: RefreshListBinding2

    /**
     * Only one comment dialog exists at a time; showCommentDialog dismisses the previous one
     * first.
     */
    private var commentDialog: AlertDialog? = null

    /**
     * Holds the row between onZoneRemoved and onPlugChosen.
     */
    private var selectedParkingViewModel: ParkingChargingViewModel? = null

    /**
     * Registered in onAttach for the update and new-parking actions and unregistered in onDetach.
     * The isAdded check skips the reload while the fragment is not attached.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (isAdded) {
                reloadParkings()
            }
        }
    }

    /**
     * Works as a toggle: an open commuting panel is closed; otherwise a departures dialog is shown
     * for the given location, which may be null.
     */
    override fun onStopZoneChanged(
        view: View?,
        location: CommutingStopLocation?,
        model: ParkingChargingViewModel
    ) {
        if (model.isCommutingInfoOpen.get()) {
            model.closeCommutingInfo()
        } else {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("public_transport_info_clicked", Bundle())
            val f = CommutingDeparturesFragment.newInstance(location)
            f.show(requireFragmentManager(), "commuting_dialog")
        }
    }

    /**
     * Parking takes precedence over charging. A row that has both parking id 42 and a charging id
     * goes to endParking(…, 42, …); a row with neither id does nothing. isParkingPool is true only
     * when the category string is exactly "PermitPool".
     */
    override fun onZoneSliderChanged(
        slider: ParkingSlider, model: ParkingChargingViewModel,
        stopCharging: Boolean
    ) {
        val parkingSessionId: Int? = model.parkingSession.get()?.parkingSessionId
        val chargingSessionId: String? = model.chargingSession.get()?.chargingSessionId
        val isParkingPool: Boolean =
            model.chargingSession.get()?.associatedParkingPermitInfo?.category == "PermitPool"
        if (parkingSessionId != null) {
            endParking(slider, parkingSessionId, stopCharging)
        } else if (chargingSessionId != null) {
            // stopCharging acts only when the stopCharging flag is false.
            stopCharging(slider, chargingSessionId, stopCharging, isParkingPool)
        }
    }

    /**
     * Remembers the row and opens the plug dialog, targeted at this fragment, which reports back
     * through onPlugChosen.
     */
    override fun onZoneRemoved(activeParkingViewModel: ParkingChargingViewModel) {
        selectedParkingViewModel = activeParkingViewModel
        val dialog = SelectChargingPlugDialog.create(null, null, true, null, false)
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "select_charging_dialog")
    }

    /**
     * A row with no deleted session gets the editable comment dialog; otherwise its comment is
     * only shown read-only.
     */
    override fun onZoneAdded(activeParkingViewModel: ParkingChargingViewModel) {
        if (activeParkingViewModel.deletedSession.get() == null) {
            showCommentDialog(activeParkingViewModel.parkingSession.get())
        } else {
            showPaymentComment(activeParkingViewModel.parkingSession.get())
        }
    }

    /**
     * Opens the travel screen with the row's parking session id when there is one, and without an
     * id otherwise. Request code 1237 makes onActivityResult notify the host.
     */
    override fun onZoneSelected(parkingViewModel: ParkingChargingViewModel) {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("vt_feature_selected_from_parking", Bundle())
        val intent: Intent = if (parkingViewModel.parkingSession.get() == null) {
            TravelActivity.launcher.createIntent(context)
        } else {
            TravelActivity.launcher.createIntentWithSession(context, parkingViewModel.parkingSession.get()!!.parkingSessionId.toLong())
        }
        startActivityForResult(intent, 1237)
    }

    /**
     * Tries to launch the app with the fixed package name. If the launch throws, the catch opens
     * that package's store page through a VIEW intent limited to the store app, and logs a
     * different analytics event.
     */
    override fun onMapReady() {
        try {
            FirebaseAnalytics.getInstance(context!!).logEvent("nextbike_click_ticket_open_app", Bundle())
            val launchIntentForPackage = activity!!.packageManager.getLaunchIntentForPackage("de.nextbike")
            launchIntentForPackage?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(launchIntentForPackage)
        } catch (e: Exception) {
            FirebaseAnalytics.getInstance(context!!).logEvent("nextbike_click_ticket_open_store", Bundle())
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", "de.nextbike"))
            intent.setPackage("com.android.vending")
            startActivity(intent)
        }
    }

    /**
     * Opens the end-time picker for a row, unless the row is busy.
     */
    override fun onZoneChecked(parkingViewModel: ParkingChargingViewModel) {
        if (parkingViewModel.busy.get()) {
            return
        }
        val session = parkingViewModel.parkingSession.get()
        val currentTimeMillis = System.currentTimeMillis()
        // Uses the first parking code of the area's visitor parking; the value is "" when any link
        // in the chain is null.
        var maxParkingTime: String =
            parkingViewModel.parkingArea?.visitorParking?.parkingCodes?.get(0)?.maxParkingTime ?: ""
        val maxParkingTimeLimitation =
            parkingViewModel.parkingArea?.visitorParking?.parkingCodes?.get(0)?.maxParkingTimeLimitation
        // A non-null limitation is appended after a space, so time "X" with limitation "Y" becomes
        // "X Y".
        if (maxParkingTimeLimitation != null) {
            maxParkingTime = "$maxParkingTime $maxParkingTimeLimitation"
        }
        // Uses the preset-end variant when the session has a maxEndTime; all times are passed as
        // epoch millis via Joda DateTime. The other branch requires a non-null session.
        val dialog = if (session?.maxEndTime != null) {
            (EndTimePickerDialogFragment.Companion as EndTimePickerDialogFragment.Companion).newInstanceWithPresetEnd(
                maxParkingTime, DateTime(session.startTime).millis, DateTime(session.maxEndTime).millis,
                currentTimeMillis, session.parkingCode, session.parkingSessionId, parkingViewModel.cost.get()
            )
        } else {
            (EndTimePickerDialogFragment.Companion as EndTimePickerDialogFragment.Companion).newInstance(
                maxParkingTime, DateTime(session!!.startTime).millis, currentTimeMillis,
                session.parkingCode, session.parkingSessionId, parkingViewModel.cost.get()
            )
        }
        // Target request code 2121 sends the picker's result to handleEndTimeResult through
        // onActivityResult.
        dialog.setTargetFragment(this, 2121)
        FragmentUtils.replaceFragment(parentFragmentManager, dialog, "edit_end_time_dialog")
        // Stores the hint as seen for this user and turns off selection mode; onCreateView reads
        // the same flag, so the hint stays off in later views.
        clearPermitNotice()
    }

    /**
     * Routes by the permit category. "Private" opens private permits, "PermitPool" opens the
     * parking pool, any other non-null value opens business permits, and null does nothing.
     */
    override fun onZoneUnchecked(model: ParkingChargingViewModel) {
        val category: String? = model.chargingSession.get()?.associatedParkingPermitInfo?.category
        if (category != null) {
            if (category == "Private") {
                openPrivatePermits()
            } else if (category == "PermitPool") {
                openParkingPool()
            } else {
                openBusinessPermits()
            }
        }
    }

    // --- Snackbar / UI helpers ---
    private fun onSnackbarAction(v: View?) {
        // Intentionally left blank
    }

    /**
     * Shows the generic message used for network and unknown errors.
     */
    private fun showInfoDialog() {
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.error_generic_message)
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }

    private fun showSnackbar() {
        Snackbar.make(mBinding.coordinatorLayout, R.string.snackbarMessage, Snackbar.LENGTH_LONG).show()
    }

    /**
     * onActivityResult has no branch for request code 456, so this result changes nothing here.
     */
    private fun openParkingPool() {
        val intent = Intent(activity, ParkingPoolActivity::class.java)
        startActivityForResult(intent, 456)
    }

    /**
     * Mirrors openBusinessPermits with the two flags swapped; onActivityResult has no branch for
     * request code 439.
     */
    private fun openPrivatePermits() {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(requireActivity()).logEvent("permit_selected", bundle)
        val intent = Intent(activity, PermitListActivity::class.java)
        intent.putExtra("show_business_permits", false)
        intent.putExtra("show_private_permits", true)
        startActivityForResult(intent, 439)
    }

    // --- Charging / Parking actions ---
    private fun stopCharging(
        slider: ParkingSlider,
        chargingSessionId: String,
        stopCharging: Boolean,
        isParkingPool: Boolean
    ) {
        // Only the false case sends the stop request; when stopCharging is true this method does
        // nothing.
        if (!stopCharging) {
            if (progressDialog != null) progressDialog!!.dismiss()
            val message = getString(
                if (isParkingPool) R.string.parkingPoolProgressDialogMessage
                else R.string.endProgressDialogMessage
            )
            // The message depends on whether the row belongs to a parking pool.
            progressDialog = MessageDialog2.create(
                context, getString(R.string.stopChargingProgressTitle), message, R.drawable.charging_icon
            )
            FirebaseAnalytics.getInstance(requireContext()).logEvent("permit_charging_stop", Bundle())

            // Runs on any dismissal, whether from success, error or the user. It resets the slider
            // and disposes the end-parking request; the charging call itself stays in the
            // composite.
            progressDialog!!.setOnDismissListener {
                slider.setSliderStartingState(true)
                disposeEndParking()
            }
            val c = parkingService!!.stopChargingSession(chargingSessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ stopChargingSession ->
                    if (progressDialog != null) progressDialog!!.dismiss()
                    // The adapter updates the row from the response. For pool rows the same
                    // message then stays on screen in an indefinite snackbar.
                    mActiveParkingsAdapter.onChargingStopped(chargingSessionId, stopChargingSession)
                    if (isParkingPool) {
                        showErrorSnackbar(getString(R.string.parkingPoolProgressDialogMessage))
                    }
                }, { throwable ->
                    if (progressDialog != null) progressDialog!!.dismiss()
                    ApiErrorHandler.handle(throwable, object : ApiErrorHandler.ErrorCallback {
                        override fun onDetailedError(message: String, details: String, errorCode: String, errorId: String) {
                            // This one error code removes the row by charging id instead of
                            // showing a dialog.
                            if (errorCode == "PB100_1002") {
                                mActiveParkingsAdapter.removeByChargingId(chargingSessionId)
                            } else {
                                LoadingDialog.createMessageDialog(context, message, details)
                            }
                        }
                        override fun onNetworkError() {
                            LoadingDialog.createMessageDialog(context, getString(R.string.errorTitle), throwable.message)
                        }
                        override fun onUnknownError() {
                            LoadingDialog.createMessageDialog(context, getString(R.string.errorTitle), throwable.message)
                        }
                        override fun onServerError(message: String, errorId: String) {
                            LoadingDialog.createMessageDialog(context, message, errorId)
                        }
                        override fun onModelStateErrors(validation: HashMap<*, *>) {}
                    })
                })
            disposables.add(c)
        }
    }

    /**
     * Dismisses any earlier progress dialog and disposes any earlier end request before starting a
     * new one.
     */
    private fun endParking(slider: ParkingSlider, parkingSessionId: Int, stopped: Boolean) {
        if (progressDialog != null) progressDialog!!.dismiss()
        disposeEndParking()
        progressDialog = MessageDialog2.create(
            context, getString(R.string.endParkingProgressTitle),
            getString(R.string.endProgressDialogMessage), R.drawable.parking_icon
        )
        // As in stopCharging, any dismissal resets the slider and disposes this request, so a
        // dismissal before the response cancels it.
        progressDialog!!.setOnDismissListener {
            slider.setSliderStartingState(true)
            disposeEndParking()
        }

        // On success, the row is updated, the counts are republished, the tracker is decremented,
        // the dialog closes, a purchase event is logged and the stopped broadcast is sent.
        endParkingDisposable = parkingService!!.deleteParkingSession(parkingSessionId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ deletedParking ->
                run {
                    mActiveParkingsAdapter.onParkingDeleted(parkingSessionId, deletedParking)
                    publishListCount()
                    parkingTracker!!.decrement()
                    if (progressDialog != null) progressDialog!!.dismiss()
                    val bundle = Bundle()
                    // For sum 100, value is 100.0 and tax is 100 times the float 0.2 widened to
                    // Double, which is about 20.0000003 rather than exactly 20.0.
                    bundle.putString("currency", "SEK")
                    bundle.putDouble("value", deletedParking!!.sum.toDouble())
                    bundle.putString("transaction_id", parkingSessionId.toString())
                    bundle.putDouble("tax", deletedParking.sum * 0.2f.toDouble())
                    bundle.putString("location", deletedParking.areaString)
                    bundle.putString("content_type", "parking")
                    // This fragment's receiver does not listen for this action, so the broadcast
                    // does not trigger a reload here.
                    LocalBroadcastManager.getInstance(requireContext())
                        .sendBroadcast(Intent("se.obtelix.pbolaget.android.BROADCAST_ACTION_PARKING_STOPPED"))
                    FirebaseAnalytics.getInstance(requireActivity()).logEvent("purchase", bundle)
                    // The review flow can run after each successful end, but only once reviewInfo
                    // has arrived. A successful, complete flow logs an event, and any exception
                    // from logging is swallowed.
                    if (reviewManager != null && reviewInfo != null) {
                        reviewManager!!.launchReviewFlow(requireActivity(), reviewInfo!!)
                            .addOnCompleteListener { result ->
                                if (result.isSuccessful && result.isComplete) {
                                    try {
                                        FirebaseAnalytics.getInstance(requireContext())
                                            .logEvent("google_play_review_submit", Bundle())
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                    }
                }
            }, { throwable ->
                if (progressDialog != null) progressDialog!!.dismiss()
                ApiErrorHandler.handle(throwable, object : ApiErrorHandler.ErrorCallback {
                    override fun onDetailedError(
                        message: String,
                        details: String,
                        errorCode: String,
                        errorId: String
                    ) {
                        // This one error code removes the row by parking id instead of showing an
                        // error.
                        if (errorCode == "PB301_1002") {
                            mActiveParkingsAdapter.removeByParkingId(parkingSessionId)
                        } else {
                            AlertDialog.Builder(activity!!).setTitle(message)
                                .setMessage(getString(R.string.errorWithId, details, errorId))
                                .setPositiveButton(R.string.ok, null).create().show()
                        }
                    }
                    override fun onNetworkError() { showInfoDialog() }
                    override fun onUnknownError() { showInfoDialog() }
                    override fun onServerError(message: String, errorId: String) {
                        AlertDialog.Builder(activity!!)
                            .setMessage(getString(R.string.errorWithId, message, errorId))
                            .setPositiveButton(R.string.ok, null).create().show()
                    }
                    override fun onModelStateErrors(validation: HashMap<*, *>) {}
                })
                // Logged after the handler for every kind of failure, with no event parameters.
                FirebaseAnalytics.getInstance(requireContext()).logEvent("end_parking_failed", null)
            })
    }

    /**
     * Each dispose helper disposes only its own field and only if it is set and not yet disposed.
     * The field keeps the disposed object, so later checks see it as disposed.
     */
    private fun disposeSetComment() {
        if (setCommentDisposable != null && !setCommentDisposable!!.isDisposed) setCommentDisposable!!.dispose()
    }

    private fun disposeChangeEndTime() {
        if (changeEndTimeDisposable != null && !changeEndTimeDisposable!!.isDisposed) changeEndTimeDisposable!!.dispose()
    }

    /**
     * Also called from both progress-dialog dismiss listeners.
     */
    private fun disposeEndParking() {
        if (endParkingDisposable != null && !endParkingDisposable!!.isDisposed) endParkingDisposable!!.dispose()
    }

    private fun disposeUnpaidSummary() {
        if (unpaidSummaryDisposable != null && !unpaidSummaryDisposable!!.isDisposed) unpaidSummaryDisposable!!.dispose()
    }

    private fun disposeLoad() {
        if (loadParkingsDisposable != null && !loadParkingsDisposable!!.isDisposed) loadParkingsDisposable!!.dispose()
    }

    /**
     * Stays until the OK action is tapped; tapping a Material snackbar action dismisses it.
     */
    private fun showErrorSnackbar(message: String) {
        Snackbar.make(mBinding.coordinatorLayout, message, Snackbar.LENGTH_INDEFINITE)
            .setAction(
                R.string.ok
            ) { view -> onSnackbarAction(view) }
            .show()
    }

    /**
     * With 2 active rows, an inactiveCount of 1 and 3 stopped rows, this publishes IntPair(3, 3).
     */
    private fun publishListCount() {
        val count = mActiveParkingsAdapter.countActive() + mModel.inactiveCount.get()
        dispatchListState(count, mActiveParkingsAdapter.countStopped())
    }

    /**
     * Updates the session object in place, so no reload is needed. It then clears the row's
     * loading state and redraws the whole list.
     */
    private fun applyCommentLocally(session: ParkingSession, comment: String, fragment: ActiveParkingsFragment) {
        session.paymentComment = comment
        fragment.mActiveParkingsAdapter.setSessionLoading(session.parkingSessionId, false)
        fragment.mActiveParkingsAdapter.notifyDataSetChanged()
    }

    /**
     * 2121 and 1237 are handled whatever the resultCode. 342 and 543 count only with RESULT_OK and
     * a current unpaid count above 0: the count is zeroed at once and then reloaded. Other codes
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2121) {
            handleEndTimeResult(data)
        } else {
            if (requestCode == 1237) {
                mListener.onTravelReturned()
            } else if (resultCode == Activity.RESULT_OK && (requestCode == 342 || requestCode == 543)) {
                if (mModel.unpaidCount.get() > 0) {
                    setUnpaidCount(0)
                    loadUnpaidSummary()
                }
            }
        }
    }

    /**
     * data must be non-null. Missing extras default to 0, which gives session id 0 and a start
     * time at the epoch.
     */
    private fun handleEndTimeResult(data: Intent?) {
        val startTime = data!!.getLongExtra("result_start_time", 0)
        val sessionId = data.getIntExtra("result_session_to_change", 0)
        // The row is expanded while the request runs and set back to false on success and on
        // error.
        mActiveParkingsAdapter.setSessionExpanded(sessionId, true)
        disposeChangeEndTime()
        // DateTime(startTime).toString() gives an ISO 8601 string with the device's zone offset.
        changeEndTimeDisposable = parkingService!!.changeParkingEndTime(
            sessionId, ChangeEndTime(DateTime(startTime).toString())
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ session ->
                mActiveParkingsAdapter.setSessionExpanded(sessionId, false)
                if (session != null) {
                    // assignSession replaces the row in place; if it returns false, the whole list
                    // is reloaded.
                    val ok = mActiveParkingsAdapter.assignSession(session.parkingSessionId, session)
                    if (!ok) reloadParkings()
                }
                FirebaseAnalytics.getInstance(requireActivity())
                    .logEvent("change_active_parking_end_time", Bundle())
            }, { throwable ->
                mActiveParkingsAdapter.setSessionExpanded(sessionId, false)
                ApiErrorHandler.handle(throwable, object : ApiErrorHandler.ErrorCallback {
                    override fun onDetailedError(message: String, details: String, errorCode: String, errorId: String) {
                        AlertDialog.Builder(activity!!).setTitle(message).setMessage(details)
                            .setPositiveButton(R.string.ok, null).create().show()
                    }
                    override fun onNetworkError() { showInfoDialog() }
                    override fun onUnknownError() { showInfoDialog() }
                    override fun onServerError(message: String, errorId: String) {
                        AlertDialog.Builder(activity!!)
                            .setMessage(getString(R.string.errorWithId, message, errorId))
                            .setPositiveButton(R.string.ok, null).create().show()
                    }
                    override fun onModelStateErrors(validation: HashMap<*, *>) {}
                })
            })
    }

    /**
     * Sends the counts to the host and to the bound model, then recomputes the status bar color.
     */
    private fun dispatchListState(n_active: Int, n_stopped: Int) {
        val state = IntPair(n_active, n_stopped)
        mListener.onListStateChanged(state)
        mModel.listCounts.set(state)
        applyStatusBarColor()
    }
    private fun setUnpaidCount(count: Int) {
        // Starts a delayed transition so the layout change caused by the bound count is animated.
        TransitionManager.beginDelayedTransition(mBinding.emptyLayout)
        mModel.unpaidCount.set(count)
    }

    private fun openBusinessPermits() {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(requireActivity()).logEvent("permit_selected", bundle)
        val intent = Intent(activity, PermitListActivity::class.java)
        intent.putExtra("show_private_permits", false)
        intent.putExtra("show_business_permits", true)
        startActivityForResult(intent, 439)
    }

    /**
     * Read-only view of the payment comment. A null or empty comment shows nothing, and the
     * session must be non-null.
     */
    private fun showPaymentComment(session: ParkingSession?) {
        val comment = session!!.paymentComment
        if (TextUtils.isEmpty(comment)) return
        val dialogBinding = ListItemBinding.inflate(LayoutInflater.from(context))
        dialogBinding.subtitle.setText(comment)
        AlertDialog.Builder(requireContext())
            .setNegativeButton(R.string.closeButton, null)
            .setView(dialogBinding.root)
            .create().show()
    }

    /**
     * Prefills the existing comment with the cursor at its end. Save sends a request only when the
     * text differs: with a null comment and an empty field, "" != null, so an empty comment is
     * sent. The dialog closes after save either way.
     */
    private fun showCommentDialog(session: ParkingSession?) {
        dismissCommentDialog()
        val viewTicketCommentBinding = FormBinding2.inflate(LayoutInflater.from(context))
        val commentEdit: TextInputEditText = viewTicketCommentBinding.mInputField
        val comment = session!!.paymentComment
        if (comment != null) {
            commentEdit.setText(comment)
            commentEdit.setSelection(commentEdit.text!!.length)
        }
        viewTicketCommentBinding.mLabelText.setText(session.areaName)
        viewTicketCommentBinding.mPrimaryButton.setOnClickListener { view ->
            val commentText = commentEdit.text.toString()
            if (commentText != comment) {
                this@ActiveParkingsFragment.setPaymentComment(session, commentText)
            }
            commentDialog!!.cancel()
        }
        viewTicketCommentBinding.mSecondaryButton.setOnClickListener { view -> commentDialog!!.cancel() }
        viewTicketCommentBinding.mIcon.setOnClickListener { view -> commentDialog!!.cancel() }
        commentDialog = AlertDialog.Builder(requireContext()).setView(viewTicketCommentBinding.root).create()
        val w: Window? = commentDialog!!.window
        if (w != null) {
            // Pans the window and shows the keyboard as soon as the dialog opens.
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        commentDialog!!.show()
    }
    /**
     * Disposes any pending comment request and marks the row loading. Success applies the comment
     * locally; failure clears the loading state and shows the error.
     */
    private fun setPaymentComment(session: ParkingSession?, comment: String) {
        disposeSetComment()
        mActiveParkingsAdapter.setSessionLoading(session!!.parkingSessionId, true)
        setCommentDisposable = parkingService!!.updateSessionComment(
            session.parkingSessionId, SessionComment(comment)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applyCommentLocally(session, comment, this) }, { throwable ->
                mActiveParkingsAdapter.setSessionLoading(session.parkingSessionId, false)
                ApiErrorHandler.handle(throwable, object : ApiErrorHandler.ErrorCallback {
                    override fun onDetailedError(message: String, details: String, errorCode: String, errorId: String) {
                        AlertDialog.Builder(activity!!).setTitle(message).setMessage(details)
                            .setPositiveButton(R.string.ok, null).create().show()
                    }
                    override fun onNetworkError() { showInfoDialog() }
                    override fun onUnknownError() { showInfoDialog() }
                    override fun onServerError(message: String, errorId: String) {
                        AlertDialog.Builder(activity!!)
                            .setMessage(getString(R.string.errorWithId, message, errorId))
                            .setPositiveButton(R.string.ok, null).create().show()
                    }
                    override fun onModelStateErrors(validation: HashMap<*, *>) {}
                })
            })
    }
    /**
     * Also clears the field, so the next showCommentDialog starts fresh.
     */
    private fun dismissCommentDialog() {
        if (commentDialog != null && commentDialog!!.isShowing) commentDialog!!.dismiss()
        commentDialog = null
    }

    /**
     * Publishes zero counts; used after a failed load.
     */
    private fun resetListPaging() { dispatchListState(0, 0) }

    private fun clearPermitNotice() {
        UserSettings.setChangeEndTimeSeen(context, userPreferences!!.getUserId())
        mActiveParkingsAdapter.setSelectionMode(false)
    }

    /**
     * Resets the flags and disposes any running load. On the io thread it builds and sorts one
     * view model per snapshot, then merges in charge descriptions keyed by parkingId. On the main
     * thread it looks up parking areas before setting the adapter items.
     */
    private fun reloadParkings() {
        mModel.isLoaded.set(false)
        mModel.hasServerError.set(false)
        mModel.hasNetworkError.set(false)
        disposeLoad()
        loadParkingsDisposable = (parkingSessionRepository!!.getCompositions() as Single<List<SessionSnapshot>>).toFlowable()
            .map { parkingSessions: List<SessionSnapshot> ->
                val list: MutableList<ParkingChargingViewModel> = ArrayList()
                for (snapshot in parkingSessions) {
                    val viewModel = ParkingChargingViewModel(
                        requireContext(), areaProvider!!, parkingService!!, errorReporter!!
                    )
                    viewModel.parkingSession.set(snapshot.parkingSession)
                    viewModel.chargingSession.set(snapshot.chargingSession)
                    viewModel.vehicle = snapshot.sessionDetails
                    viewModel.userProfile = snapshot.sessionExtras
                    viewModel.isReady.set(true)
                    viewModel.lastUpdated.set(System.currentTimeMillis())
                    list.add(viewModel)
                }
                // The list is sorted using ParkingChargingViewModel's own ordering before it reaches
                // the adapter.
                list.sort()
                list as List<ParkingChargingViewModel>
            }
            .flatMap({ activeParkingViewModels: List<ParkingChargingViewModel> ->
                val parkingIds = ArrayList<String>()
                for (viewModel in activeParkingViewModels) {
                    val parkingId = viewModel.parkingSession.get()?.parkingId
                    if (parkingId != null) {
                        parkingIds.add(parkingId)
                    }
                }
                ChargeDescriptionLoader.load(parkingIds, chargeDescriptionRepository!!)
            }, { activeParkingViewModels: List<ParkingChargingViewModel>,
                 parkingChargeDescriptionHashMap: HashMap<String, ParkingChargeDescription> ->
                for (viewModel in activeParkingViewModels) {
                    if (viewModel.parkingSession.get() != null) {
                        val parkingId = viewModel.parkingSession.get()!!.parkingId
                        if (parkingChargeDescriptionHashMap.containsKey(parkingId)) {
                            viewModel.chargeDescription.set(parkingChargeDescriptionHashMap[viewModel.parkingSession.get()!!.parkingId]!!.chargeDescription)
                            viewModel.hasCharging.set(parkingChargeDescriptionHashMap[viewModel.parkingSession.get()!!.parkingId]!!.hasCharging)
                        }
                    }
                }
                activeParkingViewModels
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ activeParkingViewModels: List<ParkingChargingViewModel> ->
                val parkingIds = ArrayList<String?>()
                for (viewModel in activeParkingViewModels) {
                    if (viewModel.parkingSession.get() != null) {
                        parkingIds.add(viewModel.parkingSession.get()!!.parkingId)
                    }
                }
                if (parkingIds.size > 0) {
                    (chargeDescriptionRepository!!.findParkingsByIds(parkingIds) as Single<List<ParkingArea?>?>)
                        .subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe({ areas: List<ParkingArea?>? ->
                            if (areas != null) {
                                for (area in areas) {
                                    if (area != null) {
                                        for (viewModel in activeParkingViewModels) {
                                            // Each area is applied to every row with an equal
                                            // parkingId, so rows that share a parking all get the
                                            // same area.
                                            if (area.parkingId == viewModel.parkingSession.get()?.parkingId) {
                                                viewModel.setParkingArea(area.toGeographicArea())
                                            }
                                        }
                                    }
                                }
                            }
                            // The tracker count, adapter items and published counts are updated
                            // once the areas call ends, with or without areas. isLoaded below is
                            // set without waiting for it.
                            parkingTracker!!.setCount(activeParkingViewModels.size)
                            mActiveParkingsAdapter.setItems(activeParkingViewModels as MutableList<ParkingChargingViewModel>)
                            publishListCount()
                        }, {
                            // The area-lookup error path publishes the same items and counts, just
                            // without any areas.
                            parkingTracker!!.setCount(activeParkingViewModels.size)
                            mActiveParkingsAdapter.setItems(activeParkingViewModels as MutableList<ParkingChargingViewModel>)
                            publishListCount()
                        })
                } else {
                    parkingTracker!!.setCount(activeParkingViewModels.size)
                    mActiveParkingsAdapter.setItems(activeParkingViewModels as MutableList<ParkingChargingViewModel>)
                    publishListCount()
                }
                mModel.isLoaded.set(true)
            }, { throwable ->
                mActiveParkingsAdapter.clearItems()
                mModel.isLoaded.set(true)
                if (throwable is HttpException) {
                    mModel.hasServerError.set(true)
                } else {
                    mModel.hasNetworkError.set(true)
                }
                resetListPaging()
            })
    }

    /**
     * Adds the parking and charging figures; all four must be non-null. For example, 3 + 2 = 5
     * sessions sets hasManyUnpaid, and 300.0 + 250.75 = 550.75 sets hasLargeUnpaidAmount and is
     * stored as 550 after toInt truncation.
     */
    private fun loadUnpaidSummary() {
        disposeUnpaidSummary()
        unpaidSummaryDisposable = parkingService!!.getUnpaidSummary()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ summary ->
                val number =
                    summary!!.unpaidParkingSessions!! + summary.unpaidChargingSessions!!
                val amount = summary.unpaidParkingSessionsAmmount!! + summary
                    .unpaidChargingSessionsAmmount!!
                TransitionManager.beginDelayedTransition(mBinding.emptyLayout)
                mModel.unpaidCount.set(number)
                (FeatureFlags.Companion as FeatureFlags.Companion).getInstance().setUnpaidTotals(number, amount.toInt())
                mModel.hasManyUnpaid.set(number >= 5)
                mModel.hasLargeUnpaidAmount.set(amount >= 500.0)
            }) { obj -> obj.printStackTrace() }
    }

    private fun loadReminderSettings() {
        // On O and later, the reminder channel also needs a non-zero importance; zero is
        // NotificationManager.IMPORTANCE_NONE.
        var notificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.notification_channel_parking_reminders_id)
            val notificationManager =
                requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationsEnabled =
                notificationManager.getNotificationChannel(channelId).importance != 0 && notificationsEnabled
        }

        // subscribeOn applies wherever it sits in the chain, so the request runs on io and results
        // still arrive on the main thread.
        disposables.add(parkingService!!.getReminderIntervalls()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result: List<ReminderInvervall?>? ->
                var isReminderSet = false
                if (result != null) {
                    // The last reminder of type 3 or 4 decides whether a reminder is set
                    for (reminder in result) {
                        if (reminder != null && (reminder.reminderType == 3 || reminder.reminderType == 4)) {
                            // For example, type 3 at 10 minutes followed by type 4 at 0 minutes
                            // ends as false, because the last match wins.
                            isReminderSet = reminder.minutes != 0
                        }
                    }
                }
                // The banner shows only when notifications are allowed and a reminder is set.
                mModel.showReminderBanner.set(notificationsEnabled && isReminderSet)
            }) { throwable ->
                Log.e("err", throwable.toString()) })
    }

    /**
     * Throws unless the host implements the listener, then injects the services and registers the
     * receiver under two filters. It also starts fetching review info, which arrives later through
     * the listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ActiveParkingsFragmentListener) {
            throw RuntimeException("$context must implement ActiveParkingsFragmentListener")
        }
        mListener = context
        ApiClients.getAuthApi(requireActivity().application).inject(this)
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(updateReceiver, IntentFilter("se.obtelix.pbolaget.android.BROADCAST_UPDATE_ACTIVE_PARKINGS"))
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(updateReceiver, IntentFilter("se.obtelix.pbolaget.android.BROADCAST_ACTION_NEW_PARKING"))
        reviewManager = ReviewManagerFactory.create(requireActivity())
        val request = reviewManager!!.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            } else {
                task.exception
            }
        }
    }

    /**
     * The model must exist before the adapter, which receives it. Selection mode stays on until
     * the change-end-time hint is stored as seen. The list itself is loaded in onResume; here only
     * the unpaid summary and reminder settings start.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_active_parkings, container, false)
        mBinding = binding as RefreshListBinding2
        mModel = ViewStateHolder()
        mBinding.setRefreshViewModel(mModel)
        mBinding.setRefreshActions(this)
        mActiveParkingsRecycleView = mBinding.recyclerView
        mActiveParkingsRecycleView.layoutManager = LinearLayoutManager(activity)
        mActiveParkingsAdapter = ParkingSessionAdapter(context, mModel, this, mActiveParkingsRecycleView)
        mActiveParkingsAdapter.setSelectionMode(
            !UserSettings.isChangeEndTimeSeen(context, userPreferences!!.getUserId())
        )
        mActiveParkingsRecycleView.adapter = mActiveParkingsAdapter
        mActiveParkingsRecycleView.addItemDecoration(PaddingItemDecoration(requireContext(), R.dimen.listDivider))
        mActiveParkingsRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true when the list can scroll up, which marks the
                // error text as selected.
                mBinding.errorText.isSelected = recyclerView.canScrollVertically(-1)
            }
        })
        loadUnpaidSummary()
        loadReminderSettings()
        return mBinding.root
    }

    /**
     * Disposes every held request and clears the composite.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeLoad()
        disposeEndParking()
        disposeChangeEndTime()
        disposeSetComment()
        disposeUnpaidSummary()
        startChargingDisposable?.dispose()
        disposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // One unregister call removes the receiver from both filters registered in onAttach.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(updateReceiver)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes the unpaid summary when the fragment is shown again.
        if (!hidden) {
            loadUnpaidSummary()
        }
    }

    override fun onPause() {
        super.onPause()
        // resetItems here and updateAllItems in onResume bracket the time the fragment is paused.
        mActiveParkingsAdapter.resetItems()
    }

    /**
     * Every resume reloads the list, the unpaid summary and the reminder settings. The reminder
     * load adds a new subscription to the composite each time.
     */
    override fun onResume() {
        super.onResume()
        mActiveParkingsAdapter.updateAllItems()
        reloadParkings()
        loadUnpaidSummary()
        loadReminderSettings()
    }

    override fun onStop() {
        // Dismissing the progress dialog runs its listener, which resets the slider and disposes
        // any pending end-parking request.
        if (progressDialog != null) progressDialog!!.dismiss()
        dismissCommentDialog()
        super.onStop()
    }

    companion object {
        /**
         * Returns a plain instance with no arguments.
         */
        fun create(): ActiveParkingsFragment {
            val fragment = ActiveParkingsFragment()
            return fragment
        }
    }
}
