package app.di2;

import app.api.ParkingApi;
import nb.z_2;

public class ParkingApiModule {
    /**
     * Asks the given client for a ParkingApi by its class.
     */
    public ParkingApi provideParkingApi(z_2 paramApiClient) {
        return (ParkingApi)paramApiClient.b(ParkingApi.class);
    }
}
