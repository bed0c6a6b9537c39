/*
 * Hosts the guest user's tabbed main screen, where a bottom navigation bar drives MainTabNavigator
 * to swap fragments into one container, starting on the find-parking tab. Fragments attach
 * themselves through register/unregister and addListener/removeListener. The activity forwards
 * bottom-sheet events, back presses and activity results to whichever controller and listener are
 * attached at that moment. On creation it injects its API dependencies, tags the analytics user as
 * a guest and subscribes once to server messages, which are shown as a dialog and disposed in
 * onDestroy. Each resume shows a login prompt while a last-used email is stored.
 */
package se.obtelix.pbolaget.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.Disposable;

import app.api.ParkingApi;
import app.charging.dialog.LoadingDialog;
import app.charging.dialog.ConfirmDialog;
import app.network.ApiClients;
import app.databinding.account.GuestTabBinding;
import se.obtelix.pbolaget.android.R;
import app.navigation.Navigator;
import app.prefs.AppSettings;
import app.presenter.ActivityListener;
import app.presenter.MapListener;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import se.obtelix.pbolaget.android.FindParkingsFragment;
import se.obtelix.pbolaget.android.service.models.Message;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;

public final class GuestTabActivity extends AppCompatActivity implements
    FindParkingsFragment.OnFragmentInteractionListener, ParkingInfoFragment2.ParkingInfoListener {
  /**
   * This tab is opened on every creation, because the bottom bar does not save and restore its own
   * selection.
   */
  private static final int defaultTabId = R.id.action_find_parking;

  public static final GuestTabActivity.Companion Companion = new GuestTabActivity.Companion(null);
  private MainTabNavigator pagerAdapter;
  private BottomNavigationView bottomNavigation;
  private ConfirmDialog dialog;
  /**
   * Set by register and cleared by unregister. The back handling on the find-parking tab and the
   * sheet shown/hidden callbacks throw while it is null.
   */
  private ActivityListener bottomSheetController;
  /**
   * Set by addListener and cleared by removeListener. State-change events are dropped while it is
   * null, but slide and toggle events throw.
   */
  private MapListener bottomSheetListener;
  /**
   * Kept so that onDestroy can dispose the message request.
   */
  private Disposable messagesSubscription;
  /**
   * Both are filled by the injection at the start of onCreate and must be set before the message
   * subscription or the dialog's positive action reads them.
   */
  public Navigator presenter;
  public ParkingApi repository;

  private static final void invokeMessageHandler(Function1 handler, Object o) {
    handler.invoke(o);
  }

  private static final void invokeErrorHandler(Function1 handler, Object o) {
    handler.invoke(o);
  }

  private final Unit subscribeToMessages() {
    ParkingApi api = this.repository;
    Intrinsics.checkNotNull(api);
    // The request runs on the IO scheduler and its result is delivered on the main thread, where
    // the dialog can be created.
    io.reactivex.Maybe messages = api.getMessages().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    // Shows a message only when both its title and its body have text
    final class MessageObserver extends Lambda implements Function1 {
      MessageObserver() {
        super(1);
      }

      public final void onMessage(Message message) {
        CharSequence title = message.title;
        if (title != null && title.length() != 0) {
          CharSequence body = message.body;
          if (body != null && body.length() != 0) {
            LoadingDialog.createMessageDialog(GuestTabActivity.this, message.title, message.body);
          }
        }
      }

      @Override
      public Object invoke(Object o) {
        onMessage((Message) o);
        return Unit.INSTANCE;
      }
    }

    Function1 observer = new MessageObserver();
    io.reactivex.functions.Consumer<Message> onNext = o -> invokeMessageHandler(observer, o);
    // Errors from the request go to a handler that ignores them, so a failed fetch shows nothing
    // and is not reported as an unhandled error.
    Function1 errorHandler = ErrorIgnoringHandler.INSTANCE;
    // Storing the disposable lets onDestroy cancel a request that is still in flight.
    this.messagesSubscription = messages.subscribe(onNext, o -> invokeErrorHandler(errorHandler, o));
    return Unit.INSTANCE;
  }

  private final void trackGuestUserType() {
    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    firebaseAnalytics.setUserProperty("user_type", "guest");
  }

  /**
   * Returns true, which lets the bar mark the item selected, only when the tapped item is not
   * already checked. Tapping the current tab returns false and does not ask MainTabNavigator to
   * select it again.
   */
  private static final boolean onNavItemSelected(GuestTabActivity activity, MenuItem item) {
    if (!item.isChecked()) {
      MainTabNavigator navigator = activity.pagerAdapter;
      Intrinsics.checkNotNull(navigator);
      navigator.selectTab(item.getItemId());
      return true;
    } else {
      return false;
    }
  }

  private final void showGuestDialog() {
    // A new dialog is built only when none exists or the previous one is no longer showing, so
    // repeated resumes do not stack prompts.
    if (this.dialog == null || !this.dialog.isShowing()) {
      this.dialog = ConfirmDialog.create(this, this.getString(R.string.guest_dialog_title), this.getString(R.string.guest_dialog_message), R.drawable.ic_guest_dialog, new ConfirmDialog.ConfirmListener() {
        @Override
        public void onPositive() {
          Navigator navigator = GuestTabActivity.this.presenter;
          Intrinsics.checkNotNull(navigator);
          navigator.openLogin();
        }

        @Override
        public void onNegative() {
          // Declining clears the stored last-used email that onResume checks before showing this
          // prompt.
          AppSettings.clearLastUsedEmail(GuestTabActivity.this);
        }
      }, this.getString(R.string.guest_dialog_positive), this.getString(R.string.guest_dialog_negative));
    }
  }

  @Override
  public void onSheetShown() {
    // Forwards to the attached controller's onFinishRequested, and throws if no controller is
    // registered.
    ActivityListener controller = this.bottomSheetController;
    Intrinsics.checkNotNull(controller);
    controller.onFinishRequested();
  }

  @Override
  public void onSheetHidden() {
    ActivityListener controller = this.bottomSheetController;
    Intrinsics.checkNotNull(controller);
    controller.onBackClicked();
  }

  @Override
  public void onAreaDeselected() {
  }

  @Override
  public void register(ActivityListener view) {
    this.bottomSheetController = view;
  }

  @Override
  public void unregister(ActivityListener view) {
    // Clears the controller no matter which view is passed in.
    this.bottomSheetController = null;
  }

  /**
   * Forwarding needs an attached controller. A result that arrives while none is attached is not
   * forwarded.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ActivityListener controller = this.bottomSheetController;
    if (controller != null) {
      controller.handleActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    BottomNavigationView navigation = this.bottomNavigation;
    Intrinsics.checkNotNull(navigation);
    // Only the find-parking tab consults the controller; other tabs fall through to the default
    // back handling.
    if (navigation.getSelectedItemId() == R.id.action_find_parking) {
      ActivityListener controller = this.bottomSheetController;
      Intrinsics.checkNotNull(controller);
      // Request code 5 lets the default back handling run, code 3 asks the controller to resume,
      // and any other code sends it onBackClicked.
      if (controller.getRequestCode() == 5) {
        super.onBackPressed();
      } else {
        controller = this.bottomSheetController;
        Intrinsics.checkNotNull(controller);
        if (controller.getRequestCode() == 3) {
          controller = this.bottomSheetController;
          Intrinsics.checkNotNull(controller);
          controller.onResumeRequested();
        } else {
          controller = this.bottomSheetController;
          Intrinsics.checkNotNull(controller);
          controller.onBackClicked();
        }
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, because repository and presenter are read later in this method
    // and by the dialog.
    ApiClients.getAuthApi(this.getApplication()).inject(this);
    GuestTabBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_guest_tab);
    this.bottomNavigation = dataBinding.bottomNavigation;
    BottomNavigationView navigation = this.bottomNavigation;
    Intrinsics.checkNotNull(navigation);
    // With saving disabled, the bar does not restore a selection after recreation, which matches
    // the navigator being pointed at defaultTabId below on every creation.
    navigation.setSaveEnabled(false);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    this.pagerAdapter = new MainTabNavigator(fragmentManager, R.id.fragment_container);
    MainTabNavigator navigator = this.pagerAdapter;
    Intrinsics.checkNotNull(navigator);
    navigator.selectTab(defaultTabId);
    NavigationBarView navigationBar = this.bottomNavigation;
    Intrinsics.checkNotNull(navigationBar);
    GuestTabActivity activity = this;
    // The listener is installed after the first selectTab, so the initial tab is chosen directly
    // rather than through onNavItemSelected.
    navigationBar.setOnItemSelectedListener(item -> onNavItemSelected(activity, item));
    navigation = this.bottomNavigation;
    Intrinsics.checkNotNull(navigation);
    // The services item gets a badge showing the number 1, with its text and background colours
    // both taken from the same colour resource.
    BadgeDrawable badge = navigation.getOrCreateBadge(R.id.services);
    badge.setNumber(1);
    int badgeColor = R.color.badge_color;
    badge.setBadgeTextColor(ContextCompat.getColor(this, badgeColor));
    badge.setBackgroundColor(ContextCompat.getColor(this, badgeColor));
    this.trackGuestUserType();
    this.subscribeToMessages();
  }

  @Override
  protected void onDestroy() {
    // Disposing before the superclass call stops a late message from creating a dialog for a
    // destroyed activity. The field is nulled so a second call does nothing.
    if (this.messagesSubscription != null) {
      this.messagesSubscription.dispose();
      this.messagesSubscription = null;
    }
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This runs on every resume, so the prompt reappears each time the activity returns to the
    // foreground until the stored email is empty.
    if (!TextUtils.isEmpty(AppSettings.getLastUsedEmail(this))) {
      this.showGuestDialog();
    }

  }

  @Override
  public void onAreaSelected(GeographicArea area) {
    MapListener listener = this.bottomSheetListener;
    if (listener != null) {
      listener.onAreaSelected(area);
    }

  }

  @Override
  public void onBottomSheetStateChanged(View view, int newState) {
    MapListener listener = this.bottomSheetListener;
    if (listener != null) {
      Intrinsics.checkNotNull(view);
      // Forwards to the listener's onMarkerClicked. The view must be non-null whenever a listener
      // is attached, or the check throws.
      listener.onMarkerClicked(view, newState);
    }

  }

  @Override
  public void onBottomSheetSlide(View view, float offset, float footerAlpha) {
    MapListener listener = this.bottomSheetListener;
    // Unlike the state-change event, slide events require an attached listener and throw without
    // one.
    Intrinsics.checkNotNull(listener);
    listener.onDragged(view, offset, footerAlpha);
  }

  @Override
  public void onBottomSheetToggled(View view, Boolean visible) {
    MapListener listener = this.bottomSheetListener;
    Intrinsics.checkNotNull(listener);
    listener.onFavoriteClicked(view, visible);
  }

  @Override
  public void addListener(MapListener listener) {
    this.bottomSheetListener = listener;
  }

  @Override
  public void removeListener(MapListener listener) {
    this.bottomSheetListener = null;
  }

  /**
   * Holds no members and only gives the static Companion field its type.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
