/*
 * Creates a ParkingApi implementation from the given Retrofit client via Retrofit.create.
 */
package app.di2;

import app.api.ParkingApi;
import retrofit2.Retrofit;

public class ParkingApiModule {
    public ParkingApi provideParkingApi(Retrofit paramApiClient) {
        return paramApiClient.create(ParkingApi.class);
    }
}
