/*
 * Builds the parts of the main Retrofit client from one base URL string: an RxJava2 call adapter
 * factory, a Gson converter factory, a Gson that reads GeographicArea through GeoAreaDeserializer,
 * and the parsed HttpUrl. provideApi joins them, so the Gson must exist before the converter
 * factory and all four parts before the client. Every method builds a new object per call.
 */
package app.di2;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import se.obtelix.pbolaget.android.service.models.parking.GeoAreaDeserializer;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import okhttp3.HttpUrl;

public class NetworkModule2 {
    private final String baseUrl;

    public NetworkModule2(String paramString) {
        this.baseUrl = paramString;
    }

    CallAdapter.Factory provideCallAdapterFactory() {
        return retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();
    }

    Converter.Factory provideFetcher(Gson paramGsonClient) {
        return retrofit2.converter.gson.GsonConverterFactory.create(paramGsonClient);
    }

    Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapter(GeographicArea.class, new GeoAreaDeserializer())
                .create();
    }

    HttpUrl provideConfig() {
        // HttpUrl.get throws IllegalArgumentException when the string is not an http or https URL.
        return HttpUrl.get(this.baseUrl);
    }

    /**
     * paramConfig is the CallAdapter.Factory from provideCallAdapterFactory, not the HttpUrl from provideConfig.
     */
    Retrofit provideApi(CallAdapter.Factory paramConfig, Converter.Factory paramFetcher, OkHttpClient paramHttpClient, HttpUrl paramApiSettings) {
        // Retrofit rejects a base URL whose path does not end in a slash, so that check happens at
        // this build.
        return new Retrofit.Builder()
                .addCallAdapterFactory(paramConfig)
                .addConverterFactory(paramFetcher)
                .baseUrl(paramApiSettings)
                .client(paramHttpClient)
                .build();
    }
}
