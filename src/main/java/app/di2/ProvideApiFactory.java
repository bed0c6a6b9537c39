/*
 * get draws a Converter.Factory from credentialsBuilderProvider and an OkHttpClient from
 * httpClientProvider, then the static proxy passes both to ServiceFactory.createService and throws
 * NullPointerException if it returns null. Nothing is cached in this class, so each get calls
 * createService again.
 */
package app.di2;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import retrofit2.Converter;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Builds a Retrofit client from ServiceFactory and two sources, one for each argument of createService.
 */
public final class ProvideApiFactory implements Provider {
    private final ServiceFactory serviceFactory;

    /**
     * Yields a Converter.Factory, read once per get and passed first to createService.
     */
    private final Provider<Converter.Factory> credentialsBuilderProvider;

    /**
     * Read after the converter provider on each get; its client goes second to createService.
     */
    private final Provider<OkHttpClient> httpClientProvider;

    /**
     * Only stores the three references; nothing is called until get.
     */
    public ProvideApiFactory(ServiceFactory paramServiceFactory, Provider<Converter.Factory> param1Provider, Provider<OkHttpClient> param1Provider1) {
        this.serviceFactory = paramServiceFactory;
        this.credentialsBuilderProvider = param1Provider;
        this.httpClientProvider = param1Provider1;
    }

    public static ProvideApiFactory create(ServiceFactory paramServiceFactory, Provider<Converter.Factory> param1Provider, Provider<OkHttpClient> param1Provider1) {
        return new ProvideApiFactory(paramServiceFactory, param1Provider, param1Provider1);
    }

    /**
     * Arguments go to createService in this order: the credentials builder first, then the OkHttpClient
     * client.
     */
    public static Retrofit proxyProvideApi(ServiceFactory paramServiceFactory, Converter.Factory paramCredentialsBuilder, OkHttpClient paramHttpClient) {
        return Preconditions.checkNotNullFromProvides(paramServiceFactory.createService(paramCredentialsBuilder, paramHttpClient));
    }

    @Override
    public Retrofit get() {
        return proxyProvideApi(this.serviceFactory, this.credentialsBuilderProvider.get(), this.httpClientProvider.get());
    }
}
