/*
 * Builds a Retrofit client from four supplied parts, in the same way as NetworkModule2.provideApi,
 * and creates SecondaryApi from whichever Retrofit client it is given.
 */
package app.di2;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import api.SecondaryApi;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import okhttp3.HttpUrl;

public class SecondaryNetworkModule {
    Retrofit provideApi(CallAdapter.Factory paramConfig, Converter.Factory paramFetcher, OkHttpClient paramHttpClient, HttpUrl paramApiSettings) {
        // Retrofit.Builder rejects a base URL whose path lacks a trailing slash.
        return new Retrofit.Builder()
                .addCallAdapterFactory(paramConfig)
                .addConverterFactory(paramFetcher)
                .baseUrl(paramApiSettings)
                .client(paramHttpClient)
                .build();
    }

    public SecondaryApi provideSecondaryApi(Retrofit paramApiClient) {
        return paramApiClient.create(SecondaryApi.class);
    }
}
