package app.di3;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.location.LocationRequest;

import app.api.ParkingApi;
import app.config.ConfigModule;
import app.config.FetcherModule;
import app.location.EventRecorder;
import app.navigation.Navigator;
import app.network.ApiSettings;
import app.network.HttpClient;
import app.service.ApiService;

/**
 * Built by DaggerAppComponent. getNavigator, getEventRecorder and getLocationRequest are answered
 * anew on each call, and every other getter returns one instance per component.
 */
public interface AppComponent {
    Application getApplication();

    ApiService getNavigator();

    ParkingApi getDatabase();

    Navigator getAnalytics();

    Context getContext();

    EventRecorder getEventRecorder();

    ApiSettings getRepository();

    LocationRequest getLocationRequest();

    ConfigModule.Config getSubscriptionFactory();

    FetcherModule.CredentialsBuilder getTaskFactory();

    HttpClient getSyncer();
}
