/*
 * Shows the app's "about" screen: a data-bound menu whose EnvironmentViewModel holds the version
 * name, the version code and an update-available flag. onCreate injects dependencies, binds the
 * layout, creates the model, fills in the version values and then asks the Play update service
 * whether a newer build exists. The NavigationListener callbacks are the menu's click handlers.
 * Some open fixed web pages or a Play Store listing, one opens the licence attributions screen,
 * and two start ActivityOnboarding in different modes with the same request code.
 */
package se.obtelix.pbolaget.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.network.ApiClients;
import app.parking4.EnvironmentViewModel;
import app.prefs.AppSettings;
import app.presenter.NavigationListener;
import app.ui.binding.MainMenuBinding;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import se.obtelix.pbolaget.android.attribution.LicenseAttributionsActivity;
import se.obtelix.pbolaget.android.onboarding.ActivityOnboarding;

public final class AboutAppActivity extends AppCompatActivity implements NavigationListener {
  /**
   * Request code passed with both ActivityOnboarding launches, so their results share one code.
   */
  private final int onboardingRequestCode = 765;

  /**
   * Set in onCreate from ViewModelProvider. Read it through getModel, which throws while it is
   * still unset.
   */
  public EnvironmentViewModel model;

  /**
   * Clears the update flag at once, then sets it again only when the asynchronous info lookup
   * succeeds and reports an available update. Only a success listener is attached, so a failed
   * lookup leaves the flag false.
   */
  private final void checkForAppUpdate() {
    getModel().getFlowState().set(false);
    AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
    Intrinsics.checkNotNullExpressionValue(updateManager, "create(this)");
    com.google.android.gms.tasks.Task infoTask = updateManager.getAppUpdateInfo();
    final class UpdateCallback extends Lambda implements Function1 {
      public final void onUpdateInfo(AppUpdateInfo appUpdateInfo) {
        Intrinsics.checkNotNullParameter(appUpdateInfo, "appUpdateInfo");
        // 2 means an update is available
        if (appUpdateInfo.updateAvailability() == 2)
          getModel().getFlowState().set(true);
      }

      @Override
      public Object invoke(Object value) {
        onUpdateInfo((AppUpdateInfo) value);
        return Unit.INSTANCE;
      }

      UpdateCallback() {
        super(1);
      }
    }

    // Wraps the Kotlin-style callback so it can be passed as the Play Tasks success listener.
    Function1 callback = new UpdateCallback();
    infoTask.addOnSuccessListener(value -> invokeUpdateCallback(callback, value));
  }

  /**
   * Bridges the task's success listener to the Function1 callback. The null check only guards the
   * callback itself.
   */
  private static final void invokeUpdateCallback(Function1 callback, Object value) {
    Intrinsics.checkNotNullParameter(callback, "$tmp0");
    callback.invoke(value);
  }

  private final Intent buildMarketIntent(String base) {
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    String url = "%s?id=%s";
    Object[] formatArgs = new Object[] { base, null };
    Object[] argsCopy = formatArgs;
    formatArgs[1] = this.getPackageName();
    // Arrays.copyOf passes the argument array as the varargs of String.format. The result is the
    // same as formatting formatArgs directly.
    url = String.format(url, Arrays.copyOf(argsCopy, argsCopy.length));
    Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
    // Opens the store as a separate document in its own task and keeps it out of the back stack,
    // so returning does not reopen it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    return intent;
  }

  @Override
  public void onOpenProfile() {
    // Opens a fixed web page in whatever app handles VIEW for https.
    this.startActivity((new Intent("android.intent.action.VIEW", Uri.parse("https://www.operator.example/tillganglighetsredogorelse/"))));
  }

  @Override
  public void onOpenVehicles() {
    this.startActivity((new Intent("android.intent.action.VIEW", Uri.parse("https://www.operator.example/avtalsvillkor/"))));
  }

  @Override
  public void onOpenNotifications() {
    // Mode 1 of the onboarding screen. onOpenMap starts the same screen with mode 2.
    ActivityCompat.startActivityForResult(this, ActivityOnboarding.IntentFactory.createIntent(this, 1), onboardingRequestCode, new Bundle());
  }

  @Override
  public void onOpenParking() {
    try {
      this.startActivity(this.buildMarketIntent("market://details"));
    } catch (ActivityNotFoundException e) {
      this.startActivity(this.buildMarketIntent("https://play.google.com/store/apps/details"));
    }
  }

  @Override
  public void onOpenMap() {
    ActivityCompat.startActivityForResult(this, ActivityOnboarding.IntentFactory.createIntent(this, 2), onboardingRequestCode, new Bundle());
  }

  @Override
  public void onOpenFavorites() {
    // Picks the Swedish page when the device language code is "sv". Any other language gets the
    // English path.
    String url = Locale.getDefault().getLanguage().equals("sv")
        ? "https://www.operator.example/ny-integritetspolicy-for-din-trygghet/integritetspolicy"
        : "https://www.operator.example/ny-integritetspolicy-for-din-trygghet/privacypolicy/";

    this.startActivity((new Intent("android.intent.action.VIEW", Uri.parse(url))));
  }

  @Override
  public void onOpenHelp() {
    // Same store-app-then-browser fallback as onOpenParking, but for a fixed package id rather
    // than this app's own.
    StringBuilder url;
    try {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app"));
      this.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      url = new StringBuilder();
      url.append("https://play.google.com/store/apps/details");
      url.append("?id=");
      url.append("com.example.app");
      this.startActivity((new Intent("android.intent.action.VIEW", Uri.parse(url.toString()))));
    }

  }

  @Override
  public void onOpenSettings() {
    this.startActivity((new Intent(this, LicenseAttributionsActivity.class)));
  }

  /**
   * Throws an uninitialized-property exception if model has not been set yet. The trailing return
   * null is never reached.
   */
  public final EnvironmentViewModel getModel() {
    EnvironmentViewModel model = this.model;
    if (model != null)
      return model;

    Intrinsics.throwUninitializedPropertyAccessException("model");
    return null;
  }

  /**
   * Rejects null, so once set, model stays non-null.
   */
  public final void setModel(EnvironmentViewModel model) {
    Intrinsics.checkNotNullParameter(model, "<set-?>");
    this.model = model;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // getPackageInfo declares a checked NameNotFoundException. Wrapping the body lets any
    // throwable escape unchanged through sneakyThrow without a throws clause.
    try {
      super.onCreate(savedInstanceState);
      ApiClients.getAuthApi(this.getApplication()).inject(this);
      ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_about_app);
      Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_about_app)");
      // The layout's generated binding is used as a MainMenuBinding. The cast fails if the layout
      // produces another binding type.
      MainMenuBinding menuBinding = (MainMenuBinding) binding;
      Toolbar toolbar = menuBinding.toolbar;
      Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
      // The model must be set before it is handed to the binding and before checkForAppUpdate,
      // because both read it through getModel.
      this.setModel((new ViewModelProvider(this)).get(EnvironmentViewModel.class));
      menuBinding.setMenuViewModel(this.getModel());
      // Makes this activity the target of the menu's click callbacks.
      menuBinding.setMenuHandler(this);
      this.setSupportActionBar(toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setHomeAsUpIndicator(R.drawable.home_as_up_indicator);
      PackageManager packageManager = this.getApplicationContext().getPackageManager();
      String packageName = this.getApplicationContext().getPackageName();
      // Version name from the installed package goes to labelText. The next line stores the
      // version code from AppSettings as versionText.
      this.getModel().getLabelText().set(packageManager.getPackageInfo(packageName, 0).versionName);
      this.getModel().setVersionText(AppSettings.getAppVersionCode(this));
      this.checkForAppUpdate();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable unchanged without declaring checked exceptions.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is rethrown as is. The
    // RuntimeException return type lets callers write "throw sneakyThrow(...)".
    throw (T) thrown;
  }
}
