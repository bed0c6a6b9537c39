/*
 * Shows and edits two reminder intervals, keeping a ButtonState model that is bound to the layout
 * in step with the reminder service. onCreate injects reminderService, binds the model with this
 * activity as the click handler, and then reads the notification state and loads the saved
 * intervals; onResume repeats both reads. In the model, enabled mirrors whether notifications are
 * allowed, iconRes holds the type 3 (repeating) interval in minutes and textRes holds the type 4
 * (end-time) interval. The toggle and picker callbacks write the model and send the new interval
 * on an io thread. Update subscriptions are collected in disposables, which onDestroy clears.
 */
package se.obtelix.pbolaget.android

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.ParkingApi2
import app.charging.dialog.DurationPickerDialog
import app.charging.dialog.MessageDialog
import app.charging.dialog.OptionPickerDialog
import app.parking4.AlertItem
import app.parking4.ButtonState
import app.presenter.PickerListener
import app.presenter.ReminderTimeListener
import app.ui.binding.CoordinatorScrollBinding
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import app.network.ApiClients
import javax.inject.Inject
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

// The observable fields read and written as a value property.
private var ObservableInt.value: Int
    get() = get()
    set(v) = set(v)
private var ObservableBoolean.value: Boolean
    get() = get()
    set(v) = set(v)

class NotificationSettingsActivity : AppCompatActivity(), ReminderTimeListener {
    // Filled by the inject call in onCreate and null until then; every use dereferences it with
    // !!, so no service call may run before onCreate.
    @Inject
    @JvmField
    var reminderService: ParkingApi2? = null

    private lateinit var binding: CoordinatorScrollBinding
    private lateinit var model: ButtonState
    private val disposables = CompositeDisposable()
    // Belongs to this activity instance, so it resets whenever the activity is recreated. The
    // first request in each instance always goes to the system dialog.
    private var notificationPermissionAsked = false

    // Notifications count as enabled only if the app-wide switch and the reminders channel are both on
    private val areNotificationsEnabled: Boolean
        get() {
            val value = NotificationManagerCompat.from(this).areNotificationsEnabled()
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val id = getString(R.string.notification_channel_parking_reminders_id)
                val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.getNotificationChannel(id).importance != NotificationManager.IMPORTANCE_NONE && value
            } else {
                value
            }
        }

    // Opens the system details screen for this package through a package: URI. Any exception, such
    // as no activity handling the intent, is printed and swallowed so the screen stays open.
    private fun startAppDetailsSettings() {
        try {
            val packageSetupIntent = Intent()
            packageSetupIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            packageSetupIntent.data = Uri.fromParts("package", packageName, null)
            startActivity(packageSetupIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Does nothing when the permission is already granted. Otherwise it asks the system, using
    // request code 347, on the first try or when a rationale is due. If it was asked before and no
    // rationale is due, it shows a dialog whose left-arrow button leads to the system settings
    // instead.
    private fun requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            if (!notificationPermissionAsked || shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                notificationPermissionAsked = true
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 347)
            } else {
                val listener = object : PickerListener {
                    override fun onLeftArrowClicked(v: View) {

                        // From API 26 this opens the app's notification settings page directly;
                        // older versions fall back to the general app details screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                val i = Intent()
                                i.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                i.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                                startActivity(i)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            startAppDetailsSettings()
                        }
                    }

                    // The right-arrow callback deliberately does nothing.
                    override fun onRightArrowClicked(v: View) {

                    }
                }
                MessageDialog.create(getString(R.string.notificationsDialogTitle),
                        getString(R.string.notificationsDialogMessage),
                        getString(R.string.notificationsDialogPositive),
                        true,
                        getString(R.string.notificationsDialogNegative),
                        AlertItem.DialogButtonType.NONE,
                        listener, true)
                        .show(supportFragmentManager, "loaction_permission")
            }
        }
    }

    // Toggles the repeating reminder. With notifications off it only asks for permission and
    // leaves the model unchanged. Otherwise 0 becomes 30 minutes and any other value, for example
    // 15, becomes 0. The model changes at once instead of waiting for the server's reply.
    override fun onStartTimeSelected() {
        if (!model.enabled.value) {
            requestNotificationPermission()
        } else {
            if (model!!.iconRes.value === 0) {
                updateRepeatingReminder(30)
                model!!.iconRes.value = 30
            } else {
                updateRepeatingReminder(0)
                model!!.iconRes.value = 0
            }
        }
    }

    // Same toggle for the end-time reminder, switching between 0 and 20 minutes.
    override fun onEndTimeSelected() {
        if (!model.enabled.value) {
            requestNotificationPermission()
        } else {
            if (model!!.textRes.value === 0) {
                updateEndTimeReminder(20)
                model!!.textRes.value = 20
            } else {
                updateEndTimeReminder(0)
                model!!.textRes.value = 0
            }
        }
    }

    // Sends the interval as reminder type 4. The request runs on the io scheduler and the result
    // arrives on the main thread. A non-null reply opens the disabled dialog only when showMessage
    // is true. If the API returns a null observable, the ?. chain sends nothing and adds nothing
    // to disposables.
    private fun updateEndTimeReminder(minutes: Int) {
        reminderService!!.updateReminderInterval(minutes, 4)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ reminder ->
                    if (reminder != null) {
                        showNotificationsDisabledDialog(reminder.showMessage)
                    }
                    Log.w("Push", "Reminders updated!")
                }, EndTimeUpdateErrorLogger::logError)
                ?.let { disposables.add(it) }
    }

    // Same as updateEndTimeReminder, but it sends reminder type 3 and logs failures with
    // RepeatUpdateErrorLogger.
    private fun updateRepeatingReminder(minutes: Int) {
        reminderService!!.updateReminderInterval(minutes, 3)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ reminder ->
                    if (reminder != null) {
                        showNotificationsDisabledDialog(reminder.showMessage)
                    }
                    Log.w("Push", "Reminders updated!")
                }, RepeatUpdateErrorLogger::logError)
                ?.let { disposables.add(it) }
    }

    // subscribeOn applies wherever it sits in the chain, so the request still runs on io and the
    // loop runs on the main thread. Type 3 entries set iconRes, type 4 entries set textRes, and
    // other types are ignored. If a type appears more than once, the last entry wins. A null list
    // or an error leaves the model as it was.
    private fun loadReminderSettings() {
        reminderService!!.getReminderIntervalls()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({ reminderInvervalls ->
                    if (reminderInvervalls != null) {
                        for (interval in reminderInvervalls) {
                            if (interval != null) {
                                if (interval.reminderType == 3) {
                                    model.iconRes.value = interval.minutes
                                } else if (interval.reminderType == 4) {
                                    model.textRes.value = interval.minutes
                                }
                            }
                        }
                    }
                }, LoadErrorLogger::logError)
    }

    private fun showEnableNotificationsSnackbar(v: View) {
        Snackbar.make(v, getString(R.string.enableNotificationsMessage), Snackbar.LENGTH_LONG)
                .show()
    }

    // The positive button has a null listener, so it only dismisses the dialog.
    private fun showNotificationsDisabledDialog(isPermanent: Boolean) {
        if (isPermanent)
            AlertDialog.Builder(this).setMessage(getString(R.string.notificationsDisabledMessage))
                    .setPositiveButton(android.R.string.yes, null).show()
    }

    // With notifications off it shows a snackbar instead of the picker. Otherwise it opens a
    // DurationPickerDialog seeded with the current textRes minutes.
    override fun onClickEndTimeReminder(v: View) {
        if (!areNotificationsEnabled) {
            showEnableNotificationsSnackbar(v)
            return
        }
        // Removing any earlier dialog with the same tag inside the same transaction prevents two
        // pickers from stacking. addToBackStack lets Back pop the new one.
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("select_end_time_reminder_dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        // Create and show the dialog.
        val newFragment = DurationPickerDialog.newInstance(model!!.textRes.value)
        // On a pick the model is updated, then an analytics event and a user property are logged,
        // with the minutes as a string such as "20", and finally the server update is sent.
        newFragment.setSelectListener { b, newValue ->
            model!!.textRes.value = newValue.count

            val bundle = Bundle()
            val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
            mFirebaseAnalytics!!.logEvent("update_reminders_end_time", bundle)
            mFirebaseAnalytics!!.setUserProperty("end_reminder_time", newValue.count.toString())

            updateEndTimeReminder(newValue.count)

        }
        newFragment.show(ft, "select_end_time_reminder_dialog")

    }

    // Mirrors onClickEndTimeReminder for the repeating reminder, using OptionPickerDialog,
    // iconRes, the update_reminders_repeating event and reminder type 3.
    override fun onClickReminder(v: View) {
        if (!areNotificationsEnabled) {
            showEnableNotificationsSnackbar(v)
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("select_reminder_dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        // Create and show the dialog.
        val newFragment = OptionPickerDialog.newInstance(model!!.iconRes.value)
        newFragment.setSelectListener { b, newValue ->
            model!!.iconRes.value = newValue.count
            val bundle = Bundle()
            val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
            mFirebaseAnalytics!!.logEvent("update_reminders_repeating", bundle)
            mFirebaseAnalytics!!.setUserProperty("reminder_time", newValue.count.toString())
            updateRepeatingReminder(newValue.count)
        }
        newFragment.show(ft, "select_reminder_dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ButtonState()
        // Must run before loadReminderSettings, because that call dereferences reminderService
        // with !!.
        ApiClients.getAuthApi(application).inject(this)

        // The generated binding for this layout must be a CoordinatorScrollBinding, or the cast
        // throws.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_notification_settings) as CoordinatorScrollBinding
        binding.setViewModel(model)
        binding.setHandler(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.home_as_up_icon)
        refreshNotificationState()
        loadReminderSettings()
    }

    // Only code 347 from requestNotificationPermission is handled. It re-reads the real state
    // instead of trusting grantResults, so a denial leaves enabled false.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            347 -> model!!.enabled.value = areNotificationsEnabled
        }
    }

    private fun refreshNotificationState() {
        model.enabled.value = areNotificationsEnabled
    }

    // Re-reading here picks up changes made in system settings while the user was away. On a fresh
    // start, onCreate and onResume each load the settings once.
    override fun onResume() {
        super.onResume()
        refreshNotificationState()
        loadReminderSettings()
    }

    override fun onDestroy() {
        // Disposes the pending update subscriptions so their callbacks cannot reach a destroyed
        // activity.
        disposables.clear()
        super.onDestroy()
    }
}
