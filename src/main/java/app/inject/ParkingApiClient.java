/*
 * Lazily builds one application-wide dependency component and hands it out. The first call to
 * getInstance or getApiClient constructs it from the given Application, a fixed base URL and a
 * network logging level chosen by DebugFlags.DEBUG. Every later call reuses that same component.
 */
package app.inject;

import android.app.Application;

import app.di2.AppModule;
import app.di2.NetworkModule;
import app.di2.NetworkModule2;

import app.di3.AppComponent;
import app.di3.DaggerAppComponent;
import app.di3.DebugFlags;

import app.di2.ServiceFactory;
import okhttp3.logging.HttpLoggingInterceptor;

public class ParkingApiClient {
    /**
     * Volatile, so a thread that reads a non-null reference also sees a fully built component
     * under the double-checked locking below.
     */
    private static volatile ParkingApiClient instance;
    private final AppComponent apiClient;

    /**
     * Private, so the only way to build an instance is through getInstance.
     */
    private ParkingApiClient(Application app) {
        // Full traffic logging only when the debug flag is set
        this.apiClient = DaggerAppComponent.builder().appModule(new AppModule(app)).networkModule2(new NetworkModule2(ServiceFactory.baseUrl("https://api.service.example/"))).networkModule(new NetworkModule(DebugFlags.DEBUG.booleanValue() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE)).build();
    }

    public static AppComponent getApiClient(Application app) {
        return getInstance(app).apiClient;
    }

    /**
     * The Application argument matters only on the first call; later calls ignore it and return
     * the existing instance.
     */
    public static ParkingApiClient getInstance(Application app) {
        if (instance == null) {
            synchronized (ParkingApiClient.class) {
                // Second check inside the lock: two threads that both saw null cannot each build a
                // component.
                if (instance == null) {
                    instance = new ParkingApiClient(app);
                }
            }
        }
        return instance;
    }
}
