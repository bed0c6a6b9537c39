/*
 * Dependency-injection provider for SessionViewModel2 built from four untyped providers. get()
 * resolves and casts each one again per call, so every call returns a new view model.
 */
package app.parking4;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.prefs.FeatureToggleSettings;

import melvenor.data.TicketRepository;

public final class SessionViewModelFactory implements javax.inject.Provider {
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider navigatorProvider;

    public SessionViewModelFactory(javax.inject.Provider repositoryProvider, javax.inject.Provider settingsProvider,
                                   javax.inject.Provider analyticsProvider, javax.inject.Provider navigatorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public SessionViewModel2 get() {
        // Order follows the view model constructor: repository, settings, then the ParkingApi from
        // analyticsProvider and the ParkingApi2 from navigatorProvider; a provider bound to the
        // wrong type throws ClassCastException.
        return newInstance((TicketRepository) this.repositoryProvider.get(),
                (FeatureToggleSettings) this.settingsProvider.get(),
                (ParkingApi) this.analyticsProvider.get(),
                (ParkingApi2) this.navigatorProvider.get());
    }

    public static SessionViewModelFactory create(javax.inject.Provider repositoryProvider,
                                                javax.inject.Provider settingsProvider,
                                                javax.inject.Provider analyticsProvider, javax.inject.Provider navigatorProvider) {
        return new SessionViewModelFactory(repositoryProvider, settingsProvider, analyticsProvider,
                navigatorProvider);
    }

    public static SessionViewModel2 newInstance(TicketRepository repository, FeatureToggleSettings settings, ParkingApi analytics, ParkingApi2 navigator) {
        // Direct construction for callers that already hold the four dependencies.
        return new SessionViewModel2(repository, settings, analytics, navigator);
    }
}
