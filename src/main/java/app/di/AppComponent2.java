/*
 * Builds the object graph for the app's activities, fragments, dialogs, services and workers on
 * top of a parent AppComponent, which supplies Context, Application, Navigator, ParkingApi,
 * ApiService, the HTTP client pieces and the location requests. Builder collects the modules and
 * the parent, and build() hands them to ComponentImpl, whose constructor runs initialize once to
 * wire the Provider fields in dependency order. Twelve of those providers are wrapped in
 * DoubleCheck, so AccountStore, ParkingApi2, AuthApi and the auth and HTTP pieces behind them are
 * created at most once per component and then shared. Each inject method fills one target's fields
 * from three sources: those shared objects, values read from the parent, and helper objects that
 * the create methods build anew on every call.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import app.api.AuthApi;
import app.api.ParkingApi;
import app.api.ParkingApi2;

import app.parking2.ParkingAreaRepository;
import app.parking2.ParkingRepositoryFactory;

import bankid.BankIdIntentFactoryProvider;

import app.charging.dialog.CardSelectDialogFragment;
import app.charging.dialog.CardSelectDialogFragmentInjector;
import app.charging.dialog.ConfirmDialog2;
import app.charging.dialog.DetailStateBinder;
import app.charging.dialog.EndTimePickerDialogFragment;
import app.charging.dialog.EndTimePickerDialogFragmentInjector;
import app.charging.dialog.LocationsBinder;
import app.charging.dialog.LocationsDialogFragment;
import app.charging.dialog.MessageDialog;
import app.charging.dialog.ParkingSheetMembers;
import app.charging.dialog.ParkingTimeSheet;
import app.charging.dialog.ParkingTimeSheetMembers;
import app.charging.dialog.PaymentCardDialog;
import app.charging.dialog.PaymentSheetInjector;
import app.charging.dialog.SelectChargingPlugDialog;
import app.charging.dialog.SelectDefaultPaymentDialogFragment;
import app.charging.dialog.SelectVehicleDialog;
import app.charging.dialog.ServiceInjector;
import app.charging.dialog.SessionStateBinder;

import app.di3.AppComponent;

import retrofit2.CallAdapter;
import retrofit2.Converter;

import injection.HistoryDetailInjector;

import app.util2.IpAddressFinderProvider;
import app.util2.ThemePreferences;

import app.di2.AuthClientProvider;
import app.di2.AuthInterceptorProvider;
import app.di2.AuthModule;
import app.di2.AuthApiModule;
import app.di2.DeviceInterceptorProvider;
import app.di2.HttpClientFactoryProvider;
import app.di2.AccountStoreModule;
import app.di2.LoggingInterceptorProvider;
import app.di2.NetworkFactory;
import app.di2.ParkingModule;
import app.di2.ProvideAccountStoreFactory;
import app.di2.ProvideApiFactory;
import app.di2.ProvideAuthInterceptorFactory;
import app.di2.ProvideAuthApiFactory;
import app.di2.ProvideBindCaptureFactory;
import app.di2.ProvideCaptureAFactory;
import app.di2.ProvideCaptureBFactory;
import app.di2.ProvideFetcherFactory;
import app.di2.ProvideHttpHelperFactory;
import app.di2.ProvideImageSizeFactory;
import app.di2.ProvideParkingApi2Factory;
import app.di2.ProvideParkingFactory;
import app.di2.ProvideViewModelFactory;
import app.di2.RetryModule;
import app.di2.ServiceFactory;
import app.di2.ViewModule;

import com.google.android.gms.location.LocationSettingsRequest;

import app.prefs.FeatureToggleSettings;
import app.prefs.FeatureToggleSettingsProvider;

import app.geo.NearestAreaFinder;
import app.geo.NearestAreaFinderProvider;
import app.geo.SelectionGeoFactory;
import app.geo.SelectionGeoFactoryProvider;

import app.avatar.AvatarDrawableFactory;

import app.history.BankIdAuthenticatorProvider;
import app.history.ChargingHistoryRepository;
import app.history.ParkingRemoteSource;
import app.history.HistoryRepository;
import app.history.LatestParkingRepository;
import app.history.ParkingSessionSource;
import app.history.VehicleRepository;
import app.history.VehicleRepositoryProvider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import app.images.ImageSizeSourceProvider;

import app.inject.AccountActivityInjector;
import app.inject.AccountBankIdActivityInjector;
import app.inject.AccountChangeEmailActivityInjector;
import app.inject.AccountChangePasswordActivityInjector;
import app.inject.AccountChangePhoneActivityInjector;
import app.inject.AccountDeleteActivityInjector;
import app.inject.AccountRequestPhoneNumberActivityInjector;
import app.inject.AddCreditCardActivityInjector;
import app.inject.AddVehicleActivityInjector;
import app.inject.BankIdConvertActivityInjector;
import app.inject.ChargingReceiptsFragmentInjector;
import app.inject.CollectBankIdActivityInjector;
import app.inject.ContentInjector;
import app.inject.DetailInjector;
import app.inject.FetchReceiptActivityInjector;
import app.inject.FormInjector;
import app.inject.HomeTabActivityInjector;
import app.inject.NotificationSettingsActivityInjector;
import app.inject.ParkingInfoFragmentInjector;
import app.inject.ParkingPoolActivityInjector;
import app.inject.ParkingReceiptsFragmentInjector;
import app.inject.PasswordEnableBankIdActivityInjector;
import app.inject.PaymentListActivityInjector;
import app.inject.PermitListActivityInjector;
import app.inject.ReceiptsActivityInjector;
import app.inject.RefundComposeActivityInjector;
import app.inject.RefundSendActivityInjector;
import app.inject.RentalListActivityInjector;
import app.inject.SearchLocationsLatestActivityInjector;
import app.inject.SecondaryInjector;
import app.inject.TravelActivityInjector;
import app.inject.UnpaidParkingsListActivityInjector;
import app.inject.VariantInjector;
import app.inject.VehicleListActivityInjector;
import app.inject.VtHistoryListActivityInjector;

import app.data.model.HistoryDataSourceFactory;
import app.data.model.ParkingsViewModelFactory;
import app.data.model.SessionDataSourceFactory;

import app.location.LocationUpdaterFactory;

import app.map.MapCallbacks;
import app.map.MarkerStyle;

import app.navigation.Navigator;

import app.parking5.ParkingRepository;
import app.parking5.ParkingRepositoryProvider;

import app.parking3.ServiceFieldInjector;

import app.parking4.AddVehicleViewModel;
import app.parking4.AddVehicleViewModelFactory;
import app.parking4.BankIdLoginViewModel;
import app.parking4.BankIdViewModel;
import app.parking4.BankIdViewModelFactory;
import app.parking4.ProductCatalogViewModel;
import app.parking4.ConfigViewModel;
import app.parking4.ConfigViewModelFactory;
import app.parking4.HistoryViewModel;
import app.parking4.HistoryViewModelFactory;
import app.parking4.IssueTicketViewModel;
import app.parking4.LoginViewModelFactory2;
import app.parking4.ParkingMapViewModel2;
import app.parking4.ParkingMapViewModel;
import app.parking4.SearchViewModelFactory;
import app.parking4.ParkingMapViewModelFactory;
import app.parking4.ParkingSessionsViewModel;
import app.parking4.ParkingSessionsViewModel_Factory;
import app.parking4.ParkingViewModelFactory;
import app.parking4.ProductCatalogViewModelFactory;
import app.parking4.SessionViewModel;
import app.parking4.SessionViewModel2;
import app.parking4.SessionViewModelFactory;
import app.parking4.ViewModelFactoryProvider;

import app.parking6.ParkingPoolSummaryProvider;
import app.parking6.ParkingWithVehiclesProvider;

import app.payment.AccountPaymentMethodSource;
import app.payment.AccountPaymentSource;
import app.payment.CombinedPaymentSource;
import app.payment.CreditCardPaymentSource;
import app.payment.CreditCardSource;

import push.Registration;
import push.TokenSync;

import app.rentals.RentalFilters;
import app.rentals.RentalRepository;

import parking.permit.ParkingPermits;
import parking.permit.PermitRepository;
import parking.permit.PermitRepositoryFactory;

import app.res.ParkingSession2;

import app.search.UserSearchInjector;

import app.service.ApiService;

import app.tickets.TicketPreferences;
import app.storage.KeyStoreProvider;
import app.tickets.TicketStore;
import app.storage.TicketStoreProvider;

import auth.AccountStore;
import auth.LogoutHandler;

import app.ui.util.ViewModelFactory;

import app.util.TokenCounter;

import se.obtelix.pbolaget.android.AboutAppActivity;
import se.obtelix.pbolaget.android.AccountActivity;
import se.obtelix.pbolaget.android.AccountBankIdActivity;
import se.obtelix.pbolaget.android.AccountChangeEmailActivity;
import se.obtelix.pbolaget.android.AccountChangePasswordActivity;
import se.obtelix.pbolaget.android.AccountChangePhoneActivity;
import se.obtelix.pbolaget.android.AccountDeleteActivity;
import se.obtelix.pbolaget.android.AccountRequestPhoneNumberActivity;
import se.obtelix.pbolaget.android.ActiveParkingsFragment;
import se.obtelix.pbolaget.android.AddCreditCardActivity;
import se.obtelix.pbolaget.android.AddVehicleActivity;
import se.obtelix.pbolaget.android.BankIdConvertActivity;
import se.obtelix.pbolaget.android.ChargingReceiptsFragment;
import se.obtelix.pbolaget.android.CollectBankIdActivity;
import se.obtelix.pbolaget.android.FetchReceiptActivity;
import se.obtelix.pbolaget.android.FindParkingsFragment;
import se.obtelix.pbolaget.android.HomeTabActivity;
import se.obtelix.pbolaget.android.NotificationSettingsActivity;
import se.obtelix.pbolaget.android.ui.ParkingInfoFragment2;
import se.obtelix.pbolaget.android.ParkingInfoFragment;
import se.obtelix.pbolaget.android.ParkingPoolActivity;
import se.obtelix.pbolaget.android.ParkingReceiptsFragment;
import se.obtelix.pbolaget.android.PasswordEnableBankIdActivity;
import se.obtelix.pbolaget.android.PaymentListActivity;
import se.obtelix.pbolaget.android.PermitListActivity;
import se.obtelix.pbolaget.android.ReceiptsActivity;
import se.obtelix.pbolaget.android.RefundComposeActivity;
import se.obtelix.pbolaget.android.RefundSendActivity;
import se.obtelix.pbolaget.android.ReminderDialogFragment;
import se.obtelix.pbolaget.android.RentalListActivity;
import se.obtelix.pbolaget.android.SearchLocationsLatestActivity;
import se.obtelix.pbolaget.android.SettingsFragment;
import se.obtelix.pbolaget.android.ServicesFragment;
import se.obtelix.pbolaget.android.TravelActivity;
import se.obtelix.pbolaget.android.UnpaidParkingsListActivity;
import se.obtelix.pbolaget.android.VehicleListActivity;
import se.obtelix.pbolaget.android.VtHistoryListActivity;
import se.obtelix.pbolaget.android.androidAuto.ParkingCarAppService;
import se.obtelix.pbolaget.android.history.HistoryDetailActivity;
import se.obtelix.pbolaget.android.parking.PaymentRegistrationInjector;
import se.obtelix.pbolaget.android.parking.PaymentRegistrationService;
import se.obtelix.pbolaget.android.search.UserSearchActivity;
import se.obtelix.pbolaget.android.SearchActivity;
import app.charging.dialog.FilterDialog;
import se.obtelix.pbolaget.android.ContactFragment;
import se.obtelix.pbolaget.android.ui.GuestTabActivity;
import se.obtelix.pbolaget.android.ui.GuestAccountFragment;
import se.obtelix.pbolaget.android.ui.GuestStandardFragment;
import se.obtelix.pbolaget.android.ui.ParkingDetailFragment;
import app.charging.dialog.CommutingDeparturesFragment;
import app.inject.SearchActivityInjector;
import se.obtelix.pbolaget.android.service.push.reg.FcmService;
import se.obtelix.pbolaget.android.service.push.reg.FcmServiceInjector;
import se.obtelix.pbolaget.android.service.push.reg.PushRegWorker;
import se.obtelix.pbolaget.android.service.push.reg.PushRegWorkerInjector;
import se.obtelix.pbolaget.android.melvenor.VtCategoriesActivity;
import se.obtelix.pbolaget.android.melvenor.VtCheckoutActivity;

import melvenor.data.CategoryLoaderProvider;
import melvenor.data.CompressorFactory;
import melvenor.data.HmacSignerProvider;
import melvenor.data.SignedRequestFactoryProvider;
import melvenor.data.RealmSignerConfig;
import melvenor.data.SignerConfig;
import melvenor.data.SignerConfigProvider;
import melvenor.data.TicketRepository;
import melvenor.data.TicketRepositoryProvider;
import melvenor.data.TokenSignerProvider;
import melvenor.data.VtCategoriesActivityInjector;
import melvenor.data.VtCheckoutActivityInjector;

/**
 * Its only member is the static builder() entry point. The graph itself lives in the private
 * ComponentImpl, which callers reach through the AppInjectionGraph interface that Builder.build()
 * returns, so no code outside this class can name the concrete type.
 */
public abstract class AppComponent2 {

    /**
     * Returns a new Builder on each call. Builders are never shared, so settings made on one do
     * not leak into components built from another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules and the parent component before build(). Four inputs must be supplied:
     * authModule, serviceFactory, networkFactory and appComponent. If the other five are still
     * null at build time, build() fills each one with a default instance made by its no-argument
     * constructor.
     */
    public static final class Builder {
        private ParkingModule parkingModule;
        /**
         * Holds the AccountStoreModule that initialize uses for one purpose only: creating the
         * cached AccountStore provider together with the parent Context.
         */
        private AccountStoreModule imageModule;
        private AuthModule authModule;
        private ViewModule viewModule;
        /**
         * Holds the AuthApiModule. initialize uses it only at the last step of the AuthApi chain,
         * where it turns the api provider into the cached AuthApi provider.
         */
        private AuthApiModule backendModule;
        private ServiceFactory serviceFactory;
        private NetworkFactory networkFactory;
        /**
         * ComponentImpl keeps this module as a field after construction, because
         * createMapCallbacks needs it on every call.
         */
        private RetryModule retryModule;
        /**
         * The parent component. Every value the graph borrows from it is fetched through its
         * getters at the moment of use and checked for null each time.
         */
        private AppComponent appComponent;

        /**
         * Required. Preconditions.checkNotNull rejects null at once with NullPointerException, so
         * the mistake surfaces at this call and not later inside build(). If this setter is called
         * twice, the last value wins.
         */
        public Builder networkFactory(NetworkFactory networkFactory) {
            this.networkFactory = Preconditions.checkNotNull(networkFactory);
            return this;
        }

        /**
         * Required, like networkFactory. Its ServiceFactory feeds only the fetcher and api
         * providers, which sit underneath the cached AuthApi.
         */
        public Builder serviceFactory(ServiceFactory serviceFactory) {
            this.serviceFactory = Preconditions.checkNotNull(serviceFactory);
            return this;
        }

        /**
         * Fills in the defaults, checks the required inputs and then creates a new ComponentImpl.
         * checkBuilderRequirement throws IllegalStateException naming the class of the first
         * required input that was never set. Every call yields an independent graph, so two
         * components built from one builder hold separate cached AccountStore, ParkingApi2 and
         * AuthApi instances, even though they share the same module objects.
         */
        public AppInjectionGraph build() {
            if (this.parkingModule == null) {
                this.parkingModule = new ParkingModule();
            }
            if (this.imageModule == null) {
                this.imageModule = new AccountStoreModule();
            }
            // authModule has no default. A builder that never received authModule(...) fails here,
            // and by then parkingModule and imageModule have already been stored on the builder.
            Preconditions.checkBuilderRequirement(this.authModule, AuthModule.class);
            if (this.viewModule == null) {
                this.viewModule = new ViewModule();
            }
            if (this.backendModule == null) {
                this.backendModule = new AuthApiModule();
            }
            // The remaining required inputs are checked in this order: serviceFactory,
            // networkFactory, then appComponent after retryModule has been defaulted. Only the
            // first one found missing is reported.
            Preconditions.checkBuilderRequirement(this.serviceFactory, ServiceFactory.class);
            Preconditions.checkBuilderRequirement(this.networkFactory, NetworkFactory.class);
            if (this.retryModule == null) {
                this.retryModule = new RetryModule();
            }
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            // The component receives the builder's current object references. Setter calls made on
            // this builder afterwards change only the builder's fields, never a component that has
            // already been built.
            return new ComponentImpl(this.parkingModule, this.imageModule, this.authModule, this.viewModule, this.backendModule, this.serviceFactory, this.networkFactory, this.retryModule, this.appComponent);
        }

        /**
         * Required. This object is kept for the component's whole life: ContextProvider,
         * ParkingApiProvider and the other nested adapters read from it on every get().
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Required. initialize uses this AuthModule to create the cached auth interceptor,
         * authenticator and auth client providers, and the ParkingApi2 chain is built on those.
         */
        public Builder authModule(AuthModule authModule) {
            this.authModule = Preconditions.checkNotNull(authModule);
            return this;
        }

        /**
         * Private, so a Builder can only be obtained through AppComponent2.builder().
         */
        private Builder() {
        }
    }

    /**
     * The Provider fields are raw types, so each get() result is cast where it is used. A provider
     * that yields the wrong type fails with ClassCastException at that point, not while the graph
     * is being wired. Every Provider field is assigned exactly once, inside initialize, which the
     * constructor calls.
     */
    private static final class ComponentImpl implements AppInjectionGraph {
        /**
         * The providers wrapped in DoubleCheck hand back one shared instance per component. The
         * rest are not cached by this component, and their get() behaviour is decided by the
         * factory behind them.
         */
        private Provider bindCaptureProvider;
        private Provider tokenSignerProvider;
        private Provider imageSizeProvider;
        private Provider imageSizeSourceProvider;
        private Provider signedRequestFactoryProvider;
        private Provider parkingApiProvider;
        private Provider ticketStoreProvider;
        private Provider ticketRepositoryProvider;
        private Provider parkingSessionsViewModelFactory;
        private Provider categoryLoaderProvider;
        private Provider productCatalogViewModelFactory;
        private Provider apiServiceProvider;
        private Provider parkingViewModelFactory;
        private Provider featureToggleSettingsProvider;
        private Provider sessionViewModelFactory;
        private Provider historyViewModelFactory;
        private Provider configViewModelFactory;
        private Provider applicationProvider;
        private Provider bankIdAuthenticatorProvider;
        private Provider bankIdViewModelFactory;
        private Provider loginViewModelFactory;
        private Provider viewModelFactoryProvider;
        private Provider addVehicleViewModelFactory;
        private Provider parkingRepositoryFactory;
        private Provider nearestAreaFinderProvider;
        private Provider locationRequestProvider;
        private Provider locationSettingsRequestProvider;
        private Provider locationUpdaterProvider;
        private Provider vehicleRepositoryProvider;
        private Provider contextProvider;
        private Provider permitRepositoryProvider;
        /**
         * Cached AccountStore. Most inject and create methods read it, so every one of them sees
         * the same instance for the lifetime of this component.
         */
        private Provider accountStoreProvider;
        private Provider parkingMapViewModelFactory;
        private Provider configProvider;
        private Provider credentialsBuilderProvider;
        private Provider httpClientProvider;
        private Provider authInterceptorProvider;
        private Provider authenticatorProvider;
        private Provider authClientProvider;
        private Provider apiSettingsProvider;
        private Provider parkingProvider;
        /**
         * Cached ParkingApi2, built once from parkingProvider. It differs from ParkingApi, which
         * is fetched from the parent on every request and is never cached here.
         */
        private Provider parkingApi2Provider;
        private Provider fetcherProvider;
        private Provider loggingInterceptorProvider;
        private Provider deviceInterceptorProvider;
        private Provider httpClientFactoryProvider;
        private Provider apiProvider;
        private Provider backendApiProvider;
        private Provider captureBProvider;
        private Provider captureAProvider;
        private Provider signerConfigProvider;
        private Provider viewModelProvider;
        private Provider hmacSignerProvider;
        private Provider keyStoreProvider;
        private final ComponentImpl self = this;
        /**
         * Kept because many inject and create methods read Context, Navigator, ParkingApi,
         * Application and LocationSettingsRequest straight from the parent instead of through the
         * provider fields.
         */
        private final AppComponent appComponent;
        /**
         * Kept for createMapCallbacks, the only method outside initialize that needs a module
         * object.
         */
        private final RetryModule retryModule;

        /**
         * Every target that takes ParkingApi2 gets the same cached instance. ParkingApi, by
         * contrast, is looked up again here, and checkNotNullFromComponent throws
         * NullPointerException if the parent returns null.
         */
        private AccountChangeEmailActivity injectAccountChangeEmailActivity(AccountChangeEmailActivity activity) {
            AccountChangeEmailActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            AccountChangeEmailActivityInjector.injectParkingApi(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()));
            return activity;
        }

        /**
         * Arguments are evaluated in the order written, so the AccountStore is created first if no
         * earlier caller has done so, and the parent ParkingApi is checked second.
         */
        private AccountChangePasswordActivity injectAccountChangePasswordActivity(AccountChangePasswordActivity activity) {
            AccountChangePasswordActivityInjector.injectAccountStore(activity, (AccountStore) this.accountStoreProvider.get());
            AccountChangePasswordActivityInjector.injectParkingApi(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()));
            AccountChangePasswordActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            return activity;
        }

        /**
         * Builds a new map on every call. The keys are view-model classes and the values are
         * providers, so no view model is created until ViewModelFactory asks for one. The 12
         * passed to newMapBuilder matches the 12 put calls and sizes the map up front; raise it
         * when adding an entry. Lookups follow the pairings exactly as written here. For example,
         * IssueTicketViewModel is served by parkingViewModelFactory, ProductCatalogViewModel by
         * productCatalogViewModelFactory, and SessionViewModel by viewModelFactoryProvider.
         */
        private Map mapOfViewModelFactories() {
            // The ParkingMapViewModel entry is the only one whose factory object is created during
            // this call. It is a new SearchViewModelFactory over this::createParkingRepository, so
            // each get() on that method reference builds a new ParkingAreaRepository.
            // ParkingMapViewModel2, by contrast, is served by the provider stored in
            // parkingMapViewModelFactory.
            return MapBuilder.newMapBuilder(12).put(ParkingSessionsViewModel.class, this.parkingSessionsViewModelFactory).put(ProductCatalogViewModel.class, this.productCatalogViewModelFactory).put(IssueTicketViewModel.class, this.parkingViewModelFactory).put(SessionViewModel2.class, this.sessionViewModelFactory).put(HistoryViewModel.class, this.historyViewModelFactory)
                    .put(ConfigViewModel.class, this.configViewModelFactory).put(BankIdViewModel.class, this.bankIdViewModelFactory).put(BankIdLoginViewModel.class, this.loginViewModelFactory).put(SessionViewModel.class, this.viewModelFactoryProvider).put(AddVehicleViewModel.class, this.addVehicleViewModelFactory)
                    .put(ParkingMapViewModel2.class, this.parkingMapViewModelFactory)
                    .put(ParkingMapViewModel.class, SearchViewModelFactory.create(this.applicationProvider, this::createParkingRepository, this.nearestAreaFinderProvider, this.parkingApiProvider, this.locationUpdaterProvider)).build();
        }

        /**
         * Takes no value from the parent directly. Only the cached ParkingApi2 and the cached
         * AccountStore are injected.
         */
        private AccountChangePhoneActivity injectAccountChangePhoneActivity(AccountChangePhoneActivity activity) {
            AccountChangePhoneActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            AccountChangePhoneActivityInjector.injectAccountStore(activity, (AccountStore) this.accountStoreProvider.get());
            return activity;
        }

        /**
         * Builds a new RealmSignerConfig from the cached AccountStore on each call.
         * createTicketRepository relies on this method, while the provider path gets its config
         * from signerConfigProvider over the same store.
         */
        private RealmSignerConfig createSignerConfig() {
            return SignerConfigProvider.newConfig((AccountStore) this.accountStoreProvider.get());
        }

        /**
         * Navigator comes straight from the parent and is checked for null. The AccountStore
         * injected here is the same object that every other target in this component receives.
         */
        private AccountDeleteActivity injectAccountDeleteActivity(AccountDeleteActivity activity) {
            AccountDeleteActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            AccountDeleteActivityInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
            AccountDeleteActivityInjector.injectAccountStore(activity, (AccountStore) this.accountStoreProvider.get());
            return activity;
        }

        /**
         * Each call wraps the cached ParkingApi2 in a new ParkingPoolSummaryProvider, so
         * ActiveParkingsFragment and ServicesFragment each hold their own instance.
         */
        private ParkingPoolSummaryProvider createParkingPoolSummaryProvider() {
            return new ParkingPoolSummaryProvider((ParkingApi2) this.parkingApi2Provider.get());
        }

        /**
         * Needs ParkingApi2 and AccountStore only. Both are cached, so repeated injections hand
         * over the same two objects.
         */
        private AccountRequestPhoneNumberActivity injectAccountRequestPhoneNumberActivity(AccountRequestPhoneNumberActivity activity) {
            AccountRequestPhoneNumberActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            AccountRequestPhoneNumberActivityInjector.injectAccountStore(activity, (AccountStore) this.accountStoreProvider.get());
            return activity;
        }

        /**
         * Pairs the cached ParkingApi2 with a newly created VehicleRepository. The result never
         * shares its VehicleRepository with any other object injected into the same screen.
         */
        private ParkingWithVehiclesProvider createParkingWithVehiclesProvider() {
            return new ParkingWithVehiclesProvider((ParkingApi2) this.parkingApi2Provider.get(), createVehicleRepository());
        }

        /**
         * Besides the shared APIs and AccountStore, everything here is new.
         * ParkingSessionSource builds its own VehicleRepository and CombinedPaymentSource,
         * and ParkingPoolSummaryProvider gets its own instance.
         */
        private ActiveParkingsFragment injectActiveParkingsFragment(ActiveParkingsFragment fragment) {
            ContentInjector.injectParkingApi2(fragment, (ParkingApi2) this.parkingApi2Provider.get());
            ContentInjector.injectParkingApi(fragment, Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()));
            ContentInjector.injectAccountStore(fragment, (AccountStore) this.accountStoreProvider.get());
            ContentInjector.injectAvatarDrawableFactory(fragment, createAvatarDrawableFactory());
            ContentInjector.injectParkingSessionSource(fragment, createParkingSessionSource());
            ContentInjector.injectFeatureToggleSettings(fragment, createFeatureToggleSettings());
            ContentInjector.injectTokenCounter(fragment, createTokenCounter());
            ContentInjector.injectParkingPoolSummaryProvider(fragment, createParkingPoolSummaryProvider());
            // ParkingRepository is constructed here with no arguments rather than obtained through
            // parkingRepositoryFactory. This fragment's instance is therefore separate from the
            // one inside any ParkingAreaRepository.
            ContentInjector.injectParkingRepository(fragment, new ParkingRepository());
            return fragment;
        }

        /**
         * Creates a new PermitRepository, with its own VehicleRepository, on each call. It is
         * separate from permitRepositoryProvider, which feeds only parkingMapViewModelFactory.
         */
        private PermitRepository createPermitRepository() {
            return new PermitRepository((ParkingApi2) this.parkingApi2Provider.get(), createVehicleRepository());
        }

        /**
         * The only dependency is the cached ParkingApi2.
         */
        private AddCreditCardActivity injectAddCreditCardActivity(AddCreditCardActivity activity) {
            AddCreditCardActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            return activity;
        }

        /**
         * Creates a new ParkingPermits over the cached ParkingApi2 on each call. SettingsFragment
         * and ServicesFragment therefore get separate instances.
         */
        private ParkingPermits createParkingPermits() {
            return new ParkingPermits((ParkingApi2) this.parkingApi2Provider.get());
        }

        /**
         * No API or AccountStore is injected directly. The VehicleRepository carries the cached
         * ParkingApi2, and the AvatarDrawableFactory carries the parent Context.
         */
        private AddVehicleActivity injectAddVehicleActivity(AddVehicleActivity activity) {
            AddVehicleActivityInjector.injectAvatarDrawableFactory(activity, createAvatarDrawableFactory());
            AddVehicleActivityInjector.injectVehicleRepository(activity, createVehicleRepository());
            return activity;
        }

        /**
         * Every TokenSync owns the Registration that createRegistration builds for it. Separate
         * TokenSync instances therefore never share a Registration.
         */
        private TokenSync createTokenSync() {
            return new TokenSync(createRegistration());
        }

        /**
         * Receives a ViewModelFactory over a newly built map of twelve entries. Only providers go
         * into that map, so building it creates no view model except through the factory objects
         * made inside mapOfViewModelFactories.
         */
        private BankIdConvertActivity injectBankIdConvertActivity(BankIdConvertActivity activity) {
            BankIdConvertActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            return activity;
        }

        /**
         * The parent Context is read and null-checked before the cached AccountStore is fetched.
         * TokenSync, FcmService, PushRegWorker and AccountActivity each receive their own
         * Registration.
         */
        private Registration createRegistration() {
            return new Registration(Preconditions.checkNotNullFromComponent(this.appComponent.getContext()), (AccountStore) this.accountStoreProvider.get());
        }

        /**
         * Two routes reach the same cached ParkingApi2: the receipts source through its new
         * HistoryRepository, and the fragment directly.
         */
        private ChargingReceiptsFragment injectChargingReceiptsFragment(ChargingReceiptsFragment fragment) {
            ChargingReceiptsFragmentInjector.injectAvatarDrawableFactory(fragment, createAvatarDrawableFactory());
            ChargingReceiptsFragmentInjector.injectChargingReceiptsSource(fragment, createChargingReceiptsSource());
            ChargingReceiptsFragmentInjector.injectParkingApi2(fragment, (ParkingApi2) this.parkingApi2Provider.get());
            return fragment;
        }

        /**
         * Creates a new RentalFilters over the cached ParkingApi2. SettingsFragment and
         * ServicesFragment each receive their own instance.
         */
        private RentalFilters createRentalFilters() {
            return new RentalFilters((ParkingApi2) this.parkingApi2Provider.get());
        }

        private CollectBankIdActivity injectCollectBankIdActivity(CollectBankIdActivity activity) {
            CollectBankIdActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            return activity;
        }

        /**
         * RentalRepository gets a VehicleRepository of its own, so RentalListActivity does not
         * share vehicle data holders with any other target.
         */
        private RentalRepository createRentalRepository() {
            return new RentalRepository((ParkingApi2) this.parkingApi2Provider.get(), createVehicleRepository());
        }

        /**
         * Only ParkingApi2 is set, through SessionStateBinder.
         */
        private PaymentCardDialog injectPaymentCardDialog(PaymentCardDialog dialog) {
            SessionStateBinder.injectParkingApi2(dialog, (ParkingApi2) this.parkingApi2Provider.get());
            return dialog;
        }

        /**
         * ThemePreferences over the parent Context. Only SettingsFragment receives one, and each
         * injection builds a new instance.
         */
        private ThemePreferences createThemePreferences() {
            return new ThemePreferences(Preconditions.checkNotNullFromComponent(this.appComponent.getContext()));
        }

        /**
         * Both APIs are injected: ParkingApi from the parent, null-checked, and the cached
         * ParkingApi2.
         */
        private EndTimePickerDialogFragment injectEndTimePickerDialogFragment(EndTimePickerDialogFragment dialog) {
            EndTimePickerDialogFragmentInjector.injectParkingApi(dialog, Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()));
            EndTimePickerDialogFragmentInjector.injectParkingApi2(dialog, (ParkingApi2) this.parkingApi2Provider.get());
            return dialog;
        }

        /**
         * Each call builds a new object graph. The CombinedPaymentSource brings its own
         * CreditCardPaymentSource, CreditCardSource, AccountPaymentSource and
         * AccountPaymentMethodSource. The last argument is a second, separate
         * CreditCardPaymentSource with its own CreditCardSource. One ParkingSession2 therefore
         * holds two distinct CreditCardSource objects, and only the cached AccountStore and
         * ParkingApi2 behind them are shared.
         */
        private ParkingSession2 createParkingSession() {
            return new ParkingSession2(createCombinedPaymentSource(), (AccountStore) this.accountStoreProvider.get(), Preconditions.checkNotNullFromComponent(this.appComponent.getContext()), createVehicleRepository(), createAvatarDrawableFactory(), createCreditCardPaymentSource());
        }

        /**
         * AccountStore goes in through injectSettings. Registration and TokenSync are created one
         * after the other, so the service ends up holding two Registration objects built from the
         * same Context and AccountStore.
         */
        private FcmService injectFcmService(FcmService service) {
            FcmServiceInjector.injectSettings(service, (AccountStore) this.accountStoreProvider.get());
            FcmServiceInjector.injectRegistration(service, createRegistration());
            FcmServiceInjector.injectTokenSync(service, createTokenSync());
            return service;
        }

        /**
         * Returns a ParkingAreaRepository that combines the parent's ParkingApi and a new
         * ParkingRepository.
         */
        private ParkingAreaRepository createParkingRepository() {
            // The parent's ParkingApi is looked up on each call. When this method runs through the
            // method reference in mapOfViewModelFactories, its null check therefore happens when a
            // ParkingMapViewModel is created, not when a screen is injected.
            return new ParkingAreaRepository(Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()), new ParkingRepository());
        }

        /**
         * ChargingHistoryRepository brings its own VehicleRepository and CombinedPaymentSource.
         * Navigator comes from the parent and is checked last.
         */
        private FetchReceiptActivity injectFetchReceiptActivity(FetchReceiptActivity activity) {
            FetchReceiptActivityInjector.injectAccountStore(activity, (AccountStore) this.accountStoreProvider.get());
            FetchReceiptActivityInjector.injectChargingHistoryRepository(activity, createChargingHistoryRepository());
            FetchReceiptActivityInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
            return activity;
        }

        /**
         * A new VehicleRepository is created on every call around the shared ParkingApi2. For
         * example, injectParkingPoolActivity ends up with three of them: one inside
         * ParkingWithVehiclesProvider, one inside PermitRepository and one inside ParkingSession2.
         */
        private VehicleRepository createVehicleRepository() {
            return new VehicleRepository((ParkingApi2) this.parkingApi2Provider.get());
        }

        /**
         * The payment source and the VehicleRepository are created independently. The payment
         * source here therefore has its own CreditCardSource and AccountPaymentMethodSource.
         */
        private HistoryDetailActivity injectHistoryDetailActivity(HistoryDetailActivity activity) {
            HistoryDetailInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            HistoryDetailInjector.injectPaymentSource(activity, createCombinedPaymentSource());
            HistoryDetailInjector.injectVehicleRepository(activity, createVehicleRepository());
            return activity;
        }

        /**
         * Builds the map first and then wraps it. Every call yields a new ViewModelFactory and a
         * new map, yet most entries point to the same provider fields, so the provider objects
         * behind the factories are shared.
         */
        private ViewModelFactory createViewModelFactory() {
            return new ViewModelFactory(mapOfViewModelFactories());
        }

        /**
         * Each injection gets a new TokenSync and a new ViewModelFactory, so a recreated activity
         * receives fresh instances of both. AccountStore and ParkingApi2 remain the cached ones.
         */
        private HomeTabActivity injectHomeTabActivity(HomeTabActivity activity) {
            HomeTabActivityInjector.injectAccountStore(activity, (AccountStore) this.accountStoreProvider.get());
            HomeTabActivityInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
            HomeTabActivityInjector.injectTokenSync(activity, createTokenSync());
            HomeTabActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            HomeTabActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            HomeTabActivityInjector.injectParkingApi(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()));
            return activity;
        }

        /**
         * ticketRepositoryProvider passes keyStoreProvider as its fifth input, whereas this path
         * passes a TicketPreferences. Any change to TicketRepositoryProvider's two entry points
         * has to account for both argument lists.
         */
        private TicketRepository createTicketRepository() {
            // Every call creates a new SignerConfig, TicketStore and TicketPreferences. The first two wrap
            // the cached AccountStore, and the TicketPreferences wraps the parent Context.
            return TicketRepositoryProvider.newRepository(createSignerConfig(), (ParkingApi2) this.parkingApi2Provider.get(), Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()), createTicketStore(), createTicketPreferences());
        }

        /**
         * Only the cached ParkingApi2 is injected.
         */
        private NotificationSettingsActivity injectNotificationSettingsActivity(NotificationSettingsActivity activity) {
            NotificationSettingsActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            return activity;
        }

        /**
         * Creates a new TicketStore from the cached AccountStore on each call. ticketStoreProvider
         * is a separate, uncached route to the same kind of object.
         */
        private TicketStore createTicketStore() {
            return TicketStoreProvider.newStore((AccountStore) this.accountStoreProvider.get());
        }

        /**
         * The service gets its own ParkingRepository, NearestAreaFinder, VehicleRepository and
         * CombinedPaymentSource. Only ParkingApi2 and AccountStore are shared with other targets.
         */
        private ParkingCarAppService injectParkingCarAppService(ParkingCarAppService service) {
            ServiceFieldInjector.injectParkingApi2(service, (ParkingApi2) this.parkingApi2Provider.get());
            ServiceFieldInjector.injectParkingRepository(service, new ParkingRepository());
            ServiceFieldInjector.injectNearestAreaFinder(service, createNearestAreaFinder());
            ServiceFieldInjector.injectAccountStore(service, (AccountStore) this.accountStoreProvider.get());
            ServiceFieldInjector.injectVehicleRepository(service, createVehicleRepository());
            ServiceFieldInjector.injectPaymentSource(service, createCombinedPaymentSource());
            return service;
        }

        /**
         * TicketPreferences wraps the parent Context. It is read and null-checked on every call.
         */
        private TicketPreferences createTicketPreferences() {
            return new TicketPreferences(Preconditions.checkNotNullFromComponent(this.appComponent.getContext()));
        }

        /**
         * The parent's ParkingApi is read twice during this injection: once here and again inside
         * createParkingRepository. A null value fails at the first of those reads, before the
         * ParkingSession2 is built.
         */
        private ParkingInfoFragment injectParkingInfoFragment(ParkingInfoFragment fragment) {
            ParkingInfoFragmentInjector.injectAccountStore(fragment, (AccountStore) this.accountStoreProvider.get());
            ParkingInfoFragmentInjector.injectParkingApi2(fragment, (ParkingApi2) this.parkingApi2Provider.get());
            ParkingInfoFragmentInjector.injectParkingApi(fragment, Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()));
            // ParkingSession2 and ParkingAreaRepository are built independently. Each carries its
            // own payment sources or ParkingRepository, and they have nothing in common apart from
            // the shared APIs and AccountStore.
            ParkingInfoFragmentInjector.injectParkingSession(fragment, createParkingSession());
            ParkingInfoFragmentInjector.injectAvatarDrawableFactory(fragment, createAvatarDrawableFactory());
            ParkingInfoFragmentInjector.injectParkingAreaRepository(fragment, createParkingRepository());
            // The TokenCounter is new and combines the shared AccountStore with the parent
            // Context.
            ParkingInfoFragmentInjector.injectTokenCounter(fragment, createTokenCounter());
            return fragment;
        }

        /**
         * Injection runs in the order written. If ParkingApi2 has not been requested before, its
         * first get() happens inside createParkingWithVehiclesProvider, and that is where
         * parkingProvider and the auth client chain get built.
         */
        private ParkingPoolActivity injectParkingPoolActivity(ParkingPoolActivity activity) {
            ParkingPoolActivityInjector.injectParkingWithVehiclesProvider(activity, createParkingWithVehiclesProvider());
            ParkingPoolActivityInjector.injectPermitRepository(activity, createPermitRepository());
            ParkingPoolActivityInjector.injectAccountStore(activity, (AccountStore) this.accountStoreProvider.get());
            ParkingPoolActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            ParkingPoolActivityInjector.injectParkingSession(activity, createParkingSession());
            return activity;
        }

        /**
         * The receipts source is a SessionDataSourceFactory over a new HistoryRepository, which in
         * turn has a new CombinedPaymentSource.
         */
        private ParkingReceiptsFragment injectParkingReceiptsFragment(ParkingReceiptsFragment fragment) {
            ParkingReceiptsFragmentInjector.injectAvatarDrawableFactory(fragment, createAvatarDrawableFactory());
            ParkingReceiptsFragmentInjector.injectParkingReceiptsSource(fragment, createParkingReceiptsSource());
            return fragment;
        }

        /**
         * The sheet receives the shared AccountStore, the parent ParkingApi and the cached
         * ParkingApi2, through ParkingTimeSheetMembers.
         */
        private ParkingTimeSheet injectParkingTimeSheet(ParkingTimeSheet sheet) {
            ParkingTimeSheetMembers.injectAccountStore(sheet, (AccountStore) this.accountStoreProvider.get());
            ParkingTimeSheetMembers.injectParkingApi(sheet, Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()));
            ParkingTimeSheetMembers.injectParkingApi2(sheet, (ParkingApi2) this.parkingApi2Provider.get());
            return sheet;
        }

        /**
         * The ViewModelFactory is built first. After that, Navigator and ParkingApi are each read
         * from the parent and checked for null, in that order.
         */
        private PasswordEnableBankIdActivity injectPasswordEnableBankIdActivity(PasswordEnableBankIdActivity activity) {
            PasswordEnableBankIdActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            PasswordEnableBankIdActivityInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
            PasswordEnableBankIdActivityInjector.injectParkingApi(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()));
            PasswordEnableBankIdActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            return activity;
        }

        /**
         * The CombinedPaymentSource injected here is new, so this activity shares no
         * payment-source objects with any other injected target.
         */
        private PaymentListActivity injectPaymentListActivity(PaymentListActivity activity) {
            PaymentListActivityInjector.injectPaymentSource(activity, createCombinedPaymentSource());
            PaymentListActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            return activity;
        }

        /**
         * Only ParkingApi2 is set, through PaymentRegistrationInjector.
         */
        private PaymentRegistrationService injectPaymentRegistrationService(PaymentRegistrationService service) {
            PaymentRegistrationInjector.injectParkingApi2(service, (ParkingApi2) this.parkingApi2Provider.get());
            return service;
        }

        /**
         * The PermitRepository and the ParkingSession2 each create a VehicleRepository, so this
         * injection builds two of them.
         */
        private PermitListActivity injectPermitListActivity(PermitListActivity activity) {
            PermitListActivityInjector.injectPermitRepository(activity, createPermitRepository());
            PermitListActivityInjector.injectAccountStore(activity, (AccountStore) this.accountStoreProvider.get());
            PermitListActivityInjector.injectParkingSession(activity, createParkingSession());
            PermitListActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            return activity;
        }

        /**
         * Only ParkingApi2 is set, through LocationsBinder.
         */
        private LocationsDialogFragment injectLocationsDialogFragment(LocationsDialogFragment dialog) {
            LocationsBinder.injectParkingApi2(dialog, (ParkingApi2) this.parkingApi2Provider.get());
            return dialog;
        }

        /**
         * The worker's ParkingApi2 goes in through injectApi and its AccountStore through
         * injectSettings. The Registration is new.
         */
        private PushRegWorker injectPushRegWorker(PushRegWorker worker) {
            PushRegWorkerInjector.injectRegistration(worker, createRegistration());
            PushRegWorkerInjector.injectApi(worker, (ParkingApi2) this.parkingApi2Provider.get());
            PushRegWorkerInjector.injectSettings(worker, (AccountStore) this.accountStoreProvider.get());
            return worker;
        }

        /**
         * Only the cached ParkingApi2 is injected.
         */
        private ReceiptsActivity injectReceiptsActivity(ReceiptsActivity activity) {
            ReceiptsActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            return activity;
        }

        /**
         * The only dependency is a HistoryRepository, which comes with a new
         * CombinedPaymentSource.
         */
        private RefundComposeActivity injectRefundComposeActivity(RefundComposeActivity activity) {
            RefundComposeActivityInjector.injectHistoryRepository(activity, createHistoryRepository());
            return activity;
        }

        /**
         * AccountStore and ParkingApi2 are cached. ParkingApi is read from the parent and
         * null-checked last.
         */
        private RefundSendActivity injectRefundSendActivity(RefundSendActivity activity) {
            RefundSendActivityInjector.injectAccountStore(activity, (AccountStore) this.accountStoreProvider.get());
            RefundSendActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            RefundSendActivityInjector.injectParkingApi(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()));
            return activity;
        }

        /**
         * SecondaryInjector sets the shared AccountStore and ParkingApi2.
         */
        private ReminderDialogFragment injectReminderDialogFragment(ReminderDialogFragment dialog) {
            SecondaryInjector.injectAccountStore(dialog, (AccountStore) this.accountStoreProvider.get());
            SecondaryInjector.injectParkingApi2(dialog, (ParkingApi2) this.parkingApi2Provider.get());
            return dialog;
        }

        /**
         * The RentalRepository is the only dependency and brings its own VehicleRepository.
         */
        private RentalListActivity injectRentalListActivity(RentalListActivity activity) {
            RentalListActivityInjector.injectRentalRepository(activity, createRentalRepository());
            return activity;
        }

        /**
         * The source comes from createLatestLocationsSource, which builds a new
         * ParkingRemoteSource and a new ParkingRepository for this activity.
         */
        private SearchLocationsLatestActivity injectSearchLocationsLatestActivity(SearchLocationsLatestActivity activity) {
            SearchLocationsLatestActivityInjector.injectLatestLocationsSource(activity, createLatestLocationsSource());
            return activity;
        }

        /**
         * The AccountStore is fetched before the parent Context is read. If the parent returns
         * null, the store has already been created by the time NullPointerException is thrown.
         */
        private TokenCounter createTokenCounter() {
            return new TokenCounter((AccountStore) this.accountStoreProvider.get(), Preconditions.checkNotNullFromComponent(this.appComponent.getContext()));
        }

        /**
         * Only ParkingApi2 is set, through DetailStateBinder.
         */
        private SelectChargingPlugDialog injectSelectChargingPlugDialog(SelectChargingPlugDialog dialog) {
            DetailStateBinder.injectParkingApi2(dialog, (ParkingApi2) this.parkingApi2Provider.get());
            return dialog;
        }

        /**
         * Takes three inputs: the cached ParkingApi2, plus a new VehicleRepository and a new
         * CombinedPaymentSource that no other object shares.
         */
        private ChargingHistoryRepository createChargingHistoryRepository() {
            return new ChargingHistoryRepository((ParkingApi2) this.parkingApi2Provider.get(), createVehicleRepository(), createCombinedPaymentSource());
        }

        /**
         * Two injectors run in turn. PaymentSheetInjector sets AccountStore and ParkingApi2, then
         * CardSelectDialogFragmentInjector adds a new CreditCardPaymentSource with its own
         * CreditCardSource.
         */
        private CardSelectDialogFragment injectCardSelectDialogFragment(CardSelectDialogFragment dialog) {
            PaymentSheetInjector.injectAccountStore(dialog, (AccountStore) this.accountStoreProvider.get());
            PaymentSheetInjector.injectParkingApi2(dialog, (ParkingApi2) this.parkingApi2Provider.get());
            CardSelectDialogFragmentInjector.injectCreditCardPaymentSource(dialog, createCreditCardPaymentSource());
            return dialog;
        }

        /**
         * Creates a new AvatarDrawableFactory over the parent Context. Many targets receive one,
         * and each injection builds its own.
         */
        private AvatarDrawableFactory createAvatarDrawableFactory() {
            return new AvatarDrawableFactory(Preconditions.checkNotNullFromComponent(this.appComponent.getContext()));
        }

        /**
         * AccountStore is injected twice, once by PaymentSheetInjector and once by
         * ServiceInjector. Both times it is the same cached instance.
         */
        private SelectDefaultPaymentDialogFragment injectSelectDefaultPaymentDialogFragment(SelectDefaultPaymentDialogFragment dialog) {
            PaymentSheetInjector.injectAccountStore(dialog, (AccountStore) this.accountStoreProvider.get());
            PaymentSheetInjector.injectParkingApi2(dialog, (ParkingApi2) this.parkingApi2Provider.get());
            ServiceInjector.injectAccountStore(dialog, (AccountStore) this.accountStoreProvider.get());
            ServiceInjector.injectCombinedPaymentSource(dialog, createCombinedPaymentSource());
            return dialog;
        }

        /**
         * Each CreditCardPaymentSource wraps its own CreditCardSource. Both
         * createCombinedPaymentSource and createParkingSession call this method.
         */
        private CreditCardPaymentSource createCreditCardPaymentSource() {
            return new CreditCardPaymentSource(createCreditCardSource());
        }

        /**
         * The dialog gets a new AvatarDrawableFactory and a new VehicleRepository, plus the shared
         * AccountStore.
         */
        private SelectVehicleDialog injectSelectVehicleDialog(SelectVehicleDialog dialog) {
            ParkingSheetMembers.injectAvatarDrawableFactory(dialog, createAvatarDrawableFactory());
            ParkingSheetMembers.injectAccountStore(dialog, (AccountStore) this.accountStoreProvider.get());
            ParkingSheetMembers.injectVehicleRepository(dialog, createVehicleRepository());
            return dialog;
        }

        /**
         * Wraps a new HistoryRepository in a HistoryDataSourceFactory. Only
         * ChargingReceiptsFragment uses this method.
         */
        private HistoryDataSourceFactory createChargingReceiptsSource() {
            return new HistoryDataSourceFactory(createHistoryRepository());
        }

        /**
         * ServicesFragment receives four dependencies, all newly built. The TicketRepository alone
         * creates a RealmSignerConfig, a TicketStore and a TicketPreferences.
         */
        private ServicesFragment injectTicketsFragment(ServicesFragment fragment) {
            VariantInjector.injectTicketRepository(fragment, createTicketRepository());
            VariantInjector.injectRentalFilters(fragment, createRentalFilters());
            VariantInjector.injectParkingPermits(fragment, createParkingPermits());
            VariantInjector.injectParkingPoolSummaryProvider(fragment, createParkingPoolSummaryProvider());
            return fragment;
        }

        /**
         * Builds the credit-card part first and the account part second. Each call creates five
         * objects: the combined source, CreditCardPaymentSource, CreditCardSource,
         * AccountPaymentSource and AccountPaymentMethodSource.
         */
        private CombinedPaymentSource createCombinedPaymentSource() {
            return new CombinedPaymentSource(createCreditCardPaymentSource(), createAccountPaymentSource());
        }

        /**
         * The LocationSettingsRequest is read from the parent directly, not through locationSettingsRequestProvider.
         * The ParkingSession2 and ParkingPermits each get separate credit-card sources.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            DetailInjector.injectParkingApi2(fragment, (ParkingApi2) this.parkingApi2Provider.get());
            DetailInjector.injectAccountStore(fragment, (AccountStore) this.accountStoreProvider.get());
            DetailInjector.injectParkingSession(fragment, createParkingSession());
            DetailInjector.injectLocationSettingsRequest(fragment, Preconditions.checkNotNullFromComponent(this.appComponent.getLocationSettingsRequest()));
            DetailInjector.injectAvatarDrawableFactory(fragment, createAvatarDrawableFactory());
            DetailInjector.injectParkingPermits(fragment, createParkingPermits());
            // ThemePreferences and RentalFilters are also new for each injection of this fragment.
            DetailInjector.injectThemePreferences(fragment, createThemePreferences());
            DetailInjector.injectRentalFilters(fragment, createRentalFilters());
            return fragment;
        }

        /**
         * Both inputs are cached, so every CreditCardSource in the component talks to the same
         * ParkingApi2 and the same AccountStore.
         */
        private CreditCardSource createCreditCardSource() {
            return new CreditCardSource((ParkingApi2) this.parkingApi2Provider.get(), (AccountStore) this.accountStoreProvider.get());
        }

        /**
         * The ViewModelFactory is the only dependency, built over a new twelve-entry map.
         */
        private TravelActivity injectTravelActivity(TravelActivity activity) {
            TravelActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            return activity;
        }

        /**
         * Creates a new FeatureToggleSettings over the parent Context.
         * featureToggleSettingsProvider is a separate route that only sessionViewModelFactory
         * uses.
         */
        private FeatureToggleSettings createFeatureToggleSettings() {
            return new FeatureToggleSettings(Preconditions.checkNotNullFromComponent(this.appComponent.getContext()));
        }

        /**
         * The HistoryRepository and the AvatarDrawableFactory are new. ParkingApi2 is the cached
         * one.
         */
        private UnpaidParkingsListActivity injectUnpaidParkingsListActivity(UnpaidParkingsListActivity activity) {
            UnpaidParkingsListActivityInjector.injectHistoryRepository(activity, createHistoryRepository());
            UnpaidParkingsListActivityInjector.injectAvatarDrawableFactory(activity, createAvatarDrawableFactory());
            UnpaidParkingsListActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            return activity;
        }

        /**
         * Builds its SelectionGeoFactory with new, while nearestAreaFinderProvider uses
         * SelectionGeoFactoryProvider.getInstance(). The finder given to ParkingCarAppService
         * therefore does not share a geo factory with the map view models.
         */
        private NearestAreaFinder createNearestAreaFinder() {
            return new NearestAreaFinder(new SelectionGeoFactory());
        }

        /**
         * loginHandler is a field assigned directly, after the injector calls. It receives the
         * parent Navigator, and NullPointerException is thrown if the parent has none, after the
         * other fields have already been set.
         */
        private FindParkingsFragment injectFindParkingsFragment2(FindParkingsFragment fragment) {
            FormInjector.injectMapCallbacks(fragment, createMapCallbacks());
            FormInjector.injectViewModelFactory(fragment, createViewModelFactory());
            FormInjector.injectParkingApi2(fragment, (ParkingApi2) this.parkingApi2Provider.get());
            FormInjector.injectAccountStore(fragment, (AccountStore) this.accountStoreProvider.get());
            FormInjector.injectPermitRepository(fragment, createPermitRepository());
            fragment.loginHandler = Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator());
            return fragment;
        }

        /**
         * MarkerStyle wraps the parent Context. Only createMapCallbacks builds one.
         */
        private MarkerStyle createMarkerStyle() {
            return new MarkerStyle(Preconditions.checkNotNullFromComponent(this.appComponent.getContext()));
        }

        /**
         * The activity gets the parent ParkingApi, the cached ParkingApi2 and a new
         * ParkingRepository. The ParkingApi lookup runs first.
         */
        private UserSearchActivity injectUserSearchActivity(UserSearchActivity activity) {
            UserSearchInjector.injectParkingApi(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()));
            UserSearchInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            UserSearchInjector.injectParkingRepository(activity, new ParkingRepository());
            return activity;
        }

        /**
         * Wraps a new HistoryRepository in a SessionDataSourceFactory. Only
         * ParkingReceiptsFragment uses this method.
         */
        private SessionDataSourceFactory createParkingReceiptsSource() {
            return new SessionDataSourceFactory(createHistoryRepository());
        }

        /**
         * Gets a new AvatarDrawableFactory and a new VehicleRepository. AccountStore is shared.
         */
        private VehicleListActivity injectVehicleListActivity(VehicleListActivity activity) {
            VehicleListActivityInjector.injectAvatarDrawableFactory(activity, createAvatarDrawableFactory());
            VehicleListActivityInjector.injectAccountStore(activity, (AccountStore) this.accountStoreProvider.get());
            VehicleListActivityInjector.injectVehicleRepository(activity, createVehicleRepository());
            return activity;
        }

        /**
         * Pairs the cached ParkingApi2 with a new CombinedPaymentSource. Both receipts sources,
         * RefundComposeActivity and UnpaidParkingsListActivity each build their own.
         */
        private HistoryRepository createHistoryRepository() {
            return new HistoryRepository((ParkingApi2) this.parkingApi2Provider.get(), createCombinedPaymentSource());
        }

        /**
         * The ViewModelFactory is the only dependency.
         */
        private VtCategoriesActivity injectVtCategoriesActivity(VtCategoriesActivity activity) {
            VtCategoriesActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            return activity;
        }

        /**
         * Gets its own VehicleRepository and CombinedPaymentSource, which no other object injected
         * into ActiveParkingsFragment shares.
         */
        private ParkingSessionSource createParkingSessionSource() {
            return new ParkingSessionSource((ParkingApi2) this.parkingApi2Provider.get(), createVehicleRepository(), createCombinedPaymentSource());
        }

        /**
         * The ViewModelFactory is new and the AccountStore is the shared one.
         */
        private VtCheckoutActivity injectVtCheckoutActivity(VtCheckoutActivity activity) {
            VtCheckoutActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            VtCheckoutActivityInjector.injectAccountStore(activity, (AccountStore) this.accountStoreProvider.get());
            return activity;
        }

        /**
         * Passes the stored retryModule and a new MarkerStyle to
         * ProvideHttpHelperFactory.provideHttpHelper. The value it returns is what
         * FindParkingsFragment receives as its MapCallbacks.
         */
        private MapCallbacks createMapCallbacks() {
            return ProvideHttpHelperFactory.provideHttpHelper(this.retryModule, createMarkerStyle());
        }

        /**
         * The ViewModelFactory is the only dependency.
         */
        private VtHistoryListActivity injectVtHistoryListActivity(VtHistoryListActivity activity) {
            VtHistoryListActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            return activity;
        }

        // Wires the provider graph; the order follows the dependencies between providers.
        private void initialize(ParkingModule parkingModule, AccountStoreModule imageModule, AuthModule authModule, ViewModule viewModule, AuthApiModule backendModule, ServiceFactory serviceFactory, NetworkFactory networkFactory, RetryModule retryModule, AppComponent appComponent) {
            // Assigned first, because accountStoreProvider, keyStoreProvider, imageSizeProvider
            // and several others capture this field's current value when they are created. Moving
            // this line lower would hand them null.
            this.contextProvider = new ContextProvider(appComponent);
            // Cached per component. The first get() anywhere builds the AccountStore from
            // imageModule and the parent Context.
            this.accountStoreProvider = DoubleCheck.provider(ProvideAccountStoreFactory.create(imageModule, this.contextProvider));
            // Parent adapters like this one are not cached. Each get() calls the parent getter
            // again and throws NullPointerException if it returns null.
            this.configProvider = new ConfigProvider(appComponent);
            this.credentialsBuilderProvider = new CredentialsBuilderProvider(appComponent);
            this.httpClientProvider = new HttpClientProvider(appComponent);
            // Both auth providers are cached and read the same AccountStore, which is built at
            // most once.
            this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptorProvider.create(authModule, this.accountStoreProvider));
            this.authenticatorProvider = DoubleCheck.provider(ProvideAuthInterceptorFactory.create(authModule, this.accountStoreProvider));
            // The auth client combines the parent's OkHttpClient with the interceptor and
            // authenticator above. Both of those read the same cached AccountStore, so they must
            // be assigned before this line.
            this.authClientProvider = DoubleCheck.provider(AuthClientProvider.create(authModule, this.httpClientProvider, this.authenticatorProvider, this.authInterceptorProvider));
            this.apiSettingsProvider = new ApiSettingsProvider(appComponent);
            // Cached. It combines the parent's CallAdapter.Factory, Converter.Factory and HttpUrl
            // with the auth client. ParkingApi2 on the next line is derived from it, so the first
            // request for ParkingApi2 builds this as well.
            this.parkingProvider = DoubleCheck.provider(ProvideParkingFactory.create(parkingModule, this.configProvider, this.credentialsBuilderProvider, this.authClientProvider, this.apiSettingsProvider));
            this.parkingApi2Provider = DoubleCheck.provider(ProvideParkingApi2Factory.create(parkingModule, this.parkingProvider));
            // Start of the AuthApi chain, which is fed by serviceFactory and networkFactory. It
            // reuses neither authClientProvider nor the parent's OkHttpClient.
            this.fetcherProvider = DoubleCheck.provider(ProvideFetcherFactory.create(serviceFactory));
            this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorProvider.create(networkFactory));
            this.deviceInterceptorProvider = DoubleCheck.provider(DeviceInterceptorProvider.create(networkFactory));
            this.httpClientFactoryProvider = DoubleCheck.provider(HttpClientFactoryProvider.create(networkFactory, this.loggingInterceptorProvider, this.deviceInterceptorProvider));
            this.apiProvider = DoubleCheck.provider(ProvideApiFactory.create(serviceFactory, this.fetcherProvider, this.httpClientFactoryProvider));
            this.backendApiProvider = DoubleCheck.provider(ProvideAuthApiFactory.create(backendModule, this.apiProvider));
            // The capture, view-model, signer and image-size providers from here down are not
            // wrapped in DoubleCheck, so this component does not cache them.
            this.captureBProvider = ProvideCaptureBFactory.create(viewModule);
            this.captureAProvider = ProvideCaptureAFactory.create(viewModule);
            // signerConfigProvider feeds both the signing chain, through viewModelProvider, and
            // ticketRepositoryProvider further down.
            this.signerConfigProvider = SignerConfigProvider.fromProvider(this.accountStoreProvider);
            this.viewModelProvider = ProvideViewModelFactory.create(viewModule, this.signerConfigProvider);
            this.hmacSignerProvider = HmacSignerProvider.fromProvider(this.viewModelProvider);
            // Depends only on Context. Both bindCaptureProvider and ticketRepositoryProvider use
            // it.
            this.keyStoreProvider = KeyStoreProvider.of(this.contextProvider);
            this.bindCaptureProvider = ProvideBindCaptureFactory.create(viewModule, this.keyStoreProvider);
            // Depends on four providers assigned just above. Moving any of those assignments below
            // this line would pass null into TokenSignerProvider.
            this.tokenSignerProvider = TokenSignerProvider.fromProviders(this.captureBProvider, this.captureAProvider, this.hmacSignerProvider, this.bindCaptureProvider);
            this.imageSizeProvider = ProvideImageSizeFactory.create(viewModule, this.contextProvider);
            this.imageSizeSourceProvider = ImageSizeSourceProvider.of(this.imageSizeProvider);
            // Combines the token signer and the image-size source. Only
            // parkingSessionsViewModelFactory consumes it.
            this.signedRequestFactoryProvider = SignedRequestFactoryProvider.fromProviders(this.tokenSignerProvider, this.imageSizeSourceProvider, CompressorFactory.getInstance());
            // Unlike parkingApi2Provider, this returns whatever the parent holds at each get().
            this.parkingApiProvider = new ParkingApiProvider(appComponent);
            this.ticketStoreProvider = TicketStoreProvider.fromProvider(this.accountStoreProvider);
            // The ticket-related view-model factories receive their TicketRepository through this
            // provider. ServicesFragment is built by a separate path, createTicketRepository, from
            // the same kinds of inputs.
            this.ticketRepositoryProvider = TicketRepositoryProvider.fromProviders(this.signerConfigProvider, this.parkingApi2Provider, this.parkingApiProvider, this.ticketStoreProvider, this.keyStoreProvider);
            // Serves ParkingSessionsViewModel in the map. It draws on the signing chain, the
            // ticket repository provider and bindCaptureProvider, none of which are cached here.
            this.parkingSessionsViewModelFactory = ParkingSessionsViewModel_Factory.newInstance(this.signedRequestFactoryProvider, this.ticketRepositoryProvider, this.bindCaptureProvider);
            this.categoryLoaderProvider = CategoryLoaderProvider.fromProvider(this.parkingApi2Provider);
            this.productCatalogViewModelFactory = ProductCatalogViewModelFactory.create(this.categoryLoaderProvider);
            this.apiServiceProvider = new ApiServiceProvider(appComponent);
            // Serves IssueTicketViewModel in the map. It is built from five providers, including
            // ticketRepositoryProvider and contextProvider.
            this.parkingViewModelFactory = ParkingViewModelFactory.create(this.parkingApi2Provider, this.ticketRepositoryProvider, this.contextProvider, this.accountStoreProvider, this.apiServiceProvider);
            this.featureToggleSettingsProvider = FeatureToggleSettingsProvider.create(this.contextProvider);
            // Serves SessionViewModel2. It is the only user of featureToggleSettingsProvider.
            this.sessionViewModelFactory = SessionViewModelFactory.create(this.ticketRepositoryProvider, this.featureToggleSettingsProvider, this.parkingApiProvider, this.parkingApi2Provider);
            this.historyViewModelFactory = HistoryViewModelFactory.create(this.parkingApi2Provider, this.apiServiceProvider);
            this.configViewModelFactory = ConfigViewModelFactory.create(this.parkingApi2Provider);
            this.applicationProvider = new ApplicationProvider(appComponent);
            this.bankIdAuthenticatorProvider = BankIdAuthenticatorProvider.of(this.parkingApiProvider, this.apiServiceProvider);
            // BankIdIntentFactoryProvider and IpAddressFinderProvider are passed through their
            // getInstance() accessors, not through provider fields of this component.
            this.bankIdViewModelFactory = BankIdViewModelFactory.of(this.applicationProvider, this.bankIdAuthenticatorProvider, this.apiServiceProvider, BankIdIntentFactoryProvider.getInstance(), IpAddressFinderProvider.getInstance());
            // Serves BankIdLoginViewModel. It is the only view-model factory wired to
            // backendApiProvider, the cached AuthApi.
            this.loginViewModelFactory = LoginViewModelFactory2.create(this.parkingApi2Provider, this.apiServiceProvider, this.applicationProvider, this.backendApiProvider, this.accountStoreProvider);
            // Serves SessionViewModel in the map and takes only the AccountStore provider.
            this.viewModelFactoryProvider = ViewModelFactoryProvider.of(this.accountStoreProvider);
            this.addVehicleViewModelFactory = AddVehicleViewModelFactory.create(this.apiServiceProvider, this.parkingApiProvider, this.accountStoreProvider);
            // Only parkingMapViewModelFactory uses this. The ParkingMapViewModel entry in the map
            // goes through createParkingRepository instead.
            this.parkingRepositoryFactory = ParkingRepositoryFactory.create(this.parkingApiProvider, this.parkingApi2Provider, ParkingRepositoryProvider.getInstance());
            this.nearestAreaFinderProvider = NearestAreaFinderProvider.of(SelectionGeoFactoryProvider.getInstance());
            this.locationRequestProvider = new LocationRequestProvider(appComponent);
            this.locationSettingsRequestProvider = new LocationSettingsRequestProvider(appComponent);
            // Combines Context with the parent's LocationRequest and LocationSettingsRequest. Each
            // of these is read through its uncached adapter whenever the updater provider asks for
            // it.
            this.locationUpdaterProvider = LocationUpdaterFactory.create(this.contextProvider, this.locationRequestProvider, this.locationSettingsRequestProvider);
            // These two providers exist only to feed parkingMapViewModelFactory. The create
            // methods build VehicleRepository and PermitRepository directly.
            this.vehicleRepositoryProvider = VehicleRepositoryProvider.create(this.parkingApi2Provider);
            this.permitRepositoryProvider = PermitRepositoryFactory.create(this.parkingApi2Provider, this.vehicleRepositoryProvider);
            // Assigned last because it consumes seven providers set above, among them
            // parkingRepositoryFactory, permitRepositoryProvider and the location updater.
            this.parkingMapViewModelFactory = ParkingMapViewModelFactory.create(this.applicationProvider, this.parkingRepositoryFactory, this.nearestAreaFinderProvider, this.parkingApiProvider, this.locationUpdaterProvider, this.permitRepositoryProvider, this.parkingApi2Provider);
        }

        /**
         * Wraps a new AccountPaymentMethodSource. Every CombinedPaymentSource gets its own
         * instance.
         */
        private AccountPaymentSource createAccountPaymentSource() {
            return new AccountPaymentSource(createAccountPaymentMethodSource());
        }

        /**
         * Registration is new. ParkingApi is read from the parent before the cached ParkingApi2
         * and AccountStore are fetched.
         */
        private AccountActivity injectAccountActivity(AccountActivity activity) {
            AccountActivityInjector.injectParkingApi(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()));
            AccountActivityInjector.injectParkingApi2(activity, (ParkingApi2) this.parkingApi2Provider.get());
            AccountActivityInjector.injectAccountStore(activity, (AccountStore) this.accountStoreProvider.get());
            AccountActivityInjector.injectRegistration(activity, createRegistration());
            return activity;
        }

        /**
         * Both inputs are cached, so every AccountPaymentMethodSource shares one ParkingApi2 and
         * one AccountStore.
         */
        private AccountPaymentMethodSource createAccountPaymentMethodSource() {
            return new AccountPaymentMethodSource((ParkingApi2) this.parkingApi2Provider.get(), (AccountStore) this.accountStoreProvider.get());
        }

        /**
         * The ViewModelFactory is built before Navigator is read and null-checked.
         */
        private AccountBankIdActivity injectAccountBankIdActivity(AccountBankIdActivity activity) {
            AccountBankIdActivityInjector.injectViewModelFactory(activity, createViewModelFactory());
            AccountBankIdActivityInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
            return activity;
        }

        private ParkingsViewModelFactory createLatestLocationsSource() {
            // The Application and the ParkingApi are read from the parent, and either one throws
            // NullPointerException if null. The ParkingRemoteSource and the ParkingRepository are new
            // for every call.
            return new ParkingsViewModelFactory(Preconditions.checkNotNullFromComponent(this.appComponent.getApplication()), createHistoryClient(), Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()), new ParkingRepository());
        }

        /**
         * Each public inject delegates to its matching private helper. The helper returns the
         * target for chaining, and that return value is dropped here.
         */
        @Override
        public void inject(SelectChargingPlugDialog dialog) {
            injectSelectChargingPlugDialog(dialog);
        }

        /**
         * Returns a new ParkingRemoteSource on every call. Both getLatestParkingRepository and
         * createLatestLocationsSource get their own one.
         */
        public ParkingRemoteSource createHistoryClient() {
            return new ParkingRemoteSource((ParkingApi2) this.parkingApi2Provider.get());
        }

        @Override
        public void inject(AccountDeleteActivity activity) {
            injectAccountDeleteActivity(activity);
        }

        @Override
        public void inject(VehicleListActivity activity) {
            injectVehicleListActivity(activity);
        }

        @Override
        public void inject(AccountRequestPhoneNumberActivity activity) {
            injectAccountRequestPhoneNumberActivity(activity);
        }

        @Override
        public void inject(RefundSendActivity activity) {
            injectRefundSendActivity(activity);
        }

        @Override
        public void inject(ConfirmDialog2 dialog) {
        }

        @Override
        public void inject(AddCreditCardActivity activity) {
            injectAddCreditCardActivity(activity);
        }

        @Override
        public void inject(ServicesFragment fragment) {
            injectTicketsFragment(fragment);
        }

        @Override
        public void inject(PasswordEnableBankIdActivity activity) {
            injectPasswordEnableBankIdActivity(activity);
        }

        @Override
        public void inject(ParkingPoolActivity activity) {
            injectParkingPoolActivity(activity);
        }

        @Override
        public void inject(PermitListActivity activity) {
            injectPermitListActivity(activity);
        }

        @Override
        public void inject(ActiveParkingsFragment fragment) {
            injectActiveParkingsFragment(fragment);
        }

        /**
         * Injected inline rather than through a helper. The parent's ParkingApi is null-checked
         * before anything is set, so a null value leaves the activity untouched. The
         * ParkingRepository is new.
         */
        @Override
        public void inject(SearchActivity activity) {
            SearchActivityInjector.injectParkingApi(activity, Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi()));
            SearchActivityInjector.injectParkingRepository(activity, new ParkingRepository());
        }

        @Override
        public void inject(FilterDialog dialog) {
        }

        @Override
        public void inject(ContactFragment fragment) {
            // Hands the parent's LocationSettingsRequest to ContactFragmentInjector.setPresenter.
            // The value is read directly, not through locationSettingsRequestProvider.
            app.inject.ContactFragmentInjector.setPresenter(fragment, Preconditions.checkNotNullFromComponent(this.appComponent.getLocationSettingsRequest()));
        }

        @Override
        public void inject(GuestTabActivity activity) {
            // Both fields are assigned directly. getNavigator() performs the same parent lookup
            // and null check as every other Navigator path.
            activity.presenter = getNavigator();
            activity.repository = Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi());
        }

        @Override
        public void inject(GuestAccountFragment fragment) {
            fragment.presenter = getNavigator();
        }

        @Override
        public void inject(GuestStandardFragment fragment) {
            fragment.presenter = getNavigator();
        }

        @Override
        public void inject(ParkingDetailFragment fragment) {
            // The fragment's repository field receives the parent ParkingApi, which is
            // null-checked before the assignment.
            fragment.repository = Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi());
        }

        @Override
        public void inject(CommutingDeparturesFragment fragment) {
            // stopRepository receives the parent's ParkingApi, which is null-checked before the
            // assignment.
            fragment.stopRepository = Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi());
        }

        @Override
        public void inject(UserSearchActivity activity) {
            injectUserSearchActivity(activity);
        }

        @Override
        public void inject(NotificationSettingsActivity activity) {
            injectNotificationSettingsActivity(activity);
        }

        @Override
        public void inject(CollectBankIdActivity activity) {
            injectCollectBankIdActivity(activity);
        }

        @Override
        public void inject(ChargingReceiptsFragment fragment) {
            injectChargingReceiptsFragment(fragment);
        }

        @Override
        public void inject(UnpaidParkingsListActivity activity) {
            injectUnpaidParkingsListActivity(activity);
        }

        @Override
        public void inject(SelectVehicleDialog dialog) {
            injectSelectVehicleDialog(dialog);
        }

        @Override
        public AccountStore getAccountStore() {
            // Returns the same cached instance that every inject method uses. The first call
            // anywhere creates it.
            return (AccountStore) this.accountStoreProvider.get();
        }

        @Override
        public void inject(PushRegWorker worker) {
            injectPushRegWorker(worker);
        }

        @Override
        public void inject(FindParkingsFragment fragment) {
            injectFindParkingsFragment2(fragment);
        }

        @Override
        public void inject(FetchReceiptActivity activity) {
            injectFetchReceiptActivity(activity);
        }

        @Override
        public void inject(RentalListActivity activity) {
            injectRentalListActivity(activity);
        }

        @Override
        public void inject(MessageDialog dialog) {
        }

        @Override
        public void inject(TravelActivity activity) {
            injectTravelActivity(activity);
        }

        @Override
        public void inject(ParkingCarAppService service) {
            injectParkingCarAppService(service);
        }

        @Override
        public Application getApplication() {
            // Not cached. Each call reads the parent again and throws NullPointerException if it
            // returns null.
            return Preconditions.checkNotNullFromComponent(this.appComponent.getApplication());
        }

        @Override
        public void inject(VtHistoryListActivity activity) {
            injectVtHistoryListActivity(activity);
        }

        @Override
        public ApiService getApiService() {
            // Reads the parent on each call. This is the same lookup that ApiServiceProvider
            // performs.
            return Preconditions.checkNotNullFromComponent(this.appComponent.getApiService());
        }

        @Override
        public void inject(RefundComposeActivity activity) {
            injectRefundComposeActivity(activity);
        }

        @Override
        public ParkingApi getParkingApi() {
            // Reads the parent on each call. The same ParkingApi lookup appears throughout the
            // inject methods.
            return Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi());
        }

        @Override
        public void inject(AccountChangePhoneActivity activity) {
            injectAccountChangePhoneActivity(activity);
        }

        @Override
        public Navigator getNavigator() {
            // Reads the parent on each call. GuestTabActivity, GuestAccountFragment,
            // GuestStandardFragment and ParkingInfoFragment2 all get their presenter through this
            // method.
            return Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator());
        }

        @Override
        public void inject(AccountChangePasswordActivity activity) {
            injectAccountChangePasswordActivity(activity);
        }

        @Override
        public void inject(PaymentRegistrationService service) {
            injectPaymentRegistrationService(service);
        }

        @Override
        public AuthApi getAuthApi() {
            // Returns the cached AuthApi. The first call builds the whole chain: fetcher,
            // logging and device interceptors, HTTP client factory and api.
            return (AuthApi) this.backendApiProvider.get();
        }

        @Override
        public void inject(FcmService service) {
            injectFcmService(service);
        }

        @Override
        public void inject(CardSelectDialogFragment dialog) {
            injectCardSelectDialogFragment(dialog);
        }

        @Override
        public void inject(ParkingTimeSheet sheet) {
            injectParkingTimeSheet(sheet);
        }

        @Override
        public void inject(AddVehicleActivity activity) {
            injectAddVehicleActivity(activity);
        }

        @Override
        public void inject(BankIdConvertActivity activity) {
            injectBankIdConvertActivity(activity);
        }

        @Override
        public void inject(SelectDefaultPaymentDialogFragment dialog) {
            injectSelectDefaultPaymentDialogFragment(dialog);
        }

        @Override
        public void inject(AccountChangeEmailActivity activity) {
            injectAccountChangeEmailActivity(activity);
        }

        @Override
        public void inject(ReminderDialogFragment dialog) {
            injectReminderDialogFragment(dialog);
        }

        @Override
        public void inject(HistoryDetailActivity activity) {
            injectHistoryDetailActivity(activity);
        }

        @Override
        public void inject(ParkingReceiptsFragment fragment) {
            injectParkingReceiptsFragment(fragment);
        }

        @Override
        public void inject(VtCategoriesActivity activity) {
            injectVtCategoriesActivity(activity);
        }

        @Override
        public void inject(HomeTabActivity activity) {
            injectHomeTabActivity(activity);
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        @Override
        public void inject(VtCheckoutActivity activity) {
            injectVtCheckoutActivity(activity);
        }

        @Override
        public void inject(EndTimePickerDialogFragment dialog) {
            injectEndTimePickerDialogFragment(dialog);
        }

        @Override
        public void inject(PaymentCardDialog dialog) {
            injectPaymentCardDialog(dialog);
        }

        @Override
        public void inject(ReceiptsActivity activity) {
            injectReceiptsActivity(activity);
        }

        @Override
        public void inject(AccountBankIdActivity activity) {
            injectAccountBankIdActivity(activity);
        }

        @Override
        public void inject(LocationsDialogFragment dialog) {
            injectLocationsDialogFragment(dialog);
        }

        @Override
        public LogoutHandler getLogoutHandler() {
            // Built fresh on every call from the cached AccountStore and the parent's Navigator.
            // The AccountStore is fetched first.
            return new LogoutHandler((AccountStore) this.accountStoreProvider.get(), Preconditions.checkNotNullFromComponent(this.appComponent.getNavigator()));
        }

        @Override
        public LogoutHandler logout() {
            // Delegates to getLogoutHandler, so each call also yields a new LogoutHandler.
            return getLogoutHandler();
        }

        @Override
        public LatestParkingRepository latestParkingsCachedRepo() {
            // A new wrapper over a new ParkingRemoteSource on each call, so callers do not share one.
            return new LatestParkingRepository(createHistoryClient());
        }

        @Override
        public void inject(AccountActivity activity) {
            injectAccountActivity(activity);
        }

        @Override
        public void inject(ParkingInfoFragment2 fragment) {
            // parkingSource receives the parent ParkingApi and presenter receives the Navigator.
            // Both are assigned directly, ParkingApi first.
            fragment.parkingSource = Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi());
            fragment.presenter = getNavigator();
        }

        @Override
        public void inject(ParkingInfoFragment fragment) {
            injectParkingInfoFragment(fragment);
        }

        @Override
        public void inject(SearchLocationsLatestActivity activity) {
            injectSearchLocationsLatestActivity(activity);
        }

        @Override
        public void inject(AboutAppActivity activity) {
        }

        @Override
        public void inject(PaymentListActivity activity) {
            injectPaymentListActivity(activity);
        }

        /**
         * Sets the appComponent and retryModule fields, then wires every provider. When the
         * constructor returns, all Provider fields are assigned, so build() never hands out a
         * partly wired component.
         */
        private ComponentImpl(ParkingModule parkingModule, AccountStoreModule imageModule, AuthModule authModule, ViewModule viewModule, AuthApiModule backendModule, ServiceFactory serviceFactory, NetworkFactory networkFactory, RetryModule retryModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            this.retryModule = retryModule;
            initialize(parkingModule, imageModule, authModule, viewModule, backendModule, serviceFactory, networkFactory, retryModule, appComponent);
        }

        // The providers below hand out dependencies exposed by the parent AppComponent.
        private static final class ContextProvider implements Provider {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Used by the cached AccountStore and by the key store, image-size, feature toggle,
             * parking view-model and location updater providers. Each get() queries the parent
             * again.
             */
            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getContext());
            }
        }

        /**
         * Returns the parent's CallAdapter.Factory from getConfig(). Only parkingProvider uses it.
         */
        private static final class ConfigProvider implements Provider {
            private final AppComponent appComponent;

            ConfigProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CallAdapter.Factory get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getConfig());
            }
        }

        /**
         * Returns the parent's Converter.Factory from getCredentials(). Only parkingProvider uses
         * it.
         */
        private static final class CredentialsBuilderProvider implements Provider {
            private final AppComponent appComponent;

            CredentialsBuilderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Converter.Factory get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getCredentials());
            }
        }

        /**
         * Returns the parent's OkHttpClient. Only authClientProvider uses it, and the AuthApi
         * chain builds its clients elsewhere.
         */
        private static final class HttpClientProvider implements Provider {
            private final AppComponent appComponent;

            HttpClientProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public OkHttpClient get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getHttpClient());
            }
        }

        /**
         * Returns the parent's HttpUrl. Only parkingProvider uses it.
         */
        private static final class ApiSettingsProvider implements Provider {
            private final AppComponent appComponent;

            ApiSettingsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public HttpUrl get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getApiSettings());
            }
        }

        /**
         * Feeds the ticket repository, the session, BankId and add-vehicle view models, the
         * parking repository factory and both parking map paths.
         */
        private static final class ParkingApiProvider implements Provider {
            private final AppComponent appComponent;

            ParkingApiProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ParkingApi get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getParkingApi());
            }
        }

        /**
         * Feeds several view-model factories, including the BankId authenticator and the login and
         * add-vehicle factories.
         */
        private static final class ApiServiceProvider implements Provider {
            private final AppComponent appComponent;

            ApiServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ApiService get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getApiService());
            }
        }

        /**
         * Feeds the BankId, login and both parking map view-model paths.
         */
        private static final class ApplicationProvider implements Provider {
            private final AppComponent appComponent;

            ApplicationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getApplication());
            }
        }

        /**
         * Returns the parent's LocationRequest. Only the location updater provider uses it.
         */
        private static final class LocationRequestProvider implements Provider {
            private final AppComponent appComponent;

            LocationRequestProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LocationRequest get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getLocationRequest());
            }
        }

        /**
         * Returns the parent's LocationSettingsRequest. Only the location updater provider uses
         * it, because the inject methods read the parent directly.
         */
        private static final class LocationSettingsRequestProvider implements Provider {
            private final AppComponent appComponent;

            LocationSettingsRequestProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LocationSettingsRequest get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getLocationSettingsRequest());
            }
        }
    }
}
