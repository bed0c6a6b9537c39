package se.obtelix.pbolaget.android;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import app.inject.ParkingApiClient;
import app.network.ApiClients;
import stubs.server.Server;

/**
 * Robolectric with the stand-in backend beside the app, as on a device: the server runs once per JVM on a free
 * loopback port, outside the sandbox (tests reach the same instance and its settings), and the app's base-URL
 * setting `backend.url` points at it before any Application is created.
 */
public class BackendRunner extends RobolectricTestRunner {
    public static final Server SERVER = startServer();

    private static Server startServer() {
        try {
            Server server = Server.start(0);
            System.setProperty("backend.url", server.url());
            return server;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public BackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** As on a device, the manifest's content providers (FirebaseInitProvider, ...) start before the Application. */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // Each test is a fresh start of the app, as a new process on a device: the process-wide client holders start empty,
        // and so do the process's own data (the unpaid totals and parking-cache flag, the device id, the receipts screen's
        // preselect flag, the Realm stand-in's default configuration and its stores: on a device a file in the app's data,
        // which Robolectric gives each test fresh).
        String[][] holders = {{ApiClients.class.getName(), "instance"}, {ParkingApiClient.class.getName(), "instance"},
                {"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"},
                {"androidx.startup.AppInitializer", "sInstance"},
                {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"}, {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
                {"app.util2.FeatureFlags", "instance"}, {"auth.SharedPrefsAccountStore", "deviceId"},
                {"se.obtelix.pbolaget.android.ReceiptsActivity", "preselectUnpaid"}, {"io.realm.Realm", "defaultConfiguration"}};
        for (String[] holder : holders) {
            Field instance = sandbox.getRobolectricClassLoader().loadClass(holder[0]).getDeclaredField(holder[1]);
            instance.setAccessible(true);
            instance.set(null, instance.getType() == boolean.class ? false : null);
        }
        Class<?> realmStore = sandbox.getRobolectricClassLoader().loadClass("io.realm.RealmStore");
        Field stores = realmStore.getDeclaredField("STORES");
        stores.setAccessible(true);
        synchronized (realmStore) {
            ((java.util.Map<?, ?>) stores.get(null)).clear();
        }
        // AppCompat keeps each activity it made until it is destroyed, and a night-mode pick recreates them all: no
        // activity of an earlier test is left for it, and the mode starts unset.
        Class<?> appCompat = sandbox.getRobolectricClassLoader().loadClass("androidx.appcompat.app.AppCompatDelegate");
        Field delegates = appCompat.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        Field nightMode = appCompat.getDeclaredField("sDefaultNightMode");
        nightMode.setAccessible(true);
        nightMode.setInt(null, appCompat.getField("MODE_NIGHT_UNSPECIFIED").getInt(null));
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // As on a device, an activity the manifest does not declare can't be started (ActivityNotFoundException).
        ClassLoader robolectric = sandbox.getRobolectricClassLoader();
        Object application = robolectric.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
        Object shadowApplication = robolectric.loadClass("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, application);
        shadowApplication.getClass().getMethod("checkActivities", boolean.class).invoke(shadowApplication, true);
        Method systemActivities = robolectric.loadClass(StartApp.class.getName()).getDeclaredMethod("systemActivities");
        systemActivities.setAccessible(true);
        systemActivities.invoke(null);
        // Unpaused, the Choreographer runs each frame at once and moves the looper's clock on by one frame delay, so a view
        // that animates for as long as it is shown (the slider hint of a parking row or of the parking form, the time sheet)
        // would keep the main looper from ever going idle. Once frames have come back to back for some ten seconds of looper
        // time, they come every 16 ms of looper time, as on a device, and only as the looper's clock moves on.
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Class<?> listener = loader.loadClass("org.robolectric.shadows.ShadowPausedSystemClock$Listener");
        Method addListener = loader.loadClass("org.robolectric.shadows.ShadowPausedSystemClock").getDeclaredMethod("addListener", listener);
        addListener.setAccessible(true);
        addListener.invoke(null, Proxy.newProxyInstance(loader, new Class<?>[] {listener},
                new FramePacer(loader.loadClass("org.robolectric.shadows.ShadowChoreographer"))));
    }

    /**
     * Counts the clock's moves by one frame delay in a row while frames are unpaused; past 600, pauses frames for the rest
     * of the test (after each test Robolectric drops the clock's listeners and unpauses frames).
     */
    private static final class FramePacer implements InvocationHandler {
        private final Class<?> choreographer;
        private int frames;

        FramePacer(Class<?> choreographer) {
            this.choreographer = choreographer;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
            if (!method.getName().equals("onClockAdvanced")) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "FramePacer";
            }
            boolean unpaused = !(Boolean) choreographer.getMethod("isPaused").invoke(null);
            frames = unpaused && args[0].equals(choreographer.getMethod("getFrameDelay").invoke(null)) ? frames + 1 : 0;
            if (frames > 600) {
                choreographer.getMethod("setPaused", boolean.class).invoke(null, true);
                choreographer.getMethod("setFrameDelay", Duration.class).invoke(null, Duration.ofMillis(16));
            }
            return null;
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server")
                .doNotAcquireClass(BackendRunner.class)
                .build();
    }
}
