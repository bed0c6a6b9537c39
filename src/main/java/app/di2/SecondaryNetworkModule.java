package app.di2;

import api.SecondaryApi;
import nb.c_2;
import nb.z_2;
import va.v_2;

public class SecondaryNetworkModule {
    /**
     * Same builder chain as NetworkModule2.provideApi, and editing one does not change the other.
     */
    z_2 provideApi(c_2.a_2 paramConfig, nb.f_2.a_2 paramFetcher, va.z_2 paramHttpClient, v_2 paramApiSettings) {
        return new z_2.b_2()
                .a(paramConfig)
                .b(paramFetcher)
                .d(paramApiSettings)
                .g(paramHttpClient)
                .e();
    }

    /**
     * Asks the given client for SecondaryApi by its class.
     */
    public SecondaryApi provideSecondaryApi(z_2 paramApiClient) {
        return (SecondaryApi)paramApiClient.b(SecondaryApi.class);
    }
}
