/*
 * Builds, at most once per process, two dependency-injection graphs for the network layer and
 * hands them out through static accessors. getInstance uses double-checked locking on a volatile
 * field, so the constructor runs only once even when threads race. The constructor derives one
 * base URL and one logging level and feeds both to each graph. The plain graph must exist before
 * the authenticated one, whose AuthModule takes its auth API.
 */
package app.network;

import android.app.Application;

import app.di.ApiProvider;
import app.di.AppInjectionGraph;
import app.di.AppComponent2;
import app.di.DataComponent;
import app.di2.AuthModule;
import app.di2.NetworkFactory;
import app.di2.ServiceFactory;
import app.di3.DebugFlags;
import app.inject.ParkingApiClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClients {
    /**
     * Volatile so that a thread reading outside the synchronized block sees a fully constructed
     * object.
     */
    private static volatile ApiClients instance = null;
    private final AppInjectionGraph authApi;
    private final ApiProvider plainApi;

    // Static 'instance' method
    public static ApiClients getInstance(Application app) {
        // After the first call the app argument is ignored, and every later call returns the
        // object built from the first Application.
        if (instance == null) {
            synchronized (ApiClients.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // building a second instance.
                if (instance == null) {
                    instance = new ApiClients(app);
                }
            }
        }
        return instance;
    }

    private ApiClients(Application app) {
        String baseUrl = ServiceFactory.baseUrl("https://auth.api.example/");

        // BODY logging when DebugFlags.loggingEnabled is set, otherwise NONE; both graphs get the
        // same level.
        HttpLoggingInterceptor.Level loggingEnabled = DebugFlags.loggingEnabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;

        // plainApi must be built before authApi, because authApi's AuthModule takes
        // plainApi.getAuthApi().
        plainApi = DataComponent.builder()
                .serviceFactory(new ServiceFactory(baseUrl))
                .networkFactory(new NetworkFactory(loggingEnabled, app.getApplicationContext()))
                .build();

        // Gets its own ServiceFactory and NetworkFactory objects, built from the same base URL and
        // application context as the plain graph.
        authApi = AppComponent2.builder()
                .appComponent(ParkingApiClient.getApiClient(app))
                .serviceFactory(new ServiceFactory(baseUrl))
                .authModule(new AuthModule(loggingEnabled, plainApi.getAuthApi()))
                .networkFactory(new NetworkFactory(loggingEnabled, app.getApplicationContext()))
                .build();
    }

    public static ApiProvider getPlainApi(Application app) {
        return getInstance(app).plainApi;
    }

    public static AppInjectionGraph getAuthApi(Application app) {
        return getInstance(app).authApi;
    }
}
