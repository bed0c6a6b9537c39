/*
 * Keeps local tickets, the selection id and the device signing key in step with the server.
 * issueTicket and syncTickets also run keyPairFlow, which reads the stored key model when
 * subscribed and fetches a fresh device key. Tickets go to TicketStore, the selection id to
 * TicketPreferences, and keys to RealmSignerConfig.
 */
package melvenor.data;

import androidx.core.util.Pair;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.tickets.Ticket;
import app.tickets.TicketPreferences;
import app.tickets.TicketStore;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import org.joda.time.DateTime;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.VtIssueTicketModel;
import se.obtelix.pbolaget.android.service.models.VtKeyModel;
import se.obtelix.pbolaget.android.service.models.VtTicketModel;

public class TicketRepository{

    private final RealmSignerConfig keyStore;
    private final ParkingApi2 ticketService;
    private final ParkingApi ticketApi;
    private final TicketStore ticketStore;
    private final TicketPreferences preferences;

    TicketRepository(RealmSignerConfig keyStore, ParkingApi2 ticketService, ParkingApi ticketApi, TicketStore ticketStore, TicketPreferences preferences){
        this.keyStore = keyStore;
        this.ticketService = ticketService;
        this.ticketApi = ticketApi;
        this.ticketStore = ticketStore;
        this.preferences = preferences;
    }
    private static Ticket toTicket(VtTicketModel ticketDTO){
        return Ticket.fromModel(ticketDTO);
    }
    private void saveTicket(Ticket ticket){
        this.ticketStore.save(ticket);
    }
    private Completable saveSelectedId(){
        // Only the selection id is saved. ignoreElement turns the Single into a Completable that
        // fails if the request fails.
        return ticketApi.getSelectionId()
                .doOnSuccess(id -> persistSelectionFrom(this,id))
                .ignoreElement();
    }
    private static Flowable toFlowable(List tickets){
        return Flowable.fromIterable(tickets);
    }
    private static Ticket mapTicket(VtTicketModel ticket){
        return Ticket.fromModel(ticket);
    }
    private void storeTickets(List tickets){
        this.ticketStore.saveAll(tickets);
    }
    private Completable processKeyFlow(final Single keys){
        return keys.flatMapCompletable(pair -> handleKeyPairFrom(this,(Pair) pair));
    }
    private Pair buildKeyPair(){
        // The flag is always true here; the second item is null when no key model is stored.
        return Pair.create(true,keyStore.findKeyModel());
    }
    private void saveKey(VtKeyModel model){
        this.keyStore.saveKeyModel(model);
    }
    private void persistSelection(String id){
        this.preferences.saveSelection(id);
    }

    private static VtKeyModel fallbackKey(VtKeyModel key,Throwable throwable){
        return key;
    }

    private Completable handleKeyPair(Pair p){
        boolean mBoolean = (Boolean)p.first;
        VtKeyModel keyModel = (VtKeyModel)p.second;
        if(mBoolean && keyModel !=null){
            // With a stored key, a failed fetch is replaced by that stored key, so the Completable
            // still completes. Nothing is saved in that case, because the save sits before the
            // fallback.
            return fetchAndSaveKey().onErrorReturn(t->TicketRepository.keyOrFallback(keyModel,(Throwable)t)).ignoreElement();
        }
        // Without a stored key, a fetch error passes through and fails the caller's flow.
        if(mBoolean)
            return fetchAndSaveKey().ignoreElement();
        return Completable.complete();
    }
    private Single fetchAndSaveKey(){
        // Saving goes through saveKeyModel, which clears the key realm before writing, so the new
        // key replaces the old one.
        return ticketService.getVtDeviceKey()
                .doOnSuccess(model -> saveKeyFrom(this,model));
    }

    /**
     * These static forwarders let the lambdas and anonymous classes below call private members.
     */
    public static void saveKeyFrom(TicketRepository t,VtKeyModel model){
        t.saveKey(model);
    }
    public static Flowable observableOf(List l){
        return toFlowable(l);
    }

    public static Ticket toTicketFrom(VtTicketModel model){
        return toTicket(model);
    }

    public static void saveTicketFrom(TicketRepository t,Ticket ticket){
        t.saveTicket(ticket);
    }

    public static void persistSelectionFrom(TicketRepository t,String id){
        t.persistSelection(id);
    }

    public static void storeAll(TicketRepository t,List tickets){
        t.storeTickets(tickets);
    }

    public static Completable handleKeyPairFrom(TicketRepository t, Pair keys){
        return t.handleKeyPair(keys);
    }
    public static VtKeyModel keyOrFallback(VtKeyModel key,Throwable throwable){
        return fallbackKey(key,throwable);
    }
    public static Ticket mapTicketOf(VtTicketModel ticket){
        return mapTicket(ticket);
    }
    static TicketPreferences getPreferences(TicketRepository t){
        return t.preferences;
    }

    /**
     * Keeps tickets whose validTo plus 20 000 ms is later than preferences.nowMillis(). A ticket
     * valid to 10:00:00 passes until 10:00:20.
     */
    public Single getValidTickets(){
        return ticketStore.getTickets()
                .flatMapPublisher(new io.reactivex.functions.Function(){
                    // Flattens the stored list so each ticket is filtered on its own; an empty
                    // store gives an empty list.
                    public org.reactivestreams.Publisher toResultListener(List tickets){
                        return Flowable.fromIterable(tickets);
                    }
                    @Override
                    public Object apply(Object p){
                        return toResultListener((List)p);
                    }
                })
                .filter(new io.reactivex.functions.Predicate(){
                    @Override
                    public boolean test(Object ticket){
                        return isRecent((Ticket)ticket);
                    }
                    public boolean isRecent(Ticket ticket){
                        // The comparison is strict: at exactly 20 000 ms past the ticket time the
                        // ticket is dropped. nowMillis() is read once per ticket.
                        return new DateTime(ticket.H0()).getMillis() + 20000L > TicketRepository.getPreferences(TicketRepository.this).nowMillis();
                    }
                })
                .toList();
    }
    public Completable issueTicket(VtIssueTicketModel m){
        // The key flow runs only after the issued ticket has been saved; an issue or save failure
        // skips it.
        return ticketService.issueVtTicket(m)
                .map(dto -> toTicketFrom(dto))
                .doOnSuccess(t -> saveTicketFrom(TicketRepository.this,t))
                .ignoreElement()
                .andThen(keyPairFlow());
    }
    public Completable syncTickets(){
        // Steps run in this order: key, selection id, ticket list; a failure stops the later ones.
        // Tickets are stored in one saveAll after the whole list is mapped, so a mapping failure
        // stores none of them.
        return keyPairFlow()
                .andThen(saveSelectedId())
                .andThen(ticketService.getVtTickets())
                .flatMap(tickets -> observableOf((List) tickets))
                .map(ticket -> mapTicketOf((VtTicketModel)ticket))
                .toList()
                .doOnSuccess(tickets -> storeAll(TicketRepository.this,(List) tickets))
                .ignoreElement();
    }
    Completable keyPairFlow(){
        // fromCallable defers the realm read to subscription time, so the key seen is the one
        // stored when the flow starts, not when keyPairFlow() was called.
        return processKeyFlow(Single.fromCallable(() -> buildKeyPair()));
    }
}
