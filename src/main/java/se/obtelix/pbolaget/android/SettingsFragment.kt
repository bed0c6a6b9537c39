/*
 * Shows a settings screen and keeps a ParkingViewModel, bound into the fragment_settings layout,
 * filled from several Rx loads: user defaults, card count, vehicle count, account info and
 * reminder intervals. Clicks from the binding arrive through the listener overrides and open
 * activities, dialogs or system settings screens. The host activity must implement Callbacks; the
 * fragment registers itself with it in onAttach, unregisters in onDetach and calls onDataChanged
 * after a default vehicle or payment is saved. onAttach runs the inject call before onCreateView
 * reads the lateinit fields, and onActivityCreated sets locationClient before onResume uses it in
 * refreshPermissionState.
 */
package se.obtelix.pbolaget.android

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.firebase.analytics.FirebaseAnalytics

import app.api.ParkingApi2
import auth.AccountStore
import app.avatar.AvatarDrawableFactory
import app.ui.util.StatusBarFragment
import app.ui.binding.InfoPanelBinding
import app.charging.dialog.SelectDefaultPaymentDialogFragment
import app.charging.dialog.SelectVehicleDialog
import app.presenter.DoneListener
import app.presenter.MapControlsListener
import app.network.ApiClients
import app.payment.PaymentItem
import parking.permit.ParkingPermits
import app.rentals.RentalFilters
import app.res.ParkingSession2
import app.util2.ThemeMode
import app.util2.ThemePreferences
import app.parking4.ParkingViewModel
import app.parking4.TintedIcon

import java.util.Locale

import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SettingsFragment : StatusBarFragment(), MapControlsListener,
    DoneListener, SelectVehicleDialog.VehicleSelectListener,
    SelectDefaultPaymentDialogFragment.SelectDefaultPaymentListener {

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. Only a grant changes state (isEmpty becomes true); a denial
     * leaves the flag as it was.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                viewModel.isEmpty.set(true)
            }
        }

    /**
     * Contract the host activity has to implement; onAttach throws IllegalArgumentException when
     * it does not.
     */
    interface Callbacks {
        fun registerListener(doneListener: DoneListener)
        fun unregisterListener(doneListener: DoneListener?)
        fun onDataChanged()
    }

    lateinit var repository: ParkingApi2
    lateinit var userDataStore: ParkingSession2
    /**
     * Non-null only between onAttach and onDetach; onVehicleChosen and onPaymentSelected
     * dereference it with !!, so they must not run after detach.
     */
    private var listener: Callbacks? = null
    private lateinit var viewModel: ParkingViewModel
    private lateinit var binding: InfoPanelBinding
    /**
     * Holds only the user-data load, kept apart from loadSubscriptions so disposeUserSubscription
     * can cancel it alone.
     */
    private var subscription: Disposable? = null
    /**
     * Cleared rather than disposed in loadData, so the same container can take new subscriptions
     * on every reload.
     */
    private val loadSubscriptions = CompositeDisposable()
    private var reminderSubscription: Disposable? = null
    private lateinit var locationClient: SettingsClient
    /**
     * Set when the location settings check fails and read by onShowMore to choose how to react.
     */
    private var lastApiError: ApiException? = null
    @JvmField var avatarDrawableFactory: AvatarDrawableFactory? = null
    /**
     * When null, refreshPermissionState skips the device location settings check entirely.
     */
    @JvmField var location: LocationSettingsRequest? = null
    lateinit var parkingPermits: ParkingPermits
    lateinit var accountStore: AccountStore
    lateinit var themeManager: ThemePreferences
    lateinit var rentalFilters: RentalFilters

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * The enabled flag combines app-wide notification permission with, on Android 8.0 and later,
     * the reminder channel's importance; for example notifications on but the channel set to
     * IMPORTANCE_NONE gives false.
     */
    private fun refreshReminders() {
        val context = requireContext()
        var enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val resId = R.string.notification_channel_parking_reminders_id
            val idString = getString(resId)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = manager.getNotificationChannel(idString)
            channel.setShowBadge(false)
            enabled = channel.importance != NotificationManager.IMPORTANCE_NONE && enabled
        }
        viewModel.isError.set(enabled)
        // Cancels any earlier interval request so results from only one request write the
        // counters.
        reminderSubscription?.dispose()
        reminderSubscription = repository.reminderIntervalls
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { definitions ->
                            if (definitions == null) {
                                return@subscribe
                            }
                            // Reset before the loop so a reminder type missing from the list shows
                            // as 0 instead of a stale value.
                            viewModel.sessions.set(0)
                            viewModel.vehicles.set(0)
                            for (invervall in definitions) {
                                if (invervall == null) {
                                    continue
                                }
                                // Type 3 fills sessions and type 4 fills vehicles; other types are
                                // ignored, and if a type appears twice the later entry wins.
                                // Example: enabled with only a type 4 entry of 30 minutes gives
                                // vehicles 30, sessions 0 and showDetails true.
                                when (invervall.reminderType) {
                                    3 -> viewModel.sessions.set(invervall.minutes)
                                    4 -> viewModel.vehicles.set(invervall.minutes)
                                }
                            }
                            //Show details if something is enabled!
                            viewModel.showDetails.set(enabled && (viewModel.vehicles.get() != 0 || viewModel.sessions.get() != 0))
                        },
                        { throwable ->
                            Log.e("err", throwable.toString())
                        }
                )
    }

    /**
     * Opens this app's detail page in system settings through a package URI; any exception from
     * startActivity, such as no matching activity, is caught and printed.
     */
    private fun openAppSettings() {
        try {
            val settings = Intent()
            settings.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            settings.data = uri
            startActivity(settings)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Opens the per-app language screen, whose settings action exists from Android 13; older
     * versions return at once. isPaid in onCreateView uses the same version gate.
     */
    override fun onSearchExpanded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        try {
            val settings = Intent(Settings.ACTION_APP_LOCALE_SETTINGS)
            val uri = Uri.fromParts("package", context?.packageName, null)
            settings.data = uri
            startActivity(settings)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Starts AccountActivity with request code 57.
     */
    override fun onHideMore(view: View) {
        val intent = Intent(this.activity, AccountActivity::class.java)
        startActivityForResult(intent, 57)
    }

    /**
     * Stores the choice in the view model, then logs an analytics event with an empty parameter
     * bundle.
     */
    private fun savePaymentOption(paymentOption: PaymentItem) {
        viewModel.setPaymentMethod(paymentOption)
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(requireActivity()).logEvent("update_payment_default", bundle)
    }

    private fun saveVehicleDefault(vehicle: TintedIcon) {
        viewModel.setZone(vehicle)
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(requireActivity()).logEvent("update_vehicle_default", bundle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be set before refreshPermissionState runs, because that method uses locationClient
        // without a check.
        locationClient = LocationServices.getSettingsClient(requireActivity())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens before the Callbacks check, so it runs even when the host is then
        // rejected.
        ApiClients.getAuthApi(requireActivity().application).inject(this)
        if (context !is Callbacks) {
            throw IllegalArgumentException("Activity must implement listener interface")
        }
        listener = context
        // Registering as DoneListener lets the host call onDone and onDeleteFinished, both of
        // which reload the data.
        context.registerListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings,
            container,
            false
        )
        // A fresh view model per view: location permission, zero zones, the app's version name,
        // the Android 13 flag and the default locale's display name are seeded before binding,
        // then loadData starts the async loads.
        viewModel = ParkingViewModel()
        viewModel.isEmpty.set(hasLocationPermission())
        viewModel.zones.set(0)
        viewModel.errorText.set(requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName)
        viewModel.isPaid.set(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        viewModel.startTime.set(Locale.getDefault().displayName)
        binding.setInfoState(viewModel)
        binding.setInfoModel(this)
        binding.setInfoHeader(avatarDrawableFactory)
        loadData()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        if (listener != null) {
            listener!!.unregisterListener(this)
            listener = null
        }
    }

    /**
     * Stops every load and reminder request so callbacks no longer write into the view model after
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadSubscriptions.clear()
        reminderSubscription?.dispose()
        disposeUserSubscription()
    }

    private fun openThemePicker() {
        val alert = AlertDialog.Builder(requireContext())
        val themes = ArrayList<CharSequence>()
        val availableThemes = themeManager.themeModes
        val currentTheme = themeManager.themeMode.value
        // Stays -1 when the stored mode matches no listed theme, which shows the list with nothing
        // checked.
        var selectedIndex = -1
        val itemCount = availableThemes.size
        for (selectedItem in 0 until itemCount) {
            val theme = availableThemes[selectedItem]
            themes.add(getString(theme.labelRes))
            if (currentTheme == theme.value) {
                selectedIndex = selectedItem
            }
        }
        val items: Array<out CharSequence> = themes.toTypedArray()
        // A pick shows the new label, persists the mode and applies it app-wide: DARK maps to
        // MODE_NIGHT_YES, LIGHT to MODE_NIGHT_NO, any other mode to MODE_NIGHT_FOLLOW_SYSTEM.
        alert.setSingleChoiceItems(items, selectedIndex) { dialog, which ->
            val selectedTheme = availableThemes[which]
            viewModel.endTime.set(getString(selectedTheme.labelRes))
            themeManager.themeMode = selectedTheme
            val theme = when (selectedTheme) {
                ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            AppCompatDelegate.setDefaultNightMode(theme)
            dialog.dismiss()
        }
        alert.create().show()
    }

    /**
     * Show and hide do not trigger onResume, so becoming visible again refreshes permission state
     * and reloads here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if(!viewModel.canPay.get()){
                loadData()
            }
            refreshPermissionState()
            loadData()
        }
    }

    /**
     * Also covers returning from the system or app screens this fragment opens, so permission and
     * settings changes made there are picked up.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionState()
        loadData()
    }

    override fun onSearchCollapsed() {
        try {
            startActivity(Intent(this.activity, AboutAppActivity::class.java))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reminder state is refreshed first; isEmpty then follows the permission, and when permission
     * is granted and a request is configured the async settings check can override it. Listeners
     * are bound to the activity, so they are removed when it stops.
     */
    private fun refreshPermissionState() {
        refreshReminders()
        val showButton = hasLocationPermission()
        viewModel.isEmpty.set(showButton)
        if (showButton && location != null) {
            val task = locationClient.checkLocationSettings(location!!)
            task.addOnSuccessListener(requireActivity(), { viewModel.isEmpty.set(true) })
                .addOnFailureListener(requireActivity(), { e: Exception ->
                    viewModel.isEmpty.set(false)
                    // Kept for onShowMore, which starts a resolution or shows a toast based on its
                    // status code.
                    lastApiError = e as ApiException
                })
        }
        // Keeps the displayed theme label in sync with the stored mode.
        viewModel.endTime.set(getString(themeManager.themeMode.labelRes))
    }

    override fun onLocationToggled() {
        val intent = Intent(this.activity, NotificationSettingsActivity::class.java)
        startActivity(intent)
    }

    override fun onMapSettingsOpened() {
        openThemePicker()
    }

    override fun onDone() {
        loadData()
    }

    override fun onDeleteFinished() {
        loadData()
    }

    /**
     * Without permission, the system prompt is launched only when a rationale should be shown;
     * otherwise the dialog pointing to app settings appears. With permission, only a stored
     * settings error leads to action, and status codes other than 6 and 8502 do nothing.
     */
    override fun onShowMore(view: View) {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                showPermissionDialog()
            }
        } else if (lastApiError != null) {
            when (lastApiError!!.statusCode) {
                // Location settings need a resolution by the user
                6 -> try {
                    (lastApiError as ResolvableApiException).startResolutionForResult(
                        requireActivity(),
                        432
                    )
                } catch (sendEx: IntentSender.SendIntentException) {
                }
                // Location settings cannot be changed on this device
                8502 -> Toast.makeText(
                    context,
                    getString(R.string.location_settings_unavailable),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Saves first, then tells the host the data changed.
     */
    override fun onVehicleChosen(vehicleViewModel: TintedIcon) {
        saveVehicleDefault(vehicleViewModel)
        listener!!.onDataChanged()
    }

    override fun onOpenLinkClicked(view: View) {
        val intent = Intent(activity, VehicleListActivity::class.java)
        startActivity(intent)
    }

    override fun onPaymentSelected(paymentOption: PaymentItem) {
        savePaymentOption(paymentOption)
        listener!!.onDataChanged()
    }

    override fun onCloseLinkClicked(view: View) {
        val intent = Intent(activity, PaymentListActivity::class.java)
        startActivity(intent)
    }

    private fun showPermissionDialog() {
        val alert = AlertDialog.Builder(requireContext())
        alert.setMessage(R.string.location_permission_message)
                .setTitle(R.string.location_permission_title)
                .setPositiveButton(R.string.open_settings) { _: DialogInterface, _: Int -> openAppSettings() }
                .setNegativeButton(R.string.cancel, null)
        alert.show()
    }

    private fun disposeUserSubscription(){
        // dispose() is called only when isDisposed() returns false. With no subscription yet, nothing is called.
        if(subscription?.isDisposed == false){
            subscription?.dispose()
        }
    }

    /**
     * canPay and canStop both start false and act as load state: success sets canPay, failure sets
     * canStop. Earlier loads are cancelled before four new ones start.
     */
    fun loadData() {
        viewModel.canPay.set(false)
        viewModel.canStop.set(false)
        disposeUserSubscription()
        loadSubscriptions.clear()
        subscription = userDataStore.getUserData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                data ->
                val zone = data.first as TintedIcon
                // A timestamp of -1 marks no default vehicle, so setZone receives null instead of
                // the placeholder item.
                viewModel.setZone(if (zone.timestamp.get() != -1.toLong()) data.first as TintedIcon else null)
                val p = data.second as PaymentItem
                // Likewise a paymentId of -1 means no default payment and clears the method.
                viewModel.setPaymentMethod( if (p.getPaymentKey().paymentId != -1.toLong()) data.second as PaymentItem else null)
                viewModel.canPay.set(true)
            },
            { _ ->
                viewModel.canStop.set(true)
                viewModel.canPay.set(false)
            })
        // No schedulers are applied here, so this load runs on whatever thread getCardCount emits
        // from.
        loadSubscriptions.add(userDataStore.getCardCount()
            .subscribe(
            { zones -> viewModel.zones.set(zones) },
            { throwable -> Log.e("Error", throwable.toString()) }))
        // The vehicle list size goes into paymentMethods; if getVehicles returns null, nothing is
        // subscribed or added.
        repository.getVehicles(false)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            { paymentMethods ->
                viewModel.paymentMethods.set(paymentMethods.size)
            }
        ) { throwable -> Log.e("Error", throwable.toString()) }?.let { loadSubscriptions.add(it) }
        repository.accountInfo?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            { info ->
                viewModel.query.set(info?.email)
                // isLoading is set from whether the account store holds a personal number, beside
                // the email.
                viewModel.isLoading.set(accountStore.hasPersonalNumber())
            }
        ) { throwable -> Log.e("Error", throwable.toString()) }?.let { loadSubscriptions.add(it) }
    }

    companion object Factory {
        /**
         * Takes no arguments; every dependency comes from injection in onAttach.
         */
        fun create(): SettingsFragment = SettingsFragment()
    }
}
