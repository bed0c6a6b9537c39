package se.obtelix.pbolaget.android;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
        // Each test is a fresh start of the app, as a new process on a device: the process-wide client holders start empty.
        String[][] holders = {{ApiClients.class.getName(), "instance"}, {ParkingApiClient.class.getName(), "instance"},
                {"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"},
                {"androidx.startup.AppInitializer", "sInstance"},
                {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"}, {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"}};
        for (String[] holder : holders) {
            Field instance = sandbox.getRobolectricClassLoader().loadClass(holder[0]).getDeclaredField(holder[1]);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server")
                .doNotAcquireClass(BackendRunner.class)
                .build();
    }
}
