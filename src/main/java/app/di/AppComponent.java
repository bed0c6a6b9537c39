/*
 * Builds the injector for nine activities on top of an AppInjectionGraph. The Builder takes the
 * graph and defaults a ParamsMapper and ValidatorModule, and AppComponentImpl then wires its
 * providers once in initialize, where adapters over graph getters feed the view-model providers.
 * Each inject call fills one activity in one of two ways: with a fresh ViewModelFactory over a
 * class-to-provider map of five view models, or with a ParkingApi or Navigator read straight from
 * the graph. No provider here is wrapped in DoubleCheck, so graph getters run again on every
 * get().
 */
package app.di;

import android.app.Application;

import app.api.AuthApi;
import app.api.ParkingApi;
import app.di2.ConverterModule;
import app.di2.ParamsMapper;
import app.di2.ServiceDefinitionProvider;
import app.di2.ServiceSpecProvider;
import app.di2.ValidatorModule;
import app.inject.AccountConfirmedActivityInjector;
import app.inject.AccountCreatedActivityInjector;
import app.inject.BankidVerifiedActivityInjector;
import app.inject.LoginEmailPasswordActivityInjector;
import app.inject.LoginWithBankIdActivityInjector;
import app.inject.NewBankIDAccountActivityInjector;
import app.inject.NewPasswordAccountActivityInjector;
import app.inject.PreloadActivityInjector;
import app.inject.StartActivityInjector;
import app.parking4.BankIdSignupViewModel;
import app.parking4.BankIdSignupViewModelFactory;
import app.parking4.BankIdViewModel2;
import app.parking4.BankIdViewModelFactory2;
import app.parking4.LoginViewModel;
import app.parking4.LoginViewModelFactory;
import app.parking4.SessionViewModel3;
import app.parking4.SessionViewModel_Factory;
import app.parking4.SignupViewModel;
import app.parking4.SignupViewModel_Factory;
import app.ui.util.ViewModelFactory;

import auth.AccountStore;

import dagger.internal.Preconditions;
import dagger.internal.MapBuilder;

import java.util.Map;

import app.service.ApiService;

import javax.inject.Provider;

import se.obtelix.pbolaget.android.AccountConfirmedActivity;
import se.obtelix.pbolaget.android.AccountCreatedActivity;
import se.obtelix.pbolaget.android.BankidVerifiedActivity;
import se.obtelix.pbolaget.android.LoginEmailPasswordActivity;
import se.obtelix.pbolaget.android.LoginWithBankIdActivity;
import se.obtelix.pbolaget.android.NewBankIDAccountActivity;
import se.obtelix.pbolaget.android.NewPasswordAccountActivity;
import se.obtelix.pbolaget.android.PreloadActivity;
import se.obtelix.pbolaget.android.StartActivity;

public abstract class AppComponent {
  /**
   * Returns a fresh, unconfigured builder on each call; appComponent must be called before build.
   */
  public static AppComponent.Builder builder() {
    return new AppComponent.Builder();
  }

  public static final class Builder {
    private ParamsMapper paramsMapper;

    private ValidatorModule validatorModule;

    private AppInjectionGraph graph;

    private Builder() {
    }

    /**
     * Checks for null at once, so a null graph throws NullPointerException here rather than later
     * in build.
     */
    public AppComponent.Builder appComponent(AppInjectionGraph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }

    /**
     * Fills in defaults only for fields that are still null, then requires the graph, throwing
     * IllegalStateException naming AppInjectionGraph if appComponent was never called; the result
     * is exposed only as ActivityInjector.
     */
    public ActivityInjector build() {
      if (paramsMapper == null) {
        this.paramsMapper = new ParamsMapper();
      }
      if (validatorModule == null) {
        this.validatorModule = new ValidatorModule();
      }
      Preconditions.checkBuilderRequirement(graph, AppInjectionGraph.class);
      return new AppComponentImpl(paramsMapper, validatorModule, graph);
    }
  }

  /**
   * Each build yields a separate instance with its own providers, and instances share only what
   * the graph getters return.
   */
  private static final class AppComponentImpl implements ActivityInjector {
    private final AppComponent.AppComponentImpl appComponentImpl = this;

    /**
     * These Provider fields are assigned once in initialize; the view-model providers capture the
     * adapter objects, so a field must be set before any line that passes it.
     */
    private Provider accountStoreProvider;

    private Provider apiServiceProvider;

    private Provider sessionViewModelProvider;

    private Provider parkingApiProvider;

    private Provider serviceDefinitionProvider;

    private Provider serviceSpecProvider;

    private Provider signupViewModelProvider;

    private Provider bankIdSignupViewModelProvider;

    private Provider authApiProvider;

    private Provider loginViewModelProvider;

    /**
     * Kept as a field because viewModelFactory needs it on every injection; ValidatorModule is not
     * kept because only initialize uses it.
     */
    private final ParamsMapper paramsMapper;

    private Provider applicationProvider;

    private Provider bankIdViewModelProvider;

    /**
     * Read directly by the injection methods that need a ParkingApi or Navigator rather than a
     * view-model factory.
     */
    private final AppInjectionGraph graph;

    /**
     * Runs top to bottom, and each create call receives provider objects by value; moving the
     * session line above the first two, for example, would pass null adapters to
     * SessionViewModel_Factory.
     */
    private void initialize(final ParamsMapper paramsMapper,
        final ValidatorModule validatorModule, final AppInjectionGraph graph) {
      this.accountStoreProvider = new AccountStoreProvider(graph);
      this.apiServiceProvider = new ApiServiceProvider(graph);
      this.sessionViewModelProvider = SessionViewModel_Factory.create(accountStoreProvider, apiServiceProvider);
      this.parkingApiProvider = new ParkingApiProvider(graph);
      // The spec provider must exist before the definition provider, which takes it as input; both
      // derive from validatorModule.
      this.serviceSpecProvider = ServiceSpecProvider.create(validatorModule);
      this.serviceDefinitionProvider = ServiceDefinitionProvider.create(validatorModule, serviceSpecProvider);
      // The SignupViewModel, BankIdSignupViewModel and LoginViewModel providers share these same
      // ApiService, ParkingApi and definition provider objects.
      this.signupViewModelProvider = SignupViewModel_Factory.create(apiServiceProvider, parkingApiProvider, serviceDefinitionProvider);
      this.bankIdSignupViewModelProvider = BankIdSignupViewModelFactory.create(apiServiceProvider, parkingApiProvider, serviceDefinitionProvider);
      this.authApiProvider = new AuthApiProvider(graph);
      // The AuthApi and AccountStore adapters reach LoginViewModel here; the application adapter
      // below is used only by BankIdViewModel2.
      this.loginViewModelProvider = LoginViewModelFactory.create(apiServiceProvider, parkingApiProvider, serviceDefinitionProvider, authApiProvider, accountStoreProvider);
      this.applicationProvider = new ApplicationProvider(graph);
      this.bankIdViewModelProvider = BankIdViewModelFactory2.create(apiServiceProvider, authApiProvider, accountStoreProvider, parkingApiProvider, applicationProvider);
    }

    /**
     * Three activities get a ParkingApi straight from the graph, read once per injection;
     * checkNotNullFromComponent throws NullPointerException if the graph returns null.
     */
    private AccountConfirmedActivity injectAccountConfirmedActivity(
        AccountConfirmedActivity instance) {
      AccountConfirmedActivityInjector.injectParkingApi(instance, Preconditions.checkNotNullFromComponent(graph.getParkingApi()));
      return instance;
    }

    private AccountCreatedActivity injectAccountCreatedActivity(
        AccountCreatedActivity instance) {
      AccountCreatedActivityInjector.inject(instance, Preconditions.checkNotNullFromComponent(graph.getParkingApi()));
      return instance;
    }

    private BankidVerifiedActivity injectBankidVerifiedActivity(BankidVerifiedActivity instance) {
      BankidVerifiedActivityInjector.injectParkingApi(instance, Preconditions.checkNotNullFromComponent(graph.getParkingApi()));
      return instance;
    }

    private LoginEmailPasswordActivity injectLoginEmailPasswordActivity(
        LoginEmailPasswordActivity instance) {
      // Each view-model activity gets its own new ViewModelFactory and map, but every one wraps
      // the same five providers built in initialize.
      LoginEmailPasswordActivityInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private LoginWithBankIdActivity injectLoginWithBankIdActivity(LoginWithBankIdActivity instance) {
      LoginWithBankIdActivityInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private NewBankIDAccountActivity injectNewBankIDAccountActivity(
        NewBankIDAccountActivity instance) {
      NewBankIDAccountActivityInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private NewPasswordAccountActivity injectNewPasswordAccountActivity(
        NewPasswordAccountActivity instance) {
      NewPasswordAccountActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    private PreloadActivity injectPreloadActivity(PreloadActivity instance) {
      PreloadActivityInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private StartActivity injectStartActivity(StartActivity instance) {
      // Only StartActivity takes the Navigator, which is read from the graph on each injection.
      StartActivityInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(graph.getNavigator()));
      return instance;
    }

    /**
     * Keys are view-model classes and values are their providers; newMapBuilder(5) is sized for
     * these five puts.
     */
    private Map viewModelProviders() {
      return MapBuilder.newMapBuilder(5).put(SessionViewModel3.class, sessionViewModelProvider).put(SignupViewModel.class, signupViewModelProvider).put(BankIdSignupViewModel.class, bankIdSignupViewModelProvider).put(LoginViewModel.class, loginViewModelProvider).put(BankIdViewModel2.class, bankIdViewModelProvider).build();
    }

    /**
     * Rebuilds the map on every call and hands it, with paramsMapper, to
     * ConverterModule.provideConverter, whose result is the ViewModelFactory.
     */
    private ViewModelFactory viewModelFactory() {
      return ConverterModule.provideConverter(paramsMapper, viewModelProviders());
    }

    /**
     * The public entry points only delegate; the helpers return the instance, and these methods
     * discard it.
     */
    @Override
    public void injectLoginWithBankId(LoginWithBankIdActivity instance) {
      injectLoginWithBankIdActivity(instance);
    }

    @Override
    public void inject(NewBankIDAccountActivity instance) {
      injectNewBankIDAccountActivity(instance);
    }

    @Override
    public void injectStart(StartActivity instance) {
      injectStartActivity(instance);
    }

    @Override
    public void inject(BankidVerifiedActivity instance) {
      injectBankidVerifiedActivity(instance);
    }

    @Override
    public void inject(AccountConfirmedActivity instance) {
      injectAccountConfirmedActivity(instance);
    }

    @Override
    public void injectNewPasswordAccount(NewPasswordAccountActivity instance) {
      injectNewPasswordAccountActivity(instance);
    }

    @Override
    public void injectPreload(PreloadActivity instance) {
      injectPreloadActivity(instance);
    }

    @Override
    public void inject(LoginEmailPasswordActivity instance) {
      injectLoginEmailPasswordActivity(instance);
    }

    @Override
    public void inject(AccountCreatedActivity instance) {
      injectAccountCreatedActivity(instance);
    }

    /**
     * Stores the graph and mapper before initialize runs, though initialize itself works from its
     * parameters.
     */
    private AppComponentImpl(final ParamsMapper paramsMapper,
        final ValidatorModule validatorModule, final AppInjectionGraph graph) {
      this.graph = graph;
      this.paramsMapper = paramsMapper;
      initialize(paramsMapper, validatorModule, graph
      );
    }

    /**
     * Adapts a graph getter to a Provider: every get() calls the graph again and throws
     * NullPointerException on null, so any caching is left to the graph.
     */
    private static final class AccountStoreProvider implements Provider<AccountStore> {
      private final AppInjectionGraph graph;

      AccountStoreProvider(AppInjectionGraph graph) {
        this.graph=graph;
      }

      @Override
      public AccountStore get() {
        AccountStore __result = Preconditions.checkNotNullFromComponent(graph.getAccountStore());
        return __result;
      }
    }

    /**
     * Shared by all five view-model providers.
     */
    private static final class ApiServiceProvider implements Provider<ApiService> {
      private final AppInjectionGraph graph;

      ApiServiceProvider(AppInjectionGraph graph) {
        this.graph=graph;
      }

      @Override
      public ApiService get() {
        ApiService __result = Preconditions.checkNotNullFromComponent(graph.getApiService());
        return __result;
      }
    }

    /**
     * Feeds four view-model providers; SessionViewModel3 is the only one that does without it.
     */
    private static final class ParkingApiProvider implements Provider<ParkingApi> {
      private final AppInjectionGraph graph;

      ParkingApiProvider(AppInjectionGraph graph) {
        this.graph=graph;
      }

      @Override
      public ParkingApi get() {
        ParkingApi __result = Preconditions.checkNotNullFromComponent(graph.getParkingApi());
        return __result;
      }
    }

    /**
     * Used by the LoginViewModel and BankIdViewModel2 providers.
     */
    private static final class AuthApiProvider implements Provider<AuthApi> {
      private final AppInjectionGraph graph;

      AuthApiProvider(AppInjectionGraph graph) {
        this.graph=graph;
      }

      @Override
      public AuthApi get() {
        AuthApi __result = Preconditions.checkNotNullFromComponent(graph.getAuthApi());
        return __result;
      }
    }

    /**
     * Used only by the BankIdViewModel2 provider.
     */
    private static final class ApplicationProvider implements Provider<Application> {
      private final AppInjectionGraph graph;

      ApplicationProvider(AppInjectionGraph graph) {
        this.graph=graph;
      }

      @Override
      public Application get() {
        Application __result = Preconditions.checkNotNullFromComponent(graph.getApplication());
        return __result;
      }
    }
  }
}
