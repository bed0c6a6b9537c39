/*
 * A full-width dialog for editing two reminder intervals: a repeating reminder and an end-time
 * reminder. onCreateView builds the binding and ObservableForm. onActivityCreated then injects
 * session and repository and loads the last saved minutes from UserSettings into the form, so it
 * depends on running after onCreateView. The picker dialogs write the chosen counts back into the
 * form and log analytics events. Snooze sends both intervals to the repository and closes the
 * dialog.
 */
package se.obtelix.pbolaget.android

import android.app.AlertDialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.api.ParkingApi2
import app.charging.dialog.DurationPickerDialog
import app.charging.dialog.FullWidthDialogFragment
import app.charging.dialog.OptionPickerDialog
import app.network.ApiClients
import app.payment.FragmentUtils
import app.parking4.ObservableForm
import app.presenter.ReminderDialogListener
import app.prefs.UserSettings
import app.ui.binding.VehicleScreenBinding
import auth.AccountStore
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers

class ReminderDialogFragment : FullWidthDialogFragment(), ReminderDialogListener {

    /**
     * Null until onCreateView runs. Every later access uses !!, so these must not be read before
     * the view exists.
     */
    private var viewModel: ObservableForm? = null
    private var binding: VehicleScreenBinding? = null

    /**
     * Filled by the inject call in onActivityCreated. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var session: AccountStore
    lateinit var repository: ParkingApi2

    companion object Factory {

        fun create(): ReminderDialogFragment = ReminderDialogFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ApiClients.getAuthApi(requireActivity().application).inject(this)

        binding!!.toolbar.setNavigationOnClickListener { dismiss() }

        val userId = session.userId
        val endTimeReminderMinutes = UserSettings.getLastEndTimeReminderMinutes(context,
                userId)
        val pushReminderMinutes = UserSettings.getLastReminderMinutes(context, userId)

        // timePeriod holds the repeating reminder minutes and endTimePeriod holds the end-time
        // minutes. The same fields are sent by subscribeToReminders.
        viewModel!!.timePeriod.set(pushReminderMinutes)
        viewModel!!.endTimePeriod.set(endTimeReminderMinutes)

        // The legacy flag is read before setDiscoverOpenEndTimeReminders is called, and it decides
        // the form's checked state.
        val hasLegacyFlag = UserSettings.hasLegacyFlag(context, session.userId)
        UserSettings.setDiscoverOpenEndTimeReminders(context, session.userId)
        viewModel!!.checked.set(hasLegacyFlag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
              savedInstanceState: Bundle?): View {
        binding = VehicleScreenBinding.inflate(inflater, container, false)
        viewModel = ObservableForm()
        binding!!.setVehicleViewModel(viewModel)
        binding!!.setVehicleActions(this)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Sets the window to full width and 90% of the screen height. For example, a 2000 px tall
        // display gives 1800 px.
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val screenHeight = dm.heightPixels
        val params = dialog!!.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = (screenHeight * 0.90).toInt()
        dialog!!.window?.attributes = params as WindowManager.LayoutParams
    }

    override fun onClickEndTimeReminder(view: View) {
        val minutes = viewModel!!.endTimePeriod.get()
        // The picker opens on the current value. Its listener stores the chosen item.count and
        // logs it to Firebase as a user property.
        val dialog: DurationPickerDialog = DurationPickerDialog.newInstance(minutes)
        dialog.setSelectListener { _, item ->
            viewModel!!.endTimePeriod.set(item.count)

            val bundle = Bundle()
            val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            firebaseAnalytics.logEvent("update_reminders_end_time", bundle)
            firebaseAnalytics.setUserProperty("end_reminder_time", item.count.toString())
        }
        // The tag identifies the picker inside the child fragment manager.
        FragmentUtils.replaceFragment(childFragmentManager,
                dialog,
                "select_end_time_reminder_dialog_fragment")

    }

    override fun onClickReminder(view: View) {
        val minutes = viewModel!!.timePeriod.get()
        // Works the same way as the end-time picker, but for the repeating interval under separate
        // analytics names.
        val dialog: OptionPickerDialog = OptionPickerDialog.newInstance(minutes)

        dialog.setSelectListener { _, item ->

            viewModel!!.timePeriod.set(item.count)

            val bundle = Bundle()
            val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            firebaseAnalytics.logEvent("update_reminders_repeating", bundle)
            firebaseAnalytics.setUserProperty("reminder_time", item.count.toString())
        }

        FragmentUtils.replaceFragment(childFragmentManager,
                dialog,
                "select_reminder_dialog_fragment")

    }

    override fun onDismissed() {
        dismiss()
    }

    override fun onClickSnooze(view: View) {
        // The requests run asynchronously and the dialog closes right away, so their callbacks can
        // run after the fragment is gone. showAlert guards against that.
        subscribeToReminders()
        dismiss()
    }

    /**
     * Sends two independent requests: code 3 for the repeating interval and code 4 for the
     * end-time interval. Both run on the single shared RxJava thread, one after the other, and
     * deliver results on the main thread.
     */
    private fun subscribeToReminders() {

        // 3: repeating reminder interval
        repository.updateReminderInterval(viewModel!!.timePeriod.get(), 3)
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.single())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        {
                            // An alert appears only for a non-null response with showMessage set.
                            // Each request can show its own alert, so two may appear.
                            if (it != null && it.showMessage) {
                                showAlert(true)
                            }
                            Log.w("Push", "Reminders updated!")

                        },
                        {
                            // A failure is only logged. The form keeps its values and nothing is
                            // retried.
                            Log.e("Push", it.toString())
                            Log.e("Push", "Reminders not updated!")
                        }
                )

        // 4: end-time reminder interval
        repository.updateReminderInterval(viewModel!!.endTimePeriod.get(), 4)
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.single())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        {
                            if (it != null && it.showMessage) {
                                showAlert(true)
                            }
                            Log.w("Push", "Reminders updated!")
                        },
                        {
                            Log.e("Push", it.toString())
                            Log.e("Push", "Reminders not updated!")
                        }
                )
    }

    /**
     * Does nothing when show is false or the fragment is no longer added.
     */
    private fun showAlert(show: Boolean) {
        // isAdded stops the dialog builder from running once the fragment has been removed.
        if (show && isAdded) {
            AlertDialog.Builder(context)
                    .setMessage(getString(R.string.updateReminderMessage))
                    .setPositiveButton(android.R.string.yes, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
        }
    }
}
