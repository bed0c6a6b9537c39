/*
 * Hosts the signed-in user's bottom-navigation screen. onCreate sends the user away when no
 * authorization header or phone number is stored; otherwise it builds the tabs, registers three
 * local broadcast receivers and picks the first tab. Child fragments register as listeners through
 * the interface callbacks, and the activity relays events between them, chiefly from the bottom
 * sheet to the map listener. Tab badges are recomputed from parkingCount, pendingCount and
 * pendingSum. Each onStart subscribes to server messages and checks Play for a flexible update,
 * and onStop releases both.
 */
package se.obtelix.pbolaget.android;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import javax.inject.Inject;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.charging.dialog.LoadingDialog;
import app.network.ApiClients;
import app.navigation.Navigator;
import app.parking4.SessionViewModel2;
import app.parking4.StartedParkingState;
import app.presenter.ActivityListener;
import app.presenter.DoneListener;
import app.presenter.MapListener;
import app.presenter.ServicesHost;
import app.prefs.UserSettings;
import push.TokenSync;
import app.ui.binding.BottomNavBinding;
import app.ui.util.TabNavigator;
import app.ui.util.ViewModelFactory;
import app.util.IntPair;
import app.util2.FeatureFlags;
import app.util2.GuestSettings;
import auth.AccountStore;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import se.obtelix.pbolaget.android.onboarding.ActivityOnboarding;
import se.obtelix.pbolaget.android.ui.ParkingInfoFragment2;
import se.obtelix.pbolaget.android.service.models.Message;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;

public final class HomeTabActivity extends AppCompatActivity implements FindParkingsFragment.OnFragmentInteractionListener, ActiveParkingsFragment.ActiveParkingsFragmentListener, ParkingInfoFragment2.ParkingInfoListener, SettingsFragment.Callbacks, ServicesFragment.ServicesFragmentListener {
	public static final Companion Companion = new Companion(null);
	/**
	 * Tab that setupFragmentNavigator shows before any intent-driven or preference-driven
	 * selection in onCreate.
	 */
	private static final int DEFAULT_TAB_ID = R.id.action_home;
	private static final int REQUEST_ONBOARDING = 765;
	@Inject
	public AccountStore mTokenStorage;
	@Inject
	public ParkingApi2 mParkingRepository;
	@Inject
	public ParkingApi mParkingApi;
	@Inject
	public Navigator mLogoutHandler;
	@Inject
	public ViewModelFactory viewModelFactory;
	@Inject
	public TokenSync reminderScheduler;
	private BottomNavBinding mBinding;
	private BottomNavigationView mBottomNavigation;
	/*
	 is a fragment that has a listener that we can set.
	 */
	private ActivityListener parkingFragment;
	/**
	 * Set and cleared by registerListener and unregisterListener; onDone forwards to it only while
	 * it is set.
	 */
	private DoneListener homeFragment;

	/**
	 * Target of the map-related callbacks below; each forwarding method does nothing while this is
	 * null.
	 */
	private MapListener mapListener;

	private TabNavigator navigator;
	private Disposable refreshJob;
	private Disposable pendingFetch;
	private Disposable messagesJob;
	/**
	 * Active parking count; when it is non-zero, the parkings badge shows this number instead of
	 * the pending dot.
	 */
	private int parkingCount;
	/**
	 * pendingCount and pendingSum are read from FeatureFlags by reloadCounts and decide the dot
	 * badges in updateBadges.
	 */
	private int pendingCount;
	private int pendingSum;

	private AppUpdateManager appUpdateManager;
	private InstallStateUpdatedListener installStateListener;
	/**
	 * Local broadcast handlers; onCreate registers them only after the auth and phone checks pass,
	 * and onDestroy unregisters them.
	 */
	private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// getStringExtra returns null when the extra is absent, so forceLogout may log a null
			// reason.
			String reason = intent.getStringExtra("se.obtelix.pbolaget.android.EXTRA_LOGOUT_REASON");
			forceLogout(reason);
		}
	};
	private final BroadcastReceiver parkingCountReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int active = intent.getIntExtra("se.obtelix.pbolaget.android.EXTRA_ACTIVE_PARKING_COUNT", 0);
			// Only the active count is read from this broadcast.
			int unpaid = 0;
			setParkingCount(active, unpaid);
		}
	};
	private final BroadcastReceiver unpaidReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			reloadCounts();
		}
	};
	private ServicesHost pendingListener;
	private SessionViewModel2 viewModel;
	/**
	 * Request code for the onboarding screen. onActivityResult only special-cases 8123, so a
	 * result for 765 falls through to parkingFragment.handleActivityResult.
	 */
	private final int onboardingRequestCode;

	public HomeTabActivity() {

		onboardingRequestCode = REQUEST_ONBOARDING;
	}

	/**
	 * Creates a new manager and registers a new install listener on every call, so each call is
	 * paired with unregisterListener, as in onStop and the failed-result path of onActivityResult.
	 */
	private void checkForAppUpdate() {
		// Creates instance of the manager.
		appUpdateManager = AppUpdateManagerFactory.create(this);

		installStateListener = state -> onInstallStateChanged(this, state);
		// Registers the installStateUpdatedListener.
		appUpdateManager.registerListener(installStateListener);

// Requests the current update info.
		Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();

// Checks that the platform will allow the specified type of update.
		final class AppUpdateListener extends Lambda implements Function1 {
			public final void onAppUpdateInfo(@NonNull final AppUpdateInfo appUpdateInfo) {
				// Starts a flexible update only when one is available, its staleness is known and
				// at least 10 days, and flexible updates are allowed; a staleness of 9, for
				// example, skips the request. Otherwise an update that is already downloaded goes
				// straight to the install snackbar.
				if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.clientVersionStalenessDays() != null && appUpdateInfo.clientVersionStalenessDays() >= 10 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
					// Request the update.
					try {
						AppUpdateManager appUpdateManager = getAppUpdateManager();
						// 8123 is the request code that onActivityResult checks to recognise the
						// result of the update flow.
						appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, HomeTabActivity.this, 8123);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
					// After the update is downloaded, show a notification
					// and request user confirmation to restart the app.
					promptInstall(HomeTabActivity.this);
				}
			}

			@Override
			public Object invoke(Object p1) {
				onAppUpdateInfo((AppUpdateInfo) p1);
				return Unit.INSTANCE;
			}

			AppUpdateListener() {
				super(1);
			}
		}

		Function1 updateListener = new AppUpdateListener();
		// The update info arrives asynchronously, so the listener can run after this method has
		// returned.
		appUpdateInfo.addOnSuccessListener(appUpdate -> dispatchUpdateInfo(updateListener, appUpdate));
	}

	private void checkOnboarding() {
		getAppVersionName();
		// The flag is stored, keyed by user id, before the screen is launched, so onboarding does
		// not open again for this user even if it is cancelled.
		if (!UserSettings.isOnboardingStyrostallShown(this, mTokenStorage.getUserId())) {
			UserSettings.setOnboardingStyrostall(HomeTabActivity.this, mTokenStorage.getUserId(), true);
			ActivityCompat.startActivityForResult(this, ActivityOnboarding.IntentFactory.createIntent(this, 2), onboardingRequestCode, new Bundle());
		}
	}

	/**
	 * Called on the unpaid broadcast. It pulls the latest pending count and sum from the shared
	 * FeatureFlags instance, then refreshes the badges.
	 */
	public final void reloadCounts() {
		pendingCount = FeatureFlags.Companion.getInstance().getPendingCount();
		pendingSum = FeatureFlags.Companion.getInstance().getPendingSum();
		updateBadges();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(parkingCountReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(unpaidReceiver);
		super.onDestroy();
	}

	/**
	 * The guard means calling this when no job was started, or the job is already disposed, does
	 * nothing; cancelRefreshJob follows the same rule.
	 */
	private void cancelFetchJob() {
		if (pendingFetch != null && !pendingFetch.isDisposed()) {
			pendingFetch.dispose();
		}
	}

	/**
	 * Parkings badge: shows a number when parkingCount is non-zero. Otherwise, if anything is
	 * pending, it shows number 1 in the background colour, so only a dot is visible; otherwise it
	 * is removed. Home badge: shows a dot once pendingCount reaches 5 or pendingSum reaches 500.
	 * Example: parkingCount 0, pendingCount 2 and pendingSum 600 put dots on both tabs.
	 */
	private void updateBadges() {
		if (parkingCount != 0) {
			BadgeDrawable badge = mBottomNavigation.getOrCreateBadge(R.id.action_parkings);
			badge.setNumber(parkingCount);
			badge.setBadgeTextColor(ContextCompat.getColor(this, R.color.badge_text));
			badge.setBackgroundColor(ContextCompat.getColor(this, R.color.badge_background));
			badge.setHorizontalOffset(5);
			badge.setVerticalOffset(15);
		} else if (pendingCount != 0 || pendingSum != 0) {
			BadgeDrawable badge = mBottomNavigation.getOrCreateBadge(R.id.action_parkings);
			badge.clearNumber();
			badge.setBadgeTextColor(ContextCompat.getColor(this, R.color.badge_background));
			badge.setNumber(1);
			badge.setBackgroundColor(ContextCompat.getColor(this, R.color.badge_background));
			badge.setHorizontalOffset(5);
			badge.setVerticalOffset(15);
		} else {
			mBottomNavigation.removeBadge(R.id.action_parkings);
		}
		if (pendingCount < 5 && pendingSum < 500) {
			mBottomNavigation.removeBadge(R.id.action_home);
		} else {
			BadgeDrawable badge = mBottomNavigation.getOrCreateBadge(R.id.action_home);
			badge.clearNumber();
			badge.setBadgeTextColor(ContextCompat.getColor(this, R.color.badge_background));
			badge.setNumber(1);
			badge.setBackgroundColor(ContextCompat.getColor(this, R.color.badge_background));
			badge.setHorizontalOffset(5);
			badge.setVerticalOffset(15);
		}
	}

	@Override
	public void register(ActivityListener currentFragment) {
		parkingFragment = currentFragment;
	}

	/**
	 * Clears the slot whichever fragment is passed.
	 */
	@Override
	public void unregister(ActivityListener currentFragment) {
		parkingFragment = null;
	}

	@Override
	public void registerListener(DoneListener callback) {
		homeFragment = callback;
	}

	@Override
	public void unregisterListener(DoneListener callback) {
		// Like unregister, clears the held listener and ignores the argument.
		homeFragment = null;
	}

	public void onDone() {
		if (homeFragment != null) {
			homeFragment.onDone();
		}
	}

	@Override
	public void onSheetShown() {
		// Precondition: register has been called. parkingFragment is not null-checked
		// here.
		parkingFragment.onFinishRequested();
	}

	@Override
	public void onSheetHidden() {
		// Same precondition as onSheetShown; parkingFragment is used without a null check.
		parkingFragment.onBackClicked();
	}

	@Override
	public void onParkingInfoRequested() {
		mBottomNavigation.setSelectedItemId(R.id.action_home);
	}

	@Override
	public void onListStateChanged(IntPair counts) {
		setParkingCount(counts.first, counts.second);
	}

	@Override
	public void addListener(MapListener mapListener) {
		this.mapListener = mapListener;
	}

	@Override
	public void removeListener(MapListener mapListener) {
		this.mapListener = null;
	}

	@Override
	public void onDataChanged() {
		if (mapListener != null) {
			mapListener.onZoomIn();
		}
	}

	@Override
	public void onAreaDeselected() {
		if (mapListener != null) {
			mapListener.onMapCleared();
		}
	}

	public void onMyLocation() {
		if (mapListener != null) {
			mapListener.onMyLocation();
		}
	}

	/**
	 * Forwards only when both a view and a map listener are present.
	 */
	@Override
	public void onBottomSheetStateChanged(View view, int state) {
		if (view != null) {
			if (mapListener != null) {
				mapListener.onMarkerClicked(view, state);
			}
		}
	}

	@SuppressLint("CheckResult")
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setup injection
		ApiClients.getAuthApi(getApplication()).inject(this);

		// Must come after injection, because inject fills in viewModelFactory.
		viewModel = new ViewModelProvider(this, viewModelFactory).get(SessionViewModel2.class);

		// Without an authorization header the user goes to the guest tabs in a new task. finish
		// and return skip all setup below, so no receivers are registered.
		if (mTokenStorage.getAuthorizationHeader() == null) {
			mLogoutHandler.openGuestTabsNewTask();
			finish();
			return;
		}
		// A signed-in user with no stored phone number is sent to enter one first.
		if (TextUtils.isEmpty(mTokenStorage.getPhone())) {
			Intent intent = new Intent(this, AccountRequestPhoneNumberActivity.class);
			startActivity(intent);
			finish();
			return;
		}

		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bottom_nav);
		LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("se.obtelix.pbolaget.android.BROADCAST_LOGOUT"));
		LocalBroadcastManager.getInstance(this).registerReceiver(parkingCountReceiver, new IntentFilter("se.obtelix.pbolaget.android.BROADCAST_MY_PARKINGS_WHERE_FETCHED"));
		LocalBroadcastManager.getInstance(this).registerReceiver(unpaidReceiver, new IntentFilter("se.obtelix.pbolaget.android.BROADCAST_UNPAID_UPDATED"));

		mBottomNavigation = mBinding.bottomNavigation;
		// Stops the navigation view from restoring its own selection, which leaves the first tab
		// to the logic below.
		mBottomNavigation.setSaveEnabled(false);
		// Must come before the listener is set. It shows the default tab directly, and the later
		// setSelectedItemId calls reach navigator through onNavItemSelected.
		setupFragmentNavigator();

		mBottomNavigation.setOnNavigationItemSelectedListener(item -> onNavItemSelected(this, item));
		// Order of choice for the first tab: a reminder_action intent opens parkings; otherwise a
		// tab saved in GuestSettings is consumed by pop; otherwise a positive active-parking hint
		// for this user opens parkings; otherwise the default tab stays.
		if (getIntent() != null && getIntent().getAction() != null && Objects.equals(getIntent().getAction(), "reminder_action")) {
			mBottomNavigation.setSelectedItemId(R.id.action_parkings);
		} else if (GuestSettings.hasSelectedTabIndex(this)) {
			mBottomNavigation.setSelectedItemId(GuestSettings.popSelectedTabIndex(this));
		} else {
			int id = UserSettings.getUserActiveParkingHint(this, mTokenStorage.getUserId());
			if (id > 0) {
				mBottomNavigation.setSelectedItemId(R.id.action_parkings);
			}
		}

		reminderScheduler.requestSync();

		// The token goes to FirebaseLogger, which logs only that one arrived.
		FirebaseMessaging.getInstance().getToken()
			  .addOnSuccessListener(token -> dispatchToken(FirebaseLogger.instance, token));

		checkOnboarding();
		logReminderAnalytics();

		FeatureFlags flags = FeatureFlags.Companion.getInstance();

		Application application = getApplication();
		flags.start(application);
	}

	private void logReminderAnalytics() {
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		// User properties take strings, so the stored minute values go through String.valueOf.
		firebaseAnalytics.setUserProperty("end_reminder_time", String.valueOf(UserSettings.getLastEndTimeReminderMinutes(getApplicationContext(), mTokenStorage.getUserId())));
		firebaseAnalytics.setUserProperty("reminder_time", String.valueOf(UserSettings.getLastReminderMinutes(getApplicationContext(), mTokenStorage.getUserId())));
		firebaseAnalytics.setUserProperty("user_type", "user");
	}

	private void setupFragmentNavigator() {
		FragmentManager navigator = getSupportFragmentManager();
		this.navigator = new TabNavigator(navigator, R.id.fragmentContainer, mTokenStorage.getUserId());
		this.navigator.selectTab(DEFAULT_TAB_ID);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 8123 marks the Play update flow started in checkForAppUpdate. Any result other than OK
		// shows a toast, drops the current install listener and runs the check again, which
		// registers a new listener.
		if (requestCode == 8123) {
			if (resultCode != RESULT_OK) {
				Toast.makeText(getApplicationContext(), "Callback, något gick fel", Toast.LENGTH_SHORT).show();
				if (appUpdateManager != null) {
					appUpdateManager.unregisterListener(installStateListener);
				}
				checkForAppUpdate();
			}
		} else {
			// Every other request code, including the onboarding code 765, goes to the registered
			// parking fragment, which must be set at this point.
			parkingFragment.handleActivityResult(requestCode, resultCode, data);
		}
	}

	private String getAppVersionName() {
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			return pInfo.versionName;
		} catch (Throwable th) {
			// rethrow lets a checked exception escape unchanged. The throw keyword only satisfies
			// the compiler, because rethrow never returns.
			throw rethrow(th);
		}
	}

	/**
	 * Logs a logout_forced analytics event carrying the reason, then replaces this task with the
	 * guest tabs.
	 */
	protected final void forceLogout(String reason) {
		Bundle bundle = new Bundle();
		bundle.putString("reason", reason);
		FirebaseAnalytics.getInstance(this).logEvent("logout_forced", bundle);
		mLogoutHandler.openGuestTabsNewTask();
		finish();
	}

	@Override
	public void onBackPressed() {
		// On the home tab, back goes to parkingFragment unless its request code is 5: code 3
		// resumes, and any other code acts as its back button. parkingFragment must be registered
		// whenever the home tab is selected.
		if (mBottomNavigation.getSelectedItemId() == R.id.action_home && parkingFragment.getRequestCode() != 5) {
			if (parkingFragment.getRequestCode() == 3) {
				parkingFragment.onResumeRequested();
			} else {
				parkingFragment.onBackClicked();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		cancelFetchJob();
		cancelRefreshJob();
	}

	private void cancelRefreshJob() {
		if (refreshJob != null && !refreshJob.isDisposed()) {
			refreshJob.dispose();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onStop: the message subscription and the update listener are created on each
		// start and released on each stop.
		observeMessages();
		checkForAppUpdate();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (appUpdateManager != null) {
			appUpdateManager.unregisterListener(installStateListener);
		}
		if (messagesJob != null) {
			messagesJob.dispose();
		}
	}

	@Override
	public void onFragmentAttached(ServicesHost listener) {
		pendingListener = listener;
	}

	/**
	 * Fetches server messages on an io thread and delivers them on the main thread. messagesJob
	 * keeps the subscription so that onStop can dispose it.
	 */
	private Unit observeMessages() {
		io.reactivex.Maybe<Message> info =
				mParkingApi.getMessages()
								  .subscribeOn(Schedulers.io())
								  .observeOn(AndroidSchedulers.mainThread());

		final class MessageObserver extends Lambda implements Function1 {
			public final void showMessageNotification(@NonNull Message message) {
				// A dialog appears only when both title and body are non-null and non-empty;
				// otherwise the message is dropped.
				if (message.title != null && !TextUtils.isEmpty(message.title)) {
					if (message.body != null && !TextUtils.isEmpty(message.body)) {
						LoadingDialog.createMessageDialog(HomeTabActivity.this, message.title, message.body);
					}
				}
			}

			@Override
			public Object invoke(Object p1) {
				showMessageNotification((Message) p1);
				return Unit.INSTANCE;
			}

			MessageObserver() {
				super(1);
			}
		}

		Function1 messageObserver = new MessageObserver();
		// Errors are only printed through ErrorLogger, so a failed fetch leaves the screen
		// unchanged.
		messagesJob = info.subscribe(message -> dispatchMessage(messageObserver, message), error -> dispatchError(ErrorLogger.instance, error));
		return Unit.INSTANCE;
	}

	/**
	 * Only the active count is stored; a non-zero value switches the parkings badge to a number.
	 */
	public final void setParkingCount(int active, int unpaid) {
		parkingCount = active;
		updateBadges();
	}

	@Override
	public void onBottomSheetSlide(View bottomSheet, float slideOffset, float peekHeight) {
		if (mapListener != null) {
			mapListener.onDragged(bottomSheet, slideOffset, peekHeight);
		}
	}

	@Override
	public void onBottomSheetToggled(View bottomSheet, Boolean collapsed) {
		if (mapListener != null) {
			mapListener.onFavoriteClicked(bottomSheet, collapsed);
		}
	}

	@Override
	public void onAreaSelected(GeographicArea area) {
		if (mapListener != null) {
			mapListener.onAreaSelected(area);
		}
	}

	/**
	 * The services badge shows count; at count 0 its text takes the background colour, so only a
	 * dot remains. Nothing happens before the navigation view has been created.
	 */
	@Override
	public void onActionsChanged(boolean enabled, int count) {
		if (mBottomNavigation != null) {
			if (enabled) {
				BadgeDrawable badge = mBottomNavigation.getOrCreateBadge(R.id.action_services);
				badge.setNumber(count);
				if (count > 0) {
					badge.setBadgeTextColor(ContextCompat.getColor(this, R.color.badge_text));
				} else {
					badge.setBadgeTextColor(ContextCompat.getColor(this, R.color.badge_background));
				}
				badge.setBackgroundColor(ContextCompat.getColor(this, R.color.badge_background));
				badge.setHorizontalOffset(15);
				badge.setVerticalOffset(15);
			} else {
				mBottomNavigation.removeBadge(R.id.action_services);
			}
		}
	}

	@Override
	public void onChargingStarted(StartedParkingState dto) {
		mBottomNavigation.setSelectedItemId(R.id.action_parkings);
		if (parkingFragment != null) {
			parkingFragment.onNavigateUpClicked();
		}
		LocalBroadcastManager.getInstance(this)
				.sendBroadcast(new Intent("se.obtelix.pbolaget.android.BROADCAST_ACTION_NEW_PARKING").putExtra("se.obtelix.pbolaget.android.NEW_PARKING", dto));
	}

	@Override
	public void onChargingStarted() {
		// Same as the overload above, but without the broadcast.
		mBottomNavigation.setSelectedItemId(R.id.action_parkings);
		if (parkingFragment != null) {
			parkingFragment.onNavigateUpClicked();
		}
	}

	@Override
	public void onTravelReturned() {

	}

	/**
	 * This helper and the other dispatch helpers pass the value to the function and discard its
	 * Unit result.
	 */
	private static final void dispatchMessage(Function1 function_generic, Object object) {
		function_generic.invoke(object);
	}

	private static final void dispatchError(Function1 function_generic, Object object) {
		function_generic.invoke(object);
	}

	/**
	 * Reacts only to DOWNLOADED; other install states are ignored.
	 */
	private static final void onInstallStateChanged(final HomeTabActivity activity, InstallState state) {
		if (state.installStatus() == InstallStatus.DOWNLOADED) {
			promptInstall(activity);
		}
	}

	private static final void promptInstall(final @NonNull HomeTabActivity activity) {
		// Displays the snackbar notification and call to action.
		activity.showInstallSnackbar();
	}

	/**
	 * Runs from the snackbar action. appUpdateManager was assigned in checkForAppUpdate before
	 * either listener that can show the snackbar was registered.
	 */
	private static final void completeUpdate(HomeTabActivity activity, View view) {
		AppUpdateManager appUpdateManager = activity.appUpdateManager;
		appUpdateManager.completeUpdate();
	}

	private static final void dispatchToken(Function1 function_generic, Object object) {
		function_generic.invoke(object);
	}

	private static final void dispatchUpdateInfo(Function1 function_generic, Object object) {
		function_generic.invoke(object);
	}

	/**
	 * Reselecting the checked item returns false and keeps the current fragment. Otherwise the tab
	 * switches, and returning true lets the view mark the item as checked.
	 */
	private static final boolean onNavItemSelected(HomeTabActivity activity, @NonNull MenuItem item) {
		if (item.isChecked()) {
			return false;
		}
		TabNavigator navigator = activity.navigator;
		navigator.selectTab(item.getItemId());
		return true;
	}

	private final void showInstallSnackbar() {
		ViewDataBinding viewDataBinding = mBinding;

		// LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or its install
		// action is tapped.
		Snackbar snackbar =
				Snackbar.make(
				viewDataBinding.getRoot(),
						R.string.update_downloaded,
						Snackbar.LENGTH_INDEFINITE
				);

		snackbar.setAction(R.string.update_install, view -> completeUpdate(HomeTabActivity.this, view));
		snackbar.show();
	}

	public final AppUpdateManager getAppUpdateManager() {
		return this.appUpdateManager;
	}

	/**
	 * The unchecked cast to T is erased, so the original Throwable is thrown as it is. The
	 * RuntimeException return type exists only so callers can write throw rethrow(th).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(@NonNull Throwable th) throws T {
		throw (T) th;
	}

	/**
	 * Holds no state; the marker constructor only delegates to the private one.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
