/*
 * Sets up process-wide services when the app starts and tracks whether any of its activities are
 * visible. onCreate runs its steps in a fixed order: the Rx error handler, the default Realm
 * configuration, the injector stored in appComponent, Joda time zone data, stored device and
 * version info, notification channels, Remote Config and night mode. The lifecycle callbacks count
 * started activities and send a local broadcast when that count falls to zero. The companion hands
 * the injector built in onCreate to other code, and getNavigator hands out one lazily built
 * navigator.
 */
package se.obtelix.pbolaget.android

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.inject.AppConstants
import app.di.ActivityInjector
import app.di.AppInjectionGraph
import app.di.AppComponent
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.concurrent.TimeUnit
import app.parking5.ParkingMigration
import app.navigation.GuestNavigator
import app.navigation.Navigator
import app.navigation.NavigatorProvider
import net.danlew.android.joda.JodaTimeAndroid
import app.network.ApiClients
import io.reactivex.plugins.RxJavaPlugins
import app.prefs.AppSettings
import se.obtelix.pbolaget.android.realm.BaseRealmModule
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class ParkingApplication : Application(), Application.ActivityLifecycleCallbacks, NavigatorProvider {
    /**
     * Set only by initAppComponent, so it stays null until onCreate has run that step; the
     * companion getters throw through !! if called earlier.
     */
    private var appComponent: ActivityInjector? = null

    /**
     * Started minus stopped activities: 1 means the first activity just became visible, 0 means
     * none are visible.
     */
    private var startedActivityCount = 0
    private var navigator: Navigator? = null

    override fun onCreate() {
        super.onCreate()

        // Registered before any activity can start, so the counter sees every start and stop.
        registerActivityLifecycleCallbacks(this)

        installRxErrorHandler()
        initRealm()
        initAppComponent()
        JodaTimeAndroid.init(this)
        reportDeviceInfo()
        createNotificationChannels()
        initRemoteConfig()
        initTracking()

        // Light or dark theme follows the device setting rather than a fixed mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun initAppComponent() {
        appComponent = AppComponent
            .builder()
            .appComponent(ApiClients.getAuthApi(this))
            .build()
    }

    private fun createNotificationChannels() {
        // Notification channels exist only from API 26; on older versions this method does
        // nothing. Creating a channel whose id already exists does not add a second one, so
        // running this on every launch keeps the set at three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Parking reminders
            val parkingChannel = NotificationChannel(
                getString(R.string.notification_channel_parking_reminders_id),
                getString(R.string.notification_channel_parking_reminders_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                enableVibration(true)
                setShowBadge(false)
            }
            notificationManager.createNotificationChannel(parkingChannel)

            // Payment info
            val paymentChannel = NotificationChannel(
                getString(R.string.notification_channel_payment_info_id),
                getString(R.string.notification_channel_payment_info_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                enableVibration(true)
                setShowBadge(false)
            }
            notificationManager.createNotificationChannel(paymentChannel)

            // Default
            val defaultChannel = NotificationChannel(
                getString(R.string.notification_channel_default_id),
                getString(R.string.notification_channel_default_name),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableLights(true)
                enableVibration(true)
                setShowBadge(false)
            }
            notificationManager.createNotificationChannel(defaultChannel)
        }
    }

    private fun initTracking() {
        try {
            // Stores fixed version values instead of reading them from the package; any failure is
            // ignored so startup goes on.
            AppSettings.setAppVersionCode(this, 2681)
            AppSettings.setAppVersionName(this, "3.9.0")
        } catch (ignored: Exception) {
        }
    }

    private fun reportDeviceInfo() {
        try {
            AppSettings.setDevicePlatformVersion(this, Build.VERSION.RELEASE)
        } catch (e: Exception) {
        }
        // Kept in its own try so that a failure storing the OS version does not skip storing the
        // model name.
        try {
            AppSettings.setDeviceName(this, Build.MODEL)
        } catch (e: Exception) {
        }
    }

    private fun initRealm() {
        // Realm.init must run before the configuration is built. The configuration set below is
        // what Realm.getDefaultInstance() opens anywhere in the app.
        Realm.init(this)
        val realmConfig = RealmConfiguration.Builder()
            .name("parking.realm")
            .modules(
                Realm.getDefaultModule(),
                BaseRealmModule()
            )
            .deleteRealmIfMigrationNeeded()
            .schemaVersion(6)
            .migration(ParkingMigration())
            .build()

        Realm.setDefaultConfiguration(realmConfig)
    }

    private fun initRemoteConfig() {
        // Six hours, which is 21600 seconds; used both as the minimum interval and as the argument
        // to fetch.
        var fetchIntervalSec: Long = TimeUnit.HOURS.toSeconds(6)

        // Fetch much more often in debug mode
        if (AppConstants.DEBUG_MODE) {
            fetchIntervalSec = 30
        }

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(fetchIntervalSec)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.config_defaults) // Sets defaults from XML file (remote overrides these)

        // activate applies values downloaded by an earlier fetch. The fetch below downloads new
        // values, but nothing here activates them, so they take effect only at the next launch's
        // activate call.
        firebaseRemoteConfig.activate()

        firebaseRemoteConfig.fetch(fetchIntervalSec)
    }

    private fun installRxErrorHandler() {
        // Swallow otherwise undeliverable errors
        val errorHandler = { _: Throwable -> }
        // Any error RxJava cannot deliver to a subscriber ends here and is dropped. RxJava's
        // default behaviour would instead pass it to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(errorHandler)
    }

    override fun getNavigator(): Navigator {
        // Built on first use; every later call returns the same GuestNavigator.
        if (navigator == null) {
            navigator = GuestNavigator(this)
        }
        return navigator!!
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // When one activity opens another, the new one starts before the old one stops, so the
        // count goes 1, 2, 1 and neither log nor broadcast fires.
        startedActivityCount++
        if (startedActivityCount == 1) {
            // App entered foreground (from background)
            Log.d("APPLICATION", "APP IN FOREGROUND")
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Reaches 0 only after the last visible activity stops, for example when Home is pressed
        // with one screen open (1 to 0).
        startedActivityCount--
        if (startedActivityCount == 0) {
            // App moved to background (from foreground)
            Log.e("APPLICATION", "App is in BACKGROUND")

            // Receivers must listen for this exact action string on the same LocalBroadcastManager.
            val broadcastIntent =
                Intent("se.obtelix.pbolaget.android.BROADCAST_ACTION_APP_MOVE_TO_BACKGROUND")
            // Local broadcast, so only receivers registered in this process on
            // LocalBroadcastManager get it.
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {

        fun getAppComponent(context: Context): ActivityInjector {
            (context.applicationContext as ParkingApplication).apply {
                // Casts the application context, so it works from any Context but requires that
                // onCreate has already built the injector.
                return appComponent!!
            }
        }

        /** Java callers reach these members as ParkingApplication.companion. */
        @JvmField
        val companion = this

        /**
         * These four functions are aliases; each returns the same object as getAppComponent.
         */
        fun getInjector(context: Context): ActivityInjector = getAppComponent(context)

        fun getActivityInjector(context: Context): ActivityInjector = getAppComponent(context)

        fun getComponent(context: Context): ActivityInjector = getAppComponent(context)

        fun component(context: Context): ActivityInjector = getAppComponent(context)

        /** The graph that injects the signed-in screens. */
        fun getApplication(context: Context): AppInjectionGraph =
            ApiClients.getAuthApi(context.applicationContext as Application)
    }
}
