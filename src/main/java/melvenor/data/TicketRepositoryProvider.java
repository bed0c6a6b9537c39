package melvenor.data;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.tickets.TicketPreferences;
import app.tickets.TicketStore;

public final class TicketRepositoryProvider implements s9.a_2{

    private final s9.a_2 keyStoreProvider;
    private final s9.a_2 ticketServiceProvider;
    private final s9.a_2 ticketApiProvider;
    private final s9.a_2 ticketStoreProvider;
    private final s9.a_2 preferencesProvider;

    /**
     * The argument order keyStore, ticketService, ticketApi, ticketStore, preferences matches the
     * repository constructor.
     */
    public TicketRepositoryProvider(s9.a_2 keyStore,s9.a_2 ticketService,s9.a_2 ticketApi,s9.a_2 ticketStore,s9.a_2 preferences){

        this.keyStoreProvider = keyStore;
        this.ticketServiceProvider = ticketService;
        this.ticketApiProvider = ticketApi;
        this.ticketStoreProvider = ticketStore;
        this.preferencesProvider = preferences;
    }
    public static TicketRepositoryProvider fromProviders(s9.a_2 keyStore,s9.a_2 ticketService,s9.a_2 ticketApi,s9.a_2 ticketStore,s9.a_2 preferences){
        return new TicketRepositoryProvider(keyStore,ticketService,ticketApi,ticketStore,preferences);
    }
    public static TicketRepository newRepository(RealmSignerConfig keyStore,ParkingApi2 ticketService,ParkingApi ticketApi,TicketStore ticketStore,TicketPreferences preferences){
        return new TicketRepository(keyStore,ticketService,ticketApi,ticketStore,preferences);
    }
    /**
     * Creates a new TicketRepository per get(). All five providers are resolved each time, so
     * nothing is shared unless those providers share it.
     */
    public TicketRepository get(){
        return newRepository((RealmSignerConfig)this.keyStoreProvider.get(),(ParkingApi2)this.ticketServiceProvider.get(),(ParkingApi)this.ticketApiProvider.get(),(TicketStore)this.ticketStoreProvider.get(),(TicketPreferences)this.preferencesProvider.get());
    }
}
