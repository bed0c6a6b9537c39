package app.di2;

import e8.d_2;
import nb.f_2;
import nb.z_2;
import s9.a_2;

/**
 * Builds a z_2 client from ServiceFactory and two sources, one for each argument of createService.
 */
public final class ProvideApiFactory implements a_2 {
    private final ServiceFactory serviceFactory;

    private final a_2<f_2.a_2> credentialsBuilderProvider;

    private final a_2<va.z_2> httpClientProvider;

    public ProvideApiFactory(ServiceFactory paramServiceFactory, a_2<f_2.a_2> param1Provider, a_2<va.z_2> param1Provider1) {
        this.serviceFactory = paramServiceFactory;
        this.credentialsBuilderProvider = param1Provider;
        this.httpClientProvider = param1Provider1;
    }

    public static ProvideApiFactory create(ServiceFactory paramServiceFactory, a_2<f_2.a_2> param1Provider, a_2<va.z_2> param1Provider1) {
        return new ProvideApiFactory(paramServiceFactory, param1Provider, param1Provider1);
    }

    /**
     * Arguments go to createService in this order: the credentials builder first, then the va.z_2
     * client.
     */
    public static z_2 proxyProvideApi(ServiceFactory paramServiceFactory, f_2.a_2 paramCredentialsBuilder, va.z_2 paramHttpClient) {
        return (z_2)d_2.e(paramServiceFactory.createService(paramCredentialsBuilder, paramHttpClient));
    }

    @Override
    public z_2 get() {
        return proxyProvideApi(this.serviceFactory, (f_2.a_2)this.credentialsBuilderProvider.get(), (va.z_2)this.httpClientProvider.get());
    }
}
