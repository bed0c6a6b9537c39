package app.di2;

import app.api.ParkingApi2;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class ParkingModule {
    /**
     * The signed-in client: the parent's call adapter, Gson converter and base URL, with the client
     * that carries the authorization header and the refresh on 401.
     */
    Retrofit provideParking(CallAdapter.Factory config, Converter.Factory credentials, OkHttpClient authClient, HttpUrl apiSettings) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(config)
                .addConverterFactory(credentials)
                .baseUrl(apiSettings)
                .client(authClient)
                .build();
    }

    ParkingApi2 provideParkingApi2(Retrofit retrofit) {
        return retrofit.create(ParkingApi2.class);
    }
}
