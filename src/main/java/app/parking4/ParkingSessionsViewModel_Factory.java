/*
 * Provider that builds a new ParkingSessionsViewModel on each get call from three injected
 * providers.
 */
package app.parking4;

import javax.inject.Provider;

import melvenor.data.ClaimsSource;
import melvenor.data.SignedRequestFactory;
import melvenor.data.TicketRepository;

public final class ParkingSessionsViewModel_Factory implements Provider {
    /**
     * Whatever their names, repositoryProvider must yield a SignedRequestFactory, storeProvider a
     * TicketRepository and clockProvider a ClaimsSource, because get casts them in that order.
     */
    private final Provider repositoryProvider;
    private final Provider storeProvider;
    private final Provider clockProvider;

    public ParkingSessionsViewModel_Factory(Provider repositoryProvider, Provider storeProvider,
                                            Provider clockProvider) {
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Each call queries all three providers again; a provider of the wrong type fails here with
     * ClassCastException.
     */
    @Override
    public ParkingSessionsViewModel get() {
        return provideInstance((SignedRequestFactory)repositoryProvider.get(), (TicketRepository)storeProvider.get(), (ClaimsSource)clockProvider.get());
    }

    public static ParkingSessionsViewModel_Factory newInstance(Provider repositoryProvider,
                                                               Provider storeProvider, Provider clockProvider) {
        return new ParkingSessionsViewModel_Factory(repositoryProvider, storeProvider, clockProvider);
    }

    /**
     * Builds the view model directly from already resolved dependencies, bypassing the providers.
     */
    public static ParkingSessionsViewModel provideInstance(SignedRequestFactory strategy,
                                                           TicketRepository sessionService, ClaimsSource clock) {
        return new ParkingSessionsViewModel(strategy, sessionService, clock);
    }
}
