package app.parking4;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.prefs.FeatureToggleSettings;

import melvenor.data.TicketRepository;

/**
 * Builds SessionViewModel2 from four providers and asks each of them again on every get call.
 */
public final class SessionViewModelFactory implements s9.a_2 {
    private final s9.a_2 repositoryProvider;
    private final s9.a_2 settingsProvider;
    private final s9.a_2 analyticsProvider;
    private final s9.a_2 navigatorProvider;

    public SessionViewModelFactory(s9.a_2 repositoryProvider, s9.a_2 settingsProvider,
                                   s9.a_2 analyticsProvider, s9.a_2 navigatorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public SessionViewModel2 get() {
        // Provider results line up with the constructor order: repository, settings, analytics,
        // navigator. A provider of another type makes its cast throw.
        return newInstance((TicketRepository) this.repositoryProvider.get(),
                (FeatureToggleSettings) this.settingsProvider.get(),
                (ParkingApi) this.analyticsProvider.get(),
                (ParkingApi2) this.navigatorProvider.get());
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static SessionViewModelFactory create(s9.a_2 repositoryProvider,
                                                s9.a_2 settingsProvider,
                                                s9.a_2 analyticsProvider, s9.a_2 navigatorProvider) {
        return new SessionViewModelFactory(repositoryProvider, settingsProvider, analyticsProvider,
                navigatorProvider);
    }

    /**
     * Builds from dependencies that are already resolved, without going through the providers.
     */
    public static SessionViewModel2 newInstance(TicketRepository repository, FeatureToggleSettings settings, ParkingApi analytics, ParkingApi2 navigator) {
        return new SessionViewModel2(repository, settings, analytics, navigator);
    }
}
