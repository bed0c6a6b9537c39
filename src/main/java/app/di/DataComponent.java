/*
 * Builds the networking chain that ends in an AuthApi. The Builder takes a NetworkFactory and a
 * ServiceFactory, and the impl wires a fetcher, logging and device interceptors, an HTTP client,
 * an api object and finally the AuthApi, each step feeding the next. Every provider is wrapped in
 * DoubleCheck, so each object is built lazily and at most once per component.
 */
package app.di;

import app.api.AuthApi;
import app.di2.AuthApiModule;
import app.di2.DeviceInterceptorProvider;
import app.di2.HttpClientFactoryProvider;
import app.di2.LoggingInterceptorProvider;
import app.di2.NetworkFactory;
import app.di2.ProvideApiFactory;
import app.di2.ProvideAuthApiFactory;
import app.di2.ProvideFetcherFactory;
import app.di2.ServiceFactory;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public abstract class DataComponent {
  public static DataComponent.Builder builder() {
    return new DataComponent.Builder();
  }

  public static final class Builder {
    private NetworkFactory networkFactory;

    private ServiceFactory serviceFactory;

    private AuthApiModule authApiModule;

    private Builder() {
    }

    public DataComponent.Builder networkFactory(NetworkFactory networkFactory) {
      this.networkFactory = Preconditions.checkNotNull(networkFactory);
      return this;
    }

    public DataComponent.Builder serviceFactory(ServiceFactory serviceFactory) {
      this.serviceFactory = Preconditions.checkNotNull(serviceFactory);
      return this;
    }

    /**
     * Both factories are required, and a missing one throws IllegalStateException naming its type;
     * AuthApiModule is created when unset.
     */
    public ApiProvider build() {
      if (authApiModule == null) {
        this.authApiModule = new AuthApiModule();
      }
      Preconditions.checkBuilderRequirement(serviceFactory, ServiceFactory.class);
      Preconditions.checkBuilderRequirement(networkFactory, NetworkFactory.class);
      return new DataComponentImpl(authApiModule, serviceFactory, networkFactory);
    }
  }

  /**
   * The raw Provider fields are set once in initialize.
   */
  private static final class DataComponentImpl implements ApiProvider {
    private final DataComponent.DataComponentImpl dataComponentImpl = this;

    private Provider fetcherProvider;

    private Provider loggingInterceptorProvider;

    private Provider deviceInterceptorProvider;

    private Provider httpClientProvider;

    private Provider apiProvider;

    private Provider authApiProvider;

    private void initialize(final AuthApiModule authApiModule,
        final ServiceFactory serviceFactory, final NetworkFactory networkFactory) {
      // Order matters because each create call receives the provider objects already assigned
      // above it; the HTTP client, for example, needs both interceptor providers first.
      this.fetcherProvider = DoubleCheck.provider(ProvideFetcherFactory.create(serviceFactory));
      this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorProvider.create(networkFactory));
      this.deviceInterceptorProvider = DoubleCheck.provider(DeviceInterceptorProvider.create(networkFactory));
      this.httpClientProvider = DoubleCheck.provider(HttpClientFactoryProvider.create(networkFactory, loggingInterceptorProvider, deviceInterceptorProvider));
      this.apiProvider = DoubleCheck.provider(ProvideApiFactory.create(serviceFactory, fetcherProvider, httpClientProvider));
      this.authApiProvider = DoubleCheck.provider(ProvideAuthApiFactory.create(authApiModule, apiProvider));
    }

    /**
     * Repeated calls return the same instance because of DoubleCheck; a second build() yields a
     * separate component with its own instances.
     */
    @Override
    public AuthApi getAuthApi() {
      return (AuthApi) authApiProvider.get();
    }

    private DataComponentImpl(final AuthApiModule authApiModule,
        final ServiceFactory serviceFactory, final NetworkFactory networkFactory) {
      initialize(authApiModule, serviceFactory, networkFactory
      );
    }
  }
}
