/*
 * Builds a new TicketRepository on every get() from five wrapped providers. Each repository gets
 * whatever key store, two API clients, ticket store and preferences those providers hand out at
 * that moment.
 */
package melvenor.data;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.tickets.TicketPreferences;
import app.tickets.TicketStore;

public final class TicketRepositoryProvider implements javax.inject.Provider{

    private final javax.inject.Provider keyStoreProvider;
    private final javax.inject.Provider ticketServiceProvider;
    private final javax.inject.Provider ticketApiProvider;
    private final javax.inject.Provider ticketStoreProvider;
    private final javax.inject.Provider preferencesProvider;

    public TicketRepositoryProvider(javax.inject.Provider keyStore,javax.inject.Provider ticketService,javax.inject.Provider ticketApi,javax.inject.Provider ticketStore,javax.inject.Provider preferences){

        this.keyStoreProvider = keyStore;
        this.ticketServiceProvider = ticketService;
        this.ticketApiProvider = ticketApi;
        this.ticketStoreProvider = ticketStore;
        this.preferencesProvider = preferences;
    }
    public static TicketRepositoryProvider fromProviders(javax.inject.Provider keyStore,javax.inject.Provider ticketService,javax.inject.Provider ticketApi,javax.inject.Provider ticketStore,javax.inject.Provider preferences){
        return new TicketRepositoryProvider(keyStore,ticketService,ticketApi,ticketStore,preferences);
    }
    public static TicketRepository newRepository(RealmSignerConfig keyStore,ParkingApi2 ticketService,ParkingApi ticketApi,TicketStore ticketStore,TicketPreferences preferences){
        return new TicketRepository(keyStore,ticketService,ticketApi,ticketStore,preferences);
    }
    public TicketRepository get(){
        // Each provider is asked once per get(), in constructor order, and its result is cast; a
        // wrong type throws ClassCastException before the repository exists. The key store must be
        // a RealmSignerConfig, not just any SignerConfig, because the repository reads and saves
        // VtKeyModel objects through it.
        return newRepository((RealmSignerConfig)this.keyStoreProvider.get(),(ParkingApi2)this.ticketServiceProvider.get(),(ParkingApi)this.ticketApiProvider.get(),(TicketStore)this.ticketStoreProvider.get(),(TicketPreferences)this.preferencesProvider.get());
    }
}
