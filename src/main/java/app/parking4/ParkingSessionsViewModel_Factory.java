package app.parking4;

import s9.a_2;

import melvenor.data.ClaimsSource;
import melvenor.data.SignedRequestFactory;
import melvenor.data.TicketRepository;

public final class ParkingSessionsViewModel_Factory implements a_2 {
    private final a_2 repositoryProvider;
    private final a_2 storeProvider;
    private final a_2 clockProvider;

    public ParkingSessionsViewModel_Factory(a_2 repositoryProvider, a_2 storeProvider,
                                            a_2 clockProvider) {
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public ParkingSessionsViewModel get() {
        return provideInstance((SignedRequestFactory)repositoryProvider.get(), (TicketRepository)storeProvider.get(), (ClaimsSource)clockProvider.get());
    }

    public static ParkingSessionsViewModel_Factory newInstance(a_2 repositoryProvider,
                                                               a_2 storeProvider, a_2 clockProvider) {
        return new ParkingSessionsViewModel_Factory(repositoryProvider, storeProvider, clockProvider);
    }

    public static ParkingSessionsViewModel provideInstance(SignedRequestFactory strategy,
                                                           TicketRepository sessionService, ClaimsSource clock) {
        return new ParkingSessionsViewModel(strategy, sessionService, clock);
    }
}
