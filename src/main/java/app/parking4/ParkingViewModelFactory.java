/*
 * A javax.inject Provider that builds an IssueTicketViewModel on each get call, pulling five
 * dependencies from the stored Providers: a ParkingApi2, a ticket repository, a Context, an
 * account store and an API service. create and the constructor take the providers in the same
 * order, and newInstance passes the resolved values straight to the view-model constructor.
 */
package app.parking4;

import android.content.Context;

import melvenor.data.TicketRepository;
import app.service.ApiService;
import app.api.ParkingApi2;
import auth.AccountStore;
import javax.inject.Provider;

public final class ParkingViewModelFactory implements Provider {
    private final Provider parkingApiProvider;
    private final Provider ticketRepositoryProvider;
    private final Provider contextProvider;
    private final Provider accountStoreProvider;
    private final Provider apiServiceProvider;

    public ParkingViewModelFactory(Provider parkingApiProvider, Provider ticketRepositoryProvider, Provider contextProvider, Provider accountStoreProvider, Provider apiServiceProvider) {
        this.parkingApiProvider = parkingApiProvider;
        this.ticketRepositoryProvider = ticketRepositoryProvider;
        this.contextProvider = contextProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static ParkingViewModelFactory create(Provider parkingApiProvider, Provider ticketRepositoryProvider, Provider contextProvider, Provider accountStoreProvider, Provider apiServiceProvider) {
        return new ParkingViewModelFactory(parkingApiProvider, ticketRepositoryProvider, contextProvider, accountStoreProvider, apiServiceProvider);
    }

    public static IssueTicketViewModel newInstance(ParkingApi2 parkingApi, TicketRepository ticketRepository, Context context, AccountStore accountStore, ApiService apiService) {
        return new IssueTicketViewModel(parkingApi, ticketRepository, context, accountStore, apiService);
    }

    @Override
    public IssueTicketViewModel get() {
        // Each provider is asked once per call and its Object result cast; a provider that yields
        // the wrong type fails here with a ClassCastException. The arguments must stay in the
        // IssueTicketViewModel constructor's order: parking API, ticket repository, context,
        // account store, API service.
        return newInstance((ParkingApi2) this.parkingApiProvider.get(), (TicketRepository) this.ticketRepositoryProvider.get(), (Context) this.contextProvider.get(), (AccountStore) this.accountStoreProvider.get(), (ApiService) this.apiServiceProvider.get());
    }
}
