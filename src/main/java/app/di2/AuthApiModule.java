package app.di2;

import app.api.AuthApi;
import nb.z_2;

public class AuthApiModule {
    /**
     * Asks the given client for an AuthApi by its class.
     */
    public AuthApi provideAuthApi(z_2 paramApiClient) {
        return (AuthApi)paramApiClient.b(AuthApi.class);
    }
}
