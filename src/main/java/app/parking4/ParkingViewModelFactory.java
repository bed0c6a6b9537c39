package app.parking4;

import android.content.Context;

import melvenor.data.TicketRepository;
import app.service.ApiService;
import app.api.ParkingApi2;
import auth.AccountStore;
import s9.a_2;

/**
 * Builds an IssueTicketViewModel from five providers. The providers are read on every get and
 * nothing is cached here.
 */
public final class ParkingViewModelFactory implements a_2 {
    private final a_2 parkingApiProvider;
    private final a_2 ticketRepositoryProvider;
    private final a_2 contextProvider;
    private final a_2 accountStoreProvider;
    private final a_2 apiServiceProvider;

    public ParkingViewModelFactory(a_2 parkingApiProvider, a_2 ticketRepositoryProvider, a_2 contextProvider, a_2 accountStoreProvider, a_2 apiServiceProvider) {
        this.parkingApiProvider = parkingApiProvider;
        this.ticketRepositoryProvider = ticketRepositoryProvider;
        this.contextProvider = contextProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static ParkingViewModelFactory create(a_2 parkingApiProvider, a_2 ticketRepositoryProvider, a_2 contextProvider, a_2 accountStoreProvider, a_2 apiServiceProvider) {
        return new ParkingViewModelFactory(parkingApiProvider, ticketRepositoryProvider, contextProvider, accountStoreProvider, apiServiceProvider);
    }

    /**
     * Static, so the view model can be built from plain dependencies without providers. The
     * argument order matches the constructor.
     */
    public static IssueTicketViewModel newInstance(ParkingApi2 parkingApi, TicketRepository ticketRepository, Context context, AccountStore accountStore, ApiService apiService) {
        return new IssueTicketViewModel(parkingApi, ticketRepository, context, accountStore, apiService);
    }

    /**
     * Each call creates a new view model. A provider that returns the wrong type fails here with a
     * ClassCastException.
     */
    @Override
    public IssueTicketViewModel get() {
        return newInstance((ParkingApi2) this.parkingApiProvider.get(), (TicketRepository) this.ticketRepositoryProvider.get(), (Context) this.contextProvider.get(), (AccountStore) this.accountStoreProvider.get(), (ApiService) this.apiServiceProvider.get());
    }
}
