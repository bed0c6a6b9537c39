/*
 * Assembles the app's object graph from its modules and exposes it through AppComponent. A caller
 * takes a Builder from builder(), supplies AppModule, NetworkModule and NetworkModule2, and calls
 * build, which adds the other three modules and hands all six to AppComponentImpl. That
 * constructor keeps the location and hd modules and runs initialize, which links DoubleCheck
 * providers: Gson feeds the converter factory, both interceptors and the Context feed the
 * OkHttpClient, and the call adapter, converter, client and base URL feed the API object behind
 * ParkingApi. Getters read those providers or call the kept modules.
 */
package app.di3;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.location.LocationSettingsRequest;

import app.api.ParkingApi;
import app.di2.AppModule;
import app.di2.HdModule;
import app.di2.HeadersInterceptorProvider;
import app.di2.HttpClientProvider;
import app.di2.LocationModule;
import app.di2.NetworkModule;
import app.di2.NetworkModule2;
import app.di2.NetworkProvideApiFactory;
import app.di2.NetworkProvideCallAdapterFactory;
import app.di2.NetworkProvideConfigFactory;
import app.di2.NetworkProvideFetcherFactory;
import app.di2.NetworkProvideGsonFactory;
import app.di2.ParkingApiModule;
import app.di2.ProvideApplicationFactory;
import app.di2.ProvideComponentFactory;
import app.di2.ProvideContextFactory;
import app.di2.ProvideHdFactory;
import app.di2.ProvideLocationRequestFactory;
import app.di2.ProvideParkingApiFactory;
import app.di2.ProvideSettingsRequestFactory;
import app.di2.RequestInterceptorProvider;
import app.navigation.Navigator;
import app.service.ApiService;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Has only static and nested members; what build returns is an AppComponentImpl, typed as
 * AppComponent.
 */
public abstract class DaggerAppComponent {
    /**
     * Returns a fresh Builder on each call, so two builders never share module choices.
     */
    public static DaggerAppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Only appModule, networkModule and networkModule2 have setters, so the other three modules
     * are always the defaults that build creates.
     */
    public static final class Builder {
        private AppModule appModule;
        private ParkingApiModule cServiceModule;
        private NetworkModule2 apiModule;
        private NetworkModule networkModule;
        private LocationModule locationModule;
        private HdModule hdModule;

        private Builder() {
        }

        /**
         * Required module; checkNotNull throws NullPointerException on null here, and a second
         * call replaces the earlier module.
         */
        public DaggerAppComponent.Builder appModule(AppModule module) {
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Throws IllegalStateException if appModule, networkModule2 or networkModule was never
         * set, checked in that order. Missing optional modules get no-argument instances. Each
         * call makes a new component, so scoped objects are shared only within one result.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            if (this.cServiceModule == null) {
                this.cServiceModule = new ParkingApiModule();
            }

            Preconditions.checkBuilderRequirement(this.apiModule, NetworkModule2.class);
            Preconditions.checkBuilderRequirement(this.networkModule, NetworkModule.class);
            if (this.locationModule == null) {
                this.locationModule = new LocationModule();
            }

            if (this.hdModule == null) {
                this.hdModule = new HdModule();
            }

            return new DaggerAppComponent.AppComponentImpl(this.appModule, this.cServiceModule, this.apiModule, this.networkModule, this.locationModule, this.hdModule);
        }

        public DaggerAppComponent.Builder networkModule(NetworkModule module) {
            this.networkModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Stored in the field apiModule, which build checks as NetworkModule2 and initialize
         * passes to the call adapter, Gson, converter, base URL and API factories.
         */
        public DaggerAppComponent.Builder networkModule2(NetworkModule2 module) {
            this.apiModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Getters backed by a DoubleCheck field return the same object for the life of this component.
     * getApiService, getLocationSettingsRequest and getLocationRequest go to their module on every call
     * instead.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider<CallAdapter.Factory> provideCConfigProvider;
        /**
         * The raw-typed providers here and below (Gson, both interceptors, API) back no getter;
         * they exist only as inputs to other providers.
         */
        private Provider provideGsonProvider;
        private Provider<Converter.Factory> provideFetcherProvider;
        private Provider requestInterceptorProvider;
        private Provider<Context> provideContextProvider;
        private Provider headersInterceptorProvider;
        private Provider<OkHttpClient> httpClientProvider;
        private Provider<HttpUrl> provideConfigProvider;
        private Provider provideApiProvider;
        private Provider<ParkingApi> provideCProvider;
        private Provider<Application> provideApplicationProvider;
        private Provider<Navigator> provideComponentProvider;
        private final AppComponentImpl appComponentImpl = this;
        /**
         * Kept because getApiService, getLocationRequest and getLocationSettingsRequest call these
         * modules directly rather than through a provider.
         */
        private final LocationModule locationModule;
        private final HdModule hdModule;

        // Every provider is scoped and created after the providers it depends on.
        private void initialize(AppModule appModuleParam, ParkingApiModule cServiceModuleParam, NetworkModule2 apiModuleParam, NetworkModule networkModuleParam, LocationModule locationModuleParam, HdModule hdModuleParam) {
            this.provideCConfigProvider = DoubleCheck.provider(NetworkProvideCallAdapterFactory.create(apiModuleParam));
            this.provideGsonProvider = DoubleCheck.provider(NetworkProvideGsonFactory.create(apiModuleParam));
            // Reads provideGsonProvider, assigned on the line above; with the two lines swapped it
            // would receive null.
            this.provideFetcherProvider = DoubleCheck.provider(NetworkProvideFetcherFactory.create(apiModuleParam, this.provideGsonProvider));
            this.requestInterceptorProvider = DoubleCheck.provider(RequestInterceptorProvider.create(networkModuleParam));
            this.provideContextProvider = DoubleCheck.provider(ProvideContextFactory.create(appModuleParam));
            this.headersInterceptorProvider = DoubleCheck.provider(HeadersInterceptorProvider.create(networkModuleParam, this.provideContextProvider));
            // Needs both interceptors and the Context, all assigned earlier; the headers
            // interceptor takes the same scoped Context provider, so both see one Context
            // instance.
            this.httpClientProvider = DoubleCheck.provider(HttpClientProvider.create(networkModuleParam, this.requestInterceptorProvider, this.headersInterceptorProvider, this.provideContextProvider));
            this.provideConfigProvider = DoubleCheck.provider(NetworkProvideConfigFactory.create(apiModuleParam));
            // Comes after its four inputs; since each is scoped, the API object and getConfig,
            // getCredentials, getHttpClient and getApiSettings share the same call adapter,
            // converter, client and URL.
            this.provideApiProvider = DoubleCheck.provider(NetworkProvideApiFactory.create(apiModuleParam, this.provideCConfigProvider, this.provideFetcherProvider, this.httpClientProvider, this.provideConfigProvider));
            // ParkingApi is derived from the API object through the ParkingApiModule that build
            // supplies by default.
            this.provideCProvider = DoubleCheck.provider(ProvideParkingApiFactory.create(cServiceModuleParam, this.provideApiProvider));
            // Application and Navigator depend only on appModule and nothing here depends on them,
            // so their place at the end is free.
            this.provideApplicationProvider = DoubleCheck.provider(ProvideApplicationFactory.create(appModuleParam));
            this.provideComponentProvider = DoubleCheck.provider(ProvideComponentFactory.create(appModuleParam));
        }

        @Override
        public Application getApplication() {
            return this.provideApplicationProvider.get();
        }

        @Override
        public ApiService getApiService() {
            return ProvideHdFactory.proxyProvideHd(this.hdModule);
        }

        @Override
        public ParkingApi getParkingApi() {
            return this.provideCProvider.get();
        }

        @Override
        public Navigator getNavigator() {
            return this.provideComponentProvider.get();
        }

        @Override
        public Context getContext() {
            return this.provideContextProvider.get();
        }

        @Override
        public LocationSettingsRequest getLocationSettingsRequest() {
            // Asks the module for a location request and passes it to the settings factory, so
            // each call reaches locationModule twice and takes nothing from an earlier
            // getLocationRequest call.
            return ProvideSettingsRequestFactory.proxyProvideSettingsRequest(this.locationModule, ProvideLocationRequestFactory.proxyProvideLocationRequest(this.locationModule));
        }

        @Override
        public HttpUrl getApiSettings() {
            return this.provideConfigProvider.get();
        }

        @Override
        public LocationRequest getLocationRequest() {
            return ProvideLocationRequestFactory.proxyProvideLocationRequest(this.locationModule);
        }

        @Override
        public CallAdapter.Factory getConfig() {
            return this.provideCConfigProvider.get();
        }

        @Override
        public Converter.Factory getCredentials() {
            return this.provideFetcherProvider.get();
        }

        @Override
        public OkHttpClient getHttpClient() {
            return this.httpClientProvider.get();
        }

        private AppComponentImpl(AppModule appModuleParam, ParkingApiModule cServiceModuleParam, NetworkModule2 apiModuleParam, NetworkModule networkModuleParam, LocationModule locationModuleParam, HdModule hdModuleParam) {
            this.locationModule = locationModuleParam;
            this.hdModule = hdModuleParam;
            // Module fields are set first, but initialize wires every provider from its
            // parameters; provider-backed getters work only after it returns.
            this.initialize(appModuleParam, cServiceModuleParam, apiModuleParam, networkModuleParam, locationModuleParam, hdModuleParam);
        }
    }
}
