package app.di3;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.location.LocationSettingsRequest;

import app.api.ParkingApi;
import app.navigation.Navigator;
import app.service.ApiService;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * Built by DaggerAppComponent. getApiService, getLocationSettingsRequest and getLocationRequest are answered
 * anew on each call, and every other getter returns one instance per component.
 */
public interface AppComponent {
    Application getApplication();

    ApiService getApiService();

    ParkingApi getParkingApi();

    Navigator getNavigator();

    Context getContext();

    LocationSettingsRequest getLocationSettingsRequest();

    HttpUrl getApiSettings();

    LocationRequest getLocationRequest();

    CallAdapter.Factory getConfig();

    Converter.Factory getCredentials();

    OkHttpClient getHttpClient();
}
