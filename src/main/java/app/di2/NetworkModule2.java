package app.di2;

import e7.e_2;
import e7.f_2;
import nb.c_2;
import nb.z_2;
import se.obtelix.pbolaget.android.service.models.parking.GeoAreaDeserializer;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import va.v_2;

public class NetworkModule2 {
    /**
     * Set once at construction, and every config from provideConfig comes from it.
     */
    private final String baseUrl;

    public NetworkModule2(String paramString) {
        this.baseUrl = paramString;
    }

    c_2.a_2 provideCallAdapterFactory() {
        return ob.g_2.d();
    }

    nb.f_2.a_2 provideFetcher(e_2 paramGsonClient) {
        return pb.a_2.g(paramGsonClient);
    }

    /**
     * GeoAreaDeserializer has to be registered before b() builds the result, and each call builds
     * a new one.
     */
    e_2 provideGson() {
        return new f_2()
                .c(GeographicArea.class, new GeoAreaDeserializer())
                .b();
    }

    v_2 provideConfig() {
        return v_2.m(this.baseUrl);
    }

    /**
     * paramConfig is the c_2.a_2 from provideCallAdapterFactory, not the v_2 from provideConfig.
     */
    z_2 provideApi(c_2.a_2 paramConfig, nb.f_2.a_2 paramFetcher, va.z_2 paramHttpClient, v_2 paramApiSettings) {
        return new z_2.b_2()
                .a(paramConfig)
                .b(paramFetcher)
                .d(paramApiSettings)
                .g(paramHttpClient)
                .e();
    }
}
