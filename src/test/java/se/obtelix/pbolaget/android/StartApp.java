package se.obtelix.pbolaget.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.AuthApi;
import app.di.DataComponent;
import app.di2.NetworkFactory;
import app.di2.ServiceFactory;
import okhttp3.logging.HttpLoggingInterceptor;
import app.prefs.AppSettings;
import auth.AccountStore;
import auth.SharedPrefsAccountStore;
import se.obtelix.pbolaget.android.service.models.auth.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the app in Robolectric as a device would. The stand-in server is up (Backend), the
 * Application is created, the launcher activity (or -Dstart.activity with -Dstart.extras=key=value,...) starts, and
 * each activity it starts in turn is started too (-Dstart.login=email:password logs in first, as an earlier session
 * on the device would have); then a PNG of the screen is written and its texts are printed.
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        likeADevice();
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) logIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        String push = System.getProperty("start.push", "");
        Intent intent = push.isEmpty() ? launchIntent(System.getProperty("start.activity", ""), System.getProperty("start.extras", "")) : PushHost.deliver(push);
        if (intent == null) return;
        if (!System.getProperty("start.action", "").isEmpty()) intent.setAction(System.getProperty("start.action"));
        Activity shown = run(intent);
        // Two seconds of real time, so the server's answers (on network threads) reach the screen.
        idleUntil(() -> false, 40);
        File png = screenshot(shown, "start");
        System.out.println("[start] screen: " + shown.getClass().getName() + " -> " + png);
        for (String t : texts(shown)) System.out.println("[start] text: " + t);
        // -Dstart.car=true (or titles to tap, ';' between): then Android Auto connects to the car app (AndroidAutoTest)
        if (!System.getProperty("start.car", "").isEmpty()) AndroidAutoTest.runCar(System.getProperty("start.car"));
    }

    /** An earlier log-in on this device: the token grant LoginViewModel makes (through the auth client ApiClients builds), saved in the app's account store. */
    static void logIn(String email, String password) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AccountStore store = new SharedPrefsAccountStore(app);
        AuthApi authApi = DataComponent.builder()
                .serviceFactory(new ServiceFactory(ServiceFactory.baseUrl("https://auth.api.example/")))
                .networkFactory(new NetworkFactory(HttpLoggingInterceptor.Level.NONE, app))
                .build().getAuthApi();
        java.util.Map<String, String> request = store.buildPasswordRequest(email, password);
        AuthToken token = authApi.requestToken(request).blockingGet();
        store.saveTokens(token.userId, token.access_token, token.refresh_token, token.issuedUtc, token.expiresUtc,
                token.email, token.phoneNumber, token.personalNumber);
        AppSettings.setLastUsedEmail(app, email); // as the e-mail log-in screen does
    }

    /**
     * As on a phone: the app runs in its default process (named after its package; Robolectric leaves the name unset,
     * so WorkManager would not run work in it) and the device is online on Wi-Fi.
     */
    static void likeADevice() {
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /**
     * The other apps' activities the app starts, which a phone has (BackendRunner, each test): the system's permission
     * request and settings pages, a browser, the Play Store, Google Maps and the BankID app.
     */
    static void systemActivities() {
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String[][] apps = {
                {pm.getPermissionControllerPackageName(), "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity", android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS},
                {"com.android.settings", "com.android.settings.applications.InstalledAppDetails", android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package"},
                {"com.android.settings", "com.android.settings.Settings$AppNotificationSettingsActivity", android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS},
                {"com.android.settings", "com.android.settings.Settings$AppLocalePickerActivity", android.provider.Settings.ACTION_APP_LOCALE_SETTINGS, "package"},
                {"com.android.chrome", "com.google.android.apps.chrome.Main", Intent.ACTION_VIEW, "http", "https"},
                {"com.android.vending", "com.android.vending.AssetBrowserActivity", Intent.ACTION_VIEW, "market", "https"},
                {"com.google.android.apps.maps", "com.google.android.maps.MapsActivity", Intent.ACTION_VIEW, "google.navigation", "geo", "https"},
                {"com.bankid.bus", "com.bankid.bus.MainActivity", Intent.ACTION_VIEW, "bankid"}};
        for (String[] app : apps) {
            android.content.ComponentName activity = new android.content.ComponentName(app[0], app[1]);
            android.content.IntentFilter filter = new android.content.IntentFilter(app[2]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            for (int i = 3; i < app.length; i++) filter.addDataScheme(app[i]);
            shadowOf(pm).addActivityIfNotPresent(activity);
            shadowOf(pm).addIntentFilterForActivity(activity, filter);
        }
    }

    static Intent launchIntent(String activity, String extras) {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent intent;
        if (activity == null || activity.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
            List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
            intent = main.setClassName(ctx, found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(ctx, activity.startsWith(".") ? ctx.getPackageName() + activity : activity);
        }
        if (extras != null && !extras.isEmpty()) {
            for (String kv : extras.split(",")) {
                String[] p = kv.split("=", 2);
                String v = p.length > 1 ? p[1] : "";
                if (v.length() > 1 && v.startsWith("'") && v.endsWith("'")) intent.putExtra(p[0], v.substring(1, v.length() - 1));
                else if (v.matches("-?\\d+")) intent.putExtra(p[0], Long.parseLong(v));
                else if (v.equals("true") || v.equals("false")) intent.putExtra(p[0], Boolean.parseBoolean(v));
                else intent.putExtra(p[0], v);
            }
        }
        return intent;
    }

    /** Starts the intent's activity, then each activity it starts, as the system would; returns the one left showing. */
    @SuppressWarnings("unchecked")
    static Activity run(Intent intent) throws Exception {
        Activity current = null;
        for (int hops = 0; intent != null && hops < 10; hops++) {
            // As the system does: only an activity the package manager resolves (one the manifest declares) starts.
            if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
                throw new android.content.ActivityNotFoundException("No Activity found to handle " + intent);
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            Activity a = c.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(a).getNextStartedActivity();
            if (current == null || !a.isFinishing() || intent == null) current = a;
            if (intent != null && intent.getComponent() == null) intent = null;
        }
        return current;
    }

    static File screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream s = new FileOutputStream(out)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, s); }
        return out;
    }

    /** Runs the main looper (and lets network threads answer) until shown holds, for at most rounds of 50 ms. */
    static void idleUntil(java.util.function.BooleanSupplier shown, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The data binding of the activity's content view. */
    static <T extends androidx.databinding.ViewDataBinding> T bindingOf(Activity activity) {
        return androidx.databinding.DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    static List<String> texts(android.app.Dialog d) {
        List<String> out = new ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
