/*
 * Turns a Retrofit client into an AuthApi implementation via Retrofit.create.
 */
package app.di2;

import app.api.AuthApi;
import retrofit2.Retrofit;

public class AuthApiModule {
    public AuthApi provideAuthApi(Retrofit paramApiClient) {
        return paramApiClient.create(AuthApi.class);
    }
}
